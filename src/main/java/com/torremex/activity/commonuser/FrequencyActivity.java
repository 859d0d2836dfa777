/*
 * Lets a user view and change a recurring pickup schedule made of a settlement method, a mode
 * (every N days or fixed weekdays), one or more day codes and a time-slot code. On load it asks
 * the server whether the settlement row should show and, once that succeeds, fetches the saved
 * schedule. Three parallel requests meanwhile fill the day, weekday and time code lists that the
 * bottom-sheet pickers need. The fields settlement, recycleType, recycle and time are shared
 * state: server replies, mode buttons and pickers all write them, initView repaints the toggle
 * buttons from them, and the submit button sends them back. concatMsg and its two lookup helpers
 * turn a saved schedule into the label shown on screen.
 */
package com.torremex.activity.commonuser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.BaseAdapter;
import com.torremex.entity.CodeVO;
import com.torremex.entity.OrderTaskVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.loopview.LoopView;
import com.torremex.loopview.OnItemSelectedListener;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.SharedPreferencesUtils;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the click listener itself, so a single onClick switch on the view id handles the mode
 * buttons, the settlement buttons, the picker row, the submit button and the back arrow.
 */
public class FrequencyActivity extends BaseActivity implements View.OnClickListener {

    private Button setting_days;
    private Button setting_cycle;
    private Button setting_cash;
    private Button setting_pay;
    private Button setting_btn;
    private TextView setting_time;
    private LinearLayout setting_settlement_ll;
    /**
     * Holds the activity itself, so dialogs and toasts can be built inside anonymous callbacks
     * where this refers to the callback object.
     */
    private Context context;
    private SharedPreferencesUtils preferences;
    /**
     * A single progress dialog shared by every request; whichever callback dismisses it first
     * hides it, even while other requests are still pending.
     */
    private MyProgressDialog myProgressDialog;
    /**
     * Recreated each time the days picker opens; its close and confirm handlers cancel whatever
     * dialog this field holds at that moment.
     */
    private AlertDialog dialogMenu;
    /**
     * Recreated each time the weekday picker opens, in the same way as dialogMenu.
     */
    private AlertDialog dialogWeek;
    private ListView dialog_cycle_lv;

    //参数
    private String accessTicket;
    /**
     * Sent with accessTicket in the request that decides whether the settlement row is shown.
     */
    private String uid;
    /**
     * Each code list stays null until its request succeeds, and the picker row will not open a
     * picker until both of its lists are non-null.
     */
    private List<CodeVO> weekList;
    private List<CodeVO> dayList;
    private List<CodeVO> timeList;
    private String recycleType = "";//"01"每隔   "02"固定周期
    private String settlement = "";//01现金  02定额
    /**
     * Either a single day code (every-N-days mode) or comma-joined weekday codes (fixed mode), in
     * the form sent to the server and read back from it.
     */
    private String recycle = "";
    /**
     * Time-slot code, taken from a picker's time wheel or from the saved schedule.
     */
    private String time = "";
    private String user_name;

    @Override
    protected void initVarianles() {
        context = this;
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        preferences = SharedPreferencesUtils.getInstance(context);
        accessTicket = preferences.get("accessTicket");
        uid = preferences.get("uid");
        // The stored settlement seeds the selection; getFreQuencySetting later overwrites it with
        // the server's value.
        settlement = preferences.get("SETTLEMENT");
        user_name = preferences.get("user_name");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_frequency_setting);

        TextView title = (TextView) findViewById(R.id.title_activity_content);
        title.setText("回收频率");
        findViewById(R.id.title_activity_right).setVisibility(View.GONE);
        findViewById(R.id.title_activity_back).setOnClickListener(this);
        // The whole schedule row, not only its label, opens the picker for the current mode.
        findViewById(R.id.setting_rl).setOnClickListener(this);

        setting_days = (Button) findViewById(R.id.setting_days);
        setting_cycle = (Button) findViewById(R.id.setting_cycle);
        setting_cash = (Button) findViewById(R.id.setting_cash);
        setting_pay = (Button) findViewById(R.id.setting_pay);
        setting_btn = (Button) findViewById(R.id.setting_btn);
        setting_time = (TextView) findViewById(R.id.setting_time);
        setting_settlement_ll = (LinearLayout) findViewById(R.id.setting_settlement_ll);

