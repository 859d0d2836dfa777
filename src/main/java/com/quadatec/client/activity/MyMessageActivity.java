/*
 * Shows stored messages in a list, rebuilt from MessageService each time the screen resumes, and
 * opens MyMessageDetailActivity for a tapped row. MyMessageAdapter derives a headline for each row
 * from the message's type code and order status. It attaches a MyOnclick that carries the message,
 * that headline and the type code into the detail screen's extras. Two tab buttons switch between
 * the list and an empty-data text, and isSystem records which tab is active so repeated taps on
 * the same tab do nothing.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.dbService.entityDbService.MessageService;
import com.quadatec.client.entity.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyMessageActivity extends Activity implements View.OnClickListener{
    private Context context;
    private ListView message_list;
    private Button message_sys;
    private Button message_pro;
    /**
     * Shared by every row the adapter binds; it is created once in onCreate, so onResume and
     * getView rely on onCreate having run first.
     */
    private SimpleDateFormat simpleDateFormat;
    private TextView none_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_message);
        findViewById(R.id.back).setOnClickListener(this);
        message_list = (ListView) findViewById(R.id.message_list);
        message_sys = (Button) findViewById(R.id.message_sys);
        message_pro = (Button) findViewById(R.id.message_pro);
        none_data = (TextView) findViewById(R.id.none_data);
        message_sys.setOnClickListener(this);
        message_pro.setOnClickListener(this);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means a new adapter with fresh data is set on
        // every return to this screen, for example after closing the detail screen.
        ArrayList<Message> messageArrayList = new MessageService(context).getMessage();
        message_list.setAdapter(new MyMessageAdapter(messageArrayList));
    }

    /**
     * Tracks the active tab and starts true, so a first tap on message_sys changes nothing and
     * only a tap on message_pro swaps the styles.
     */
    boolean isSystem = true;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.message_sys:
                // The guard makes each tab tap idempotent: styles and visibility are only
                // rewritten when the other tab was active.
                if(!isSystem){
                    message_sys.setBackgroundResource(R.drawable.shape_half_crycle_left);
                    message_pro.setBackgroundResource(R.drawable.shape_half_crycle_line_right);
                    message_pro.setTextColor(getResources().getColor(R.color.gray_black));
                    message_sys.setTextColor(getResources().getColor(R.color.white));
                    message_list.setVisibility(View.VISIBLE);
                    none_data.setVisibility(View.GONE);
                    isSystem = true;
                }
                break;
            case R.id.message_pro:
                if(isSystem){
                    message_sys.setBackgroundResource(R.drawable.shape_half_crycle_line_left);
                    message_pro.setBackgroundResource(R.drawable.shape_half_crycle_right);
                    message_pro.setTextColor(getResources().getColor(R.color.white));
                    message_sys.setTextColor(getResources().getColor(R.color.gray_black));
                    // This tab never shows rows; it only hides the list and shows the none_data
                    // text.
                    message_list.setVisibility(View.GONE);
                    none_data.setVisibility(View.VISIBLE);
                    isSystem = false;
                }
                break;
        }
    }

    class MyMessageAdapter extends BaseAdapter{
        ArrayList<Message> messages;
        MyMessageAdapter(ArrayList<Message> messages){
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are derived from the message's hashCode rather than from its position.
            return messages.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so every view below, including the icon
            // visibility and the click listener, is set again on each bind to overwrite what the
            // previous message left.
            if(convertView==null) {
                convertView = getLayoutInflater().inflate(R.layout.item_message_list, null);
            }
            TextView account_type = (TextView) convertView.findViewById(R.id.account_type);
            TextView account_create_time = (TextView) convertView.findViewById(R.id.account_create_time);
            TextView account_id = (TextView) convertView.findViewById(R.id.account_id);
            ImageView image_cash_01 = (ImageView) convertView.findViewById(R.id.image_cash_01);
            image_cash_01.setVisibility(View.VISIBLE);
            image_cash_01.setBackgroundResource(R.drawable.message_sys_icon);
            // DateFormat.format accepts a Number as milliseconds since the epoch, so the creation
            // time is shown as an epoch-millisecond timestamp in the shared pattern.
            account_create_time.setText(simpleDateFormat.format(Long.valueOf(messages.get(position).getCreatetime())));
            account_id.setText("详情："+messages.get(position).getMsgcontent());

            Message message = messages.get(position);
            // The headline stays empty unless a case below matches: a null type code, or type 01
            // with a null or unrecognised order status such as 06, leaves it blank.
            String statusStr = "";
            String status = message.getOrderstatus();
            String typeCode = message.getMsgtypecode();
            if(typeCode!=null){
                if(typeCode.equals("01")){
                    if(status!=null){
                        if(status.equals("01")) {
                            statusStr = "下单成功";
                        }
                        else if(status.equals("02")){
                            statusStr = "您的订单已被接收";
                        }else if(status.equals("03")){
                            statusStr = "您的订单已完成 ";
                        }else if(status.equals("04")){
                            statusStr = "您的订单已取消";
                        }else if(status.equals("05")){
                           statusStr = "您的订单已分配";
                        }
                    }
                }else if(typeCode.equals("02")){
                    statusStr = "您的余额发生改变";
                }else{
                    statusStr = "您的积分发生改变";
                }
            }

            account_type.setText(statusStr);
            // A new listener per bind captures this row's own message, so a recycled view never
            // opens the previously shown item.
            convertView.setOnClickListener(new MyOnclick(message,statusStr,typeCode));
            return convertView;
        }
    }

    /**
     * Carries one row's data into the detail screen; the extra keys used here must match the ones
     * MyMessageDetailActivity reads.
     */
    class MyOnclick implements View.OnClickListener{
        String flag;
        String statusStr;
        Message message;
        String typeCode;
        MyOnclick(String flag){
            this.flag = flag;
        }
        MyOnclick(Message message,String statusStr,String typeCode){
            this.message = message;
            this.statusStr = statusStr;
            this.typeCode = typeCode;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context,MyMessageDetailActivity.class);
            Bundle bundle = new Bundle();
            // The Message goes in as a Serializable under the key Message, which the detail screen
            // casts back to Message.
            bundle.putSerializable("Message",message);
            intent.putExtras(bundle);
            intent.putExtra("statusStr",statusStr);
            intent.putExtra("typeCode",typeCode);
            startActivity(intent);
        }
    }
}
