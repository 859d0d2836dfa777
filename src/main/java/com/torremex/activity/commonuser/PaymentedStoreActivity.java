/*
 * Lists payment bills for the bill id in the "bid" extra, narrowed to one store once one is
 * chosen, and opens PaymentOrderListActivity for a tapped bill. Refresh and load-more follow
 * PaymentOrderListActivity: requestOrder replaces the shared list, and loadMoreOrder appends pages
 * of 10 rows to it. Both post to one endpoint with a request built from bid, sid, paystyle and a
 * page index. Tapping the store row fetches stores for the user's uid, and acceptDialogs shows
 * them in a dialog with a search box that filters by nickname. Picking a store sets sid, rebuilds
 * the page-0 request and triggers a refresh.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.PaymentedOrderStoreAdapter;
import com.torremex.entity.BillVO;
import com.torremex.entity.StoreVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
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

public class PaymentedStoreActivity extends BaseActivity {
    private Context context;
    private SharedPreferencesUtils preferences;
    private SmartRefreshLayout refreshableView;
    private TextView none_data;
    private TextView tv_store;
    private ListView incomplete_list;
    private String bid;
    /**
     * Bills now shown, null until the first good response; item clicks index into it by position.
     */
    private List<BillVO> list;
    /**
     * Page-0 request replayed by every refresh. It is replaced when a store is chosen, so later
     * refreshes carry the new sid.
     */
    private JSONObject jsonObject;
    /**
     * Chosen store id, null until a store is picked, so the first request is built without one.
     */
    private String sid;
    /**
     * Taken from the Intent and passed unchanged into every bill request.
     */
    private String paystyle;
    /**
     * Handed to PaymentedOrderStoreAdapter each time a bill adapter is built.
     */
    private String flag;
    /**
     * 借用回收中心的dialog
     */
    private Customdialog dialog;
    /**
     * Full store list from the latest getStore response; the search box always filters from this
     * and never from an earlier filtered result.
     */
    private List<StoreVO> alllist;
    /**
     * Store list inside the dialog; each acceptDialogs call creates it anew.
     */
    private ListView pop_recycler_lv;
    /**
     * Read from shared preferences and sent in the store-list request.
     */
    private String uid;
    private EditText dialog_list_head_et;

    @Override
    protected void initVarianles() {
        context = this;
        bid = getIntent().getStringExtra("bid");
        paystyle = getIntent().getStringExtra("paystyle");
        uid = SharedPreferencesUtils.getInstance(context).get("uid");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paymented_store);
        TextView title = findViewById(R.id.title_activity_content);
        title.setText("分店账单");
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
        tv_store = findViewById(R.id.tv_store);
        findViewById(R.id.rl_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh store request and, on success, builds and shows a new
                // dialog.
                JSONObject jsonObject = JsonObjectService.recycleCentergetMoney(uid);
                getStore(jsonObject);
            }
        });
        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Replays jsonObject, which holds page 0 for the store chosen most recently, or
                // for no store before any choice.
                requestOrder(jsonObject);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                JSONObject jsonObject;
                // Same paging rule as the order list: 10 rows per page, and the next index is the
                // row count divided by 10. Any count under 10, or one not a multiple of 10, ends
                // paging. The current sid is used, so after a store choice further pages stay
                // within that store.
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
                    jsonObject = JsonObjectService.getPaymentedOrderStore(bid, sid, paystyle, size / 10);
                } else {
                    jsonObject = JsonObjectService.getPaymentedOrderStore(bid, sid, paystyle, 0);
                }
                loadMoreOrder(jsonObject);
            }
        });
        // Built while sid is still null, so the first automatic refresh is not narrowed to a
        // store.
        jsonObject = JsonObjectService.getPaymentedOrderStore(bid, sid, paystyle, 0);
        incomplete_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PaymentOrderListActivity.class);
                // The bill's prid becomes the "bid" that PaymentOrderListActivity sends when it
                // lists that bill's orders.
                intent.putExtra("bid", list.get(position).getPrid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        PacHttpClient.init(new PacHttpClientConfig(context));
        // autoRefresh shows the refresh header and calls onRefresh, which sends the initial
        // request.
        refreshableView.autoRefresh();
    }

    private void getStore(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(PaymentedStoreActivity.this,
                    new URL("https://api.service.example/openapi/customer/service/XD0032"), jsonObject,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String json) {
                            Log.e("Tag", "门店：" + json);
                            // alllist is overwritten on each response, so the search filter works
                            // on the latest stores.
                            alllist = JsonAnalytical.getStoreList(json);
                            if (alllist != null) {
                                // acceptDialogs must run first because it creates pop_recycler_lv,
                                // which only then receives the adapter.
                                acceptDialogs();
                                pop_recycler_lv.setAdapter(new RecycleCenterAdapter(alllist));
                            } else {
                                Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFail(String rspCd, String message) {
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

    private void requestOrder(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(PaymentedStoreActivity.this,
                    new URL("https://api.service.example/openapi/customer/service/XD0027"), jsonObject,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String json) {
                            if (refreshableView != null) {
                                refreshableView.finishRefresh(0);
                            }
                            Log.e("Tag", "历史账单：" + json);
                            List<BillVO> parsed = JsonAnalytical.getPaymentedOrderStoreList(json);
                            // A null result keeps the old bills and shows a toast; an empty result
                            // hides the list area and shows none_data.
                            if (parsed != null) {
                                list = parsed;
                                if (list.size() > 0) {
                                    // A new adapter is bound for each response rather than
                                    // updating the old one.
                                    PaymentedOrderStoreAdapter adapter = new PaymentedOrderStoreAdapter(context,flag);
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
                            // A toast appears only when checkResult yields non-empty text for the
                            // code and message.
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
            PacHttpClient.invokeRequest(PaymentedStoreActivity.this,
                    new URL("https://api.service.example/openapi/customer/service/XD0027"), jsonObject,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String json) {
                            if (refreshableView != null) {
                                // The load-more spinner closes before parsing, so it stops even if
                                // the page is unreadable.
                                refreshableView.finishLoadMore(0);
                            }
                            ArrayList<BillVO> list1 = JsonAnalytical.getPaymentedOrderStoreList(json);
                            // An unreadable page is dropped without notice, which keeps the
                            // current bills and paging position.
                            if (list1 == null) {
                                return;
                            }
                            // Appending to list lets the next load-more read its size and pick the
                            // following page, for example page 2 after 20 rows.
                            if (list == null) {
                                list = list1;
                            } else {
                                list.addAll(list1);
                            }
                            PaymentedOrderStoreAdapter adapter = new PaymentedOrderStoreAdapter(context,flag);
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

    private void acceptDialogs() {
        // Two views are inflated: the dialog body holding the store list, and a header row
        // carrying the search field.
        View poprecycler = LayoutInflater.from(context).inflate(R.layout.pop_recycler, null);//不需要绑定父元素
        View inflate = LinearLayout.inflate(context, R.layout.dialog_list_head, null);
        pop_recycler_lv = poprecycler.findViewById(R.id.pop_recycler_lv);
        // The header is added before any adapter is set, so the search field scrolls with the rows
        // as the first list entry.
        pop_recycler_lv.addHeaderView(inflate);
        dialog_list_head_et = inflate.findViewById(R.id.dialog_list_head_et);
        // The dialog is kept in a field so a row's click listener can dismiss it.
        dialog = new Customdialog.Builder(context).setContentView(poprecycler).create();
        dialog.show();
        dialog_list_head_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search text restores the full store list.
                if (s.toString() == null || "".equals(s.toString())) {
                    pop_recycler_lv.setAdapter(new RecycleCenterAdapter(alllist));
                } else {
                    // A case-sensitive substring match on nickname: typing "Ab" keeps "Abc" but
                    // not "abc". A new adapter is set each time because this adapter ignores
                    // data-set observers and cannot update in place.
                    List<StoreVO> list = new ArrayList<>();
                    for (int i = 0; i < alllist.size(); i++) {
                        if (alllist.get(i).getNickname().contains(s.toString())) {
                            list.add(alllist.get(i));
                        }
                    }
                    pop_recycler_lv.setAdapter(new RecycleCenterAdapter(list));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Caches a row's text view and clickable layout in the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView item_pop_show;//文字显示
        LinearLayout item_pop_ll;//点击

    }

    /**
     * Click handler for one store row. It keeps the list the row was drawn from and the row's
     * index in that list, so a pick from a filtered list still resolves to the right store.
     */
    class CenterOnItemClickListeners implements View.OnClickListener {
        int position;
        List<StoreVO> addaList;

        //自定义的构造方法，方便外面创建对象时进行直接输入一些参数
        CenterOnItemClickListeners(List<StoreVO> addaList, int position) {
            this.position = position;//初始化这些参数
            this.addaList = addaList;
        }
        @Override
        public void onClick(View view) {
            // sid takes the store's uid. The dialog closes and the page-0 request is rebuilt
            // before autoRefresh, so the refresh and later load-more pages use the new store.
            sid = addaList.get(position).getUid();
            String nickname = addaList.get(position).getNickname();
            tv_store.setText(nickname);
            dialog.dismiss();
            jsonObject = JsonObjectService.getPaymentedOrderStore(bid, sid, paystyle, 0);
            refreshableView.autoRefresh();
        }
    }

    /**
     * A ListAdapter over a fixed store list; observer registration does nothing, so a changed list
     * needs a new adapter.
     */
    private class RecycleCenterAdapter implements ListAdapter {
        private List<StoreVO> addaList;

        RecycleCenterAdapter(List<StoreVO> addaList) {
            this.addaList = addaList;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public int getCount() {
            return addaList.size();//总条目
        }

        @Override
        public Object getItem(int i) {
            return addaList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids come from each item's hashCode, and hasStableIds declares them unstable.
            return addaList.get(i).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_pop, null);
                viewHolder.item_pop_show = view.findViewById(R.id.item_pop_show);
                viewHolder.item_pop_ll = view.findViewById(R.id.item_pop_ll);
                view.setTag(viewHolder);
            } else {
                // A recycled row reuses the views cached in its tag.
                viewHolder = (ViewHolder) view.getTag();
            }
            //绑定数据
            viewHolder.item_pop_show.setText(addaList.get(i).getNickname());
            // The listener is set again on every bind because rows are recycled. Selection goes
            // through this per-row listener because isEnabled returns false for every row. The
            // index i is the adapter's own, so the header row does not shift it.
            viewHolder.item_pop_ll.setOnClickListener(new CenterOnItemClickListeners(addaList,i));
            return view;
        }


        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            return false;
        }
    }

}
