/*
 * Lists the signed-in user's orders for one status code in a pull-to-refresh, pageable list and
 * keeps a row of order counters in the host activity up to date. Each resume checks connectivity,
 * requests the counters and starts an auto refresh. A refresh sends the page-0 body prepared in
 * init and fetches the counters again; a load-more builds a body for the next page of ten and
 * appends the reply. Order pages come from XD0002 and counters from XD0003 via PacHttpClient
 * callbacks, which write straight into the views. The shared list field is replaced by a refresh
 * and extended by a load-more.
 */
package com.torremex.commonfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WaitServedOrderFragment extends BaseFragment {
    /**
     * Cached root view, so later initView calls reuse it instead of inflating and wiring the
     * listener again.
     */
    private View view;
    private String uid;
    private TextView wait_confirm_tv, wait_served_tv, wait_pay_tv, wait_evaluated_tv, all_tv, order_content;
    private ListView order_list;
    private SmartRefreshLayout refreshableView;
    private List<OrderDetail> list;
    private JSONObject jsonObject;
    private MyProgressDialog myProgressDialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A progress dialog is built on each call to initView, including when the cached view is
        // reused.
        myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
        // A reused root may still belong to the previous container and must be detached before it
        // is returned, or the new parent throws when adding it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflation and init happen once per fragment instance, which fixes uid, the views,
            // the listener and the first-page body for its lifetime.
            view = inflater.inflate(R.layout.activity_my_order_list, container, false);
            init(view, inflater);
        }
        // These counters sit in the host activity's layout, so they are found through mActivity
        // and looked up again on every call.
        wait_confirm_tv = (TextView) mActivity.findViewById(R.id.wait_confirm_tv);
        wait_served_tv = (TextView) mActivity.findViewById(R.id.wait_served_tv);
        wait_pay_tv = (TextView) mActivity.findViewById(R.id.wait_pay_tv);
        wait_evaluated_tv = (TextView) mActivity.findViewById(R.id.wait_evaluated_tv);
        all_tv = (TextView) mActivity.findViewById(R.id.all_tv);
        return view;
    }

    private void init(View view, LayoutInflater inflater) {
        // When no uid is stored, getString returns the empty-string default and the requests are
        // built with that.
        uid= mActivity.getSharedPreferences("user_info",Activity.MODE_PRIVATE).getString("uid","");
        order_list = (ListView) view.findViewById(R.id.order_list);
        order_content = (TextView) view.findViewById(R.id.order_content);
        refreshableView = (SmartRefreshLayout) view.findViewById(R.id.refreshable_view);
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reuses the page-0 body from init, so it replaces list with the first
                // page and discards pages gained through load-more.
                requestOrder(jsonObject);
                getOrderCount();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Shadows the field so the next-page body is never stored where refresh reads the
                // first-page body.
                JSONObject jsonObject;
                if (list != null) {
                    int size = list.size();
                    // With pages of ten, a total under ten means the first page was short and
                    // nothing more exists; only the footer is closed.
                    if (size < 10) {
                        refreshableView.finishLoadMore();
                        return;
                    }
                    // A total that is not a multiple of ten means the final page arrived partial.
                    // Page numbers start at 0: 10 orders request page 1, 30 request page 3, 35
                    // stop here.
                    if (size % 10 != 0) {
                        refreshableView.finishLoadMore();
                        return;
                    }
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    jsonObject = jsonObjectService.getUserOrder(null, uid, "02",
                            size / 10 + "");
                } else {
                    // list is null until a refresh succeeds, so load-more then asks for page 0.
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    jsonObject = jsonObjectService.getUserOrder(null, uid, "02",
                            "0");
                }
                loadMoreOrder(jsonObject);
            }
        });
        // Status code 02, page 0; this body is sent by every refresh.
        jsonObject = JsonObjectService.getUserOrder(null, uid, "02",
                "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters and the first page reload on every resume; autoRefresh also triggers onRefresh,
        // which requests the counters a second time.
        if (Util.checkConnection(mActivity)) {
            getOrderCount();
            refreshableView.autoRefresh();
        } else {
            // Without a connection no request is sent and the refresh layout is not started.
            Toast.makeText(mActivity, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void getOrderCount() {
        // Only uid goes into the counter request body.
        JSONObject jsonObject = JsonObjectService.recycleCentergetMoney(uid);
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.orders-service.example/openapi/customer/service/XD0003"),
                    jsonObject, new RequestCallback() {
                        @Override
                        public void onSuccess(String str) {
                            Log.e("Tag", "订单数：" + str);
                            HashMap<String, String> map = JsonAnalytical.getOrderCount(str);
                            // If anything here throws, such as a null map from the parser, the
                            // catch sets every counter to 0.
                            try {
                                wait_confirm_tv.setText(map.get("waitingConfirmCount") + "\n待确认");
                                wait_served_tv.setText(map.get("waitingServiceCount") + "\n待服务");
                                wait_pay_tv.setText(map.get("waitingPaidCount") + "\n待支付");
                                wait_evaluated_tv.setText(map.get("waitingEvaluatedCount") + "\n待评价");
                                all_tv.setText(map.get("totalOrderCount") + "\n全部");
                            } catch (Exception e) {
                                wait_confirm_tv.setText("0" + "\n待确认");
                                wait_served_tv.setText("0" + "\n待服务");
                                wait_pay_tv.setText("0" + "\n待支付");
                                wait_evaluated_tv.setText("0" + "\n待评价");
                                all_tv.setText("0" + "\n全部");
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String message) {
                            // An empty string from checkResult means the failure is not shown to
                            // the user.
                            String error = Util.checkResult(errorCode, message);
                            if (!"".equals(error)) {
                                Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void requestOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.orders-service.example/openapi/customer/service/XD0002"),
                    jsonObject, new RequestCallback() {
                        @Override
                        public void onSuccess(String str) {
                            // Closing the spinner first stops it on every outcome, including an
                            // unparseable reply.
                            if (refreshableView != null) {
                                refreshableView.finishRefresh();
                            }
                            Log.e("Tag", "全部订单：" + str);
                            // Replacing list makes its size the first page's again, so paging
                            // restarts from it.
                            list = JsonAnalytical.getOrderDetails(str);
                            if (list != null) {
                                // Orders found: the list is shown and the order_content
                                // placeholder hidden; an empty page swaps them.
                                if (list.size() > 0) {
                                    order_list.setVisibility(View.VISIBLE);
                                    order_content.setVisibility(View.GONE);
                                    // Each reply gets a new adapter, here with an empty mode
                                    // string, holding the full list.
                                    UserOrderAdapter userOrderAdapter = new UserOrderAdapter(mActivity, "");
                                    userOrderAdapter.addItems(list);
                                    order_list.setAdapter(userOrderAdapter);
                                } else {
                                    order_list.setVisibility(View.GONE);
                                    order_content.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // After a null parse the old adapter remains visible, yet list is
                                // null, so the next load-more requests page 0.
                                Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String message) {
                            if (refreshableView != null) {
                                refreshableView.finishRefresh();
                            }
                            // checkResult runs twice: first to test for empty text, then to get
                            // the text for the toast.
                            if (!"".equals(Util.checkResult(errorCode, message))) {
                                Toast.makeText(mActivity, Util.checkResult(errorCode, message), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    private void loadMoreOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.orders-service.example/openapi/customer/service/XD0002"),
                    jsonObject, new RequestCallback() {
                        @Override
                        public void onSuccess(String str) {
                            if (refreshableView != null) {
                                // The footer is closed before parsing so it stops whatever the
                                // reply holds.
                                refreshableView.finishLoadMore();
                            }
                            ArrayList<OrderDetail> loadList = JsonAnalytical.getOrderDetails(str);
                            // unparseable page: keep what is already shown
                            if (loadList == null) {
                                return;
                            }
                            // list is still null if load-more happened before any successful
                            // refresh.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Appending adds up to ten entries, and the new size drives the page
                            // number chosen in onLoadMore.
                            list.addAll(loadList);
                            // A new adapter is filled with every accumulated order, not just the
                            // page just loaded.
                            UserOrderAdapter userOrderAdapter = new UserOrderAdapter(mActivity, "");
                            userOrderAdapter.addItems(list);
                            order_list.setAdapter(userOrderAdapter);
                        }

                        @Override
                        public void onFail(String errorCode, String message) {
                            // Failure leaves list unchanged, so the same page is requested on the
                            // next load-more.
                            if (refreshableView != null) {
                                refreshableView.finishLoadMore();
                            }
                            if (!"".equals(Util.checkResult(errorCode, message))) {
                                Toast.makeText(mActivity, Util.checkResult(errorCode, message), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

}
