/*
 * Shows the recycling centre's three money totals and links to the related statement screens.
 * loadData sets up the HTTP client, shows a progress dialog and sends a single request. The
 * success callback stores the parsed map in timeMap and fills each total independently. onClick
 * then reads timeMap to pass the balance figures on to the unpaid-statement screen.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class NewStatementActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private TextView all_money, paymented_money, unpayment_money;
    /**
     * Parsed money values keyed by field name ("totalincom", "withdrawals", "balance",
     * "orderInBillNotPay"); null until a response parses.
     */
    private HashMap<String, String> timeMap;
    private MyProgressDialog myProgressDialog;
    private String userid, accessTicket;
    private SharedPreferences user_info;

    @Override
    protected void initVarianles() {
        context = this;
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        user_info = NewStatementActivity.this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The uid defaults to an empty string when none is stored, and the request is sent with it
        // anyway.
        userid = user_info.getString("uid", "");
        Log.e("Tag", "用户id:" + userid);
        accessTicket = user_info.getString("accessTicket", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_statement);
        all_money = (TextView) findViewById(R.id.all_money);
        paymented_money = (TextView) findViewById(R.id.paymented_money);
        unpayment_money = (TextView) findViewById(R.id.unpayment_money);
        findViewById(R.id.statement_back).setOnClickListener(this);
        findViewById(R.id.rl_unpayment).setOnClickListener(this);
        findViewById(R.id.rl_paymented).setOnClickListener(this);
        findViewById(R.id.rl_account).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The HTTP client is set up on every loadData, before the request that depends on it.
        PacHttpClient.init(new PacHttpClientConfig(context));
        myProgressDialog.show();
        getMoney(JsonObjectService.recycleCentergetMoney(userid));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.statement_back:
                finish();
                break;
            case R.id.rl_unpayment:
                Intent intent = new Intent(context, UnpaymentStatementActivity.class);
                // If the user taps before the response arrives, or parsing failed, timeMap is null
                // and the screen opens with no extras.
                if (timeMap != null) {
                    intent.putExtra("balance", timeMap.get("balance"));
                    intent.putExtra("orderInBillNotPay", timeMap.get("orderInBillNotPay"));
                }
                startActivity(intent);
                break;
            case R.id.rl_paymented:
                startActivity(new Intent(context, PaymentedStatementActivity.class));
                break;
            case R.id.rl_account:
                startActivity(new Intent(context, AccountInfoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取 所有金额
     */
    private void getMoney(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycler.example/openapi/customer/service/XD0025"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取系统时间" + result);
                    myProgressDialog.dismiss();
                    // The parsed map is stored in the field so that onClick can pass values on
                    // later.
                    timeMap = JsonAnalytical.getALLMoney(result);
                    if (timeMap != null) {
                        // A value counts as present only if it is non-null, non-empty and not the
                        // literal text "null"; each of the three totals is checked on its own, so
                        // up to three toasts can appear.
                        if (timeMap.get("totalincom") != null && !"".equals(timeMap.get("totalincom")) && !"null".equals(timeMap.get("totalincom"))) {
                            all_money.setText(timeMap.get("totalincom"));
                        } else {
                            Toast.makeText(context, "获取总资产失败", Toast.LENGTH_SHORT).show();
                        }
                        if (timeMap.get("withdrawals") != null && !"".equals(timeMap.get("withdrawals")) && !"null".equals(timeMap.get("withdrawals"))) {
                            paymented_money.setText(timeMap.get("withdrawals"));
                        } else {
                            Toast.makeText(context, "获取已打款失败", Toast.LENGTH_SHORT).show();
                        }
                        if (timeMap.get("balance") != null && !"".equals(timeMap.get("balance")) && !"null".equals(timeMap.get("balance"))) {
                            unpayment_money.setText(timeMap.get("balance"));
                        } else {
                            Toast.makeText(context, "获取未打款失败", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String errorStr) {
                    myProgressDialog.dismiss();
                    // Unlike the other screens, this path passes checkResult's text to showToast
                    // without first checking it for an empty string.
                    showToast(context, Util.checkResult(code, errorStr));
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
