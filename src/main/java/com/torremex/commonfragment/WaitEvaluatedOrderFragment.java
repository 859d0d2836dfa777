/*
 * Shows the signed-in user's orders for status code "04", loaded page by page from the XD0002
 * service into a ListView inside a SmartRefreshLayout, and lets the user submit a text evaluation
 * through XD0009. initView inflates the layout once and reuses it. init reads the uid, wires item
 * clicks and refresh/load-more, and builds the page-0 request. onResume triggers autoRefresh,
 * whose onRefresh reloads page 0 and updates the activity's order counters through XD0003. The
 * list field is shared: requestOrder replaces it, loadMoreOrder appends to it, and both the click
 * handler and the paging logic read it.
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
import com.torremex.util.MyProgressDialog;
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

/**
 * 待评价的订单
 */
public class WaitEvaluatedOrderFragment extends BaseFragment{
    /**
     * Shown while an evaluation is being submitted and dismissed in the serEvaluated callbacks; a
     * new instance is created on every initView call.
     */
    private MyProgressDialog myProgressDialog;

    /**
     * list holds the orders currently shown, in adapter order, so a click position indexes it
     * directly; it stays null until a load succeeds.
     */
    private View view;    private ListView order_list;    private List<OrderDetail> list;    private String uid;
    /**
     * jsonObject is the page-0 request built once in init and reused by every pull-to-refresh.
     */
    private SmartRefreshLayout refreshableView;    private JSONObject jsonObject;    private TextView order_content;
    /**
     * These counters belong to the hosting activity's layout, not this fragment's view, and are
     * filled by getOrderCount.
     */
    private TextView wait_confirm_tv,wait_served_tv,wait_pay_tv,wait_evaluated_tv,all_tv;

    public WaitEvaluatedOrderFragment() {
        // Required empty public constructor
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myProgressDialog = new MyProgressDialog.Builder(mActivity).create();

        // The cached view keeps its list and listeners across view re-creation, but it must be
        // detached from its old parent first, because a View with a parent cannot be added to
        // another. init runs only on first inflation, so listeners and the request are built once.
        if (view != null) {        //如果view已存在，则从父布局中移除
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }else{
            view = inflater.inflate(R.layout.activity_my_order_list, container, false);
            init(view,inflater);
        }

        // Looked up in the activity rather than in view, since the counters live outside this
        // fragment's layout.
        wait_confirm_tv = mActivity.findViewById(R.id.wait_confirm_tv);
        wait_served_tv = mActivity.findViewById(R.id.wait_served_tv);
        wait_pay_tv = mActivity.findViewById(R.id.wait_pay_tv);
        wait_evaluated_tv = mActivity.findViewById(R.id.wait_evaluated_tv);
        all_tv = mActivity.findViewById(R.id.all_tv);



        return view;
    }

