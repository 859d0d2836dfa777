/*
 * Shows the details of one order, read from the launching Intent as a serializable extra under the
 * key "orderDetail". Its creation timestamp is split into a date line and a time line. When the
 * order carries a name, two detail rows are shown with that name and its number. Otherwise the
 * rows are hidden and the status image is replaced. Tapping the back view finishes the activity.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.entity.OrderDetail;

import java.text.SimpleDateFormat;

public class MyOrderDetailingActivity extends Activity implements View.OnClickListener {

    private TextView oid_tv;
    private TextView time;
    private TextView time1;
    private TextView uname;
    private TextView uname1;
    private TextView uno1;
    private TextView uno;
    private ImageView image_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order_detail_ing);

        findViewById(R.id.back).setOnClickListener(this);
        oid_tv = (TextView) findViewById(R.id.oid_tv);
        time = (TextView) findViewById(R.id.time);
        time1 = (TextView) findViewById(R.id.time1);

        uname = (TextView) findViewById(R.id.uname);
        uname1 = (TextView) findViewById(R.id.uname1);
        uno1 = (TextView) findViewById(R.id.uno1);
        uno = (TextView) findViewById(R.id.uno);

        image_status = (ImageView) findViewById(R.id.image_status);
        // The two patterns split one timestamp: the date pattern ends with a space and the time
        // pattern starts with one, and both use the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(" HH:mm:ss");
        // If the extra is absent, nothing below runs and the layout keeps its default texts.
        OrderDetail orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
        if(orderDetail != null){
            oid_tv.setText("订单号："+orderDetail.getOcode());
            // The creation time is passed through Long.valueOf and formatted as epoch
            // milliseconds.
            time.setText( simpleDateFormat.format( Long.valueOf(orderDetail.getCreatetime())));
            time1.setText( simpleDateFormat1.format( Long.valueOf(orderDetail.getCreatetime())));
            // The literal text "null" counts as a missing name, the same as a real null.
            if(orderDetail.getUname() != null && !orderDetail.getUname().equals("null")){
                findViewById(R.id.rl_2).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_1).setVisibility(View.VISIBLE);
                uname.setText("回收员："+orderDetail.getUname());
                uname1.setText("回收员："+orderDetail.getUname());
                uno.setText("工号："+orderDetail.getEmnum());
                uno1.setText("工号："+orderDetail.getEmnum());
            }else{
                // With no name, both rows become GONE, so they take no space in the layout.
                image_status.setBackgroundResource(R.drawable.order_status_ing);
                findViewById(R.id.rl_2).setVisibility(View.GONE);
                findViewById(R.id.rl_1).setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onClick(View v) {

        // Only the back view is handled, and any other id falls through with no effect.
        switch (v.getId()){
            case R.id.back :
                finish();
                break;
        }
    }


}