        setting_days.setOnClickListener(this);
        setting_cycle.setOnClickListener(this);
        setting_cash.setOnClickListener(this);
        setting_pay.setOnClickListener(this);
        setting_btn.setOnClickListener(this);
        setting_btn.setVisibility(View.GONE);
        // Paints the mode and settlement toggles from whatever values the fields already hold.
        initView();

    }

    @Override
    protected void loadData() {
        // Non-cancelable, so the user cannot dismiss it; it stays up until one of the four request
        // callbacks below dismisses it.
        myProgressDialog.show();
        myProgressDialog.setCancelable(false);

        JSONObject json = JsonObjectService.getCreditList(accessTicket, uid);

        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycle-service.example/openapi/customer/service/XD0019"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    // This local uid hides the field; it holds the Y/N flag parsed from the reply.
                    // Y shows the settlement row, N hides it, and any other value leaves its
                    // visibility unchanged.
                    String uid = JsonAnalytical.getUid(result);
                    Log.e("Tag", "下单：" + result);
                    if ("Y".equals(uid)) {
                        setting_settlement_ll.setVisibility(View.VISIBLE);
                    } else if ("N".equals(uid)) {
                        setting_settlement_ll.setVisibility(View.GONE);
                    }
                    // The saved schedule is fetched only after this request succeeds; on failure
                    // it is never requested and the fields keep their stored or empty values.
                    getFreQuencySetting();

                }

                @Override
                public void onFail(String err_code, String err_msg) {
                    myProgressDialog.dismiss();
                    // Failure handling repeated by every request here: the permission-check
                    // message opens the access-ticket dialog, an empty message is ignored, and any
                    // other message is shown as a toast.
                    String msg = Util.checkResult(err_code, err_msg);
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else if (!msg.equals("")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            // The URL is a fixed string, so this catch only logs the stack trace.
            e.printStackTrace();
        }
        // These three start at once, without waiting for the credit reply, and their replies may
        // arrive in any order.
        getRecycleWeek();
        getRecycleDays();
        getRecycleTime();
    }

    /**
     * Each toggle pair gets one selected button (newapp colour, selected background) and one
     * unselected (gray3, unselect background). Example: recycleType "02" selects setting_cycle and
     * greys setting_days; settlement "01" selects setting_cash.
     */
    private void initView() {
        // settlement and recycleType may be null after a partly parsed frequency reply; neither
        // button is highlighted for values other than "01" and "02".
        if ("02".equals(settlement)) { // 02定额结算
            setting_cash.setTextColor(getResources().getColor(R.color.gray3));
            setting_cash.setBackgroundResource(R.drawable.icon_setting_unselect);
            setting_pay.setTextColor(getResources().getColor(R.color.newapp));
            setting_pay.setBackgroundResource(R.drawable.icon_setting_selected);
        } else if ("01".equals(settlement)) {
            setting_cash.setTextColor(getResources().getColor(R.color.newapp));
            setting_cash.setBackgroundResource(R.drawable.icon_setting_selected);
            setting_pay.setTextColor(getResources().getColor(R.color.gray3));
            setting_pay.setBackgroundResource(R.drawable.icon_setting_unselect);
        }

        if ("02".equals(recycleType)) { // 固定周期
            setting_days.setTextColor(getResources().getColor(R.color.gray3));
            setting_days.setBackgroundResource(R.drawable.icon_setting_unselect);
            setting_cycle.setTextColor(getResources().getColor(R.color.newapp));
            setting_cycle.setBackgroundResource(R.drawable.icon_setting_selected);
        } else if ("01".equals(recycleType)) {
            setting_days.setTextColor(getResources().getColor(R.color.newapp));
            setting_days.setBackgroundResource(R.drawable.icon_setting_selected);
            setting_cycle.setTextColor(getResources().getColor(R.color.gray3));
            setting_cycle.setBackgroundResource(R.drawable.icon_setting_unselect);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The mode and settlement buttons only set a field and repaint; nothing reaches the
            // server until setting_btn is pressed.
            case R.id.setting_days:
                recycleType = "01";
                initView();
                break;
            case R.id.setting_cycle:
                recycleType = "02";
                initView();
                break;
            case R.id.setting_cash:
                settlement = "01";
                initView();
                break;
            case R.id.setting_pay:
                settlement = "02";
                initView();
                break;
            case R.id.setting_rl:
                // The picker opens only for a chosen mode and once both of its code lists are
                // loaded; otherwise the tap does nothing.
                if ("01".equals(recycleType)) {
                    if (dayList != null && timeList != null) {
                        openDaysDialog();
                    }
                } else if ("02".equals(recycleType)) {
                    if (weekList != null && timeList != null) {
                        openWeekDialog();
                    }
                }
                break;
            case R.id.setting_btn:
                // A value counts as unset when it is null, empty or the literal text "null", and
                // the first unset value found is reported in a toast before returning.
                if (settlement == null || "".equals(settlement) || "null".equals(settlement)) {
                    Toast.makeText(context, "请选择结算方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (recycleType == null || "".equals(recycle) || "null".equals(recycle)) {
                    Toast.makeText(context, "请选择回收频率方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (recycle == null || "".equals(recycle) || "null".equals(recycle)) {
                    Toast.makeText(context, "请选择回收周期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (time == null || "".equals(time) || "null".equals(time)) {
                    Toast.makeText(context, "请选择回收时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("Tag", "回收频率设置：" + settlement + "++++" + recycleType + "++++" + recycle + "++++" + time);
                // All checks passed, so the four shared fields are submitted.
                setFrequency();
                break;
            case R.id.title_activity_back:
                finish();
                break;
        }
    }

    /**
     * 天数选择
     */
    void openDaysDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_setting_days, null);
        LoopView loopView = (LoopView) v.findViewById(R.id.loopView_days);
        LoopView timeView = (LoopView) v.findViewById(R.id.loopView_time);
        //天数
        final List<String> list = new ArrayList<>();
        // Names and codes are built in parallel, so one wheel index picks both the text shown and
        // the code sent.
        final List<String> daycode = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            list.add(dayList.get(i).getCodecname());
            daycode.add(dayList.get(i).getCodecode());
        }
        // One-element arrays let the anonymous listeners store results that the confirm handler
        // reads later, because captured locals must be effectively final. They stay null until the
        // wheel reports a selection, and a null code copied into recycle or time counts as unset
        // in the submit checks.
        final String[] days = new String[1];
        final String[] codes = new String[1];
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                days[0] = list.get(index);
                codes[0] = daycode.get(index);
            }
        });
        loopView.setItems(list);

        //时间
        final List<String> listtime = new ArrayList<>();
        final List<String> codetime = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            listtime.add(timeList.get(i).getCodecname());
            codetime.add(timeList.get(i).getCodecode());
        }
        final String[] times = new String[1];
        final String[] codets = new String[1];
        timeView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                times[0] = listtime.get(index);
                codets[0] = codetime.get(index);
            }
        });
        // The time wheel works the same way as the day wheel, with its own parallel name and code
        // lists.
        timeView.setItems(listtime);

        v.findViewById(R.id.dialog_days_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMenu.cancel();
            }
        });
        v.findViewById(R.id.dialog_days_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only codes are kept in the fields; the names go into the label only. Example:
                // day name "3" and time name "08:00-12:00" give the label 每隔3天08:00-12:00服务.
                recycle = codes[0];
                time = codets[0];

                setting_time.setText("每隔" + days[0] + "天" + times[0] + "服务");
                Toast.makeText(context, "选择日期为：" + days[0] + ":" + times[0], Toast.LENGTH_SHORT).show();
                dialogMenu.cancel();
            }
        });
        dialogMenu = new AlertDialog.Builder(context).create();
        // show() runs before setContentView so the dialog window exists and the custom view
        // replaces its default content; the window then gets the custom animation style and bottom
        // gravity.
        dialogMenu.show();
        dialogMenu.setContentView(v);
        // Not cancelable, so only the close or confirm button dismisses it.
        dialogMenu.setCancelable(false);
        Window dialogWindow = dialogMenu.getWindow();
        dialogWindow.setWindowAnimations(R.style.my_style);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM); //设置对话框显示的位置
    }

    /**
     * 周期选择
     */
    void openWeekDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_setting_cycle, null);
        // Kept in a field, unlike the wheels, though only this method uses it.
        dialog_cycle_lv = (ListView) v.findViewById(R.id.dialog_cycle_lv);
        LoopView timeView = (LoopView) v.findViewById(R.id.loopView);
        //时间
        final List<String> listtime = new ArrayList<>();
        final List<String> listtimes = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            listtime.add(timeList.get(i).getCodecname());
            listtimes.add(timeList.get(i).getCodecode());
        }
        final String[] times = new String[1];
        final String[] codes = new String[1];
        timeView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                times[0] = listtime.get(index);
                codes[0] = listtimes.get(index);
            }
        });
        timeView.setItems(listtime);

        // Check marks are stored on the CodeVO items through the adapter, and the confirm handler
        // reads them back from weekList.
        WeekAdapter adapter = new WeekAdapter(context, "");
        adapter.addItems(weekList);
        dialog_cycle_lv.setAdapter(adapter);

        v.findViewById(R.id.dialog_days_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogWeek.cancel();
            }
        });
        v.findViewById(R.id.dialog_days_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects checked days in weekList order, joining names with 、 for the label and
                // codes with , for recycle. Example: checked items named 周一 and 周三 with codes 1
                // and 3 give weeks "周一、周三" and recycle "1,3".
                List<CodeVO> checkList = new ArrayList<>();
                for (int i = 0; i < weekList.size(); i++) {
                    if (weekList.get(i).ischecked()) {
                        checkList.add(weekList.get(i));
                    }
                }
                String weeks = "";
                if (checkList.size() > 0) {
                    weeks = checkList.get(0).getCodecname();
                    recycle = checkList.get(0).getCodecode();
                    if (checkList.size() > 1) {
                        for (int i = 1; i < checkList.size(); i++) {
                            weeks += "、" + checkList.get(i).getCodecname();
                            recycle += "," + checkList.get(i).getCodecode();
                        }
                    }
                } else {
                    Toast.makeText(context, "请选择回收日期", Toast.LENGTH_SHORT).show();
                }
                // The time code is taken from the wheel whether or not any day was checked.
                time = codes[0];
                setting_time.setText("每" + weeks + times[0] + "服务");
                Toast.makeText(context, "每" + weeks + times[0] + "服务" + "+++" + codes[0], Toast.LENGTH_SHORT).show();
                dialogWeek.cancel();
            }
        });

        dialogWeek = new AlertDialog.Builder(context).create();
        dialogWeek.show();
        dialogWeek.setContentView(v);
        dialogWeek.setCancelable(false);

        Window dialogWindow = dialogWeek.getWindow();
        dialogWindow.setWindowAnimations(R.style.my_style);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM); //设置对话框显示的位置
    }

    /**
     * 设置
     */
    private void setFrequency() {
        // Sends user_name and the four shared fields; on success the screen closes without a
        // message.
        JSONObject json = JsonObjectService.setFrequency(user_name, recycleType, time, recycle, settlement, "");
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycle-service.example/openapi/customer/service/XD0000"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "设置回收频率：" + result);
                    finish();
                }

                @Override
                public void onFail(String err_code, String err_msg) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(err_code, err_msg);
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else if (!msg.equals("")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取回收频率
     */
    private void getFreQuencySetting() {

        // Asks for the schedule stored for user_name.
        JSONObject json_order = JsonObjectService.getFrequencySetting(user_name);

        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycle-service.example/openapi/customer/service/XD0001"), json_order, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "回收频率：" + result);
                    OrderTaskVO orderTaskVO = JsonAnalytical.getFrequency(result);
                    // All four shared fields are overwritten with the saved schedule, so any
                    // choice made before this reply arrives is replaced.
                    settlement = orderTaskVO.getSettlementtype();//结算方式
                    recycleType = orderTaskVO.getAutodatetype();//回收频率设置方式
                    recycle = orderTaskVO.getFrequency();// 频率
                    time = orderTaskVO.getCometime();//时间

                    // Repaints the toggles from the values just read.
                    initView();
                    // A label is built only when a mode is stored; otherwise setting_time keeps
                    // its current text. concatMsg also needs a non-null frequency string.
                    if (orderTaskVO != null && orderTaskVO.getAutodatetype() != null && !"".equals(orderTaskVO.getAutodatetype())) {
                        String text = concatMsg(orderTaskVO.getAutodatetype(), orderTaskVO.getFrequency(), orderTaskVO
                                .getCometime());
                        setting_time.setText(text);
                    }
                }

                @Override
                public void onFail(String err_code, String err_msg) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(err_code, err_msg);
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else if (!msg.equals("")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取周期
     */
    private void getRecycleWeek() {
        // getRecycleWeek, getRecycleDays and getRecycleTime each fill one code list used by the
        // pickers; each picker stays closed until its two lists are non-null.
        JSONObject json = JsonObjectService.getCodes("ComeTimePeriodType");

        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycle-service.example/openapi/main/service/PUB0005"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    // Replaces any earlier list, together with whatever check flags its items
                    // carried.
                    weekList = JsonAnalytical.getCodes(result);
                    Log.e("Tag", "周期：" + result);
                }

                @Override
                public void onFail(String err_code, String err_msg) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(err_code, err_msg);
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else if (!msg.equals("")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回收频率
     */
    private void getRecycleDays() {
        // Interval codes for the wheel in every-N-days mode.
        JSONObject json = JsonObjectService.getCodes("ComeTimeFrequencyType");

        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycle-service.example/openapi/main/service/PUB0005"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    dayList = JsonAnalytical.getCodes(result);
                    Log.e("Tag", "频率：" + result);
                }

                @Override
                public void onFail(String err_code, String err_msg) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(err_code, err_msg);
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else if (!msg.equals("")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间段
     */
    private void getRecycleTime() {
        // Time-slot codes, used by both pickers.
        JSONObject json = JsonObjectService.getCodes("ComeTimeType");
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.recycle-service.example/openapi/main/service/PUB0005"), json, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    timeList = JsonAnalytical.getCodes(result);
                    Log.e("Tag", "频率：" + result);
                }

                @Override
                public void onFail(String err_code, String err_msg) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(err_code, err_msg);
                    if (msg.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else if (!msg.equals("")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the weekday picker: one checkbox per CodeVO, with the checked state stored in
     * the item rather than the view, so it survives row recycling. inflater and itemList come from
     * the BaseAdapter superclass.
     */
    class WeekAdapter extends BaseAdapter<CodeVO> {

        public WeekAdapter(Context context, String field) {
            super(context, field);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused after that; the holder keeps the checkbox so a
            // reused row skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_setting_cycle, null);
                holder.item_order_ck = (CheckBox) convertView.findViewById(R.id.item_cycle_ck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row's text is the code name from the item at this position.
            holder.item_order_ck.setText(itemList.get(position).getCodecname());

            /**展示回收日期，可以多选*/
            holder.item_order_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemList.get(position).setIschecked(true);
                    } else {
                        itemList.get(position).setIschecked(false);
                    }
                    // Refreshes the list after each toggle, which binds the visible rows again
                    // from the item flags.
                    notifyDataSetChanged();
                }
            });
            // The listener is replaced before setChecked runs. In the other order a reused
            // checkbox would fire the previous row's listener and write this row's state into that
            // row's item; in this order the callback writes back the same value it already holds.
            if (itemList.get(position).ischecked()) {
                holder.item_order_ck.setChecked(true);
            } else {
                holder.item_order_ck.setChecked(false);
            }

            return convertView;
        }

    }

    /**
     * Per-row cache stored in the row view's tag.
     */
    private class ViewHolder {
        CheckBox item_order_ck;
    }

    /**
     * 拼接回收频率设置文本
     *
     * @param type        固定周期/按照天数
     * @param frequencies 频次(逗号间隔)
     * @param comeTime    上门时间
     */
    public String concatMsg(String type, String frequencies, String comeTime) {
        // Builds the label in three parts: a mode prefix (每隔 for 01, 每 for 02, none otherwise),
        // one translated term per comma-separated code, and then the time slot and the word 服务,
        // each preceded by a space.
        StringBuffer sb = new StringBuffer();
        if ("01".equals(type)) {
            sb.append("每隔");
        } else if ("02".equals(type)) {
            sb.append("每");
        }
        // frequencies must not be null, since split would throw on it.
        String[] fres = frequencies.split(",");
        for (String fre : fres) {
            sb.append(translateFrequency(type, fre));
            // Only fixed-weekday mode gets separators. Example: type "02", frequencies "1,3",
            // comeTime "2" give 每周一、周三 13:00-17:00 服务; type "01", "3", "1" give 每隔3天 08:00-12:00
            // 服务.
            if ("02".equals(type)) {
                sb.append("、");
            }

        }
        // lastIndexOf finds the separator added after the final day; in every-N-days mode none is
        // added, i is -1 and nothing is removed.
        int i = sb.lastIndexOf("、");
        if (i != -1) {
            sb.deleteCharAt(i);
        }
        sb.append(" ");
        sb.append(translateComeTime(comeTime));
        sb.append(" ");
        sb.append("服务");
        return sb.toString();
    }

    /**
     * Matches whole strings, so "1" and "01" are different codes: "1" to "3" are wide blocks, "4"
     * to "27" are one-hour slots starting at midnight, and "01" to "03" are another set of blocks.
     * Example: "16" gives 12:00-13:00. Any other value, null included, falls through to the
     * full-day range.
     */
    private String translateComeTime(String comeTime) {
        String time;

        if ("1".equals(comeTime)) {
            time = "08:00-12:00";
        } else if ("2".equals(comeTime)) {
            time = "13:00-17:00";
        } else if ("3".equals(comeTime)) {
            time = "17:00-20:00";
        } else if ("4".equals(comeTime)) {
            time = "00:00-01:00";
        } else if ("5".equals(comeTime)) {
            time = "01:00-02:00";
        } else if ("6".equals(comeTime)) {
            time = "02:00-03:00";
        } else if ("7".equals(comeTime)) {
            time = "03:00-04:00";
        } else if ("8".equals(comeTime)) {
            time = "04:00-05:00";
        } else if ("9".equals(comeTime)) {
            time = "05:00-06:00";
        } else if ("10".equals(comeTime)) {
            time = "06:00-07:00";
        } else if ("11".equals(comeTime)) {
            time = "07:00-08:00";
        } else if ("12".equals(comeTime)) {
            time = "08:00-09:00";
        } else if ("13".equals(comeTime)) {
            time = "09:00-10:00";
        } else if ("14".equals(comeTime)) {
            time = "10:00-11:00";
        } else if ("15".equals(comeTime)) {
            time = "11:00-12:00";
        } else if ("16".equals(comeTime)) {
            time = "12:00-13:00";
        } else if ("17".equals(comeTime)) {
            time = "13:00-14:00";
        } else if ("18".equals(comeTime)) {
            time = "14:00-15:00";
        } else if ("19".equals(comeTime)) {
            time = "15:00-16:00";
        } else if ("20".equals(comeTime)) {
            time = "16:00-17:00";
        } else if ("21".equals(comeTime)) {
            time = "17:00-18:00";
        } else if ("22".equals(comeTime)) {
            time = "18:00-19:00";
        } else if ("23".equals(comeTime)) {
            time = "19:00-20:00";
        } else if ("24".equals(comeTime)) {
            time = "20:00-21:00";
        } else if ("25".equals(comeTime)) {
            time = "21:00-22:00";
        } else if ("26".equals(comeTime)) {
            time = "22:00-23:00";
        } else if ("27".equals(comeTime)) {
            time = "23:00-24:00";
        } else if ("01".equals(comeTime)) {
            time = "07:00-12:00";
        } else if ("02".equals(comeTime)) {
            time = "13:00-18:00";
        } else if ("03".equals(comeTime)) {
            time = "19:00-22:00";
        } else {
            time = "00:00-24:00";
        }

        return time;
    }

    /**
     * Codes "1" to "7" become N天 in type 01 and 周一 to 周日 in type 02; any other code or type
     * returns an empty string and adds nothing to the label.
     */
    private String translateFrequency(String type, String fre) {
        String ret = "";
        if ("01".equals(type)) {
            if ("1".equals(fre)) {
                ret = "1天";
            } else if ("2".equals(fre)) {
                ret = "2天";
            } else if ("3".equals(fre)) {
                ret = "3天";
            } else if ("4".equals(fre)) {
                ret = "4天";
            } else if ("5".equals(fre)) {
                ret = "5天";
            } else if ("6".equals(fre)) {
                ret = "6天";
            } else if ("7".equals(fre)) {
                ret = "7天";
            }
        } else if ("02".equals(type)) {
            if ("1".equals(fre)) {
                ret = "周一";
            } else if ("2".equals(fre)) {
                ret = "周二";
            } else if ("3".equals(fre)) {
                ret = "周三";
            } else if ("4".equals(fre)) {
                ret = "周四";
            } else if ("5".equals(fre)) {
                ret = "周五";
            } else if ("6".equals(fre)) {
                ret = "周六";
            } else if ("7".equals(fre)) {
                ret = "周日";
            }
        }

        return ret;
    }
}