    private void init(View view, LayoutInflater inflater) {
        SharedPreferences preferences = mActivity.
                getSharedPreferences("user_info", Context.MODE_PRIVATE);

        // An empty string is used when no uid is stored, and it is still sent in every request.
        uid = preferences.getString("uid","");

        order_list = (ListView) view.findViewById(R.id.order_list);
        order_content = (TextView) view.findViewById(R.id.order_content);

        order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null, empty or literal "null" flag counts as not yet evaluated, and the dialog
                // opens only for state "03". Flag "1" shows an already-evaluated toast. Flag "0"
                // with state "03" also opens the dialog. Any other combination does nothing; for
                // example, flag "0" with state "02" is ignored.
                if(list.get(position).getEvaluateFlag()==null ||
                        "".equals(list.get(position).getEvaluateFlag()) ||
                        "null".equals(list.get(position).getEvaluateFlag())){
                    if("03".equals(list.get(position).getState()))
                        evaluatedDialog(list.get(position));
                }else if("1".equals(list.get(position).getEvaluateFlag())){
                    Toast.makeText(mActivity,"该订单已评价",Toast.LENGTH_SHORT).show();
                }else if("0".equals(list.get(position).getEvaluateFlag()) &&
                        "03".equals(list.get(position).getState()))
                    evaluatedDialog(list.get(position));
            }
        });

        refreshableView = (SmartRefreshLayout) view.findViewById(R.id.refreshable_view);
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pages hold 10 orders. A size below 10, or one that is not a multiple of 10,
                // means the last page came back short, so only the spinner is stopped. For
                // example, a size of 20 gives currentPage 2, which requests the third page because
                // pages start at "0", while a size of 27 stops.
                if(list != null){
                    int size = list.size();
                    if(size < 10){
                        refreshableView.finishLoadMore();
                    }else if(size % 10 != 0){
                        refreshableView.finishLoadMore();
                    }else{
                        int currentPage = size / 10;
                        JsonObjectService jsonObjectService = new JsonObjectService();
                        JSONObject jsonObject1 = jsonObjectService.getUserOrder(null, uid,"04",currentPage+"");
                        loadMoreOrder(jsonObject1);
                    }
                }else{
                    // No load has succeeded yet, so the first page is requested and loadMoreOrder
                    // creates the list.
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    JSONObject jsonObject1 = jsonObjectService.getUserOrder(null, uid,"04","0");
                    loadMoreOrder(jsonObject1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reusing the page-0 request makes a refresh replace the whole list with the first
                // page again.
                requestOrder(jsonObject);
                getOrderCount();
            }
        });

        // Built after uid is read, so it carries the uid stored at init time; a later change of
        // the stored uid is not picked up.
        jsonObject = JsonObjectService.getUserOrder(null, uid,"04","0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, which loads the orders and calls getOrderCount again.
        if(Util.checkConnection(mActivity)){
                getOrderCount();
                refreshableView.autoRefresh();
        }else{
            Toast.makeText(mActivity,"无网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a dialog with a text field; "no" only closes it, while "yes" sends the trimmed text
     * as the evaluation of the given order.
     */
    private void evaluatedDialog(final OrderDetail orderDetail){
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_evaluated,null);
        final EditText dialog_et = (EditText)view.findViewById(R.id.dialog_et);

        final Customdialog customdialog = new Customdialog.Builder(mActivity)
                .setContentView(view)
                .create();

        view.findViewById(R.id.dialog_evaluated_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customdialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_evaluated_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = dialog_et.getText().toString().trim();
                // Because the text is trimmed first, input made only of whitespace is rejected as
                // empty.
                if(content == null || "".equals(content) ){
                    Toast.makeText(mActivity,"请输入评价内容",Toast.LENGTH_SHORT).show();
                }else{
                    myProgressDialog.show();
                    // The request carries the order's oid, the text, the uid and the code "01".
                    JSONObject jsonObject = JsonObjectService.serEvaluated(orderDetail.getOid(),
                                content,
                                uid,"01");
                    serEvaluated(jsonObject);
                    // The dialog closes as soon as the request is sent, and the progress dialog
                    // covers the wait for the reply.
                    customdialog.dismiss();
                }
            }
        });

        customdialog.show();
    }

    /**
     * Posts the evaluation to XD0009; on success it reloads both the list and the counters.
     */
    private void serEvaluated(JSONObject jsonObject){
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.service-host.example/openapi/customer/service/XD0009"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    myProgressDialog.dismiss();
                    Toast.makeText(mActivity,"添加评价成功",Toast.LENGTH_SHORT).show();
                    refreshableView.autoRefresh();
                    getOrderCount();
                }

                @Override
                public void onFail(String code, String msg) {
                    myProgressDialog.dismiss();
                    String content = Util.checkResult(code,msg);
                    // Util.checkResult turns code and msg into a message. One specific
                    // permission-failure message opens the access-ticket dialog instead of a
                    // toast, and an empty message shows nothing.
                    if (content.equals("服务权限检查失败")){
                        myAlertDialog.createAccessTicket(mActivity).show();
                    }else if(!content.equals("")){
                        Toast.makeText(mActivity,content,Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            // The URL constructor is the only source of this exception, so the error is just
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Builds its request with recycleCentergetMoney from the uid, posts it to XD0003, and writes
     * the parsed counts plus a label into the five counter views.
     */
    private void getOrderCount(){
        JSONObject jsonObject = JsonObjectService.recycleCentergetMoney(uid);
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.service-host.example/openapi/customer/service/XD0003"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.e("Tag","订单数："+response);
                    HashMap<String,String> stringHashMap = JsonAnalytical.getOrderCount(response);

                    // If the parsed map is null, the first get throws, and the catch resets all
                    // five counters to 0.
                    try{
                        wait_confirm_tv.setText(stringHashMap.get("waitingConfirmCount")+"\n待确认");
                        wait_served_tv.setText(stringHashMap.get("waitingServiceCount")+"\n待服务");
                        wait_pay_tv.setText(stringHashMap.get("waitingPaidCount")+"\n待支付");
                        wait_evaluated_tv.setText(stringHashMap.get("waitingEvaluatedCount")+"\n待评价");
                        all_tv.setText(stringHashMap.get("totalOrderCount")+"\n全部");
                    }catch (Exception e){
                        wait_confirm_tv.setText("0"+"\n待确认");
                        wait_served_tv.setText("0"+"\n待服务");
                        wait_pay_tv.setText("0"+"\n待支付");
                        wait_evaluated_tv.setText("0"+"\n待评价");
                        all_tv.setText("0"+"\n全部");
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    myProgressDialog.dismiss();
                    // A failure shows the mapped message as a toast unless it is empty; the
                    // counters keep their previous text.
                    String content = Util.checkResult(code,msg);
                    if(!"".equals(content)){
                        Toast.makeText(mActivity, content,Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page 0 from XD0002. Both callbacks stop the refresh spinner first, so it never stays
     * stuck.
     */
    private void requestOrder(JSONObject jsonObject){
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.service-host.example/openapi/customer/service/XD0002"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    if(refreshableView != null){
                        refreshableView.finishRefresh();
                    }
                    Log.e("Tag","全部订单："+response);
                    List<OrderDetail> parsed = JsonAnalytical.getOrderDetails(response);
                    // A null parse leaves list and the adapter untouched and only shows a toast.
                    if(parsed != null ){
                        list = parsed;
                        // An empty result hides the list and shows the order_content placeholder
                        // instead; each successful load builds a new adapter from list.
                        if(list.size() > 0 ){
                            order_list.setVisibility(View.VISIBLE);
                            order_content.setVisibility(View.GONE);
                            UserOrderAdapter adapter = new UserOrderAdapter(mActivity,"evaluated");
                            adapter.addItems(list);
                            order_list.setAdapter(adapter);
                        }else{
                            order_list.setVisibility(View.GONE);
                            order_content.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Toast.makeText(mActivity,"解析数据失败",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    if(refreshableView != null){
                        refreshableView.finishRefresh();
                    }
                    if(!"".equals(Util.checkResult(code,msg))){
                        Toast.makeText(mActivity, Util.checkResult(code,msg),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page from XD0002 and appends it to list, then rebinds a fresh adapter
     * holding the whole list.
     */
    private void loadMoreOrder(JSONObject jsonObject){
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.service-host.example/openapi/customer/service/XD0002"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    if(refreshableView != null){
                        // The load-more spinner is stopped on success and failure alike.
                        refreshableView.finishLoadMore();
                    }
                    ArrayList<OrderDetail> details = JsonAnalytical.getOrderDetails(response);
                    // list is still null when load-more runs before any refresh has succeeded.
                    if(list == null){
                        list = new ArrayList<OrderDetail>();
                    }
                    // A null parse appends nothing, yet the adapter is rebuilt anyway. A short
                    // page, such as 7 added to 20, leaves a size that is not a multiple of 10, so
                    // later load-more calls stop at once.
                    if(details != null){
                        list.addAll(details);
                    }
                    UserOrderAdapter adapter = new UserOrderAdapter(mActivity,"evaluated");
                    adapter.addItems(list);
                    order_list.setAdapter(adapter);
                }

                @Override
                public void onFail(String code, String msg) {
                    if(refreshableView != null){
                        refreshableView.finishLoadMore();
                    }
                    // The message is computed twice from the same code and msg, once for the check
                    // and once for the toast.
                    if(!"".equals(Util.checkResult(code,msg))){
                        Toast.makeText(mActivity, Util.checkResult(code,msg),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
