/*
 * Shows a user's statement records for one chosen year and month, with a year switcher, twelve
 * month buttons and a pull-to-refresh list that pages ten records at a time. On load it first
 * fetches the server's current date, which sets the starting period and the upper year bound, and
 * then triggers a refresh. Each period change rebuilds the shared page-0 request payload in
 * jsonObject and then calls autoRefresh; the refresh listener sends whatever jsonObject holds when
 * it runs, so the payload must be set first. A refresh replaces the shared record list, while
 * load-more derives the next page index from the list's size and appends to it, and both paths
 * rebuild the adapter over the whole list.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.StatementOrderAdapter;
import com.torremex.entity.PaymentRecordVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Util;
import com.torremex.view.PullToRefreshLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 对账单
 */
public class StatementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for preference lookups, toasts, adapters and the
     * HTTP client config.
     */
    private Context context;
    /**
     * Private preference file "user_info", read once in initVarianles for the user id and access
     * ticket.
     */
    private SharedPreferences user_info;
    /**
     * User id from the "uid" preference; it defaults to an empty string when absent and is put
     * into every statement request payload built here.
     */
    private String userid;
    private String accessTicket;
    private ListView incomplete_list;
    private PullToRefreshLayout refreshableView;
    /**
     * Request payload for page 0 of the selected period. onRefresh sends this field, so every
     * period change reassigns it before triggering a refresh.
     */
    private JSONObject jsonObject;
    /**
     * Records shown in the list, shared by refresh and load-more: a refresh replaces it with the
     * first page and load-more appends later pages. Its size decides the next page index, and it
     * is null until a page first parses.
     */
    private List<PaymentRecordVO> list;
    // 数据加载失败相关
    private TextView none_data;

    /**
     * Shows the selected year; the twelve month views below act as a single-choice selector styled
     * by initMonthView.
     */
    private TextView statement_year;
    private TextView statement_month1;
    private TextView statement_month2;
    private TextView statement_month3;
    private TextView statement_month4;
    private TextView statement_month5;
    private TextView statement_month6;
    private TextView statement_month7;
    private TextView statement_month8;
    private TextView statement_month9;
    private TextView statement_month10;
    private TextView statement_month11;
    private TextView statement_month12;
    /**
     * Selected period. Both stay 0 until the server date arrives, and onStart relies on that to
     * skip refreshing before a real period exists.
     */
    private int year = 0;
    private int month = 0;

    /**
     * Current year and month taken from the server date; nowYear is the upper bound for the right
     * year arrow.
     */
    private int nowYear;
    private int nowMonth;


    /**
     * Reads the logged-in user's id and access ticket from the "user_info" preferences; missing
     * keys give empty strings rather than null.
     */
    @Override
    protected void initVarianles() {
        context = this;
        // MODE_PRIVATE keeps the preference file readable only by this app.
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        userid = user_info.getString("uid", "");
        Log.e("Tag", "用户id:" + userid);
        accessTicket = user_info.getString("accessTicket", "");
    }

    /**
     * Binds the list, refresh layout, empty-state text, year label and month buttons, routes their
     * clicks to onClick, and installs the refresh and load-more listeners. It ends by building a
     * placeholder payload while year and month are still 0, giving the period "0-0"; the
     * server-date callback in getNoeTime replaces it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_statement);
        incomplete_list = (ListView) findViewById(R.id.incomleteson_list);

        refreshableView = (PullToRefreshLayout) findViewById(R.id.refreshable_view);
        none_data = (TextView) findViewById(R.id.none_data);


        statement_year = (TextView) findViewById(R.id.statement_year);
        statement_month1 = (TextView) findViewById(R.id.statement_month1);
        statement_month2 = (TextView) findViewById(R.id.statement_month2);
        statement_month3 = (TextView) findViewById(R.id.statement_month3);
        statement_month4 = (TextView) findViewById(R.id.statement_month4);
        statement_month5 = (TextView) findViewById(R.id.statement_month5);
        statement_month6 = (TextView) findViewById(R.id.statement_month6);
        statement_month7 = (TextView) findViewById(R.id.statement_month7);
        statement_month8 = (TextView) findViewById(R.id.statement_month8);
        statement_month9 = (TextView) findViewById(R.id.statement_month9);
        statement_month10 = (TextView) findViewById(R.id.statement_month10);
        statement_month11 = (TextView) findViewById(R.id.statement_month11);
        statement_month12 = (TextView) findViewById(R.id.statement_month12);


        // The back arrow, both year arrows and all twelve months share this activity as listener;
        // onClick tells them apart by view id.
        findViewById(R.id.statement_back).setOnClickListener(this);
        findViewById(R.id.statement_year_left).setOnClickListener(this);
        findViewById(R.id.statement_year_rigth).setOnClickListener(this);
        statement_month1.setOnClickListener(this);
        statement_month2.setOnClickListener(this);
        statement_month3.setOnClickListener(this);
        statement_month4.setOnClickListener(this);
        statement_month5.setOnClickListener(this);
        statement_month6.setOnClickListener(this);
        statement_month7.setOnClickListener(this);
        statement_month8.setOnClickListener(this);
        statement_month9.setOnClickListener(this);
        statement_month10.setOnClickListener(this);
        statement_month11.setOnClickListener(this);
        statement_month12.setOnClickListener(this);


        // Refresh re-queries page 0 of the current period from the jsonObject field; load-more
        // computes the next page from how many records are already held.
        refreshableView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Reads the field when the refresh runs, so the payload sent is the one set by the
                // most recent period change.
                requestOrder(jsonObject);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                JSONObject jsonObject1;

                // With records present, the next page index is the number of full ten-record pages
                // already held; with no list yet, load-more starts from page 0.
                if (list != null) {
                    final int size = list.size();
                    // 不足一页，则没有更多数据
                    if (size < 10) {
                        // Ends the load-more gesture without sending a request.
                        pullToRefreshLayout.loadmoreFinish(0);
                        return;
                    }

                    // 如果当前数据大于10，并且是10的倍数，则可以继续加载更多
                    if (size % 10 == 0) {
                        // Example: with 20 records held, 20 / 10 = 2 is passed as the page
                        // argument. With 25 records the size is not a multiple of 10, so the else
                        // branch ends load-more with no request.
                        jsonObject1 = new JsonObjectService().getStatementOrder(userid, year + "-" + month, size / 10);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(0);
                        return;
                    }
                } else {
                    // A null list means no page has parsed yet, or the last refresh failed to
                    // parse, so load-more asks for page 0 of the current period.
                    jsonObject1 = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                }
                // Reached only when a page index was chosen; the early returns above skip the
                // request.
                loadMoreOrder(jsonObject1);
            }
        });


        // Placeholder payload for period "0-0", since year and month are still 0; onStart will not
        // refresh with it because it checks that both are positive.
        jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
    }

    /**
     * Sets up the HTTP client with this activity's context before any request is made, then asks
     * the server for its current date, which drives the first statement load.
     */
    @Override
    protected void loadData() {
        PacHttpClient.init(new PacHttpClientConfig(context));
        // The payload from getRecyclePrice is sent unchanged as the body of the date request.
        getNoeTime(new JsonObjectService().getRecyclePrice());

    }


    /**
     * Requests the server's current date and, on success, makes it both the selected and the
     * maximum period, highlights its month and starts the first refresh. A MalformedURLException
     * is only printed, which leaves year and month at 0, so no automatic refresh happens.
     */
    private void getNoeTime(JSONObject data) {
        try {
            // The callbacks below touch views and fields, so they need initViews to have bound the
            // views first.
            PacHttpClient.invokeRequest(StatementActivity.this, new URL("https://www.service.example/openapi/main/service/PUB0002"), data, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取系统时间" + result);
                    // A null map means the response could not be parsed, reported by the toast in
                    // the outer else branch.
                    HashMap<String, String> state = JsonAnalytical.getNowTime(result);
                    if (state != null) {
                        // The date text must be present and be neither empty nor the literal text
                        // "null" before it is split on '-'.
                        if (state.get("currentdate") != null && !"".equals(state.get("currentdate")) && !"null".equals(state.get("currentdate"))) {
                            try {
                                // The year is the text before the first '-'; the year and month
                                // parses each fall back on their own if they throw.
                                nowYear = Integer.parseInt(state.get("currentdate").split("-")[0]);
                                year = nowYear;
                            } catch (Exception e) {
                                // Fallback year when the first segment is not a number.
                                nowYear = 2017;
                                year = nowYear;
                            }
                            try {
                                // Integer.parseInt accepts a leading zero, so a month segment of
                                // "03" becomes 3, the value initMonthView and the month buttons
                                // use. Text without a '-' throws ArrayIndexOutOfBoundsException
                                // here, which this catch also absorbs, giving month 1.
                                nowMonth = Integer.parseInt(state.get("currentdate").split("-")[1]);

                                month = nowMonth;
                            } catch (Exception e) {
                                nowMonth = 1;
                                month = nowMonth;
                            }
                            // Shows the year and highlights the month before any records arrive.
                            statement_year.setText("" + year);
                            initMonthView(month);

                            // Rebuilt here because the payload from initViews still carries "0-0".
                            // The period is plain concatenation, so month 3 is written as "-3",
                            // not "-03".
                            jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month , 0);
                            // Only this success path starts the initial load; from now on
                            // onStart's check also passes, because year and month are positive.
                            refreshableView.autoRefresh();
                        } else {
                            Toast.makeText(context, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Reached when the date response could not be parsed into a map.
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    // Unlike the statement requests, this passes the checked message to showToast
                    // without first testing it for an empty string.
                    showToast(context, Util.checkResult(errorCode, errorMsg));
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights one month button and resets the other eleven: the chosen one gets newapp text on
     * the white circle drawable, the rest get white text on a plain newapp background. Each branch
     * sets all twelve views, so the previous highlight is cleared without tracking which it was. A
     * month outside 1 to 12 matches no branch and leaves the buttons unchanged.
     */
    private void initMonthView(int month) {
        if (month == 1) {
            statement_month1.setTextColor(getResources().getColor(R.color.newapp));
            statement_month1.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 2) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);

            statement_month2.setTextColor(getResources().getColor(R.color.newapp));
            statement_month2.setBackgroundResource(R.drawable.shape_cycle_white);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 3) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.newapp));
            statement_month3.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 4) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);

            statement_month4.setTextColor(getResources().getColor(R.color.newapp));
            statement_month4.setBackgroundResource(R.drawable.shape_cycle_white);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 5) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);

            statement_month5.setTextColor(getResources().getColor(R.color.newapp));
            statement_month5.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 6) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);

            statement_month6.setTextColor(getResources().getColor(R.color.newapp));
            statement_month6.setBackgroundResource(R.drawable.shape_cycle_white);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 7) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);

            statement_month7.setTextColor(getResources().getColor(R.color.newapp));
            statement_month7.setBackgroundResource(R.drawable.shape_cycle_white);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 8) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);

            statement_month8.setTextColor(getResources().getColor(R.color.newapp));
            statement_month8.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 9) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);

            statement_month9.setTextColor(getResources().getColor(R.color.newapp));
            statement_month9.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 10) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);

            statement_month10.setTextColor(getResources().getColor(R.color.newapp));
            statement_month10.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);
            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 11) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);

            statement_month11.setTextColor(getResources().getColor(R.color.newapp));
            statement_month11.setBackgroundResource(R.drawable.shape_cycle_white);

            statement_month12.setTextColor(getResources().getColor(R.color.white));
            statement_month12.setBackgroundResource(R.color.newapp);
        } else if (month == 12) {
            statement_month1.setTextColor(getResources().getColor(R.color.white));
            statement_month1.setBackgroundResource(R.color.newapp);
            statement_month2.setTextColor(getResources().getColor(R.color.white));
            statement_month2.setBackgroundResource(R.color.newapp);
            statement_month3.setTextColor(getResources().getColor(R.color.white));
            statement_month3.setBackgroundResource(R.color.newapp);
            statement_month4.setTextColor(getResources().getColor(R.color.white));
            statement_month4.setBackgroundResource(R.color.newapp);
            statement_month5.setTextColor(getResources().getColor(R.color.white));
            statement_month5.setBackgroundResource(R.color.newapp);
            statement_month6.setTextColor(getResources().getColor(R.color.white));
            statement_month6.setBackgroundResource(R.color.newapp);
            statement_month7.setTextColor(getResources().getColor(R.color.white));
            statement_month7.setBackgroundResource(R.color.newapp);
            statement_month8.setTextColor(getResources().getColor(R.color.white));
            statement_month8.setBackgroundResource(R.color.newapp);
            statement_month9.setTextColor(getResources().getColor(R.color.white));
            statement_month9.setBackgroundResource(R.color.newapp);
            statement_month10.setTextColor(getResources().getColor(R.color.white));
            statement_month10.setBackgroundResource(R.color.newapp);
            statement_month11.setTextColor(getResources().getColor(R.color.white));
            statement_month11.setBackgroundResource(R.color.newapp);

            statement_month12.setTextColor(getResources().getColor(R.color.newapp));
            statement_month12.setBackgroundResource(R.drawable.shape_cycle_white);

        }
    }

    /**
     * Refreshes the current period each time the activity becomes visible again, such as on return
     * from another screen, but only once the server date has set a real year and month.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (year > 0 && month > 0) {
            refreshableView.autoRefresh();
        }
    }

    /**
     * Loads page 0 of a period and replaces the shared list with the result. The result chooses
     * between showing the list and showing the empty-state text; on a parse failure the adapter
     * keeps its old rows while the list field becomes null, so the next load-more starts again
     * from page 0.
     */
    private void requestOrder(JSONObject data) {
        try {
            PacHttpClient.invokeRequest(StatementActivity.this, new URL("https://www.service.example/openapi/customer/service/XD0006"), data, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // The refresh animation is ended before parsing, so it stops even when parsing
                    // fails.
                    if (refreshableView != null) {
                        refreshableView.refreshFinish(0);

                    }
                    Log.e("Tag", "对账单：" + result);
                    // Replaces rather than appends: a refresh restarts paging from this first
                    // page.
                    list = JsonAnalytical.getStatementOrder(result);
                    if (list != null) {
                        // A non-empty page gets a new adapter over the list and hides the
                        // empty-state text; an empty page shows the empty-state text and hides the
                        // whole refresh layout, list included.
                        if (list.size() > 0) {
                            StatementOrderAdapter myIncompleteSonOrderAdapter = new StatementOrderAdapter(context, "");
                            myIncompleteSonOrderAdapter.setItems(list);
                            incomplete_list.setAdapter(myIncompleteSonOrderAdapter);
                            none_data.setVisibility(View.GONE);
                            refreshableView.setVisibility(View.VISIBLE);
                        } else {
                            none_data.setVisibility(View.VISIBLE);
                            refreshableView.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when parsing returns null; the list field has already been set
                        // to null above.
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {

                    // The animation is ended on failure as well.
                    if (refreshableView != null) {
                        refreshableView.refreshFinish(0);
                    }

                    // Util.checkResult is called twice here; a toast appears only when its message
                    // is non-empty.
                    if (!"".equals(Util.checkResult(errorCode, errorMsg))) {
                        Toast.makeText(context, Util.checkResult(errorCode, errorMsg), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a further page, appends it to the shared list and rebuilds the adapter over the
     * whole list. Unlike requestOrder it never switches the empty-state view, and a parse failure
     * leaves the list untouched, so the same page index is computed again on the next attempt.
     */
    private void loadMoreOrder(JSONObject data) {
        try {
            // Same endpoint as requestOrder; only the page argument inside the payload differs.
            PacHttpClient.invokeRequest(StatementActivity.this, new URL("https://www.service.example/openapi/customer/service/XD0006"), data, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // Ends the load-more animation before the result is checked.
                    if (refreshableView != null) {
                        refreshableView.loadmoreFinish(0);
                    }
                    // Parsed into a separate list so that a failed parse does not clear the
                    // records already held.
                    ArrayList<PaymentRecordVO> list1 = JsonAnalytical.getStatementOrder(result);
                    if (list1 == null) {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Takes the parsed page as the list when none exists yet, which happens when
                    // load-more asked for page 0 after no successful refresh.
                    if (list == null) {
                        list = list1;
                    } else {
                        // Appending keeps the size in step with pages loaded: after two pages of
                        // 10 the size is 20, so the next load-more asks for page 2. A page of 1 to
                        // 9 records makes the size stop being a multiple of 10, so onLoadMore then
                        // ends without a request.
                        list.addAll(list1);
                    }
                    // A fresh adapter over the full list is set after every appended page.
                    StatementOrderAdapter myIncompleteSonOrderAdapter = new StatementOrderAdapter(context, "");
                    myIncompleteSonOrderAdapter.setItems(list);
                    incomplete_list.setAdapter(myIncompleteSonOrderAdapter);
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    // The animation ends on failure too, and the list is left as it was.
                    if (refreshableView != null) {
                        refreshableView.loadmoreFinish(0);
                    }

                    if (!"".equals(Util.checkResult(errorCode, errorMsg))) {
                        Toast.makeText(context, Util.checkResult(errorCode, errorMsg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles back, the year arrows and the month buttons. Every period change keeps the same
     * order: update year or month, rebuild the page-0 payload, then call autoRefresh, so the
     * refresh listener picks up the new payload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.statement_back:
                finish();
                break;
            case R.id.statement_year_left:
                // The year can go down to 2015 and no further: from 2016 a tap gives 2015, and the
                // next tap shows the minimum-year toast instead.
                if (year > 2015) {
                    year = year - 1;
                    statement_year.setText("" + year);
                    // The month is kept when the year changes, so the same month of the new year
                    // is loaded.
                    jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                    refreshableView.autoRefresh();
                } else {
                    Toast.makeText(context, "已达到最小年份", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.statement_year_rigth:
                // The year can rise only up to nowYear from the server date; while nowYear is
                // still 0 this arrow never advances.
                if (year < nowYear) {
                    year = year + 1;
                    statement_year.setText("" + year);
                    jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                    refreshableView.autoRefresh();
                } else {
                    Toast.makeText(context, "已达到最大年份", Toast.LENGTH_SHORT).show();
                }

                break;
            // Each month case records the month, reloads the same year at that month and then
            // restyles the buttons; the chosen month is not limited by nowMonth.
            case R.id.statement_month1:
                month = 1;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                // Restyling after the refresh call only changes the look; the payload already
                // holds the new month.
                initMonthView(month);
                break;
            case R.id.statement_month2:
                month = 2;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month3:
                month = 3;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month4:
                month = 4;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month5:
                month = 5;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month6:
                month = 6;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month7:
                month = 7;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month8:
                month = 8;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month9:
                month = 9;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month10:
                month = 10;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month11:
                month = 11;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                initMonthView(month);
                break;
            case R.id.statement_month12:
                month = 12;
                jsonObject = new JsonObjectService().getStatementOrder(userid, year + "-" + month, 0);
                refreshableView.autoRefresh();
                // The switch has no default branch, so a click from a view not listed here does
                // nothing.
                initMonthView(month);
                break;
        }
    }

}
