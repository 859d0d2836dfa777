/*
 * Shows a list of unsettled orders, and which list it shows depends on the signed-in account read
 * from the "user_info" preferences. When ischain is "Y" and parentid equals uid, the store picker
 * row is shown and getUnStatement loads data for the chosen sid. Otherwise getUnPaymentOrder loads
 * the account's own orders. Both loaders fill olist, which the row-tap listener reads by position
 * to open either UnpaymentOrderListActivity or OrderDetailActivity. Tapping the store row fetches
 * the store list and opens a dialog whose header field filters it by nickname; picking a store
 * sets sid and reloads.
 */
package com.torremex.commonfragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.commonuser.OrderDetailActivity;
import com.torremex.activity.commonuser.UnpaymentOrderListActivity;
import com.torremex.adapter.PaymentedOrderAdapter;
import com.torremex.entity.OrderVO;
import com.torremex.entity.StoreVO;
import com.torremex.fragment.BaseFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 未结算Fragment
 */
public class UnstatementFragment extends BaseFragment {
    /**
     * Inflated once and kept, so coming back to this fragment reuses the same view tree and the
     * list already loaded instead of loading again.
     */
    private View view;
    private MyProgressDialog myProgressDialog;
    private ListView order_list;
    private TextView order_content,tv_statement,tv_store;
    /**
     * The last order list drawn; the row-tap listener indexes it with the ListView position, so it
     * has to match the adapter on screen.
     */
    private List<OrderVO> olist;
    /**
     * uid, parentid and ischain come from preferences in init; sid stays null until a store is
     * picked in the dialog, and getUnStatement then sends it.
     */
    private String uid, sid, parentid, ischain;
    private LinearLayout ll_statement;
    /**
     * Replaced by acceptDialogs on each successful store fetch and dismissed by the store row's
     * click listener.
     */
    private Customdialog dialog;
    /**
     * Full store list from the last fetch; the search field always filters from this list, never
     * from a filtered copy.
     */
    private List<StoreVO> alllist;
    private ListView pop_recycler_lv;
    private EditText dialog_list_head_et;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container; it is detached first
        // because a View can have only one parent, and adding it again would throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // First call only: inflating and running init here means listeners are wired and data
            // is loaded once per fragment instance.
            view = inflater.inflate(R.layout.fragment_unstatement_list, container, false);
            init(view, inflater);
        }
        return view;
    }

    private void init(View view, final LayoutInflater inflater) {
        myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
        // Missing keys read as empty strings rather than null, which keeps the
        // parentid.equals(uid) calls below from throwing.
        SharedPreferences mySharedPreferences = mActivity.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        uid = mySharedPreferences.getString("uid", "");
        parentid = mySharedPreferences.getString("parentid", "");
        ischain = mySharedPreferences.getString("ischain", "");
        order_list = (ListView) view.findViewById(R.id.fragment_statement_lv);
        order_content = (TextView) view.findViewById(R.id.order_content);
        tv_statement = (TextView) view.findViewById(R.id.tv_statement);
        ll_statement = (LinearLayout) view.findViewById(R.id.ll_statement);
        tv_store = (TextView) view.findViewById(R.id.tv_store);
        // The store picker fetches its store list with the same request body the own-orders loader
        // uses, built from uid alone.
        view.findViewById(R.id.rl_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = JsonObjectService.recycleCentergetMoney(uid);  //将请求的参数封装成一个json格式的对象
                getStore(json);
            }
        });
        order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same head-of-chain test as during setup. In that mode each row is a branch
                // store, so its uid opens that store's unsettled list; otherwise the row is an
                // order and its oid opens the detail screen.
                if ("Y".equals(ischain) && parentid.equals(uid)) {
                    Intent itd = new Intent(mActivity, UnpaymentOrderListActivity.class);  //分店的未结算详情
                    itd.putExtra("uid", olist.get(position).getUid());
                    startActivity(itd);
                } else {
                    Intent it = new Intent(mActivity, OrderDetailActivity.class);
                    it.putExtra("oid", olist.get(position).getOid());
                    startActivity(it);
                }
            }
        });
        // The mode is chosen once, at setup: the head of a chain sees the store picker and
        // per-store data, and any other account sees its own unsettled orders.
        if ("Y".equals(ischain) && parentid.equals(uid)) {
            ll_statement.setVisibility(View.VISIBLE);
            tv_statement.setVisibility(View.GONE);
            getUnStatement();
        } else {
            ll_statement.setVisibility(View.GONE);
            tv_statement.setVisibility(View.VISIBLE);
            getUnPaymentOrder();
        }
    }

    //分店未生成账单
    private void getUnStatement(){
        myProgressDialog.show();
        // On the first load sid has not been assigned yet; after a store is picked it carries that
        // store's uid.
        JSONObject json = JsonObjectService.getUnPaymentedStore(uid, sid);  //分店未生成账单
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://api.shop-service.example/openapi/customer/service/XD0031"), json, new RequestCallback() {
                @Override
                public void onSuccess(String successResponseInfo) {
                    myProgressDialog.dismiss();
                    Log.e("Tag", "分店未生成账单：" + successResponseInfo);
                    // olist is replaced on every parsed response, so row taps always read the
                    // latest result. A null result means parsing failed, and the previous list
                    // stays on screen together with the olist it was drawn from.
                    List<OrderVO> parsed = JsonAnalytical.getPaymentedOrderLists(successResponseInfo);
                    if (parsed != null) {
                        olist = parsed;
                        if (olist.size() > 0) {
                            order_list.setVisibility(View.VISIBLE);
                            order_content.setVisibility(View.GONE);
                            // The adapter gets "01" here and an empty string in getUnPaymentOrder;
                            // each load builds a fresh adapter rather than updating the old one.
                            PaymentedOrderAdapter fa = new PaymentedOrderAdapter(mActivity, "01");
                            fa.addItems(olist);
                            order_list.setAdapter(fa);
                        } else {
                            // An empty result hides the list and shows order_content in its place.
                            order_list.setVisibility(View.GONE);
                            order_content.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String ErrorCode, String ErrorMessage) {
                    myProgressDialog.dismiss();
                    // Util.checkResult turns the error code and message into display text; a toast
                    // appears only when that text is non-empty.
                    String error = Util.checkResult(ErrorCode, ErrorMessage);
                    if (!"".equals(error)) {
                        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //未结算订单
    private void getUnPaymentOrder() {
        myProgressDialog.show();
        // Only uid is sent; sid plays no part in this mode.
        JSONObject json = JsonObjectService.recycleCentergetMoney(uid);
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://api.shop-service.example/openapi/customer/service/XD0030"), json, new RequestCallback() {
                @Override
                public void onSuccess(String successResponseInfo) {
                    Log.e("Tag", "订单数：" + successResponseInfo);
                    myProgressDialog.dismiss();
                    // The parsed result goes straight into olist, which the row-tap listener reads
                    // by position.
                    olist = JsonAnalytical.getPaymentedOrderLists(successResponseInfo);
                    if (olist != null) {
                        if (olist.size() > 0) {
                            order_list.setVisibility(View.VISIBLE);
                            order_content.setVisibility(View.GONE);
                            PaymentedOrderAdapter fa = new PaymentedOrderAdapter(mActivity, "");
                            fa.addItems(olist);
                            order_list.setAdapter(fa);
                        } else {
                            order_list.setVisibility(View.GONE);
                            order_content.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String ErrorCode, String ErrorMessage) {
                    myProgressDialog.dismiss();
                    String error = Util.checkResult(ErrorCode, ErrorMessage);
                    if (!"".equals(error)) {
                        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //门店
    private void getStore(JSONObject json) {
        try {
            // No progress dialog is shown for this request, and the picker dialog opens only once
            // a parsed list arrives.
            PacHttpClient.invokeRequest(mActivity, new URL("https://api.shop-service.example/openapi/customer/service/XD0032"), json, new RequestCallback() {
                @Override
                public void onSuccess(String successResponseInfo) {
                    Log.e("Tag", "门店：" + successResponseInfo);
                    alllist = JsonAnalytical.getStoreList(successResponseInfo);
                    if (alllist != null) {
                        // acceptDialogs must run first because it creates pop_recycler_lv, which
                        // the next line fills with the full, unfiltered list.
                        acceptDialogs();
                        pop_recycler_lv.setAdapter(new RecycleCenterAdapter(alllist));
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String ErrorCode, String ErrorMessage) {
                    String error = Util.checkResult(ErrorCode, ErrorMessage);
                    if (!"".equals(error)) {
                        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void acceptDialogs() {
        // Each call builds a new dialog, list and search header, replacing the previous ones held
        // in the fields.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.pop_recycler, null);
        View head = LinearLayout.inflate(mActivity, R.layout.dialog_list_head, null);
        pop_recycler_lv = (ListView) rootView.findViewById(R.id.pop_recycler_lv);
        // The search field sits in a list header, added before any adapter is set, as older
        // ListView releases require.
        pop_recycler_lv.addHeaderView(head);
        dialog_list_head_et = (EditText) head.findViewById(R.id.dialog_list_head_et);
        dialog = new Customdialog.Builder(mActivity).setContentView(rootView).create();
        dialog.show();
        dialog_list_head_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the visible list from alllist. A non-empty query keeps
                // the stores whose nickname contains it as a case-sensitive substring, and
                // clearing the field restores the full list. For example, with nicknames "North 1"
                // and "South 2", typing "th 1" leaves only "North 1".
                if (s.toString() != null && !"".equals(s.toString())) {
                    List<StoreVO> slist;
                    slist = new ArrayList<>();
                    for (int i = 0; i < alllist.size(); i++) {
                        if ((alllist.get(i).getNickname()).contains(s.toString())) {
                            slist.add(alllist.get(i));
                        }
                    }
                    pop_recycler_lv.setAdapter(new RecycleCenterAdapter(slist));
                } else {
                    pop_recycler_lv.setAdapter(new RecycleCenterAdapter(alllist));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //自定义item的点击事件
    class CenterOnItemClickListeners implements View.OnClickListener {
        /**
         * Captured at bind time together with the list the row was drawn from. In a filtered list
         * the position therefore points into that filtered list, not into alllist.
         */
        int position;
        List<StoreVO> stateList;

        CenterOnItemClickListeners(List<StoreVO> stateList, int position) {
            this.position = position;
            this.stateList = stateList;
        }

        @Override
        public void onClick(View v) {
            // The chosen store's uid becomes sid, the key getUnStatement sends. For example, after
            // filtering down to one store, position 0 picks that store.
            sid = stateList.get(position).getUid();
            String nickname = stateList.get(position).getNickname();
            tv_store.setText(nickname);
            dialog.dismiss();
            // Reloads the per-store data with the new sid; the result replaces olist and the order
            // adapter.
            getUnStatement();
        }
    }

    /**
     * Holds a row's views in its tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView item_pop_show;
        LinearLayout item_pop_ll;
    }

    //点击回收中心之后的弹出框listView
    private class RecycleCenterAdapter implements ListAdapter {
        /**
         * The list is held as given; filtering swaps in a new adapter instead of changing this
         * list, so registered observers never need notifying.
         */
        private List<StoreVO> stateList;

        RecycleCenterAdapter(List<StoreVO> list) {
            stateList = list;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled for ListView's own item clicks; selection works instead
            // through the click listener each row sets on item_pop_ll.
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public int getCount() {
            return stateList.size();
        }

        @Override
        public Object getItem(int position) {
            return stateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from hashCode and are not promised to be stable, as hasStableIds reports.
            return stateList.get(position).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_pop, null);
                holder.item_pop_show = (TextView) view.findViewById(R.id.item_pop_show);
                holder.item_pop_ll = (LinearLayout) view.findViewById(R.id.item_pop_ll);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.item_pop_show.setText(stateList.get(position).getNickname());
            // The listener is set on every bind, recycled rows included, so it always carries this
            // row's current position and list. The position is the adapter's own index, so the
            // header view does not shift it.
            holder.item_pop_ll.setOnClickListener(new CenterOnItemClickListeners(stateList, position));
            return view;
        }

        @Override
        public int getItemViewType(int position) {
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
    }
}
