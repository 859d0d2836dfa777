/*
 * Shows a user's paid bills for a chosen day or month range, fetched from a remote service in
 * pages of ten. loadData first asks the server for its current date, and that date becomes both
 * ends of a day range. That range, or one chosen later in the day or month picker, is built into a
 * request body kept in jsonObject and copied into queryMode, queryStareDate and queryEndDate.
 * autoRefresh on the SmartRefreshLayout then calls requestOrder, which replaces the bill list and
 * updates the history summary card, while pulling up calls loadMoreOrder to append the next page.
 * Tapping a bill opens one of two detail screens, chosen by its paystyle.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.PaymentedStatementAdapter;
import com.torremex.entity.BillVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.SharedPreferencesUtils;
import com.torremex.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/*已支付账单*/

public class PaymentedStatementActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private TextView tv_month;
    private TextView tv_date;
    private TextView tv_stare;
    private TextView tv_end;
    private SharedPreferencesUtils preferences;
    /**
     * The three formats are used as follows: yyyy-MM-dd turns the history finish time into a date
     * for day comparisons, yyyy-MM turns it into a month for month comparisons and logging, and
     * the dotted pattern with seconds is what the summary card displays.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormat1;
    private SimpleDateFormat simpleDateFormat2;
    /**
     * Server date from getNoeTime; it is used only as the title of both pickers, so it stays null
     * (an empty title) until that call succeeds.
     */
    private String nowDate;
    /**
     * stareDate and endDate hold the range shown in the two text views; a mode switch resets both
     * to "", and a query is only built once both are non-empty.
     */
    private String stareDate;
    private String endDate;

    private TextView none_data;
    private ListView incomplete_list;
    /**
     * Backs the adapter and the item click handler, and its size drives the load-more paging; it
     * is only replaced when a refresh parses successfully.
     */
    private List<BillVO> list;

    private SmartRefreshLayout refreshableView;

    private String uid;
    /**
     * Picker mode the user currently sees, "day" or "month"; it changes on a tab tap before any
     * query uses it.
     */
    private String monthOrDay = "day";
    /**
     * queryMode, queryStareDate and queryEndDate snapshot the last submitted query, so load-more
     * pages keep matching the listed data even after the user changes the mode or one date without
     * completing a new range.
     */
    private String queryMode = "day";
    private String queryStareDate;
    private String queryEndDate;

    /**
     * Request body that the pull-to-refresh handler sends; each accepted range or server date
     * replaces it.
     */
    private JSONObject jsonObject;

    private LinearLayout ll_paymented;
    private TextView tv_money1;
    private TextView tv_time;
    private TextView tv_money2;

    /**
     * Runs before the views are used: uid comes from shared preferences, and every request body is
     * built with it.
     */
    @Override
    protected void initVarianles() {
        context = this;
        preferences = SharedPreferencesUtils.getInstance(context);
        uid = preferences.get("uid");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat1 = new SimpleDateFormat("yyyy-MM");
        simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    }


    /**
     * Binds the layout, the mode tabs, the date fields and the summary card, and registers the
     * refresh and load-more handlers that send requests through jsonObject and the query snapshot.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paymented_statement);
        TextView titleContent = (TextView) findViewById(R.id.title_activity_content);
        titleContent.setText("已支付");
        findViewById(R.id.title_activity_right).setVisibility(View.GONE);

        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_stare = (TextView) findViewById(R.id.tv_stare);
        tv_end = (TextView) findViewById(R.id.tv_end);
        incomplete_list = (ListView) findViewById(R.id.incomleteson_list);
        refreshableView = (SmartRefreshLayout) findViewById(R.id.refreshable_view);
        none_data = (TextView) findViewById(R.id.none_data);

        ll_paymented = (LinearLayout) findViewById(R.id.ll_paymented);
        tv_money1 = (TextView) findViewById(R.id.item_all_money);
        tv_time = (TextView) findViewById(R.id.item_paper_time);
        tv_money2 = (TextView) findViewById(R.id.item_paper_money);

        tv_month.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_stare.setOnClickListener(this);
        tv_end.setOnClickListener(this);

        findViewById(R.id.title_activity_back).setOnClickListener(this);


        //查看历史账单
        ll_paymented.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HistoryOrderActivity.class));
            }
        });

        refreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reads the field at the moment of the refresh, so whatever range was last
                // accepted is the one reloaded.
                requestOrder(jsonObject);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                JSONObject paymendStatement;
                // Pages hold ten rows, so any size below ten, or one that is not a multiple of
                // ten, means the last page was short and there is nothing more to fetch. For
                // example, 20 rows request page 20 / 10 = 2, while 23 rows stop at once.
                if (list != null) {
                    int i = list.size();
                    if (i < 10) {
                        refreshlayout.finishLoadMore(0);
                        return;
                    }
                    if (i % 10 != 0) {
                        refreshlayout.finishLoadMore(0);
                        return;
                    }
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    paymendStatement = jsonObjectService.getPaymendStatement(uid, queryMode, queryStareDate, queryEndDate, "03", (i / 10));
                } else {
                    JsonObjectService jsonObjectService = new JsonObjectService();
                    paymendStatement = jsonObjectService.getPaymendStatement(uid, queryMode, queryStareDate, queryEndDate, "03", 0);
                }
                loadMoreOrder(paymendStatement);
            }
        });

        JsonObjectService jsonObjectService = new JsonObjectService();
        // Built from whatever monthOrDay, stareDate and endDate hold at this point; getNoeTime
        // replaces it once the server date arrives.
        jsonObject = jsonObjectService.getPaymendStatement(uid, monthOrDay, stareDate, endDate, "03", 0);

        incomplete_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bills with paystyle "04" open the store payment detail with flag "01"; every
                // other paystyle opens the order list. In both cases the bill's prid is passed as
                // "bid".
                if ("04".equals(list.get(position).getPaystyle())) {
                    Intent intent = new Intent(context, PaymentedStoreActivity.class);
                    intent.putExtra("bid", list.get(position).getPrid());
                    intent.putExtra("paystyle", list.get(position).getPaystyle());
                    intent.putExtra("flag", "01");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PaymentOrderListActivity.class);
                    intent.putExtra("bid", list.get(position).getPrid());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * The HTTP client is initialised before the first request, and that request fetches the server
     * date that seeds the first query.
     */
    @Override
    protected void loadData() {
        PacHttpClient.init(new PacHttpClientConfig(context));
        getNoeTime(JsonObjectService.getRecyclePrice());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_activity_back:
                finish();
                break;
            // Switching to month or day mode restyles the two tabs and clears both dates, but
            // sends no request; the list keeps its old rows until a new range is complete.
            case R.id.tv_month:
                monthOrDay = "month";
                tv_month.setTextColor(getResources().getColor(R.color.white));
                tv_month.setBackgroundResource(R.drawable.shape_appcolor);
                tv_date.setTextColor(getResources().getColor(R.color.gray6));
                tv_date.setBackgroundResource(R.drawable.shape_white);
                stareDate = "";
                endDate = "";
                tv_stare.setText(stareDate);//美观显示
                tv_end.setText(endDate);//美观显示

                break;
            case R.id.tv_date:
                monthOrDay = "day";
                tv_month.setTextColor(getResources().getColor(R.color.gray6));
                tv_month.setBackgroundResource(R.drawable.shape_white);
                tv_date.setTextColor(getResources().getColor(R.color.white));
                tv_date.setBackgroundResource(R.drawable.shape_appcolor);
                stareDate = "";
                endDate = "";
                tv_stare.setText(stareDate);//美观显示
                tv_end.setText(endDate);//美观显示
                break;
            // The start field passes "01" and the end field passes "02" to whichever picker
            // matches the current mode.
            case R.id.tv_stare:
                if (monthOrDay.equals("month")) {
                    showMonthDialog("01");
                } else if (monthOrDay.equals("day")) {
                    showPickDialog("01");
                }

                break;
            case R.id.tv_end:
                if (monthOrDay.equals("month")) {
                    showMonthDialog("02");
                } else if (monthOrDay.equals("day")) {
                    showPickDialog("02");
                }

                break;
        }
    }

    /**
     * Posts jsonObject to the public time service. On success, the returned currentdate becomes
     * nowDate and both ends of a day query, and a refresh starts.
     */
    private void getNoeTime(JSONObject jsonObject) {
        try {
            String url = "https://api.client-service.example/openapi/main/service/PUB0002";
            PacHttpClient.invokeRequest(this, new URL(url), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取系统时间"+result);
                    HashMap<String, String> hashMap = JsonAnalytical.getNowTime(result);
                    if (hashMap != null) {
                            // An absent, empty or literal "null" currentdate leaves all dates
                            // unset and shows a toast, so no bill query is sent.
                            if (hashMap.get("currentdate") != null && !"".equals(hashMap.get("currentdate")) && !"null".equals(hashMap.get("currentdate"))) {
                                nowDate = hashMap.get("currentdate");
                                stareDate = hashMap.get("currentdate");
                                endDate = hashMap.get("currentdate");

                                tv_stare.setText(stareDate);//美观显示
                                tv_end.setText(endDate);//美观显示

                                JsonObjectService jsonObjectService = new JsonObjectService();
                                // The qualified name is needed because the method parameter named
                                // jsonObject shadows the field that onRefresh reads.
                                PaymentedStatementActivity.this.jsonObject = jsonObjectService.getPaymendStatement(uid, "day", stareDate, endDate, "03", 0);
                                queryMode = "day";
                                queryStareDate = stareDate;
                                queryEndDate = endDate;
                                refreshableView.autoRefresh();
                            } else {
                                Toast.makeText(context, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                        }
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                    // Util.checkResult turns the error code and message into the text shown to the
                    // user.
                    showToast(context, Util.checkResult(errorCode, errorMessage));
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    //日期选择
    private void showPickDialog(final String type) {
        // The range runs from 2015-01-01 to today on the device calendar. Calendar.MONTH is
        // zero-based, hence the +1: March reads as 2 and becomes 3.
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setUseWeight(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 12));//左右padding改为12
        picker.setGravity(Gravity.BOTTOM);//控件对齐方式
        picker.setRangeStart(2015, 1, 1);//开始日期2015.1.1
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));//结束日期为现在
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));//设置默认选中日期为现在(用于设置picker显示时默认选中项)

        picker.setTopHeight(60);//头部Bar高度为60
        picker.setTopLineColor(0xFFF2F4F8);//双线颜色为灰色
        picker.setTopLineHeight(1);//双线高度为1
        picker.setTitleText(nowDate);//标题为当前日期
        picker.setTitleTextColor(0xFF666666);//标题字体颜色为#666666
        picker.setTitleTextSize(18);//标题字体大小为18

        picker.setCancelTextColor(0xFF38caa1);//左按钮文字颜色为#38caa1
        picker.setCancelTextSize(20);//左按钮大小为20
        picker.setSubmitTextColor(0xFF38caa1);//右按钮文字颜色为#38caa1
        picker.setSubmitTextSize(20);//右按钮文字大小为20

        picker.setLabelTextColor(0xFF333333);//月日时分秒颜色为0xff333333
        picker.setTextColor(0xFF333333, 0xff999999);//Top处选中的年月日颜色为0xff333333,其他日期颜色为0xff999999
        picker.setTextSize(18);//item字体大小为18

        //直接设置双线颜色
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(0xffAAAAAA);//线颜色
        config.setAlpha(140);//线透明度
        picker.setLineConfig(config);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Each pick sets only one end of the range; the query runs once both ends are set
                // and Util.isDateOneBiggers(endDate, stareDate) holds, otherwise a toast asks for
                // a later end date.
                if (type.equals("01")) {
                    stareDate = year + "-" + month + "-" + day;
                    tv_stare.setText(stareDate);//美观显示
                } else if (type.equals("02")) {
                    endDate = year + "-" + month + "-" + day;
                    tv_end.setText(endDate);//美观显示
                }
                if (!TextUtils.isEmpty(stareDate) && !TextUtils.isEmpty(endDate)) {
                    if (Util.isDateOneBiggers(endDate, stareDate)) {
                        JsonObjectService jsonObjectService = new JsonObjectService();
                        // monthOrDay is "day" here because this picker only opens in day mode; the
                        // snapshot below is what load-more reuses.
                        jsonObject = jsonObjectService.getPaymendStatement(uid, monthOrDay, stareDate, endDate, "03", 0);
                        queryMode = monthOrDay;
                        queryStareDate = stareDate;
                        queryEndDate = endDate;
                        refreshableView.autoRefresh();
                    } else {
                        Toast.makeText(context, "结束时间应大于开始时间", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        picker.show();
    }

    //月份选择
    private void showMonthDialog(final String type) {
        // Same layout as the day picker but limited to year and month, from 2015-01 up to the
        // device's current month.
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setUseWeight(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 12));//左右padding改为12
        picker.setGravity(Gravity.BOTTOM);//控件对齐方式
        picker.setRangeStart(2015, 1);//开始月份2015.1
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);//结束月份为当前月
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);//设置默认选中月份为当前月(用于设置picker显示时默认选中项)

        picker.setTopHeight(60);//头部Bar高度为60
        picker.setTopLineColor(0xFFF2F4F8);//双线颜色为灰色
        picker.setTopLineHeight(1);//双线高度为1
        picker.setTitleText(nowDate);//标题为当前日期
        picker.setTitleTextColor(0xFF666666);//标题字体颜色为#666666
        picker.setTitleTextSize(18);//标题字体大小为18

        picker.setCancelTextColor(0xFF38caa1);//左按钮文字颜色为#38caa1
        picker.setCancelTextSize(20);//左按钮大小为20
        picker.setSubmitTextColor(0xFF38caa1);//右按钮文字颜色为#38caa1
        picker.setSubmitTextSize(20);//右按钮文字大小为20

        picker.setLabelTextColor(0xFF333333);//月日时分秒颜色为0xff333333
        picker.setTextColor(0xFF333333, 0xff999999);//Top处选中的年月日颜色为0xff333333,其他日期颜色为0xff999999
        picker.setTextSize(18);//item字体大小为18
        //直接设置双线颜色
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(0xffAAAAAA);//线颜色
        config.setAlpha(140);//线透明度
        picker.setLineConfig(config);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Produces "year-month" strings, so the range is checked with
                // Util.isMonthOneBigger rather than the day comparison.
                if (type.equals("01")) {
                    stareDate = year + "-" + month;
                    tv_stare.setText(stareDate);//美观显示
                } else if (type.equals("02")) {
                    endDate = year + "-" + month;
                    tv_end.setText(endDate);//美观显示
                }
                if (!TextUtils.isEmpty(stareDate) && !TextUtils.isEmpty(endDate)) {
                    if (Util.isMonthOneBigger(endDate, stareDate)) {
                        JsonObjectService jsonObjectService = new JsonObjectService();
                        jsonObject = jsonObjectService.getPaymendStatement(uid, monthOrDay, stareDate, endDate, "03", 0);
                        queryMode = monthOrDay;
                        queryStareDate = stareDate;
                        queryEndDate = endDate;
                        refreshableView.autoRefresh();
                    } else {
                        Toast.makeText(context, "结束时间应大于开始时间", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Once a full range exists, returning to this screen, for example from a bill detail, reloads
     * the list; before the server date arrives both dates are empty and nothing is sent.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(stareDate) && !TextUtils.isEmpty(endDate)) {
            refreshableView.autoRefresh();
        }
    }

    //账单列表
    private void requestOrder(JSONObject jsonObject) {
        try {
            // Posts the stored request body for page 0; success replaces the list and decides
            // whether the history summary card is shown.
            String url = "https://api.client-service.example/openapi/customer/service/XD0026";
            PacHttpClient.invokeRequest(this, new URL(url), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    if (refreshableView != null) {
                        // Ends the refresh animation before any parsing, so a bad response cannot
                        // leave the spinner running.
                        refreshableView.finishRefresh(0);
                    }
                    Log.e("Tag", "历史账单：" + result);
                    //统计金额
                    HashMap<String, String> map = JsonAnalytical.getMoney(result);
                    List<BillVO> parsed = JsonAnalytical.getPaymentedStatement(result);
                    if (parsed != null) {
                        // A null parse keeps the previous rows in place instead of clearing them.
                        list = parsed;
                    }
                    if (map != null) {
                        // The card is shown only when historyMaxFinishTime is present, not empty
                        // and not the text "null", and a start date exists; otherwise it is
                        // hidden.
                        if (map.get("historyMaxFinishTime") != null && !"".equals(map.get("historyMaxFinishTime")) && !"null".equals(map.get("historyMaxFinishTime")) && !TextUtils.isEmpty(stareDate)) {
                            // historyMaxFinishTime is read as epoch milliseconds: Long.parseLong
                            // gives a Long, and SimpleDateFormat.format accepts a Number as a
                            // millisecond time.
                            Log.e("Tag", "历史时间1：" + simpleDateFormat1.format(Long.parseLong(map.get("historyMaxFinishTime"))) + "查询开始时间：" + stareDate);
                            if (monthOrDay.equals("day")) {
                                // In day mode the finish time, formatted as yyyy-MM-dd, is
                                // compared with stareDate; the card appears when
                                // Util.isDateOneBiggers returns true for that pair.
                                if (Util.isDateOneBiggers(simpleDateFormat.format(Long.parseLong(map.get("historyMaxFinishTime"))), stareDate)) {
                                    Log.e("Tag", "历史时间2：" + simpleDateFormat1.format(Long.parseLong(map.get("historyMaxFinishTime"))) + "查询开始时间：" + stareDate);
                                    ll_paymented.setVisibility(View.VISIBLE);
                                    try {
                                        // historyAmount is formatted to two decimals, so "12.5"
                                        // shows as "12.50元". A missing or non-numeric value leaves
                                        // just the label.
                                        tv_money1.setText("应付金额    " + String.format("%.2f", Double.parseDouble((String) map.get("historyAmount"))) + "元");
                                    } catch (Exception e) {
                                        tv_money1.setText("应付金额    ");
                                    }
                                    try {
                                        // The finish time is shown in yyyy.MM.dd HH:mm:ss; if it
                                        // cannot be parsed, only the label is set.
                                        tv_time.setText("支付时间    " + simpleDateFormat2.format(Long.parseLong(map.get("historyMaxFinishTime"))));
                                    } catch (Exception e) {
                                        tv_time.setText("支付时间    ");
                                    }
                                    try {
                                        // Both the payable and the paid line show the same
                                        // historyAmount value.
                                        tv_money2.setText("实付金额    " + String.format("%.2f", Double.parseDouble((String) map.get("historyAmount"))) + "元");
                                    } catch (Exception e) {
                                        tv_money2.setText("实付金额    ");
                                    }
                                } else {
                                    ll_paymented.setVisibility(View.GONE);
                                }
                            } else {
                                // In month mode the finish time is cut to yyyy-MM before it is
                                // compared with the month-form stareDate.
                                if (Util.isMonthOneBigger(simpleDateFormat1.format(Long.parseLong(map.get("historyMaxFinishTime"))), stareDate)) {
                                    Log.e("Tag", "历史时间3：" + simpleDateFormat1.format(Long.parseLong(map.get("historyMaxFinishTime"))) + "查询开始时间：" + stareDate);
                                    ll_paymented.setVisibility(View.VISIBLE);
                                    try {
                                        tv_money1.setText("应付金额    " + String.format("%.2f", Double.parseDouble((String) map.get("historyAmount"))) + "元");
                                    } catch (Exception e) {
                                        tv_money1.setText("应付金额    ");
                                    }
                                    try {
                                        tv_time.setText("支付时间    " + simpleDateFormat2.format(Long.parseLong(map.get("historyMaxFinishTime"))));
                                    } catch (Exception e) {
                                        tv_time.setText("支付时间    ");
                                    }
                                    try {
                                        tv_money2.setText("实付金额    " + String.format("%.2f", Double.parseDouble((String) map.get("historyAmount"))) + "元");
                                    } catch (Exception e) {
                                        tv_money2.setText("实付金额    ");
                                    }
                                } else {
                                    ll_paymented.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            ll_paymented.setVisibility(View.GONE);
                        }
                    } else {
                        // A null summary map still lets the bill rows below be shown, but with a
                        // parse-error toast.
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }

                    if (parsed != null) {
                        // A new adapter is built over the current list on each refresh; showing
                        // the list hides the empty-data view.
                        PaymentedStatementAdapter paymentedStatementAdapter = new PaymentedStatementAdapter(context, "");
                        paymentedStatementAdapter.setItems(list);
                        incomplete_list.setAdapter(paymentedStatementAdapter);
                        none_data.setVisibility(View.GONE);
                        refreshableView.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                    // Both callbacks end the refresh animation; a failure keeps the current rows.
                    if (refreshableView != null) {
                        refreshableView.finishRefresh(0);
                    }
                    // An empty string from Util.checkResult means nothing is shown, so some
                    // failures stay silent.
                    if (!"".equals(Util.checkResult(errorCode, errorMessage))) {
                        Toast.makeText(context, Util.checkResult(errorCode, errorMessage), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends the page request built in onLoadMore and appends its rows to list, so the next size
     * check counts all pages loaded so far; a null parse appends nothing.
     */
    private void loadMoreOrder(JSONObject jsonObject) {
        try {
            String url = "https://api.client-service.example/openapi/customer/service/XD0026";
            PacHttpClient.invokeRequest(this, new URL(url), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    if (refreshableView != null) {
                        // Load-more has its own finish call; finishRefresh would leave the footer
                        // spinning.
                        refreshableView.finishLoadMore(0);
                    }
                    ArrayList<BillVO> list1 = JsonAnalytical.getPaymentedStatement(result);
                    if (list == null) {
                        // Creates the list when load-more succeeds before any refresh has produced
                        // rows, so addAll has a target.
                        list = new ArrayList<>();
                    }
                    if (list1 != null) {
                        list.addAll(list1);
                    }
                    // Rebinds a fresh adapter over the grown list so the appended rows appear, and
                    // item clicks index into the same list.
                    PaymentedStatementAdapter paymentedStatementAdapter = new PaymentedStatementAdapter(context, "");
                    paymentedStatementAdapter.setItems(list);
                    incomplete_list.setAdapter(paymentedStatementAdapter);
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                    if (refreshableView != null) {
                        refreshableView.finishLoadMore(0);
                    }
                    // Failures end the footer animation and show a toast only when
                    // Util.checkResult returns non-empty text, as in the refresh path.
                    if (!"".equals(Util.checkResult(errorCode, errorMessage))) {
                        Toast.makeText(context, Util.checkResult(errorCode, errorMessage), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


}
