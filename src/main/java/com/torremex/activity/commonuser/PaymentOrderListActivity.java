/*
 * Shows the orders for the bill whose id arrives as the "bid" extra, one page at a time, and opens
 * OrderDetailActivity with the tapped order's oid. loadData starts the HTTP client and calls
 * autoRefresh. That runs onRefresh, which sends the page-0 request kept in jsonObject through
 * requestOrder. Pulling up calls loadMoreOrder with a page index worked out from how many rows are
 * already held. Both requests post to the same endpoint and share the list field: requestOrder
 * replaces it, loadMoreOrder appends to it, and each success binds a new adapter built from it.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.PaymentedOrderAdapter;
import com.torremex.entity.OrderVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.SharedPreferencesUtils;
import com.torremex.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付过的订单
 */
public class PaymentOrderListActivity extends BaseActivity {
    private Context context;
    private SharedPreferencesUtils preferences;
    private SmartRefreshLayout refreshableView;
    private TextView none_data;
    private ListView incomplete_list;
    /**
     * Bill id sent with every page request; PaymentedStoreActivity fills it from a bill row's
     * prid.
     */
    private String bid;
    /**
     * Rows now shown, null until the first good response; item clicks index straight into it
     * because this list view has no header row.
     */
    private List<OrderVO> list;
    /**
     * Page-0 request body reused by every pull-to-refresh, so a refresh always starts again from
     * the first page.
     */
    private JSONObject jsonObject;

    @Override
    protected void initVarianles() {
        context = this;
        bid = getIntent().getStringExtra("bid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_order_list);
        TextView title = findViewById(R.id.title_activity_content);
        title.setText("账单明细");
        findViewById(R.id.title_activity_right).setVisibility(View.GONE);
        findViewById(R.id.title_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        incomplete_list = findViewById(R.id.incomleteson_list);
        refreshableView = findViewById(R.id.refreshable_view);
        none_data = findViewById(R.id.none_data);
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onRefresh can fire as soon as autoRefresh runs in loadData, so it relies on
                // jsonObject having been built at the end of initViews.
                requestOrder(jsonObject);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                JSONObject jsonObject;
                // Pages hold 10 rows, so the next page index is the row count divided by 10: with
                // 20 rows, page 2 is asked for. Fewer than 10 rows, or a count such as 25 that is
                // not a multiple of 10, means the last page came back short, so the spinner closes
                // and nothing more is fetched.
                if (list != null) {
                    int size = list.size();
                    if (size < 10) {
                        refreshLayout.finishLoadMore(0);
                        return;
                    }
                    if (size % 10 != 0) {
                        refreshLayout.finishLoadMore(0);
                        return;
                    }
                    jsonObject = JsonObjectService.getPaymentedOrder(bid, size / 10);
                } else {
                    // With no rows loaded yet, load-more falls back to the first page.
                    jsonObject = JsonObjectService.getPaymentedOrder(bid, 0);
                }
                loadMoreOrder(jsonObject);
            }
        });
        // Built after the listener is attached but before loadData triggers the first refresh that
        // reads it.
        jsonObject = JsonObjectService.getPaymentedOrder(bid, 0);
        incomplete_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The position maps directly onto list because the adapter was built from that
                // same list object.
                intent.putExtra("oid", list.get(position).getOid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The client is configured with this Activity before any request; autoRefresh then shows
        // the refresh header and calls onRefresh.
        PacHttpClient.init(new PacHttpClientConfig(context));
        refreshableView.autoRefresh();
    }

    private void requestOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(PaymentOrderListActivity.this,
                    new URL("https://api.service.example/openapi/customer/service/XD0028"), jsonObject,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String json) {
                            if (refreshableView != null) {
                                // The refresh animation stops before parsing, so it ends even when
                                // the body cannot be read.
                                refreshableView.finishRefresh(0);
                            }
                            Log.e("Tag", "历史账单：" + json);
                            List<OrderVO> newList = JsonAnalytical.getPaymentedOrderList(json);
                            // A null parse result keeps the earlier rows and only shows a toast; a
                            // valid but empty result hides the list area and shows none_data
                            // instead.
                            if (newList != null) {
                                list = newList;
                                if (list.size() > 0) {
                                    // A new adapter is bound for each response rather than
                                    // updating the old one.
                                    PaymentedOrderAdapter adapter = new PaymentedOrderAdapter(context, "");
                                    adapter.setItems(list);
                                    incomplete_list.setAdapter(adapter);
                                    none_data.setVisibility(View.GONE);
                                    refreshableView.setVisibility(View.VISIBLE);
                                } else {
                                    none_data.setVisibility(View.VISIBLE);
                                    refreshableView.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFail(String rspCd, String message) {
                            if (refreshableView != null) {
                                refreshableView.finishRefresh(0);
                            }
                            // checkResult turns the code and message into text for display, and a
                            // toast appears only when that text is non-empty.
                            if (!"".equals(Util.checkResult(rspCd, message))) {
                                Toast.makeText(context, Util.checkResult(rspCd, message), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void loadMoreOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(PaymentOrderListActivity.this,
                    new URL("https://api.service.example/openapi/customer/service/XD0028"), jsonObject,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String json) {
                            if (refreshableView != null) {
                                // The load-more spinner is closed first, so it stops even when the
                                // page cannot be parsed.
                                refreshableView.finishLoadMore(0);
                            }
                            ArrayList<OrderVO> list1 = JsonAnalytical.getPaymentedOrderList(json);
                            // A page that cannot be parsed is dropped without notice, which keeps
                            // the current rows and paging position.
                            if (list1 == null) {
                                return;
                            }
                            // The page is appended to list and a new adapter is bound to it. The
                            // next load-more reads list.size() to choose the following page: 10
                            // rows plus 10 more gives page 2.
                            if (list == null) {
                                list = list1;
                            } else {
                                list.addAll(list1);
                            }
                            PaymentedOrderAdapter adapter = new PaymentedOrderAdapter(context, "");
                            adapter.setItems(list);
                            incomplete_list.setAdapter(adapter);
                        }

                        @Override
                        public void onFail(String rspCd, String message) {
                            if (refreshableView != null) {
                                refreshableView.finishLoadMore(0);
                            }
                            if (!"".equals(Util.checkResult(rspCd, message))) {
                                Toast.makeText(context, Util.checkResult(rspCd, message), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

}
