/*
 * Shows a fixed client's recycling statistics for a date range and lets the user change that range
 * or log out. On start it asks the server for its current date and sets the range from the first
 * of that month to that day. It then runs a chain of requests, each started from the previous
 * one's success callback: total amount, then per-material totals, then the daily list, and finally
 * today's order state when the range ends on the server date and the daily list has no last row
 * for that day. The fields begindate, enddate and nowDate are shared by the date dialog and every
 * request in the chain, and a confirmed date change restarts the chain from the amount request.
 * One progress dialog covers the chain and is closed by the step that ends it.
 */
package com.torremex.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.LoginActivity;
import com.torremex.adapter.BigClientCountAdapter;
import com.torremex.entity.ContractedChainUserVO;
import com.torremex.entity.GoodsCountVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 固定客户管理
 */

public class NewBigClientCountFragment extends BaseFragment implements View.OnClickListener {
    private TextView title_activity_right;
    private ImageView title_activity_back;
    private Customdialog dialog;
    private TextView content;
    /**
     * Read from the user_info preferences in initView; uid goes into every range request and into
     * the order request.
     */
    private String uid, uname;
    private SharedPreferences preferences;
    private ContractedChainUserVO contractedChainUserVO;
    private String accessTicket;
    private GoodsCountVO goodsCountVO;
    private TextView big_client_count_name, big_client_count_date;
    private ListView big_client_count_lv;
    private ForegroundColorSpan spanr;
    private LinearLayout big_client_count_day;
    private TextView big_client_count_now, big_client_count_content;
    /**
     * Shared by the whole chain: shown just before the amount request and dismissed by the
     * daily-list callback, or earlier when a step fails or its reply cannot be parsed.
     */
    private MyProgressDialog myProgressDialog;
    private TextView big_client_count_carton, big_client_count_spume, big_client_count_redbox, big_client_count_bluebox,
            big_client_count_weithbox, big_client_count_transparentbox, big_client_count_blackbox, big_client_count_bananabox,
            big_client_count_bananabox_imp;
    private LinearLayout big_client_count_ll;
    private TextView title_big_client_year, title_big_client_month, title_client_all;
    /**
     * Current range as yyyy-MM-dd strings, set from the server date on start and from the picker
     * afterwards; every range request and the date dialog's preset read them.
     */
    private String begindate, enddate;
    /**
     * Wrapper around the daily list; setListViewHeightBasedOnChildren resizes this layout, not the
     * ListView.
     */
    private LinearLayout mLl_list;
    private Map<String, String> timeMap;
    /**
     * Server date from the time request; it caps the picker and decides whether the range ends
     * today, which controls the today's-order row.
     */
    private String nowDate;
    private View view;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_big_client_count, null);
        myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
        spanr = new ForegroundColorSpan(getResources().getColor(R.color.red2));
        preferences = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // uid falls back to its own current value, which is null at this point, while the other
        // two fall back to an empty string.
        uid = preferences.getString("uid", uid);
        accessTicket = preferences.getString("accessTicket", "");
        uname = preferences.getString("username", "");
        title_activity_right = (TextView) view.findViewById(R.id.title_activity_right);//右上角
        title_activity_right.setText("退出");
        title_activity_back = (ImageView) view.findViewById(R.id.title_activity_back);//返回
        content = (TextView) view.findViewById(R.id.content);
        big_client_count_ll = (LinearLayout) view.findViewById(R.id.big_client_count_ll);

        Log.e("Tag", "UID1:" + uid);
        //返回监听
        title_activity_back.setOnClickListener(this);
        TextView title_activity_content = (TextView) view.findViewById(R.id.title_activity_content);
        title_big_client_year = (TextView) view.findViewById(R.id.title_big_client_year);
        title_big_client_month = (TextView) view.findViewById(R.id.title_big_client_month);
        big_client_count_date = (TextView) view.findViewById(R.id.big_client_count_date);
        title_client_all = (TextView) view.findViewById(R.id.title_client_all);
        big_client_count_name = (TextView) view.findViewById(R.id.big_client_count_name);
        big_client_count_carton = (TextView) view.findViewById(R.id.big_client_count_carton);
        big_client_count_spume = (TextView) view.findViewById(R.id.big_client_count_spume);
        big_client_count_redbox = (TextView) view.findViewById(R.id.big_client_count_redbox);
        big_client_count_bluebox = (TextView) view.findViewById(R.id.big_client_count_bluebox);
        big_client_count_weithbox = (TextView) view.findViewById(R.id.big_client_count_weithbox);
        big_client_count_transparentbox = (TextView) view.findViewById(R.id.big_client_count_transparentbox);
        big_client_count_blackbox = (TextView) view.findViewById(R.id.big_client_count_blackbox);
        big_client_count_bananabox_imp = (TextView) view.findViewById(R.id.big_client_count_bananabox_imp);
        big_client_count_bananabox = (TextView) view.findViewById(R.id.big_client_count_bananabox);
        big_client_count_lv = (ListView) view.findViewById(R.id.big_client_count_lv);
        big_client_count_day = (LinearLayout) view.findViewById(R.id.big_client_count_day);
        big_client_count_now = (TextView) view.findViewById(R.id.big_client_count_now);
        big_client_count_content = (TextView) view.findViewById(R.id.big_client_count_content);

        // The today's-order row stays hidden until getBigClientOrder gets a reply it can parse.
        big_client_count_day.setVisibility(View.GONE);
        view.findViewById(R.id.title_big_client_begin).setOnClickListener(this);
        view.findViewById(R.id.title_big_client_end).setOnClickListener(this);
        title_activity_right.setOnClickListener(this);
        mLl_list = (LinearLayout) view.findViewById(R.id.ll_list);
        final ScrollView refreshLayout = (ScrollView) view.findViewById(R.id.refreshLayout);
        // Posted so the scroll to the top runs once the view has been laid out.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.scrollTo(0, 0);
            }
        });
        //获取系统时间
        if (Util.checkConnection(mActivity)) {
            getNowTime(JsonObjectService.getRecyclePrice());
        } else {
            Toast.makeText(mActivity, "无网络", Toast.LENGTH_SHORT).show();
        }
        // This is a top-level page: the back arrow is hidden and only the logout action on the
        // right is shown.
        title_activity_back.setVisibility(View.GONE);
        title_activity_right.setVisibility(View.VISIBLE);
        // uname defaults to an empty string, so this test cannot meet null; an empty name hides
        // the title instead of showing blank text.
        if (uname.equals("")) {
            title_activity_content.setVisibility(View.INVISIBLE);
        } else {
            title_activity_content.setVisibility(View.VISIBLE);
            title_activity_content.setText(uname);
        }
        big_client_count_name.setText(uname + "总回收量");
        big_client_count_date.setText(uname + "每日回收量");

        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three handled ids; the back arrow is also registered but is hidden and
        // has no branch here.
        int i = v.getId();
        if (i == R.id.title_activity_right) {
            new Customdialog.Builder(mActivity)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage("您确定要登出吗？")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            })
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Clearing the whole file removes uid, ticket and user name;
                                    // commit writes synchronously, so LoginActivity starts with
                                    // nothing stored before the host activity is finished.
                                    preferences.edit().clear().commit();
                                    startActivity(new Intent(mActivity, LoginActivity.class));
                                    getActivity().finish();
                                }
                            }).create().show();
        } else if (i == R.id.title_big_client_begin) {
            // The flag picks which end of the range the dialog edits: "01" the start, "02" the
            // end.
            dateDialog("01");
        } else if (i == R.id.title_big_client_end) {
            dateDialog("02");
        }
    }

    //时间弹出框
    private void dateDialog(final String flage) {
        // A new dialog is built on each open; nothing is stored until the confirm button, so the
        // other button only dismisses it.
        final AlertDialog localBuilder = new AlertDialog.Builder(mActivity).create();
        LinearLayout mLl = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.dialog_big_date, null);
        localBuilder.setView(mLl);
        Button dialog_date_no = (Button) mLl.findViewById(R.id.dialog_date_no);
        Button dialog_date_yes = (Button) mLl.findViewById(R.id.dialog_date_yes);
        final DatePicker date = (DatePicker) mLl.findViewById(R.id.date);
        final TextView big_date_tv = (TextView) mLl.findViewById(R.id.big_date_tv);
        Util.setDatePickerDividerColor(date);
        try {
            // begindate and enddate must already be set, so opening the dialog before the time
            // request succeeds throws here and lands in the catch below.
            date.setMaxDate(Util.stringToLong(nowDate, "yyyy-MM-dd"));
            if ("01".equals(flage)) {
                // parseInt drops leading zeros, so a stored month 03 and day 07 label as 3-7 after
                // the year; DatePicker months are zero-based, hence month - 1 here and month + 1
                // in the listener.
                int year = Integer.parseInt(begindate.split("-")[0]);
                int month = Integer.parseInt(begindate.split("-")[1]);
                int day = Integer.parseInt(begindate.split("-")[2]);
                big_date_tv.setText(year + "-" + month + "-" + day);
                date.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                        // Keeps the label in step with the wheels while scrolling; nothing is
                        // stored yet.
                        big_date_tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                });
            } else if ("02".equals(flage)) {
                int year = Integer.parseInt(enddate.split("-")[0]);
                int month = Integer.parseInt(enddate.split("-")[1]);
                int day = Integer.parseInt(enddate.split("-")[2]);
                big_date_tv.setText(year + "-" + month + "-" + day);
                date.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                        big_date_tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                });
            }
        } catch (Exception e) {
            // On any failure the label shows the stored string unchanged and the picker keeps its
            // own default date.
            if ("01".equals(flage)) {
                big_date_tv.setText(begindate);
            } else if ("02".equals(flage)) {
                big_date_tv.setText(enddate);
            }
        }

        dialog_date_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localBuilder.dismiss();
            }
        });
        dialog_date_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMonth is zero-based, so one is added back before formatting.
                int year = date.getYear();
                int month = date.getMonth() + 1;
                int day = date.getDayOfMonth();
                if ("01".equals(flage)) {
                    // Zero-pads month and day to two digits to match yyyy-MM-dd, e.g. month 3 and
                    // day 12 give the year followed by -03-12.
                    if (month < 10) {
                        if (day < 10) {
                            begindate = year + "-0" + month + "-0" + day;
                        } else {
                            begindate = year + "-0" + month + "-" + day;
                        }
                    } else {
                        if (day < 10) {
                            begindate = year + "-" + month + "-0" + day;
                        } else {
                            begindate = year + "-" + month + "-" + day;
                        }
                    }
                    // A refused date gives way again to the label's, the last accepted one. On
                    // acceptance the label is updated and the full chain reloads from the amount
                    // request. The picker stays open while the warning dialog is shown.
                    if (Util.isDateOneBiggers(enddate, begindate)) {
                        title_big_client_year.setText(begindate);
                        myProgressDialog.show();
                        // The same body builder serves every range request, here with the new
                        // start and the current end.
                        JSONObject json = JsonObjectService.getBigClientAllMoney(uid, begindate, enddate);
                        getBigClientAllMoney(json);
                        localBuilder.dismiss();
                    } else {
                        begindate = title_big_client_year.getText().toString();
                        new Customdialog.Builder(mActivity).setTitle("提示")
                                .setMessage("起始日期应该比终止日期小，请重新选择日期")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                    }
                } else if ("02".equals(flage)) {
                    // Same padding as for the start date, written into enddate.
                    if (month < 10) {
                        if (day < 10) {
                            enddate = year + "-0" + month + "-0" + day;
                        } else {
                            enddate = year + "-0" + month + "-" + day;
                        }
                    } else {
                        if (day < 10) {
                            enddate = year + "-" + month + "-0" + day;
                        } else {
                            enddate = year + "-" + month + "-" + day;
                        }
                    }
                    // Same check and argument order as for the start; a refused end date reverts
                    // to the end label, the last accepted value, and the picker stays open.
                    if (Util.isDateOneBiggers(enddate, begindate)) {
                        title_big_client_month.setText(enddate);
                        myProgressDialog.show();
                        JSONObject json = JsonObjectService.getBigClientAllMoney(uid, begindate, enddate);
                        getBigClientAllMoney(json);
                        localBuilder.dismiss();
                    } else {
                        enddate = title_big_client_month.getText().toString();
                        new Customdialog.Builder(mActivity).setTitle("提示")
                                .setMessage("终止日期应该比起始日期大，请重新选择日期")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                    }
                }
            }
        });
        // Shown only after both buttons are wired; the confirm handler closes it only when the
        // date is accepted.
        localBuilder.show();
    }

    //获取系统时间
    private void getNowTime(JSONObject json) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-service.example/openapi/main/service/PUB0002"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取系统时间" + result);
                    // A null map means the reply could not be parsed, and a missing or empty
                    // currentdate means no date came back; both stop the chain before the progress
                    // dialog is shown.
                    timeMap = JsonAnalytical.getNowTime(result);
                    if (timeMap != null) {
                        if (timeMap.get("currentdate") != null && !"".equals(timeMap.get("currentdate"))) {
                            nowDate = timeMap.get("currentdate");
                            String year = timeMap.get("currentdate").split("-")[0];
                            String month = timeMap.get("currentdate").split("-")[1];
                            // The default range runs from the first of the current month to the
                            // server date, e.g. a date whose parts are Y, 06 and 15 gives Y-06-01
                            // through Y-06-15.
                            begindate = year + "-" + month + "-01";
                            enddate = timeMap.get("currentdate");
                            title_big_client_year.setText(begindate);
                            title_big_client_month.setText(enddate);
                            // Shown here and kept up through the amount, per-material and daily
                            // requests.
                            myProgressDialog.show();
                            JSONObject json = JsonObjectService.getBigClientAllMoney(uid, begindate, enddate);
                            getBigClientAllMoney(json);
                        } else {
                            Toast.makeText(mActivity, "获取系统时间失败", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "数据解析错误", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String result, String msg) {
                    myProgressDialog.dismiss();
                    // A toast appears only when Util.checkResult returns non-empty text; it is
                    // called once to test and again to build the toast.
                    if (!"".equals(Util.checkResult(result, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(result, msg),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            // A malformed URL is only logged, so the page is left without data.
            e.printStackTrace();
        }
    }

    //获取门店总回收量
    private void getBigClientAllGoods(JSONObject json) {
        try {
            // Second step of the chain, reached from the amount request with a body for the same
            // range.
            PacHttpClient.invokeRequest(mActivity, new URL(
                    "https://www.recycle-service.example/openapi/customer/service/XD0014"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取总门店回收量" + result);
                    goodsCountVO = JsonAnalytical.getAllGoodsCount(result);
                    // A null parse result is treated as no data: the breakdown is hidden, each
                    // counter reset to zero and the chain stops here, so the daily list keeps
                    // whatever adapter it last had.
                    if (goodsCountVO == null) {
                        myProgressDialog.dismiss();
                        big_client_count_ll.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        big_client_count_carton.setText("0kg");
                        big_client_count_spume.setText("0kg");
                        big_client_count_redbox.setText("0kg");
                        big_client_count_bluebox.setText("0kg");
                        big_client_count_weithbox.setText("0kg");
                        big_client_count_transparentbox.setText("0kg");
                        big_client_count_blackbox.setText("0kg");
                        big_client_count_bananabox_imp.setText("0个");
                        big_client_count_bananabox.setText("0个");
                        content.setText("暂无数据");
                    } else {
                        big_client_count_ll.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                        // Weights go through Util.getMyFloat with a kg suffix; the two banana-box
                        // fields are counts shown as received with a piece suffix.
                        big_client_count_carton.setText(Util.getMyFloat(goodsCountVO.
                                getBoxes_quantity()) + "kg");
                        big_client_count_spume.setText(Util.
                                getMyFloat(goodsCountVO.getBubble_quantity()) + "kg");
                        big_client_count_redbox.setText(Util.
                                getMyFloat(goodsCountVO.getRedbasket_quantity()) + "kg");
                        big_client_count_bluebox.setText(Util.
                                getMyFloat(goodsCountVO.getBluebasket_quantity()) + "kg");
                        big_client_count_weithbox.setText(Util.
                                getMyFloat(goodsCountVO.getWhitebasketPT_quantity()) + "kg");
                        big_client_count_transparentbox.setText(Util.
                                getMyFloat(goodsCountVO.getWhitebasketTM_quantity()) + "kg");
                        big_client_count_blackbox.setText(Util.
                                getMyFloat(goodsCountVO.getBlackbasket_quantity()) + "kg");
                        big_client_count_bananabox_imp.setText(goodsCountVO.
                                getBananaU_quantity() + "个");
                        big_client_count_bananabox.setText(goodsCountVO.
                                getBananaC_quantity() + "个");
                        // The daily request reuses a body built the same way for the same range.
                        JSONObject json = JsonObjectService.getBigClientAllMoney(uid, begindate, enddate);
                        getBigClientGoods(json);
                    }
                }

                @Override
                public void onFail(String result, String msg) {
                    myProgressDialog.dismiss();
                    if (!"".equals(Util.checkResult(result, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(result, msg),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //获取日回收量
    private void getBigClientGoods(JSONObject json) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL(
                    "https://www.recycle-service.example/openapi/customer/service/XD0015"), json, new RequestCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(String result) {
                    // This is the last step that uses the progress dialog, so it is closed before
                    // the list is handled; a following order request runs without it.
                    myProgressDialog.dismiss();
                    Log.e("Tag", "获取日回收量" + result);
                    List<GoodsCountVO> goodsCountVOs = JsonAnalytical.getGoodsCount(result);
                    if (goodsCountVOs != null) {
                        if (goodsCountVOs.size() > 0) {
                            // Five outcomes: a non-empty list ending today shows the list only; a
                            // non-empty list whose last row is not today shows it and asks for
                            // today's order; a range not ending today shows the list only; an
                            // empty list ending today hides the list and asks for today's order;
                            // any other empty list hides both.
                            if (enddate.equals(nowDate)) {
                                // Only the last row's belong_time is compared with the end date.
                                if (enddate.equals(goodsCountVOs.get(goodsCountVOs.size() - 1).getBelong_time())) {
                                    BigClientCountAdapter mBigClientCountAdapter = new BigClientCountAdapter(mActivity, uid);
                                    mBigClientCountAdapter.addItems(goodsCountVOs);
                                    big_client_count_lv.setAdapter(mBigClientCountAdapter);
                                    big_client_count_lv.setVisibility(View.VISIBLE);
                                    big_client_count_day.setVisibility(View.GONE);
                                } else {
                                    BigClientCountAdapter mBigClientCountAdapter = new BigClientCountAdapter(mActivity, uid);
                                    mBigClientCountAdapter.addItems(goodsCountVOs);
                                    big_client_count_lv.setAdapter(mBigClientCountAdapter);
                                    big_client_count_lv.setVisibility(View.VISIBLE);
                                    // The today's-order row is made visible only by
                                    // getBigClientOrder once its reply parses; until then it keeps
                                    // its previous visibility.
                                    JSONObject json = JsonObjectService
                                            .recycleCentergetMoney(uid);
                                    getBigClientOrder(json);
                                }
                            } else {
                                BigClientCountAdapter mBigClientCountAdapter = new BigClientCountAdapter(mActivity, uid);
                                mBigClientCountAdapter.addItems(goodsCountVOs);
                                big_client_count_lv.setAdapter(mBigClientCountAdapter);
                                big_client_count_lv.setVisibility(View.VISIBLE);
                                big_client_count_day.setVisibility(View.GONE);
                            }
                            // Runs only for a non-empty list, since the height helper measures
                            // item 0.
                            setListViewHeightBasedOnChildren(big_client_count_lv);
                        } else {
                            if (enddate.equals(nowDate)) {
                                big_client_count_lv.setVisibility(View.GONE);
                                JSONObject json = JsonObjectService
                                        .recycleCentergetMoney(uid);
                                getBigClientOrder(json);
                            } else {
                                // An empty adapter replaces the previous one so old rows are
                                // dropped, and the list is hidden as well.
                                BigClientCountAdapter mBigClientCountAdapter = new BigClientCountAdapter(mActivity, uid);
                                mBigClientCountAdapter.addItems(goodsCountVOs);
                                big_client_count_lv.setAdapter(mBigClientCountAdapter);
                                big_client_count_lv.setVisibility(View.GONE);
                                big_client_count_day.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(mActivity, "数据解析错误", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String result, String msg) {
                    myProgressDialog.dismiss();
                    if (!"".equals(Util.checkResult(result, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(result, msg),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //获取今日订单
    private void getBigClientOrder(JSONObject json) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL(
                    "https://www.recycle-service.example/openapi/customer/service/XD0016"), json, new RequestCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取订单状态：" + result);
                    // The reply is read as a map whose state and finishdate entries decide the
                    // text below.
                    Map<String, String> orderMap = JsonAnalytical.getBigClientOrder(result);
                    if (orderMap != null) {
                        big_client_count_day.setVisibility(View.VISIBLE);
                        // Shows the server date as MM.dd, e.g. parts Y, 06 and 15 give 06.15.
                        big_client_count_now.setText(nowDate.split("-")[1] + "." + nowDate.split("-")[2]);
                        // An in-progress order, or a completed one whose finishdate equals the
                        // server date, counts as today's order; any other state, or a completion
                        // on another day, reads as no order today.
                        if ("进行中".equals(orderMap.get("state"))) {
                            big_client_count_content.setText("今日订单" + orderMap.get("state"));
                        } else if ("已完成".equals(orderMap.get("state"))) {
                            if (nowDate.equals(orderMap.get("finishdate"))) {
                                big_client_count_content.setText("今日订单" + orderMap.get("state"));
                            } else {
                                big_client_count_content.setText("今日无订单");
                            }
                        } else {
                            big_client_count_content.setText("今日无订单");
                        }
                    } else {
                        Toast.makeText(mActivity, "数据解析错误", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String result, String msg) {
                    // No progress dialog to close here, since getBigClientGoods already dismissed
                    // it before starting this request.
                    if (!"".equals(Util.checkResult(result, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(result, msg),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //获取门店回收金额
    private void getBigClientAllMoney(JSONObject json) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL(
                    "https://www.recycle-service.example/openapi/customer/service/XD0012"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取门店回收金额" + result);
                    // First step of every chain run, whether after startup or after a confirmed
                    // date change.
                    contractedChainUserVO = JsonAnalytical.getAllContracted(result);
                    if (contractedChainUserVO != null) {
                        // null, an empty string and the literal text "null" are all shown as a
                        // zero amount.
                        if (contractedChainUserVO.getTotalcount() != null && !"".equals(contractedChainUserVO.getTotalcount()) && !"null".equals(contractedChainUserVO.getTotalcount())) {
                            title_client_all.setText(contractedChainUserVO.getTotalcount() + "元");
                        } else {
                            title_client_all.setText("0元");
                        }
                        // Moves on to the per-material totals with a fresh body for the same
                        // range.
                        JSONObject json = JsonObjectService.getBigClientAllMoney(uid, begindate, enddate);
                        getBigClientAllGoods(json);
                    } else {
                        // A parse failure ends the chain here, so the dialog is closed.
                        myProgressDialog.dismiss();
                        Toast.makeText(mActivity, "数据解析错误", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String result, String msg) {
                    myProgressDialog.dismiss();
                    if (!"".equals(Util.checkResult(result, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(result, msg),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按listview首个子项的高度，重新设置外层列表布局的高度
     *
     * @param listView 用于计算高度的listview
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Nothing to measure without an adapter, so the wrapper keeps its current height.
        if (listAdapter == null) {
            return;
        }
        // 固定列表高度，最多按4项计算
        int fixationHeight = 4;
        // Caps the counted rows at four, so longer lists scroll inside the wrapper; e.g. 2 items
        // stay 2 and 9 items become 4.
        if (listAdapter.getCount() < 4) {
            fixationHeight = listAdapter.getCount();
        }
        // Only the first row is measured, and its height stands for every row; measure(0, 0)
        // passes unspecified specs, so the row reports its natural height.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0);// 计算子项View 的宽高
        int itemHeight = listItem.getMeasuredHeight();
        // Adds one more row's height on top of the capped count.
        fixationHeight++;

        ViewGroup.LayoutParams params = mLl_list.getLayoutParams();
        // The divider term uses the full item count, not the capped one; e.g. 6 items of 50px, 2px
        // dividers, no padding: 4 plus 1 rows give 250, dividers add 2 × 5 = 10, total 260.
        params.height = itemHeight * fixationHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1))
                + listView.getPaddingTop() + listView.getPaddingBottom();

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        mLl_list.setLayoutParams(params);
    }
}
