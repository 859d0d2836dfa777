/*
 * Shows the wallet balance and routes to withdrawal, Alipay binding and two transaction detail
 * lists. Each onStart runs getAccountInfoRun on a worker thread, and its response reaches handler
 * on the main thread. On success the handler fills accountInfo, balanceD and AlipayId, which
 * onClick then passes on to ToCashActivity or BindAlipayActivity. Withdrawal is refused until a
 * response has set accountInfo.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.AccountInfo;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 钱包界面
 */
public class WalletActivity extends Activity implements View.OnClickListener{

    private Context context;			//上下文
    private String accessTicket;		//调用服务的授权票据
    private String AlipayId;			//绑定的支付宝账号
    /**
     * Set only from a successful account query; a value of 0 or less blocks withdrawal.
     */
    private double balanceD=0;			//钱包余额


    private TextView balanceTv;			//钱包余额


    /**
     * Null until the first successful query; the withdraw button does nothing while it is null.
     */
    private AccountInfo accountInfo;	//账户信息


    /**
     * 获取钱包余额0012
     */
    class getAccountInfoRun implements Runnable {

        public void run() {
            // The request carries only the header with the access ticket.
            JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
            Message msg = new Message();
            msg.what = 0;
            HttpUrlConnectionService httpService = new HttpUrlConnectionService();
            try {
                URL url = new URL("https://www.server.example/userservice/service/USERP0012");
                msg.obj = httpService.doPost(object, url);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // obj is null if building the URL failed, and the handler then ignores the message.
            handler.sendMessage(msg);
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        String reStr=JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            // Parses the same raw response a second time; the lines below copy its
                            // values into fields.
                            accountInfo=JsonAnalytical.getAccountInfo(msg.obj.toString());
                            balanceD=accountInfo.getBalance();
                            // Shown with two decimals, e.g. 3.5 shows as ￥3.50.
                            balanceTv.setText("￥"+String.format("%.2f",balanceD));
                            // May be an empty string, which onClick treats as no account bound.
                            AlipayId=accountInfo.getAlipay();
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
        setContentView(R.layout.activity_wallet);
        context=this;

        balanceTv=(TextView)findViewById(R.id.balance);


        //提现按钮
        findViewById(R.id.to_cash).setOnClickListener(this);

        //支付宝管理
        findViewById(R.id.alipay_id).setOnClickListener(this);

        //明细按钮控制
        findViewById(R.id.withdrawals).setOnClickListener(this);
        findViewById(R.id.payments).setOnClickListener(this);

        //返回按钮
        findViewById(R.id.back).setOnClickListener(this);

        // 调用服务的授权码
        SharedPreferences preferences = getSharedPreferences("user_info",Context.MODE_PRIVATE);
        // Read in onCreate, which runs before onStart starts the query that uses it.
        accessTicket = preferences.getString("accessTicket", "");


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the query in onStart refreshes the balance each time the screen comes back into
        // view, e.g. after a withdrawal or a new binding.
        new Thread(new getAccountInfoRun()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提现
            case R.id.to_cash:
                // Before the first successful query the tap is silently ignored.
                if (accountInfo !=null) {
                    if (balanceD>0) {
                        // An empty id sends the user to binding first instead of to the withdrawal
                        // form.
                        if (!AlipayId.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(WalletActivity.this, ToCashActivity.class);
                            intent.putExtra("AlipayId", AlipayId);
                            // The balance is passed on so ToCashActivity can clamp the amount
                            // input.
                            intent.putExtra("balanceD", balanceD);
                            startActivity(intent);
                        }else {
                            startActivity(new Intent(context, BindAlipayActivity.class));
                        }
                    }else {
                        Toast.makeText(context, "您的钱包余额为0！", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case R.id.alipay_id :
                Intent in = new Intent();
                in.putExtra("AlipayId", AlipayId);
                in.setClass(WalletActivity.this, BindAlipayActivity.class);
                // accountInfo is null here if no query has succeeded yet.
                in.putExtra("alipay", accountInfo);
                startActivity(in);
                break;
            //提现明细
            case R.id.withdrawals:
                Intent intent = new Intent();
                intent.setClass(WalletActivity.this, AccountDetailListActivity.class);
                // This code tells the detail list which records to show: 02 here and 01 for the
                // payments button.
                intent.putExtra("TRADTYPE", "02");
                startActivity(intent);
                break;
            //充值明细
            case R.id.payments:
                Intent intent1 = new Intent();
                intent1.setClass(WalletActivity.this, AccountDetailListActivity.class);
                intent1.putExtra("TRADTYPE", "01");
                startActivity(intent1);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
