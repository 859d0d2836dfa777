/*
 * Lets the user type an Alipay account twice and sends it to the remote binding service.
 * initVarianles reads the stored access ticket and the launching intent, which initViews then uses
 * to show the currently bound account and an optional prompt. The confirm button checks the input
 * and the network, disables itself, shows the progress dialog and calls bindAliPay. That posts the
 * request built by JsonObjectService. Success closes the screen; failure either shows the dialog
 * from myAlertDialog.createAccessTicket or re-enables the button and shows the error text.
 */
package com.torremex.activity.generaluser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class BindAlipayActivity extends BaseActivity {
    private EditText alipay_id_et,alipay_id_repeat_et;
    private Button confirm;
    private String alipay_id,alipay_id_repeat;
    private String accessTicket;
    private Context context;
    private MyProgressDialog myProgressDialog;
    private Intent intent;

    @Override
    protected void initVarianles() {
        context = this;
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        // If no ticket is stored, an empty string is what goes into the request.
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        accessTicket = sp.getString("accessTicket", "");
        // Kept so initViews can read the "order" flag and the "AlipayId" extra.
        intent = getIntent();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_alipay);//设置视图
        TextView current = (TextView) findViewById(R.id.current_alipay);
        // 如果是返回的order标识
        if (intent.getBooleanExtra("order", false)) {
            Toast.makeText(context, "转钱包需要绑定支付宝！", Toast.LENGTH_SHORT).show();
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7655"));
        // A null or empty extra falls through to the no-account text.
        String alipayNum = intent.getStringExtra("AlipayId");
        // 已设置支付宝账号
        if (alipayNum != null && !alipayNum.equals("")) {
            String head = "当前支付宝帐号 :  ";
            String str = head + alipayNum;
            SpannableStringBuilder styledText = new SpannableStringBuilder(str);
            // Colours from character offset 9 to the end of str, so the appended account number is
            // always inside the coloured span.
            styledText.setSpan(span, 9, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.append("");
            current.setText(styledText);
        }else{
            current.setText("当前无帐号");
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView alipay_icon = (ImageView) findViewById(R.id.icon_image);
        Util.setBackgroundView(alipay_icon, this, R.drawable.alipay_icon);
        alipay_id_et = (EditText) findViewById(R.id.alipay_id);
        alipay_id_repeat_et = (EditText) findViewById(R.id.alipay_id_repeat);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed, so leading or trailing spaces cannot cause a mismatch.
                alipay_id = alipay_id_et.getText().toString().trim();
                alipay_id_repeat = alipay_id_repeat_et.getText().toString().trim();

                // Only a non-empty account typed identically twice reaches the network check; each
                // failing case shows its own toast and sends nothing.
                if (!alipay_id.equals("")) {
                    if (alipay_id.equals(alipay_id_repeat)) {
                        if (Util.checkConnection(context)) {
                            myProgressDialog.show();
                            // Stays disabled until onFail re-enables it, so repeated taps cannot
                            // send a second request while one is pending.
                            confirm.setEnabled(false);
                            // The type code "01" and the two empty strings differ from
                            // BindBankActivity, which passes "03" plus holder name and branch to
                            // the same builder and endpoint.
                            JSONObject jsonObject = JsonObjectService.bindAlipay(alipay_id, accessTicket, "01","","");
                            bindAliPay(jsonObject);
                        }
                        else {
                            Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(context, "您输入的帐号不一致", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, "请输入完整的帐号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindAliPay(JSONObject jsonObject) {
        try {
            URL url = new URL("https://www.appservice.example/openapi/customer/service/XD0018");
            PacHttpClient.invokeRequest(this, url,jsonObject, new RequestCallback() {

                @Override
                public void onSuccess(String response) {
                    // Both callbacks dismiss the progress dialog first, whatever the outcome.
                    myProgressDialog.dismiss();
                    // The response body is not read; any success simply closes the screen.
                    finish();
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    myProgressDialog.dismiss();
                    String result = Util.checkResult(errorCode, errorMsg);
                    // For this one result text the button stays disabled and the access-ticket
                    // dialog replaces the toast.
                    if (result.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else {
                        confirm.setEnabled(true);
                        // An empty result from Util.checkResult re-enables the button without any
                        // message.
                        if (!result.equals("")) {
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing to load, since all state comes from the intent and the shared preferences.
     */
    @Override
    protected void loadData() {

    }
}
