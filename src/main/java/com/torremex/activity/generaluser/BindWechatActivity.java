/*
 * Screen that lets the user bind a WeChat account. It shows the currently bound account from the
 * launching intent, asks for the new account twice, and sends a bind request to a remote service
 * once checks pass. initViews relies on the context, progress dialog and intent that initVarianles
 * sets up. The access ticket is read from the "user_info" shared preferences and goes into the
 * request payload. Success closes the screen; failure either shows the access-ticket dialog or
 * re-enables the confirm button with a toast.
 */
package com.torremex.activity.generaluser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class BindWechatActivity extends BaseActivity {
    private Context context;
    private EditText wechat_id_et,wechat_id_repeat_et;
    private String wechat_id,wechat_id_repeat,accessTicket;
    private Button confirm;
    private MyProgressDialog myProgressDialog;
    private Intent intent;
    /**
     * 初始化变量
     */
    @Override
    protected void initVarianles() {
        context = this;
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        intent=getIntent();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wechat);
        TextView current_wechat=(TextView)findViewById(R.id.current_wechat);

        // The "order" extra defaults to false, so only callers that set it to true get this
        // reminder toast.
        if(intent.getBooleanExtra("order",false)){
            Toast.makeText(context, "转钱包需要绑定微信！", Toast.LENGTH_SHORT).show();
        }

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7655"));
        String AlipayId=intent.getStringExtra("AlipayId");

        if(AlipayId!=null&&!AlipayId.equals("")){
            String str = "当前微信帐号 :  "+AlipayId;
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The prefix is ten characters long, so a span starting at index 8 also colours its
            // last two spaces along with the whole account value.
            ssb.setSpan(span,8,str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            current_wechat.setText(ssb.append(""));
        }else{
            current_wechat.setText("当前无帐号");
        }

        //返回
        findViewById(R.id.back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        //背景图
        ImageView icon_image=(ImageView)findViewById(R.id.icon_image);
        Util.setBackgroundView(icon_image, this, R.drawable.wechat_icon);

        // Falls back to an empty string when no ticket is stored, and that value is still sent
        // with the request.
        this.accessTicket=this.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("accessTicket", "");
        wechat_id_et=(EditText)findViewById(R.id.wechat_id);
        wechat_id_repeat_et=(EditText)findViewById(R.id.wechat_id_repeat);
        confirm=(Button)findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed before comparing, so surrounding spaces neither cause a
                // mismatch nor count as content.
                wechat_id=wechat_id_et.getText().toString().trim();
                wechat_id_repeat = wechat_id_repeat_et.getText().toString().trim();

                // Checks run in this order: empty input, then mismatch, then connectivity; each
                // failure only shows a toast and sends nothing.
                if (!wechat_id.equals("")) {
                    if (wechat_id.equals(wechat_id_repeat)) {

                        if (Util.checkConnection(context)) {
                            // Disabling the button blocks repeat submissions while the request is
                            // in flight. Only onFail turns it back on, because success closes the
                            // activity.
                            confirm.setEnabled(false);
                            myProgressDialog.show();
                            JSONObject object = JsonObjectService.bindAlipay(wechat_id, accessTicket, "02", "", "");
                            bindAliPay(object);
                        } else {
                            Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "您输入的帐号不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请输入完整的帐号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindAliPay(JSONObject object) {
        try {
            String url="https://www.service.example/openapi/customer/service/XD0018";

            // The callback dismisses the progress dialog shown in the click handler on both
            // outcomes.
            PacHttpClient.invokeRequest(BindWechatActivity.this, new URL(url), object, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String code, String message) {
                    myProgressDialog.dismiss();

                    String msg = Util.checkResult(code, message);
                    // Only this exact message from Util.checkResult opens the access-ticket
                    // dialog, and the confirm button stays disabled in this branch.
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else {
                        confirm.setEnabled(true);
                        // An empty message re-enables the button without showing any toast.
                        if (!msg.equals("")) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Nothing is loaded here, because all data comes from the intent and shared preferences read
     * in initViews.
     */
    @Override
    protected void loadData() {

    }
}
