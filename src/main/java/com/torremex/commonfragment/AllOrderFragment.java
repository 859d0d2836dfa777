/*
 * Shows the signed-in user's orders from a paged remote service, along with order counts written
 * into labels owned by the host activity. Pull-to-refresh sends the prebuilt first-page request
 * through requestOrder, which replaces list, and also refreshes the counts. Load-more asks for the
 * next page of ten through loadMoreOrder, which appends to list. Tapping an order opens
 * evaluatedDialog, either to submit a review or to read an existing one; a successful submit
 * triggers a refresh. init must run before onResume, since onResume uses refreshableView.
 */
package com.torremex.commonfragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.adapter.UserOrderAdapter;
import com.torremex.entity.OrderDetail;
import com.torremex.fragment.BaseFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AllOrderFragment extends BaseFragment{
    private View view;
    private ListView order_list;
    /**
     * Backs the list view and is indexed by click position; refresh replaces it and load-more
     * appends to it, so its size decides the next page number.
     */
    private List<OrderDetail> list;
    /**
     * First-page request body, built once in init and reused by every refresh.
     */
    private JSONObject jsonObject;
    private TextView order_content;
    private String uid;
    private TextView wait_confirm_tv;
    private TextView wait_served_tv;
    private TextView wait_pay_tv;
    private TextView wait_evaluated_tv;
    private TextView all_tv;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across calls; it is detached from its old parent first
        // because a view that still has a parent cannot be added to another container.
        if(view != null){
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null){
                parent.removeView(view);
            }
        }else {
            view = inflater.inflate(R.layout.activity_my_order_list, container, false);

            init(view,inflater);
        }

        // These count labels are looked up in the host activity, not in this fragment's view, so
        // they must exist in the activity's layout.
        wait_confirm_tv = (TextView) mActivity.findViewById(R.id.wait_confirm_tv);
        wait_served_tv = (TextView) mActivity.findViewById(R.id.wait_served_tv);
        wait_pay_tv = (TextView) mActivity.findViewById(R.id.wait_pay_tv);
        wait_evaluated_tv = (TextView) mActivity.findViewById(R.id.wait_evaluated_tv);
        all_tv = (TextView) mActivity.findViewById(R.id.all_tv);

        return view;
    }

    private SmartRefreshLayout refreshableView;

    private void init(View view, LayoutInflater inflater) {
        SharedPreferences sp = mActivity.getSharedPreferences("user_info",Context.MODE_PRIVATE);
        // Falls back to an empty uid when none is stored, and that uid is still sent in every
        // request.
        uid = sp.getString("uid","");

        order_list = (ListView) view.findViewById(R.id.order_list);
        order_content = (TextView) view.findViewById(R.id.order_content);

        order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null, empty or "null" flag counts as not evaluated, and so does flag "0": such
                // orders open the submit dialog only in state "03". Flag "1" opens the read-only
                // view, and any other flag or state does nothing.
                if(list.get(position).getEvaluateFlag() == null || "".equals(list.get(position).getEvaluateFlag()) || "null".equals(list.get(position).getEvaluateFlag())){
                    if("03".equals(list.get(position).getState())){
                        evaluatedDialog(list.get(position),"01");
                    }
                }else {
                    if("1".equals(list.get(position).getEvaluateFlag())){
                        evaluatedDialog(list.get(position),"02");
                    } else if("0".equals(list.get(position).getEvaluateFlag())){
                        if("03".equals(list.get(position).getState())){
                            evaluatedDialog(list.get(position),"01");
                        }
                    }
                }

            }
        });



        refreshableView = (SmartRefreshLayout)view.findViewById(R.id.refreshable_view);
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if(list!=null){
                    int size = list.size();
                    // Pages hold ten orders. Fewer than ten, or a size that is not a multiple of
                    // ten, means the last page has arrived, so loading stops: 25 stops, while 20
                    // asks for page "2" because pages count from "0".
                    if(size<10){
                        refreshableView.finishLoadMore();
                        return;
                    }
                    if(size%10!=0){
                        refreshableView.finishLoadMore();
                        return;
                    }
                    JsonObjectService object = new JsonObjectService();
                    JSONObject jsonObject= object.getUserOrder(null, uid, "00", String .valueOf(size / 10));
                    loadMoreOrder(jsonObject);
                }else {
                    // No successful refresh yet, so load-more starts from the first page.
                    JsonObjectService object = new JsonObjectService();
                    JSONObject jsonObject= object.getUserOrder(null, uid, "00", "0");
                    loadMoreOrder(jsonObject);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestOrder(jsonObject);
                getOrderCount();
            }
        });

        jsonObject = JsonObjectService.getUserOrder(null,uid,"00","0");
    }


    @Override
    public void onResume() {
        super.onResume();
        if(Util.checkConnection(mActivity)){
            // autoRefresh shows the refresh header and fires onRefresh, which loads the orders and
            // the counts.
            refreshableView.autoRefresh();
            getOrderCount();
        }else{
            Toast.makeText(mActivity,"无网络",Toast.LENGTH_SHORT).show();
        }
    }

    private void getOrderCount(){
        JSONObject object = JsonObjectService.recycleCentergetMoney(uid);
        try {
            PacHttpClient.invokeRequest(mActivity,new URL("https://www.quadatec.com/openapi/customer/service/XD0003"), object, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Log.e("Tag","订单数："+content);
                    // If the parsed map is null, the resulting exception lands in the catch and
                    // every label shows 0; a missing key instead shows the text "null".
                    HashMap<String,String> map = JsonAnalytical.getOrderCount(content);
                    try {
                        wait_confirm_tv.setText(map.get("waitingConfirmCount") + "\n待确认");
                        wait_served_tv.setText(map.get("waitingServiceCount") + "\n待服务");
                        wait_pay_tv.setText(map.get("waitingPaidCount") + "\n待支付");
                        wait_evaluated_tv.setText(map.get("waitingEvaluatedCount") + "\n待评价");
                        all_tv.setText(map.get("totalOrderCount") + "\n全部");
                    }catch (Exception e){
                        wait_confirm_tv.setText("0" + "\n待确认");
                        wait_served_tv.setText("0" + "\n待服务");
                        wait_pay_tv.setText("0" + "\n待支付");
                        wait_evaluated_tv.setText("0" + "\n待评价");
                        all_tv.setText("0" + "\n全部");
                    }
                }

                @Override
                public void onFail(String errorCode, String message) {
                    String error = Util.checkResult(errorCode, message);
                    // checkResult returns an empty string when there is no message worth showing.
                    if (!"".equals(error)) {
                        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * is selects the mode: "01" lets the user type and submit a review, and "02" shows the stored
     * review read-only. Any other value shows the dialog without click listeners set here.
     */
    private void evaluatedDialog(OrderDetail entity,String is){
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_evaluated, null);

        EditText dialog_et = (EditText) inflate.findViewById(R.id.dialog_et);

        final Customdialog customdialog = new Customdialog.Builder(mActivity)
                .setContentView(inflate)
                .create();

        Button dialog_evaluated_no = (Button) inflate.findViewById(R.id.dialog_evaluated_no);
        Button dialog_evaluated_yes = (Button) inflate.findViewById(R.id.dialog_evaluated_yes);

        if("01".equals(is)){
            dialog_evaluated_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customdialog.dismiss();
                }
            });
            dialog_evaluated_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = dialog_et.getText().toString().trim();
                    // The text comes from toString and is trimmed, so only the empty check
                    // matters; whitespace-only input is rejected.
                    if(text==null || "".equals(text)){
                        Toast.makeText(mActivity,"请输入评价内容",Toast.LENGTH_SHORT).show();
                    }else {
                        JSONObject object = JsonObjectService.serEvaluated(entity.getOid(), text, uid, "01");

                        serEvaluated(object);

                        // The dialog closes as soon as the request is sent, without waiting for
                        // the result; success shows a toast and refreshes the list.
                        customdialog.dismiss();
                    }
                }
            });
        }else if("02".equals(is)){
            dialog_evaluated_no.setVisibility(View.GONE);

            dialog_et.setEnabled(false);
            // Reached only when the flag is "1", and the code takes the stored evaluation to be
            // present then.
            dialog_et.setText(entity.getEvaluate().getContent());

            dialog_evaluated_yes.setText("关闭");
            dialog_evaluated_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customdialog.dismiss();
                }
            });
        }

        customdialog.show();
    }

    private void serEvaluated(JSONObject object){
        try {
            PacHttpClient.invokeRequest(mActivity,new URL("https://www.quadatec.com/openapi/customer/service/XD0009"), object, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Toast.makeText(mActivity,"添加评价成功",Toast.LENGTH_SHORT).show();
                    // Reloads the first page so the reviewed order picks up its new evaluation
                    // flag.
                    refreshableView.autoRefresh();
                }

                @Override
                public void onFail(String errorCode, String message) {
                    String error = Util.checkResult(errorCode, message);
                    // One specific permission-failure message opens the access-ticket dialog
                    // instead of a toast.
                    if (error.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(mActivity).show();
                    } else if (!error.equals("")) {
                        Toast.makeText(mActivity,error,Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void requestOrder(JSONObject object){


        try {
            PacHttpClient.invokeRequest(mActivity,new URL("https://www.quadatec.com/openapi/customer/service/XD0002"), object, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    // The refresh header is stopped in both callbacks so the spinner ends whether
                    // the request succeeds or fails.
                    if(refreshableView!=null){
                        refreshableView.finishRefresh();
                    }
                    Log.e("Tag","全部订单："+content);
                    List<OrderDetail> parsed = JsonAnalytical.getOrderDetails(content);
                    // Three outcomes: orders shown, an empty placeholder for an empty list, or a
                    // toast when parsing returned null, which keeps the list on screen.
                    if (parsed != null) {
                        list = parsed;
                    }
                    if (parsed != null && list.size() > 0){
                        order_list.setVisibility(View.VISIBLE);
                        order_content.setVisibility(View.GONE);
                        // A new adapter is built over the whole list on each refresh rather than
                        // updating the existing one.
                        UserOrderAdapter adapter = new UserOrderAdapter(mActivity,"");
                        adapter.addItems(list);
                        order_list.setAdapter(adapter);
                    }else if(parsed!=null){
                        order_list.setVisibility(View.GONE);
                        order_content.setVisibility(View.VISIBLE);
                    }else {
                        Toast.makeText(mActivity,"解析数据失败",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errorCode, String message) {
                    if(refreshableView!=null){
                        refreshableView.finishRefresh();
                    }
                    String string = Util.checkResult(errorCode, message);
                    if(!"".equals(string)){
                        Toast.makeText(mActivity,Util.checkResult(errorCode, message),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void loadMoreOrder(JSONObject object){
        try {
            PacHttpClient.invokeRequest(mActivity,new URL("https://www.quadatec.com/openapi/customer/service/XD0002"), object, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    if(refreshableView!=null){
                        refreshableView.finishLoadMore();
                    }

                    // A failed parse leaves list unchanged, so the next load-more asks for the
                    // same page again.
                    ArrayList<OrderDetail> orderDetails = JsonAnalytical.getOrderDetails(content);
                    if(orderDetails == null){
                        Toast.makeText(mActivity,"解析数据失败",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // list can still be null when load-more runs before any refresh has succeeded.
                    if(list == null){
                        list = new ArrayList<OrderDetail>();
                    }
                    list.addAll(orderDetails);

                    // The adapter is rebuilt over the whole accumulated list, old and new pages
                    // together.
                    UserOrderAdapter adapter = new UserOrderAdapter(mActivity,"");
                    adapter.addItems(list);
                    order_list.setAdapter(adapter);
                }

                @Override
                public void onFail(String errorCode, String message) {
                    if(refreshableView!=null){
                        refreshableView.finishLoadMore();
                    }
                    // Failure leaves list untouched; only a non-empty checkResult message is
                    // shown.
                    String string = Util.checkResult(errorCode, message);
                    if(!"".equals(string)){
                        Toast.makeText(mActivity,Util.checkResult(errorCode, message),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
