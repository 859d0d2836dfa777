/*
 * Lists the user's orders as either completed or in progress, chosen by the "complete" intent
 * extra, which defaults to completed. When a connection is available, onCreate shows a progress
 * view and starts a worker thread that posts the order request. The main-thread Handler hides the
 * progress view, parses the reply, filters and groups the orders in getCompelete, and binds them
 * with OrderListAdapter. The isCompelete flag set in onCreate drives the filter, the status labels
 * in each row and the screen that a tapped row opens. Each row's MyOnclick passes its order on as
 * the "orderDetail" extra.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.OrderDetail;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyOrderListActivity extends Activity {


    private ListView order_list;
    private Context context;
    private String accessTicket;
    private View progressView;
    private TextView title;
    /**
     * Set once in onCreate from the intent, then read by the filter, the adapter and the row click
     * listener.
     */
    private boolean isCompelete = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_order_list);
        accessTicket = this.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("accessTicket", "");
        title = (TextView) findViewById(R.id.title);
        order_list = (ListView) findViewById(R.id.order_list);
        progressView = findViewById(R.id.progress);
        // Hidden until a request is actually started, so an offline launch never shows it.
        progressView.setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        isCompelete = getIntent().getBooleanExtra("complete",true);
        if(isCompelete){
            title.setText("已完成");
            isCompelete = true;
        }else{
            title.setText("进行中");
            isCompelete = false;
        }

        // Without a connection, only a toast is shown; no request is made and the list stays
        // empty.
        if(Util.checkConnection(context)){
            new Thread(new getOrderListRun()).start();
            progressView.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(context,"无网络",Toast.LENGTH_SHORT).show();
        }

        order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * In completed mode, the orders are grouped with OrderDetailtoGroup and only state "已完成" is
     * kept. Otherwise, OrderDetailtoGroup1 is used and states other than "已完成" and the cancelled
     * "已取消" are kept. Null states are dropped in both modes, so the adapter can call getState
     * without a null check in completed mode.
     */
    private ArrayList<OrderDetail> getCompelete(ArrayList<OrderDetail> list){
        ArrayList<OrderDetail> listTmpe = new ArrayList<OrderDetail>();

       if(isCompelete){
           for(OrderDetail order : Util.OrderDetailtoGroup(list)){
               if(order.getState() != null && order.getState().equals("已完成")){
                   listTmpe.add(order);
               }
           }
       }else{
           for(OrderDetail order : Util.OrderDetailtoGroup1(list)){
               if(order.getState() != null && !order.getState().equals("已完成") && !order.getState().equals("已取消")){
                   listTmpe.add(order);
               }
           }
       }
        return listTmpe;
    }



    /**
     * Runs on the worker thread. If the URL cannot be built, obj stays null, and the message is
     * still sent so the progress view is hidden.
     */
    private class getOrderListRun implements Runnable{
        @Override
        public void run() {
            JSONObject object = JsonObjectService.getOrder(accessTicket);
            Message msg = new Message();
            msg.what = 0;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://api.example/userservice/service/OD0007"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0 :
                    // Hidden before any checks, so it clears on success, on error and on a null
                    // reply alike.
                    progressView.setVisibility(View.GONE);
                    if(msg.obj != null){
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        // "成功" binds the filtered list, a permission-check failure opens the
                        // access-ticket dialog, and any other non-empty status text is shown as a
                        // toast.
                        if(reStr.equals("成功")){
                            ArrayList<OrderDetail> orderDetails = JsonAnalytical.getOrderDetails(msg.obj.toString());
                            order_list.setAdapter(new OrderListAdapter(getCompelete(orderDetails),context));
                        }else if(reStr.equals("服务权限检查失败")){
                            myAlertDialog.createAccessTicket(context).show();
                        }else{
                            if(!reStr.equals("")){
                                Toast.makeText(context,reStr,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
            }
        }
    };




    private class OrderListAdapter extends BaseAdapter {

        private ArrayList<OrderDetail> list;
        LayoutInflater inflater ;
        ForegroundColorSpan span;
        OrderListAdapter(ArrayList<OrderDetail> list,Context context){
           this.list = list;
            inflater = LayoutInflater.from(context);
            // This span covers the whole amount line, unlike the detail screen, which colors only
            // the figure.
            span = new ForegroundColorSpan(Color.parseColor("#F79719"));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public OrderDetail getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return list.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder ;
            // Holder pattern: the child views are looked up once per inflated row and stored in
            // the tag for reuse.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_order_detail_list,null);
                viewHolder.order_id = (TextView) convertView.findViewById(R.id.order_id);
                viewHolder.order_image = (ImageView) convertView.findViewById(R.id.order_image);
                viewHolder.order_type = (TextView) convertView.findViewById(R.id.order_type);
                viewHolder.order_create_time = (TextView) convertView.findViewById(R.id.order_create_time);
                viewHolder.order_come_time = (TextView) convertView.findViewById(R.id.order_come_time);
                viewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
                viewHolder.order_status = (TextView) convertView.findViewById(R.id.order_status);
                viewHolder.group_title = (TextView) convertView.findViewById(R.id.group_title);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A new listener is attached on every bind, so a recycled row always opens the order
            // now at its position.
            convertView.setOnClickListener(new MyOnclick(list.get(position)));

//            已完成
            if(isCompelete){
                if(list.get(position).getState().equals("已完成")){
                    viewHolder.order_status.setText("已完成");
                    viewHolder.order_status.setTextColor(getResources().getColor(R.color.blue3));
                }else{
                    viewHolder.order_status.setText("已取消");
                    viewHolder.order_status.setTextColor(getResources().getColor(R.color.red2));
                }
            }else{
                // In-progress rows hide the amount. New orders show as waiting to be accepted,
                // assigned orders as waiting for the visit, and unassigned orders as waiting for a
                // collector; any other state is shown as it is.
                viewHolder.amount.setVisibility(View.GONE);
                String state = list.get(position).getState();
                if(state != null){
                    if(state.equals("新建")){
                        viewHolder.order_status.setText("等待接收");
                        viewHolder.order_status.setTextColor(getResources().getColor(R.color.blue3));
                    }else if(state.equals("已分配")){
                        viewHolder.order_status.setText("等待上门");
                        viewHolder.order_status.setTextColor(getResources().getColor(R.color.yellow2));
                    }else if(state.equals("待分配")){
                        viewHolder.order_status.setText("等待分配回收员");
                        viewHolder.order_status.setTextColor(getResources().getColor(R.color.red2));
                    }else{
                        viewHolder.order_status.setText(state);
                        viewHolder.order_status.setTextColor(getResources().getColor(R.color.red2));
                    }
                }
            }
            viewHolder.order_id.setText("订单号："+list.get(position).getOcode());
            String goodsType = list.get(position).getGoodtype();
            // The household-waste type gets its own label and image; any other type is shown with
            // the appliance prefix and the appliance image. A null type leaves whatever the
            // recycled row last showed.
            if(goodsType != null){
                 if(goodsType.equals("生活废旧")){
                     viewHolder.order_type.setText(goodsType);
                     Util.setBackgroundView(viewHolder.order_image,context,R.drawable.image_waste);
                 }else{
                     viewHolder.order_type.setText("家电废旧－"+goodsType);
                     Util.setBackgroundView(viewHolder.order_image,context,R.drawable.image_waste_appliance);
                 }
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getCreatetime is parsed as epoch milliseconds and formatted as "yyyy-MM-dd HH:mm".
            viewHolder.order_create_time.setText("下单时间："+simpleDateFormat.format(Long.valueOf(list.get(position).getCreatetime())));
            viewHolder.order_come_time.setText("上门时间："+list.get(position).getComedate() + " "+(list.get(position).getCometime()));
            // The amount text is parsed as a double and shown with two decimals, so "35.5" becomes
            // "回收金额：¥ 35.50".
            String amountStr = "回收金额：¥ "+String.format("%.2f",Double.valueOf(list.get(position).getAmount()));
            SpannableStringBuilder ss = new SpannableStringBuilder(amountStr);
            ss.setSpan(span, 0, amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.amount.setText(ss.append(""));


            // An empty group title hides the header and a non-empty one shows it; a null title
            // leaves the visibility from the row's last use.
            String getGroup_titleStr = list.get(position).getGroup_title();
            if(getGroup_titleStr != null){
                if(getGroup_titleStr.equals("")){
                    viewHolder.group_title.setVisibility(View.GONE);
                }else{
                    viewHolder.group_title.setVisibility(View.VISIBLE);
                    viewHolder.group_title.setText(getGroup_titleStr);
                }
            }


            return convertView;
        }
    }

    /**
     * Caches one row's child views between binds.
     */
    private class ViewHolder {
        TextView group_title;
        TextView order_id;
        ImageView order_image;
        TextView order_type;
        TextView order_create_time;
        TextView order_come_time;
        TextView amount;
        TextView order_status;
    }


    /**
     * Holds the order bound to a row and opens the completed-order detail screen or the
     * in-progress screen, depending on isCompelete.
     */
    private class MyOnclick implements View.OnClickListener{

        OrderDetail orderDetail;

        MyOnclick(OrderDetail orderDetail){
            this.orderDetail = orderDetail;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if(isCompelete){
                intent.setClass(context,MyOrderDetailedActivity.class);
            }else{
                intent.setClass(context,MyOrderDetailingActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderDetail",orderDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }



}
