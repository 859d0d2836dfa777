/*
 * Lets the user withdraw an amount from the wallet balance to a bound Alipay account. The account
 * id and the balance arrive as intent extras from the screen that opened it. The confirm button
 * copies the trimmed input into amountStr and starts a toCashRun thread, which posts the request
 * and hands the raw response to handler on the main thread. The handler hides the progress view
 * and then opens FinishActivity, shows a re-login dialog, or shows the returned text. A text
 * watcher clamps any typed amount that exceeds the balance back down to the balance.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 提现界面
 */
public class ToCashActivity extends Activity{


    private View progressView;

    private Context context;			//上下文
    private String accessTicket;		//调用服务的授权票据
    private String AlipayId;			//绑定的支付宝帐号
    /**
     * Upper bound for the amount field, read from the launching intent; it is 0 when the extra is
     * missing, so any positive entry is then clamped to 0.0.
     */
    private double balanceD=0;			//钱包余额
    private EditText amountET;			//用户输入的提现金额
    /**
     * Written on the main thread when confirm is tapped and read by toCashRun on its worker
     * thread; it is never empty when a request starts.
     */
    private String amountStr="";			//用户输入的提现金额
    private TextView alipay_id; 		// 支付宝账号

    /**
     * 提现0014
     */
    class toCashRun implements Runnable {

        public void run() {
            // Builds the request body from the amount and the ticket as they stood at tap time.
            JSONObject object = JsonObjectService.toCash(amountStr,accessTicket);
            Message msg = new Message();
            msg.what = 0;
            HttpUrlConnectionService httpService = new HttpUrlConnectionService();
            try {
                URL url = new URL("https://www.server.example/userservice/service/USERP0014");
                // If the URL fails to parse, obj stays null and the handler only hides the
                // progress view.
                msg.obj = httpService.doPost(object, url);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Sent on the failure path too, so the handler still clears the progress view.
            handler.sendMessage(msg);
        }

    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs where view and
     * activity calls are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    progressView.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        // checkHead reduces the response to a status text; an empty result
                        // produces no feedback at all.
                        String reStr=JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            Intent intent=new Intent();
                            intent.setClass(ToCashActivity.this, FinishActivity.class);
                            // Tells FinishActivity it was reached from a withdrawal.
                            intent.putExtra("ToCashActivity", true);
                            startActivity(intent);
                            // Closes this screen, so going back from the finish screen does not
                            // return to the filled form.
                            finish();
                        }else if (reStr.equals("服务权限检查失败")) {//自动登录，返回登录界面
                            myAlertDialog.createAccessTicket(context).show();
                        }else if (!reStr.equals("")) {
                            Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_to_cash);
        // 调用服务的授权码
        SharedPreferences preferences = getSharedPreferences("user_info",Context.MODE_PRIVATE);
        // Empty when no ticket is stored; the request is still sent with it.
        accessTicket = preferences.getString("accessTicket", "");

        amountET=(EditText)findViewById(R.id.amount);
        alipay_id = (TextView) findViewById(R.id.alipay_id);
        progressView=findViewById(R.id.progress);
        progressView.setVisibility(View.GONE);

        Intent intent = getIntent();
        AlipayId = intent.getStringExtra("AlipayId");
        balanceD = intent.getDoubleExtra("balanceD", 0);
        // 显示绑定的支付宝账号
        alipay_id.setText(""+AlipayId);
        // The hint shows the raw double, e.g. 12.5 rather than 12.50.
        amountET.setHint("可提现："+balanceD);
        // 确定提现
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                amountStr=amountET.getText().toString().trim();
                // Only non-empty input is sent; the watcher keeps it at or below the balance, and
                // it is not checked again here.
                if (!amountStr.equals("")) {
                    if (Util.checkConnection(context)) {
                        new Thread(new toCashRun()).start();
                        // The handler hides this again when the response message arrives.
                        progressView.setVisibility(View.VISIBLE);
                    }else {
                        Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // 修改绑定的支付宝账号
        findViewById(R.id.alert).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("AlipayId", AlipayId);
                intent.setClass(ToCashActivity.this, BindAlipayActivity.class);
                startActivity(intent);

            }
        });

        //返回按钮
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });

        amountET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String countStr=s.toString().trim();
                // Skips empty text and a lone dot, because parseDouble throws on both.
                if (!countStr.equals("")&&!countStr.equals(".")) {
                    double countD=Double.parseDouble(countStr);
                    if (countD>balanceD) {
                        // Example: with a balance of 50.0, typing 60 resets the field to 50.0.
                        // setText fires this watcher again, but 50.0 is not above the balance, so
                        // the recursion stops there.
                        amountET.setText(String.valueOf(balanceD));
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



}
