/*
 * Logs a user in by phone number and SMS code, then routes them to a home screen chosen from their
 * account data. Typing enables the code button at 11 characters and the login button at 6 code
 * characters. The code button checks the number, requests an SMS and starts a one-second Timer
 * whose ticks reach the main-thread handler that draws the 60-second countdown. Login posts an
 * OAuth password grant with the code as password, then chains requests, each started from the
 * previous step's success callback: user info, and for settlement or chain users the server time
 * and store totals. uid, editor and the progress dialog are shared across these callbacks, so the
 * steps must run in this order.
 */
package com.torremex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.Bean.HeadBean;
import com.torremex.Bean.LoginBean;
import com.torremex.R;
import com.torremex.activity.chainuser.ALLBigClientHomeActivity;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.chainuser.NewBigClientHomeActivity;
import com.torremex.activity.commonuser.CommonHomeActivity;
import com.torremex.activity.other.RegisteredActivity;
import com.torremex.entity.ContractedChainUserVO;
import com.torremex.entity.User;
import com.torremex.jpush.ExampleUtil;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.LogUtil;
import com.torremex.util.MyActivityManage;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.SharedPreferencesUtils;
import com.torremex.util.ToastUtil;
import com.torremex.util.Util;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Holds the state shared across the request chain in fields: uid from the token reply, code from
 * the login click, and the timer and task pair that drives the countdown.
 */
public class LoginPhoneFragment extends BaseFragment {

