/*
 * Shows one message received through MyMessageActivity's extras and routes a tap on its text to
 * the order list, wallet or credits screen by the message's type code. onCreate reads the
 * headline, type code and serialized Message, builds the body as content plus a label plus the
 * message code, and colours the end of that text. The Message is kept in a field so that onClick
 * can route on it later. The into view and the content_order text are hidden regardless of the
 * message.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.entity.Message;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class MyMessageDetailActivity extends Activity implements View.OnClickListener{
    private Context context;
    private Message message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.into).setOnClickListener(this);
        TextView content_message = (TextView) findViewById(R.id.content_message);
        content_message.setOnClickListener(this);
        TextView content_order = (TextView) findViewById(R.id.content_order);
        content_order.setVisibility(View.GONE);
        TextView message_title = (TextView) findViewById(R.id.message_title);
        TextView message_time = (TextView) findViewById(R.id.message_time);
        TextView into = (TextView) findViewById(R.id.into);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Intent intent = getIntent();
        String statusStr = intent.getStringExtra("statusStr");
        String typeCode = intent.getStringExtra("typeCode");
        Serializable serializable = intent.getSerializableExtra("Message");
        // A missing extra yields null; then the body, time and title keep their layout values and
        // taps on the body do nothing.
        message = (Message) serializable;
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF1719"));
        if (message != null) {
            String typeCodeStr = "流水号：";
            // The label depends on the intent's typeCode extra, while onClick routes on the
            // message's own type code.
            if(typeCode!=null&&typeCode.equals("01")){
                typeCodeStr = "订单号：";
            }
            String Str = message.getMsgcontent() + typeCodeStr + message.getMsgcode();
            SpannableStringBuilder ss = new SpannableStringBuilder(Str);
            // The span always covers the final 13 characters; for a 30-character string it spans
            // indices 17 to 30, the end of the appended message code.
            ss.setSpan(span, Str.length() - 13, Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content_message.setText(ss.append(""));
            message_time.setText(simpleDateFormat.format(Long.valueOf(message.getCreatetime())));
            // A null headline leaves the layout's default title in place.
            if(statusStr!=null)
            message_title.setText(statusStr);
        }
        into.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.content_message:
                // Type 01 opens the order list, 02 the wallet and 03 the credits screen; any other
                // code, or a null one, ignores the tap.
                if(message!=null&&message.getMsgtypecode()!=null){
                    if(message.getMsgtypecode().equals("01")){
                        String status = message.getOrderstatus();
                        Intent intent = new Intent();
                        intent.setClass(context,MyOrderListActivity.class);
                        // complete is true only for order status 03 and false for any other
                        // non-null status; with a null status no complete extra is sent at all.
                        if(status!=null){
                            if(status.equals("03")){
                                intent.putExtra("complete",true);
                            }else{
                                intent.putExtra("complete",false);
                            }
                        }
                        startActivity(intent);
                    }else if(message.getMsgtypecode().equals("02")){
                        startActivity(new Intent(context,WalletActivity.class));
                    }else if(message.getMsgtypecode().equals("03")){
                        startActivity(new Intent(context,MyCreditsActivity.class));
                    }
                }
                break;
        }
    }
}
