/*
 * Shows the line items of one order that the previous screen passes in as the "orderDetail" extra.
 * onCreate fills the order number, collector, staff number and payment method straight from that
 * object, then starts a worker thread that posts a detail request built from the stored access
 * ticket and the order id. The thread hands the raw reply to the main-thread Handler as message 1.
 * The Handler checks the reply, binds MyAdapter to the items and writes the colored total into the
 * footer view. The Handler and adapter use context, span and total_price, which must be set in
 * onCreate before the thread starts.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.OrderDetail;
import com.quadatec.client.entity.OrderListDetail;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.view.myAlertDialog;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements OnClickListener only for the back button.
 */
public class MyOrderDetailedActivity extends Activity implements View.OnClickListener {


    private TextView order_person_no;
    private TextView order_person;
    private TextView order_type;
    private ListView order_detail_list;
    /**
     * Built once in onCreate and reused by the Handler to color the total line.
     */
    private ForegroundColorSpan span;
    /**
     * Read from the "user_info" preferences; it is an empty string when nothing is stored, and it
     * is sent with the detail request.
     */
    private String accessTicket;
    private Context context;
    private TextView total_price;
    private TextView oid_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_order_detail);

        findViewById(R.id.back).setOnClickListener(this);
        order_person_no = (TextView) findViewById(R.id.order_person_no);
        order_person = (TextView) findViewById(R.id.order_person);
        order_type = (TextView) findViewById(R.id.order_type);
        oid_tv = (TextView) findViewById(R.id.oid_tv);
        span = new ForegroundColorSpan(Color.parseColor("#FF1719"));
        accessTicket = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("accessTicket", "");
        order_detail_list = (ListView) findViewById(R.id.order_detail_list);

        // The footer is inflated with no parent and added before the Handler calls setAdapter;
        // older ListView versions required footers to be added before the adapter is set.
        View foot = LayoutInflater.from(context).inflate(R.layout.foot_public_view, null);
        total_price = (TextView) foot.findViewById(R.id.total_price);
        foot.findViewById(R.id.goods_info_image).setVisibility(View.GONE);
        foot.findViewById(R.id.line).setVisibility(View.VISIBLE);
        order_detail_list.addFooterView(foot);

        // When the extra is missing, the screen keeps its layout defaults and no request is sent.
        OrderDetail orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");

        if(orderDetail != null){
            oid_tv.setText("订单号："+orderDetail.getOcode());
            order_person.setText("回收员："+orderDetail.getUname());
            order_person_no.setText("工号："+orderDetail.getEmnum());

            // A null code or "01" shows the cash settlement label and "02" shows the
            // transfer-to-wallet label; any other code is shown as it is.
            String SettlementtypeStr = orderDetail.getSettlementtype();
            if(SettlementtypeStr == null || SettlementtypeStr.equals("01")){
                SettlementtypeStr = "现金结算";
            }else if(SettlementtypeStr.equals("02")){
                SettlementtypeStr = "转钱包";
            }
            order_type.setText("支付方式："+SettlementtypeStr);

            // The request body is built on the main thread, but the network call runs in
            // getOrderDetailRun, which reports back through handler.
            JSONObject jsonObject = JsonObjectService.getOrderDetail(accessTicket,orderDetail.getOid());
            new Thread(new getOrderDetailRun(jsonObject)).start();
        }


    }

    /**
     * Adds each item's getTotalmoney and returns 0 for an empty list; items of 12.5 and 7.25 give
     * 19.75.
     */
    double sumMoney(ArrayList<OrderListDetail> orderDetails){
        double total = 0;
        for (OrderListDetail o : orderDetails){
            total += o.getTotalmoney();
        }
        return total;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back :
                finish();
                break;
        }
    }

    /**
     * Binds the parsed items to rows; getView also normalizes each item's unit in place, so the
     * change stays on the list object.
     */
    class MyAdapter extends BaseAdapter {

        ArrayList<OrderListDetail> orderDetails ;
        MyAdapter(ArrayList<OrderListDetail> orderDetails){
            this.orderDetails = orderDetails;
        }
        @Override
        public int getCount() {
            return orderDetails.size();
        }

        @Override
        public OrderListDetail getItem(int position) {
            return orderDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return orderDetails.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but the three TextViews are looked up again on every bind.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list_detail,null);
            }

            TextView good_name = (TextView) convertView.findViewById(R.id.good_name);
            TextView count = (TextView) convertView.findViewById(R.id.count);
            TextView price = (TextView) convertView.findViewById(R.id.price);

            price.setText("¥"+orderDetails.get(position).getPrice());
            // Goods named "其他" get the unit "*", and a null unit or the literal text "null"
            // becomes "台". The count and unit are then joined, so a count of 3 with unit 台 shows
            // as "3台".
            if(orderDetails.get(position).getGoodname().equals("其他")){
                orderDetails.get(position).setUnit("*");
            }
            if(orderDetails.get(position).getUnit() == null || orderDetails.get(position).getUnit().equals("null")){
                orderDetails.get(position).setUnit("台");
            }
            count.setText(orderDetails.get(position).getCount()+orderDetails.get(position).getUnit());
            good_name.setText(""+orderDetails.get(position).getGoodname());

            return convertView;
        }
    }


    /**
     * Created as a field while the activity is constructed on the main thread, so it runs on the
     * main looper and can touch views.
     */
    Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1 :
                    if(msg.obj != null){
                        // A null obj, which happens when the request threw, shows nothing.
                        // Otherwise the status text picks the path: "成功" binds the data, a
                        // permission-check failure opens the access-ticket dialog, and any other
                        // non-empty text is toasted.
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if(reStr.equals("成功")){
                            ArrayList<OrderListDetail> orderDetails = JsonAnalytical.getOrderListDetail(msg.obj.toString());
                            // The span starts at index 3 because "合计：" is three characters. A
                            // total of 19.75 gives "合计：¥19.75", which is nine characters, so
                            // indices 3 to 9 color "¥19.75".
                            String Str = "合计：¥"+String.format("%.2f",sumMoney(orderDetails));
                            SpannableStringBuilder ss = new SpannableStringBuilder(Str);
                            ss.setSpan(span, 3, Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // append("") returns the same builder, so the spanned text is passed
                            // to setText.
                            total_price.setText(ss.append(""));
                            order_detail_list.setAdapter(new MyAdapter(orderDetails));
                        }else if(reStr.equals("服务权限检查失败")){
                            myAlertDialog.createAccessTicket(context).show();
                        }else{
                            if(!reStr.equals("")){
                                Toast.makeText(context,reStr,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break ;
            }
        }
    };


    /**
     * Runs on the worker thread. Any exception from the post leaves msg.obj null, and the message
     * is still sent so the Handler always gets a reply.
     */
    class getOrderDetailRun implements  Runnable{

        JSONObject jsonObject;
        getOrderDetailRun(JSONObject jsonObject){
            this.jsonObject = jsonObject;
        }
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(jsonObject, new URL("https://api.example/userservice/service/OD0003"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }


}