    private Button login_btn;
    private EditText input_code;
    private TextView get_code;
    private EditText login_name;
    private MyActivityManage mam;
    private ImageView login_phone_close1;
    private ImageView login_phone_close2;
    private String phoneNum;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private MyProgressDialog myProgressDialog;
    private Timer timer;
    private View view;
    /**
     * Seconds left on the code button. It is reset to 60 when the countdown ends and before each
     * new timer starts, so a fresh request always counts down from 60.
     */
    private int countdown = 60;
    /**
     * Receives the timer's what == 1 messages on the main thread, because MyTask runs on the
     * Timer's own thread and must not touch views. Each message posts one countdown step back to
     * this same handler.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With countdown starting at 60 and a tick each second from time zero, the
                        // button shows "60s " down to "1s ". The tick after that, about 60 seconds
                        // in, finds 0 and resets the button.
                        if (countdown > 0) {
                            get_code.setBackgroundResource(R.color.graydeep1);
                            get_code.setClickable(false);
                            // Post-decrement: the text shows the current value and the next tick
                            // sees one less.
                            get_code.setText((countdown--) + "s ");
                        } else {
                            get_code.setBackgroundResource(R.color.red2); //重新设置按钮文字
                            get_code.setClickable(true);
                            get_code.setText("获取验证码");
                            // The task and the timer are both cancelled and nulled here, so no
                            // further ticks arrive after the reset and the next code request can
                            // build new ones.
                            if (myTask != null) {
                                myTask.cancel(); //将原任务从队列中移除
                                myTask = null;
                            }
                            if (timer != null) {
                                timer.purge();
                                timer.cancel();  //将原任务从队列中移除
                                timer = null;
                            }
                            countdown = 60;
                        }
                    }
                });
            }
        }
    };
    /**
     * Message code for myhandler; the alias travels in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Builds the view and binds the input watchers and click handlers. It also registers the host
     * activity with the shared MyActivityManage, whose finishAllActivity is called after each
     * successful route to a home screen.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_phone, container, false);
        myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
        // The "user_info" preferences hold the profile fields written in getUser and the ids
        // written after login. The editor is kept in a field so every callback writes through the
        // same one.
        preferences = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
        login_name = (EditText) view.findViewById(R.id.login_name);
        login_phone_close1 = (ImageView) view.findViewById(R.id.login_phone_close1);
        login_phone_close2 = (ImageView) view.findViewById(R.id.login_phone_close2);
        login_phone_close1.setVisibility(View.GONE);
        login_phone_close2.setVisibility(View.GONE);
        mam = MyActivityManage.getInstance();
        mam.pushOneActivity(getActivity());
        login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly 11 characters turns the code button red and clickable, and any other
                // length greys it out. The click handler still validates the number on its own.
                if (charSequence.length() == 11) {
                    get_code.setClickable(true);
                    get_code.setBackgroundResource(R.color.red2);
                } else {
                    get_code.setClickable(false);
                    get_code.setBackgroundResource(R.color.graydeep1);
                }

                if (charSequence.length() > 0) {
                    login_phone_close1.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        input_code = (EditText) view.findViewById(R.id.input_code);
        input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Login is allowed only with exactly six code characters, so a shorter or longer
                // entry keeps the button disabled.
                if (charSequence.length() == 6) {
                    login_btn.setEnabled(true);
                } else {
                    login_btn.setEnabled(false);
                }

                if (charSequence.length() > 0) {
                    login_phone_close2.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The code watcher above refers to login_btn, which works because that watcher only runs
        // on text changes that happen after this assignment.
        login_btn = (Button) view.findViewById(R.id.login_btn);
        login_btn.setEnabled(false);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number and code are read here, when the button is pressed, not from
                // the watchers.
                phoneNum = login_name.getText().toString().trim();
                code = input_code.getText().toString().trim();
                if (login_name.getText().toString().trim().equals("")) {
                    Toast.makeText(mActivity, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (code.equals("")) {
                    Toast.makeText(mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Clears every stored value in "user_info" before a new login, so profile
                    // fields from an earlier account cannot remain beside the ones getUser writes.
                    editor.clear();
                    editor.commit();
                    // The dialog stays up across the chained requests; the failure callbacks and
                    // getBigClientAllMoney close it.
                    myProgressDialog.show();
                    login(phoneNum, code);
                }
            }
        });
        get_code = (TextView) view.findViewById(R.id.get_code);
        get_code.setClickable(false);
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNum = login_name.getText().toString().trim();
                if (phoneNum.length() > 0) {
                    if (phoneNum.length() == 11) {
                        // The prefix group 0, 86 or 17951 is optional, but the 11-character check
                        // above means only the bare form can match. For example, 13812345678
                        // passes as 138 plus eight digits, while 16612345678 fails because no
                        // allowed prefix starts with 16.
                        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])[0-9]{8}$");
                        Matcher m = p.matcher(phoneNum);
                        if (m.matches()) {
                            boolean connection = Util.checkConnection(mActivity);
                            if (connection) {
                                // The countdown starts right after the request is sent, without
                                // waiting for its result, so the button is locked for 60 seconds
                                // even when sending fails.
                                JSONObject code1 = JsonObjectService.getCode(phoneNum);
                                getCode(code1);
                                // 发验证码后，开始计时
                                if (myTask != null) {
                                    myTask.cancel();
                                }
                                if (timer != null) {
                                    timer.cancel();
                                }
                                countdown = 60;
                                timer = new Timer();
                                myTask = new MyTask();
                                // Delay 0 and period 1000 ms: the first tick is immediate, then
                                // one follows each second.
                                timer.schedule(myTask, 0, 1000);
                            } else {
                                Toast.makeText(mActivity, "无网络", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mActivity, "您输入的手机号码不规范", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "您输入的手机号码不规范", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Clearing the field makes its watcher see length 0, which hides this clear icon again.
        login_phone_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input_code.setText("");
            }
        });
        // As with the code field, emptying the number hides this icon and greys out the code
        // button through the watcher.
        login_phone_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_name.setText("");
            }
        });
        view.findViewById(R.id.registered_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, RegisteredActivity.class));
            }
        });

        return view;
    }

    MyTask myTask;
    String code;

    /**
     * Runs on the Timer's background thread and only sends message 1, leaving all view changes to
     * handler.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Sends the SMS request built by JsonObjectService.getCode. Success only shows a toast. On
     * failure, the message from Util.checkResult is shown unless it is empty. A malformed URL is
     * only printed, so nothing reaches the user.
     */
    private void getCode(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-api.example/openapi/main/service/SMS0000"), object, new RequestCallback() {
                @Override
                public void onSuccess(String body) {
                    Toast.makeText(mActivity, "验证码发送成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String code, String msg) {
                    myProgressDialog.dismiss();
                    if (!"".equals(Util.checkResult(code, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(code, msg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    String RENUM = "";

    /**
     * Fetches the profile with the access token and copies its fields, plus the uid from login,
     * into "user_info". It then routes: a settlement or chain account goes on to getNoeTime, and
     * any other opens CommonHomeActivity and finishes the stacked activities. An unparsable reply
     * closes the dialog and shows an error.
     */
    private void getUser(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-api.example/openapi/customer/service/XD0020"), object, new RequestCallback() {
                @Override
                public void onSuccess(String string) {
                    Log.e("Tag", "获取用户类别：" + string);
                    User user = JsonAnalytical.newGetUser(string);
                    if (user != null) {
                        editor.putString("recyclechannel", user.getRecyclechannel());
                        editor.putString("user_name", user.getMobilenum());
                        editor.putString("username", user.getUsername());
                        editor.putString("issettlement", user.getIssettlement());
                        editor.putString("ischain", user.getIschain());
                        editor.putString("storename", user.getStorename());
                        // uid is the field set from the token response, not a value from this
                        // reply.
                        editor.putString("uid", uid);
                        editor.putString("uaid", user.getUaid());
                        editor.putString("addr", user.getAdtextvalue());
                        editor.commit();
                        Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                        // Either flag being "Y" is enough: issettlement "N" with ischain "Y" still
                        // takes the chain route.
                        if (user.getIssettlement().equals("Y") || user.getIschain().equals("Y")) {
                            JSONObject recyclePrice = JsonObjectService.getRecyclePrice();
                            getNoeTime(recyclePrice);
                        } else {
                            startActivity(new Intent(mActivity, CommonHomeActivity.class));
                            mam.finishAllActivity();
                        }
                    } else {
                        myProgressDialog.dismiss();
                        Toast.makeText(mActivity, "解析用户信息失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    myProgressDialog.dismiss();
                    if (!"".equals(Util.checkResult(code, msg))) {
                        Toast.makeText(mActivity, Util.checkResult(code, msg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The last step of the chain route, which routes by parentid. A missing parentid (null, empty
     * or the text "null"), or one that differs from the user's uid, opens BigClientBaseActivity. A
     * parentid equal to uid is saved and opens NewBigClientHomeActivity with admin false. Every
     * parsed reply finishes the stacked activities; an unparsable one only shows a toast.
     */
    private void getBigClientAllMoney(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-api.example/openapi/customer/service/XD0012"), jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String string) {
                    myProgressDialog.dismiss();
                    Log.e("Tag", "获取总门店回收金额" + string);
                    ContractedChainUserVO user = JsonAnalytical.getAllContracted(string);
                    if (user != null) {
                        if (user.getParentid() == null || "".equals(user.getParentid()) || "null".equals(user.getParentid())) {
                            startActivity(new Intent(mActivity, BigClientBaseActivity.class));
                        } else if (user.getParentid().equals(user.getUid())) {
                            editor.putString("parentid", user.getParentid());
                            editor.commit();
                            Intent intent = new Intent(mActivity, NewBigClientHomeActivity.class);
                            intent.putExtra("admin", false);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mActivity, BigClientBaseActivity.class));
                        }
                        mam.finishAllActivity();
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    myProgressDialog.dismiss();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the server's current date and, when it is present and not the text "null", passes it as
     * both time arguments of the totals request. Both bounds of that request are therefore the
     * same value.
     */
    private void getNoeTime(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-api.example/openapi/main/service/PUB0002"), object, new RequestCallback() {
                @Override
                public void onSuccess(String string) {
                    Log.e("Tag", "获取系统时间" + string);
                    HashMap<String, String> systemTime = JsonAnalytical.getNowTime(string);
                    if (systemTime != null) {
                        if (systemTime.get("currentdate") != null && !"".equals(systemTime.get("currentdate")) && !"null".equals(systemTime.get("currentdate"))) {
                            String ttime = systemTime.get("currentdate");
                            String utime = systemTime.get("currentdate");
                            // Shows the dialog, which is normally still open from the login click,
                            // before the totals request is sent.
                            myProgressDialog.show();
                            JSONObject jsonObject = JsonObjectService.getBigClientAllMoney(uid, ttime, utime);
                            getBigClientAllMoney(jsonObject);
                        } else {
                            Toast.makeText(mActivity, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFail(String code, String msg) {
                    myProgressDialog.dismiss();
                    // Unlike the other failure callbacks, this toast is shown even when
                    // Util.checkResult returns an empty string.
                    Toast.makeText(mActivity, Util.checkResult(code, msg), Toast.LENGTH_LONG).show();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    String uid;
    String accessTicket;

    /**
     * Posts an OAuth2 password grant in which the phone number is the username and the SMS code is
     * the password. On return code "000000" it stores the user id and access token, sets the
     * bearer for PacHttpClient and registers the push alias and crash-report user id. It then
     * either opens ALLBigClientHomeActivity for one fixed uid or continues with getUser. Network
     * errors and other return codes cancel the dialog and show a toast.
     */
    private void login(String uanme, String password) {
        PostFormBuilder builder = OkHttpUtils.post()//
                .url("https://www.recycle-api.example/openapi/oauth/auth/oauth2/token")//
                .addParams("grant_type", "password")
                .addParams("username", uanme)
                .addParams("password", password)
                .addParams("client_id", "YOUR_CLIENT_ID")
                .addParams("client_secret", "YOUR_CLIENT_SECRET")
                .addParams("scope", "all")
                .addParams("user_type", "1")
                .addParams("login_type", "01")
                .addParams("app_type", "2");

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.cancel();
                LogUtil.e(e.getMessage() + "-- error");
                ToastUtil.show("服务器繁忙，请稍后重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                // Gson maps the reply into LoginBean, and the head's return code decides success.
                LoginBean login = new Gson().fromJson(response, LoginBean.class);
                HeadBean head = login.getHead();
                if (head.getRtnCode().equals("000000")) {
                    login.getBody().getAuth_status();
                    SharedPreferencesUtils instance = SharedPreferencesUtils.getInstance(getActivity());
                    instance.set("uid", login.getBody().getAuth_user_id());
                    instance.set("accessTicket", login.getBody().getAccess_token());
                    LogUtil.e("first login");
                    // The bearer is handed to PacHttpClient before getUser is called below, so it
                    // is in place before the next PacHttpClient request is sent.
                    PacHttpClient.changeBearer("Bearer " + login.getBody().getAccess_token(), "2");
                    uid = login.getBody().getAuth_user_id();
                    // The push alias is the account's uid taken from the token reply.
                    setAlias(uid);
                    Log.e("Tag", "uid：" + uid);
                    // Crash reports are tagged with the phone number, not the uid.
                    CrashReport.setUserId(mActivity, uanme);
                    if ("https://www.recycle-api.example/".equals("https://www.recycle-api.example/")) {
                        // One fixed uid is stored as adminID and sent straight to
                        // ALLBigClientHomeActivity, skipping the user-info request; every other
                        // uid goes through getUser.
                        if ("B00197046FDC4958B9721E97DB0A4485".equals(uid)) {
                            editor.putString("adminID", uid);
                            editor.commit();
                            instance.set("user_name", uanme);
                            startActivity(new Intent(mActivity, ALLBigClientHomeActivity.class));
                            mam.finishAllActivity();
                        } else {
                            JSONObject object = JsonObjectService.newGetUser(login.getBody().getAccess_token());
                            getUser(object);
                        }
                    } else {
                        if ("758c956f74b849ea935070a213fae7ed".equals(uid)) {
                            editor.putString("adminID", uid);
                            editor.commit();
                            startActivity(new Intent(mActivity, ALLBigClientHomeActivity.class));
                            mam.finishAllActivity();
                        } else {
                            JSONObject object = JsonObjectService.newGetUser(login.getBody().getAccess_token());
                            getUser(object);
                        }
                    }


                } else {
                    myProgressDialog.cancel();
                    ToastUtil.show(head.getRtnMsg());
                }
            }
        });
    }


    /**
     * Rejects an empty or invalid uid with a toast. Otherwise it hands the uid to myhandler, which
     * makes the push-alias call.
     */
    private void setAlias(String uid) {
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(mActivity, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(uid)) {
            Toast.makeText(mActivity, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        myhandler.sendMessage(myhandler.obtainMessage(MSG_SET_ALIAS, uid));

    }

    /**
     * Calls JPush setAliasAndTags with the uid as alias and null tags. The result callback only
     * logs success (code 0) or failure, posting each log line back through this handler.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_SET_ALIAS) {
                JPushInterface.setAliasAndTags(mActivity.getApplicationContext(), (String) msg.obj, null, new TagAliasCallback() {

                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        if (code == 0) {
                            myhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Tag", "别名设置成功");
                                }
                            });

                        } else {
                            myhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Tag", "别名设置失败");
                                }
                            });
                        }
                    }
                });
            }
            // The superclass call runs after the alias work, for every message.
            super.handleMessage(msg);
        }
    };
}
