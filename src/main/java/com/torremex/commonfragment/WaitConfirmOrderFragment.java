/*
 * Shows a user's order list, requested with the fixed code "01", with pull-to-refresh, paged
 * loading and five order-count labels. initView inflates the layout once and calls init. init
 * reads the uid, wires the refresh and load-more listener, and builds the page-0 request that
 * every refresh reuses. onResume starts a refresh, which runs requestOrder to replace the list and
 * getOrderCount to fill the counts. loadMoreOrder appends further pages to the same list field, so
 * page numbers follow from how many orders are already held.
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

public class WaitConfirmOrderFragment extends BaseFragment {
    /**
     * Root view kept across initView calls, so the layout is inflated and init runs only once per
     * fragment instance.
     */
    private View view;
    private ListView order_list;
    private TextView order_content;
    private SmartRefreshLayout refreshableView;
    /**
     * Page-0 request built once in init and sent again by every pull-to-refresh.
     */
    private JSONObject jsonObject;
    private String uid;
    /**
     * These labels belong to the host activity's layout, not this fragment's view.
     */
    private TextView wait_confirm_tv, wait_served_tv, wait_pay_tv, wait_evaluated_tv, all_tv;
    /**
     * Orders currently shown. It is null until the first response arrives, is replaced on each
     * refresh and grows on each load-more.
     */
    private List<OrderDetail> list;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            view = inflater.inflate(R.layout.activity_my_order_list, container, false);
            init(view, inflater);
        }
        // Looked up again on every call, since the labels live in the activity rather than in the
        // cached view.
        wait_confirm_tv = mActivity.findViewById(R.id.wait_confirm_tv);
        wait_served_tv = mActivity.findViewById(R.id.wait_served_tv);
        wait_pay_tv = mActivity.findViewById(R.id.wait_pay_tv);
        wait_evaluated_tv = mActivity.findViewById(R.id.wait_evaluated_tv);
        all_tv = mActivity.findViewById(R.id.all_tv);
        return view;
    }

    private void init(View view, final LayoutInflater inflater) {
        SharedPreferences preferences = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Empty string when no uid has been saved; the requests are still built with it.
        uid = preferences.getString("uid", "");
        order_list = view.findViewById(R.id.order_list);
        order_content = view.findViewById(R.id.order_content);
        refreshableView = view.findViewById(R.id.refreshable_view);
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestOrder(jsonObject);
                getOrderCount();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This local shadows the field, so loading more never changes the page-0 request
                // used by refresh.
                JSONObject jsonObject;
                if (list != null) {
                    // Pages hold 10 orders; a short or partial page means there is nothing more to load
                    int size = list.size();
                    if (size < 10) {
                        refreshableView.finishLoadMore();
                        return;
                    }
                    // The page index is the count of full pages held. For example, 20 orders
                    // request page "2" and 30 request page "3"; 25 orders end loading, since a
                    // partial last page means the server has no more.
                    if (size % 10 == 0) {
                        JsonObjectService jsonObjectService = new JsonObjectService();
                        jsonObject = jsonObjectService.getUserOrder(null, uid, "01", size / 10 + "");
                    } else {
                        refreshableView.finishLoadMore();
                        return;
                    }
                } else {
                    // No response yet, so paging starts from the first page, "0".
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    jsonObject = jsonObjectService.getUserOrder(null, uid, "01", "0");
                }
                loadMoreOrder(jsonObject);
            }
        });
        jsonObject = JsonObjectService.getUserOrder(null, uid, "01", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline nothing is requested, and the list and labels keep whatever they showed
        // before.
        if (Util.checkConnection(mActivity)) {
            refreshableView.autoRefresh();
            getOrderCount();
        } else {
            Toast.makeText(mActivity, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a request built from the uid to the XD0003 endpoint and writes the five counts into
     * the activity labels, each as a number over its caption.
     */
    private void getOrderCount() {
        JSONObject jsonObject = JsonObjectService.recycleCentergetMoney(uid);
        try {
            URL targetUrl = new URL("https://www.orders-api.example/openapi/customer/service/XD0003");
            PacHttpClient.invokeRequest(mActivity, targetUrl, jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "订单数：" + result);
                    HashMap<String, String> map = JsonAnalytical.getOrderCount(result);
                    // If the parser returns null, map.get throws and the catch shows zero for
                    // every count.
                    try {
                        wait_confirm_tv.setText(map.get("waitingConfirmCount") + "\n待确认");
                        wait_served_tv.setText(map.get("waitingServiceCount") + "\n待服务");
                        wait_pay_tv.setText(map.get("waitingPaidCount") + "\n待支付");
                        wait_evaluated_tv.setText(map.get("waitingEvaluatedCount") + "\n待评价");
                        all_tv.setText(map.get("totalOrderCount") + "\n全部");
                    } catch (Exception e) {
                        wait_confirm_tv.setText("0\n待确认");
                        wait_served_tv.setText("0\n待服务");
                        wait_pay_tv.setText("0\n待支付");
                        wait_evaluated_tv.setText("0\n待评价");
                        all_tv.setText("0\n全部");
                    }
                }

                @Override
                public void onFail(String errCode, String errMsg) {
                    String message = Util.checkResult(errCode, errMsg);
                    // A toast appears only when checkResult gives a non-empty message.
                    if (!"".equals(message)) {
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given request to XD0002 and replaces the whole list and adapter with the parsed
     * result.
     */
    private void requestOrder(JSONObject jsonObject) {
        try {
            URL targetUrl = new URL("https://www.orders-api.example/openapi/customer/service/XD0002");
            PacHttpClient.invokeRequest(mActivity, targetUrl, jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // The spinner is stopped before parsing, so it ends even when parsing fails.
                    if (refreshableView != null)
                        refreshableView.finishRefresh();
                    Log.e("Tag", "全部订单：" + result);
                    // Overwrites the field, even with null. After a parse failure the next
                    // load-more therefore requests page "0" again.
                    list = JsonAnalytical.getOrderDetails(result);
                    if (list != null) {
                        // An empty result hides the list and shows the order_content view in its
                        // place.
                        if (list.size() > 0) {
                            order_list.setVisibility(View.VISIBLE);
                            order_content.setVisibility(View.GONE);
                            UserOrderAdapter orderAdapter = new UserOrderAdapter(mActivity, "");
                            orderAdapter.addItems(list);
                            order_list.setAdapter(orderAdapter);
                        } else {
                            order_list.setVisibility(View.GONE);
                            order_content.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errCode, String errMsg) {
                    if (refreshableView != null)
                        refreshableView.finishRefresh();
                    if (!"".equals(Util.checkResult(errCode, errMsg))) {
                        Toast.makeText(mActivity, Util.checkResult(errCode, errMsg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a next-page request and appends the parsed orders to list, then rebinds a new adapter
     * holding every order loaded so far.
     */
    private void loadMoreOrder(JSONObject jsonObject) {
        try {
            URL targetUrl = new URL("https://www.orders-api.example/openapi/customer/service/XD0002");
            PacHttpClient.invokeRequest(mActivity, targetUrl, jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    if (refreshableView != null)
                        refreshableView.finishLoadMore();
                    List<OrderDetail> orderDetails = JsonAnalytical.getOrderDetails(result);
                    // Load-more can finish before any refresh has filled list, so a fresh list is
                    // created to append to.
                    if (list == null)
                        list = new ArrayList<>();
                    // A page that fails to parse adds nothing, but the adapter is still rebuilt
                    // from the current list.
                    if (orderDetails != null)
                        list.addAll(orderDetails);
                    UserOrderAdapter orderAdapter = new UserOrderAdapter(mActivity, "");
                    orderAdapter.addItems(list);
                    order_list.setAdapter(orderAdapter);
                }

                @Override
                public void onFail(String errCode, String errMsg) {
                    // On failure list is unchanged, so the next load-more asks for the same page
                    // again.
                    if (refreshableView != null)
                        refreshableView.finishLoadMore();
                    if (!"".equals(Util.checkResult(errCode, errMsg))) {
                        Toast.makeText(mActivity, Util.checkResult(errCode, errMsg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
