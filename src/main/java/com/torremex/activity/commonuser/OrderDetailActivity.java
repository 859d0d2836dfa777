/*
 * Loads one order by the oid passed in the launching intent and fills a completed-order detail
 * view. loadData sets up the HTTP client, shows a progress dialog and sends one request. The
 * success callback formats the finish time, collector, amount and goods. addView1 builds one row
 * per sub-order and appends it to the goods container. Failures show the checkResult text, or an
 * access-ticket dialog for one specific message.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.entity.OrderDetail;
import com.torremex.entity.SuborderVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    private Context context;
    private TextView item_order_time, item_order_amount, item_order_status;
    /**
     * Set from the "oid" extra, which HistoryOrderActivity supplies when a row is tapped.
     */
    private String oid;
    private TextView item_order_reuser, item_order_retime;
    private RelativeLayout item_order_amount_rl;
    private LinearLayout item_order_goods_ll;
    private MyProgressDialog myProgressDialog;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatTime;

    @Override
    protected void initVarianles() {
        context = this;
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        oid = getIntent().getStringExtra("oid");
        // The two formats split one millisecond timestamp into a date (yyyy.MM.dd) and a time of
        // day (HH:mm).
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        simpleDateFormatTime = new SimpleDateFormat("HH:mm");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        TextView text = (TextView) findViewById(R.id.title_activity_content);
        text.setText("订单详情");
        View right = findViewById(R.id.title_activity_right);
        right.setVisibility(View.GONE);
        View back = findViewById(R.id.title_activity_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        item_order_time = (TextView) findViewById(R.id.item_order_time);
        item_order_amount = (TextView) findViewById(R.id.item_order_amount);
        item_order_status = (TextView) findViewById(R.id.item_order_status);
        item_order_reuser = (TextView) findViewById(R.id.item_order_reuser);
        item_order_retime = (TextView) findViewById(R.id.item_order_retime);
        item_order_amount_rl = (RelativeLayout) findViewById(R.id.item_order_amount_rl);
        item_order_goods_ll = (LinearLayout) findViewById(R.id.item_order_goods_ll);
    }

    @Override
    protected void loadData() {
        // The client is set up before the detail request is sent.
        PacHttpClient.init(new PacHttpClientConfig(context));
        myProgressDialog.show();
        getOrderDetail(JsonObjectService.getMyOrderDetail(oid));
    }

    /***
     * 获取详情数据
     */
    private void getOrderDetail(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycler.example/openapi/customer/service/XD0007"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    Log.e("Tag", "已结算订单详情：" + result);
                    OrderDetail orderDetail = JsonAnalytical.getMyOrderDetail(result);
                    // Any order that parses is shown with the completed status and colour; no
                    // other status is handled.
                    if (orderDetail != null) {// 已完成
                        item_order_status.setText("已完成");
                        item_order_status.setTextColor(context.getResources().getColor(R.color.newapp));
                        // The finish time arrives as a string of epoch milliseconds; empty, null
                        // or "null" shows "- -" for both the date and the time.
                        if (orderDetail.getFinishtime() != null && !"".equals(orderDetail.getFinishtime())  && !"null".equals(orderDetail.getFinishtime())) {
                            // Long.parseLong converts the string to a millisecond value, which the
                            // date and time formats then share.
                            item_order_time.setText(simpleDateFormat.format(Long.parseLong(orderDetail.getFinishtime())));
                            item_order_retime.setText("服务时间：" + simpleDateFormatTime.format(Long.parseLong(orderDetail.getFinishtime())));
                        } else {
                            item_order_time.setText("- -");
                            item_order_retime.setText("服务时间：" + "- -");
                        }
                        item_order_amount_rl.setVisibility(View.VISIBLE);
                        item_order_goods_ll.setVisibility(View.VISIBLE);
                        item_order_reuser.setText("回收人员：" + orderDetail.getUname());
                        // The amount is parsed as a double and rounded to two places, e.g. "12.5"
                        // becomes "¥ 12.50元".
                        String amount = "¥ " + String.format("%.2f", Double.valueOf(orderDetail.getAmount())) + "元";
                        item_order_amount.setText(amount);
                        List<SuborderVO> list = orderDetail.getSuborders();
                        // Each sub-order adds one row to the container; the container is never
                        // cleared first, so rows accumulate if this runs more than once.
                        if (list.size() > 0) {//代表有商品
                            item_order_goods_ll.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.size(); i++) {
                                item_order_goods_ll.addView(addView1(context, list.get(i))); //添加view
                            }
                        } else {
                            item_order_goods_ll.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(String code, String errorStr) {
                    myProgressDialog.dismiss();
                    String result = Util.checkResult(code, errorStr);
                    // One specific failure message opens the access-ticket dialog instead of a
                    // toast; an empty message shows nothing.
                    if (result.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else {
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

    // 添加商品View
    private View addView1(Context context, SuborderVO good) {
        // Layout params are set explicitly because the row is inflated with a null parent, which
        // drops the root layout's size attributes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
        TextView item_order_goodsname = (TextView) itemView.findViewById(R.id.item_order_goodsname);
        TextView item_order_goodscount = (TextView) itemView.findViewById(R.id.item_order_goodscount);
        TextView item_order_goodsprice = (TextView) itemView.findViewById(R.id.item_order_goodsprice);
        item_order_goodsname.setText(good.getGoodname());
        // Count and unit are joined with no separator, e.g. count 3 and unit "kg" give "3kg", and
        // the price line gives "2元/kg".
        item_order_goodscount.setText(good.getCount() + good.getUnit());
        item_order_goodsprice.setText(good.getPrice() + "元/" + good.getUnit());
        itemView.setLayoutParams(params);
        return itemView;
    }
}
