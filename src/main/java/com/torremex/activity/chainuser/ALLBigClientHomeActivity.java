/*
 * Lists the users returned by a customer-list service, sorted and indexed by the first pinyin
 * letter of each nickname, and lets the signed-in head-store account pick one. Picking a user
 * stores that user's identifiers in the "user_info" preferences and then chains two requests. The
 * first fetches the server's current date; the second queries recycle totals for that user over
 * that single day. The second result's parentid/uid comparison decides which home screen opens.
 * Each resume checks the server version, and back needs two presses within two seconds to close
 * the screen.
 */
package com.torremex.activity.chainuser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.entity.ContractedChainUserVO;
import com.torremex.entity.UserbaseVO;
import com.torremex.entity.VersionInfo;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.CharacterParser;
import com.torremex.view.PinyinComparator;
import com.torremex.view.SideBar;
import com.torremex.view.SortAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Describe: 大客户总店的身份</p>
 */

public class ALLBigClientHomeActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv;
    private EditText center_ed;
    private ImageView center_img;
    private SideBar sideBar;
    private TextView dialogText, none_data;

    private PinyinComparator pinyinComparator;//姓名排序

    /**
     * Full sorted list from the last non-empty load; filterData searches it, and an empty search
     * shows it unchanged.
     */
    private List<UserbaseVO> SourceDateList = new ArrayList<>();
    /**
     * Raw parse result of the last load, before section letters and sorting are applied.
     */
    private List<UserbaseVO> list;
    /**
     * Stays null until a load returns at least one user.
     */
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private Context context;
    private View center_user_list;
    /**
     * Both point at the private "user_info" file; the one editor serves every write here,
     * including the full clear on logout.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private JSONObject jsonObject;
    /**
     * Read once when variables are initialised, so later changes to the stored ticket are not seen
     * by the version check.
     */
    private String accessTicket;
    /**
     * Holds the last update dialog built by myAdilog or myAdilogs; getLastVersion shows it right
     * after building it.
     */
    private Customdialog dialog;
    /**
     * uid of the user confirmed from the list; the recycle-total query sends it.
     */
    private String uid;
    private MyProgressDialog myProgressDialog;
    /**
     * The tapped user is kept in a field so the confirm button, which runs later, can still read
     * it.
     */
    private UserbaseVO user;
    /**
     * True for two seconds after the first back press; a second press inside that window finishes
     * the activity.
     */
    private boolean isExit=false;

    @Override
    protected void initVarianles() {
        // The activity itself; the callbacks below use it for toasts, dialogs, preferences and
        // intents.
        context = this;
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        myProgressDialog = new MyProgressDialog.Builder(context).create();

        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = preferences.edit();

        accessTicket = preferences.getString("accessTicket", "");
    }

    @Override
    protected void initViews(Bundle bundle) {
        setContentView(R.layout.activity_allbig_client_home);

        none_data = (TextView) findViewById(R.id.none_data);
        center_ed = (EditText) findViewById(R.id.center_ed);
        center_img = (ImageView) findViewById(R.id.center_img);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        ((TextView) findViewById(R.id.title_activity_content)).setText("大客户总店");
        TextView textView = (TextView) findViewById(R.id.title_activity_right);
        textView.setText("退出");
        textView.setOnClickListener(this);
        // The back arrow is hidden, so the screen is closed through logout or the double back
        // press.
        findViewById(R.id.title_activity_back).setVisibility(View.GONE);
        center_img.setOnClickListener(this);
        center_user_list = findViewById(R.id.center_user_list);

        // Jumps the list to the first row of the touched letter; nothing happens before a list has
        // loaded or when no row uses that letter, which the adapter reports as -1.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @SuppressWarnings("unused")
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lv.setSelection(position);
                    }
                }

            }
        });

        lv = (ListView) findViewById(R.id.country_lvcountry);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,final long id) {
                // Looks the user up through the adapter by row id, not by the position argument.
                user = (UserbaseVO) adapter.getItem((int) id);
                new Customdialog.Builder(context)
                        .setTitle("选择用户确认")
                        .setMessage("您选择的是：" + user.getNickname())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The mobile number, nickname and uid are committed before any
                                // request, so they stay stored even if the requests that follow
                                // fail.
                                uid = user.getUid();
                                editor.putString("user_name", user.getMobilenum());
                                editor.putString("username", user.getNickname());
                                editor.putString("uid", user.getUid());
                                editor.commit();

                                // The price request body is reused as the payload for the
                                // server-date request; the chain continues in getNoeTime.
                                JSONObject object = JsonObjectService.getRecyclePrice();
                                getNoeTime(object);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    protected void loadData() {
        // Loads the user list; the progress dialog is opened and closed inside getDate.
        getDate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen repeats the version check.
        JSONObject object = JsonObjectService.getLastVersion(accessTicket);
        getLastVersion(object);
    }

    /**
     * 为ListView填充数据
     */
    private List<UserbaseVO> filledData(List<UserbaseVO> date) {
        // Returns a new list, but it holds the same UserbaseVO objects that were passed in, and
        // their sort letters are set in place.
        List<UserbaseVO> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            UserbaseVO sortModel = date.get(i);
            //汉字转换成拼音
            String pinyin = "";
            // A null nickname, an empty one or the literal text "null" leaves pinyin empty.
            if (sortModel.getNickname() != null && !"".equals(sortModel.getNickname()) && !"null".equals(sortModel.getNickname())) {
                pinyin = characterParser.getSelling(sortModel.getNickname()).substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (pinyin.matches("[A-Z]")) {
                sortModel.setSortLetters(pinyin.toUpperCase());
            } else {
                // Any other first character, and an empty pinyin from a missing nickname, is
                // grouped under "#"; for example, a null nickname gives "" and so "#".
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<UserbaseVO> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty search reuses SourceDateList itself rather than a copy, so the sort below
            // reorders the source list in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (UserbaseVO sortModel : SourceDateList) {
                String name = sortModel.getNickname();
                // Matches on a substring of the name or a pinyin prefix; a null nickname never
                // matches.
                if (name != null && (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // 列表尚未加载时没有适配器
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center_img:
                // The text is trimmed, so a search made only of spaces restores the full list.
                String filterStr = center_ed.getText().toString().trim();
                filterData(filterStr);
                break;

            case R.id.title_activity_right:
                new Customdialog.Builder(context)
                        .setTitle("提示").setCancelable(false)
                        .setMessage("您确定要登出吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Clears every key in "user_info", not only the ticket, then opens
                                // the login screen and finishes this one.
                                editor.clear();
                                editor.commit();
                                context.startActivity(new Intent(context, LoginActivity.class));
                                ALLBigClientHomeActivity.this.finish();
                            }
                        })
                        .create().show();
                break;
        }
    }


    /***
     * 获取所有用户列表
     */
    private void getDate() {
        // The progress dialog is dismissed in both callbacks, whether the list loads or the
        // request fails.
        myProgressDialog.show();
        JSONObject object = JsonObjectService.getRecyclePrice();
        try {
            PacHttpClient.invokeRequest(ALLBigClientHomeActivity.this, new URL("https://www.service.example/openapi/customer/service/XD0035"), object, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    list = JsonAnalytical.getUnCardList(result);
                    Log.e("Tag", "用户信息：" + list.size() + "\n" + result);

                    // With no users, the list area is hidden and the empty-state view is shown;
                    // the adapter is left as it was, which is null on a first load.
                    if (list.size() > 0) {
                        SourceDateList = filledData(list);
                        // 根据a-z进行排序源数据
                        Collections.sort(SourceDateList, pinyinComparator);
                        // Each non-empty load builds a new adapter over the sorted source list.
                        adapter = new SortAdapter(context, SourceDateList);
                        lv.setAdapter(adapter);
                        center_user_list.setVisibility(View.VISIBLE);
                        none_data.setVisibility(View.GONE);
                    } else {
                        center_user_list.setVisibility(View.GONE);
                        none_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    myProgressDialog.dismiss();
                    String result = Util.checkResult(code, message);
                    // Util.checkResult can return an empty string, and in that case no toast is
                    // shown.
                    if (!"".equals(result)) {
                        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /***
     * 获取系统当前时间，然后查询回收金额
     */
    private void getNoeTime(final JSONObject object) {
        try {

            // Posts the given body to the server-time service; on success the chain continues into
            // getBigClientAllMoney.
            PacHttpClient.invokeRequest(ALLBigClientHomeActivity.this, new URL("https://www.service.example/openapi/main/service/PUB0002"), object, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Tag", "获取系统时间" + result);
                    HashMap<String, String> hashMap = JsonAnalytical.getNowTime(result);
                    if (hashMap != null) {
                        // The date must be present, non-empty and not the text "null"; otherwise a
                        // toast reports the failure and no total query is sent.
                        if (hashMap.get("currentdate") != null && !"".equals(hashMap.get("currentdate")) && !"null".equals(hashMap.get("currentdate"))) {
                            // The same date serves as both start and end, so if the server returns
                            // date D the query asks for totals from D to D, that day alone.
                            String startDate = hashMap.get("currentdate");
                            String endDate = hashMap.get("currentdate");
                            // Shown here and dismissed by getBigClientAllMoney's callbacks; the
                            // date request itself opens no dialog.
                            myProgressDialog.show();
                            JSONObject jsonObject1 = JsonObjectService.getBigClientAllMoney(uid, startDate, endDate);
                            getBigClientAllMoney(jsonObject1);
                        }else {
                            Toast.makeText(context, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    Toast.makeText(context, Util.checkResult(code, message), Toast.LENGTH_LONG).show();
                    myProgressDialog.dismiss();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能号：XD0012（查询总门店的回收金额）
     *
     * @param object
     */
    private void getBigClientAllMoney(JSONObject object) {

        try {
            PacHttpClient.invokeRequest(ALLBigClientHomeActivity.this, new URL("https://www.service.example/openapi/customer/service/XD0012"), object, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    myProgressDialog.dismiss();
                    Log.e("Tag", "获取总门店回收金额" + result);
                    ContractedChainUserVO vo = JsonAnalytical.getAllContracted(result);
                    if (vo != null) {
                        // A parentid equal to the returned uid marks the head account; for
                        // example, parentid "100" with uid "100" stores parentid and opens the
                        // admin home with admin=true, while uid "101" or a missing, empty or
                        // "null" parentid opens the base client screen.
                        if (vo.getParentid() != null && !"".equals(vo.getParentid()) && !"null".equals(vo.getParentid())) {
                            if (vo.getParentid().equals(vo.getUid())) {
                                editor.putString("parentid", vo.getParentid());
                                editor.commit();
                                Intent intent1 = new Intent(context, NewBigClientHomeActivity.class);
                                intent1.putExtra("admin", true);
                                // This activity is not finished, so backing out of the next screen
                                // returns here.
                                startActivity(intent1);
                            } else {
                                startActivity(new Intent(context, BigClientBaseActivity.class));
                            }
                        } else {
                            startActivity(new Intent(context, BigClientBaseActivity.class));
                        }
                    }  else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    // Failure only dismisses the dialog; no message is shown.
                    myProgressDialog.dismiss();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新
     * @param object
     */
    private void getLastVersion(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(ALLBigClientHomeActivity.this, new URL("https://www.service.example/openapi/main/service/PUB0001"), object, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    VersionInfo info = JsonAnalytical.getVersionInfo(result);
                    Log.e("Tag", "版本号：" + info.getVersion() + "++++++" + Util.getVersionName(context));
                    // Any difference from the installed version name triggers a prompt, not only a
                    // newer version; equal strings show nothing.
                    if (context != null && !info.getVersion().equals(Util.getVersionName(context))) {
                        Log.e("Tag", "版本号：" + info.getVersion() + "++++++" + Util.getVersionName(context));
                        // Only the flag "Y" forces the update; any other value, or none, builds
                        // the optional dialog.
                        if (info.getUpdateFlag() != null && info.getUpdateFlag().equals("Y")) {
                            //强制更新
                            myAdilog(info.getVersion());
                            // The dialog built just above is shown only when Util.isRunning
                            // returns true for this context.
                            if(Util.isRunning(context)){
                                dialog.show();
                            }
                        } else {
                            myAdilogs(info.getVersion());
                            if(Util.isRunning(context)){
                                dialog.show();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    showToast(context, Util.checkResult(code, message));
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制更新
     * @param msg
     */
    private void myAdilog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_homepage, null);
        TextView homeapger = (TextView) view.findViewById(R.id.dialog_homepager);
        homeapger.setText("闲豆检测到新版本:" + msg);
        // Built without a cancel button and not cancelable, so upgrading is the only choice
        // offered.
        dialog = new Customdialog.Builder(context)
                .setContentView(view)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wipes the whole "user_info" file, including the ticket and the chosen
                        // user, before handing off to the new version.
                        preferences.edit().clear().commit();
                        dialog.cancel();
                        Util.goToNewApp(context);
                    }
                }).setCancelable(false)
                .create();
    }

    /**
     * 可选升级
     * @param msg
     */
    private void myAdilogs(String msg) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_homepage, null);
        TextView homeapger = (TextView) view.findViewById(R.id.dialog_homepager);
        homeapger.setText("闲豆检测到新版本:" + msg);
        // Uses the same layout as the forced dialog but adds a "later" button that only closes it,
        // and stored data is left alone.
        dialog = new Customdialog.Builder(context)
                .setContentView(view)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Util.goToNewApp(context);
                    }
                }).setNegativeButton("稍后", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false)
                .create();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {//双击返回键退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Back never reaches the superclass here, so it closes the screen only through the
            // two-press check in exit().
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {//双击实现代码如下
        // The first press arms a two-second window; presses at 0 s and 1.5 s close the screen,
        // while at 0 s and 2.5 s the second press just shows the toast again.
        if (!isExit) {
            isExit = true;
            Toast toast= Toast.makeText(context, "再按一次退出闲豆", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // 利用handler延迟发送更改状态信息
            handler.sendEmptyMessageDelayed(6, 2000);
        } else {
            finish();

        }
    }
    /**
     * Created while the activity is being built, so the delayed message is handled on that thread;
     * only what == 6, the value exit() sends, resets the flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 6) {
                isExit = false;
            }

        }
    };
}
