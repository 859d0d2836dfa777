/*
 * Shows the signed-in user's history orders in a pull-to-refresh list that loads in pages of ten.
 * Pull-to-refresh, including the automatic one started when data loads, re-sends a saved page-0
 * request through requestOrder, which replaces the list. Load-more works out the next page index
 * from the current list size and appends the result through loadMoreOrder. Both requests hit the
 * same endpoint, and both rebuild the adapter from the shared list field. Tapping a row opens
 * OrderDetailActivity with that order's oid.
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

public class HistoryOrderActivity extends BaseActivity {

    private Context context;
    private SharedPreferencesUtils preferences;
    private String uid;
    private ListView incomplete_list;
    private SmartRefreshLayout refreshableView;
    private TextView none_data;
    /**
     * Every order shown so far, in display order; a refresh replaces it, load-more appends to it,
     * and the item-click handler indexes it by row position.
     */
    private List<OrderVO> list;
    /**
     * The page-0 request, built once at the end of initViews and sent again unchanged on every
     * pull-to-refresh.
     */
    private JSONObject jsonObject;

    @Override
    protected void initVarianles() {
        context = this;
        preferences = SharedPreferencesUtils.getInstance(context);
        // uid must be read here, before initViews, because initViews uses it to build the page-0
        // request.
        uid = preferences.get("uid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_order);
        TextView text = (TextView) findViewById(R.id.title_activity_content);
        text.setText("未通过账单付款明细");
        View right = findViewById(R.id.title_activity_right);
        right.setVisibility(View.GONE);
        View back = findViewById(R.id.title_activity_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        incomplete_list = (ListView) findViewById(R.id.incomleteson_list);
        refreshableView = (SmartRefreshLayout) findViewById(R.id.refreshable_view);
        none_data = (TextView) findViewById(R.id.none_data);
        /*** 设置list item点击事件*/
        incomplete_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //此处做跳转到订单详情界面
                Intent intent = new Intent(HistoryOrderActivity.this, OrderDetailActivity.class);
                // The row position indexes list directly because the adapter is always bound to
                // this same list.
                intent.putExtra("oid", list.get(position).getOid());
                startActivity(intent);
            }
        });
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always asks for page 0, so its result replaces the list and paging
                // starts over from the first page.
                requestOrder(jsonObject);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {// 上拉加载
                int size;
                JSONObject loadJsonObject;
                if (list != null) {
                    size = list.size();
                    // Fewer than 10 orders means even the first page came back short, so there is
                    // nothing more to fetch; finishLoadMore(0) stops the spinner at once.
                    if (size < 10) {
                        refreshlayout.finishLoadMore(0);
                        return;
                    }
                    // A size that is not a multiple of 10 means the last page was partial, e.g. 25
                    // orders, so load-more stops here too.
                    if (size % 10 != 0) {
                        refreshlayout.finishLoadMore(0);
                        return;
                    }
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    // The next page index is size / 10, counting pages of ten from 0; e.g. 20
                    // orders loaded gives page 2.
                    loadJsonObject = jsonObjectService.getHistoryOrder(uid, size / 10);
                } else {
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    // No refresh has filled the list yet, so load-more starts from page 0.
                    loadJsonObject = jsonObjectService.getHistoryOrder(uid, 0);
                }
                loadMoreOrder(loadJsonObject);
            }
        });

        JsonObjectService jsonObjectService = new JsonObjectService();
        // This has to happen before loadData, because the autoRefresh there fires onRefresh, which
        // sends this object.
        jsonObject = jsonObjectService.getHistoryOrder(uid, 0);
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the onRefresh listener above, so the first load goes through
        // requestOrder.
        refreshableView.autoRefresh();
    }

    /***
     * 获取数据
     */
    private void requestOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycler.example/openapi/customer/service/XD0033"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    if (refreshableView != null) {
                        // The spinner is stopped before parsing, so it ends whether or not the
                        // response parses.
                        refreshableView.finishRefresh(0);
                    }
                    Log.e("Tag", "历史账单：" + result);
                    List<OrderVO> parsed = JsonAnalytical.getPaymentedOrderLists(result);
                    // A null result means parsing failed; the old list and adapter stay on screen
                    // and only a toast is shown.
                    if (parsed != null) {
                        list = parsed;
                        if (list.size() > 0) {
                            // A new adapter is built and bound on each successful refresh rather
                            // than updating the old one.
                            PaymentedOrderAdapter adapter = new PaymentedOrderAdapter(context, "");
                            adapter.setItems(list);
                            incomplete_list.setAdapter(adapter);
                            none_data.setVisibility(View.GONE);
                            incomplete_list.setVisibility(View.VISIBLE);
                        } else {
                            // An empty but valid result hides the list and shows the no-data text.
                            none_data.setVisibility(View.VISIBLE);
                            incomplete_list.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFail(String code, String errorStr) {
                    if (refreshableView != null) {
                        refreshableView.finishRefresh(0);
                    }
                    // checkResult turns the code and message into display text; an empty string
                    // means no toast is shown.
                    if (!"".equals(Util.checkResult(code, errorStr))) {
                        Toast.makeText(context, Util.checkResult(code, errorStr), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取数据
     */
    private void loadMoreOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycler.example/openapi/customer/service/XD0033"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    if (refreshableView != null) {
                        refreshableView.finishLoadMore(0);
                    }
                    // Unlike requestOrder, a parse failure here is silent: the list stays
                    // unchanged and no toast appears.
                    ArrayList<OrderVO> list1 = JsonAnalytical.getPaymentedOrderLists(result);
                    if (list1 == null) {
                        return;
                    }
                    // list is still null if load-more runs before any refresh has succeeded, so it
                    // starts from an empty list.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The new page is appended and the whole list is bound to a fresh adapter, so
                    // earlier rows stay visible.
                    list.addAll(list1);
                    PaymentedOrderAdapter adapter = new PaymentedOrderAdapter(context,"");
                    adapter.setItems(list);
                    incomplete_list.setAdapter(adapter);
                }

                @Override
                public void onFail(String code, String errorStr) {
                    if (refreshableView != null) {
                        refreshableView.finishLoadMore(0);
                    }
                    // An empty checkResult string suppresses the toast, as in requestOrder.
                    if (!"".equals(Util.checkResult(code, errorStr))) {
                        Toast.makeText(context, Util.checkResult(code, errorStr), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
