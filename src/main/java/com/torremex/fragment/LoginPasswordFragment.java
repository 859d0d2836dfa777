/*
 * Signs a user in with a phone number and password, then follows a chain of network calls to
 * decide which home screen to open. The login button checks both fields, wipes the "user_info"
 * preferences and posts an OAuth2 password grant. A successful token response stores the uid and
 * token and registers a push alias, then either opens the all-clients screen for one fixed uid or
 * requests the user profile. getUser saves the profile and sends plain users to
 * CommonHomeActivity, while settlement or chain users go on through getNoeTime to
 * getBigClientAllMoney, whose parent id picks the chain screen. All steps share the uid field, the
 * preferences editor and one progress dialog, and each final route calls finishAllActivity.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 密码登录界面
 */
public class LoginPasswordFragment extends BaseFragment {
    private Button password_login_btn;
    private EditText login_password_name;
    private EditText login_password_pwd;
    /**
     * Host activity, captured in initView; getNoeTime shows its toasts with it while the other
     * callbacks use mActivity.
     */
    private Context context;
    /**
     * Trimmed inputs read on each click of the login button; phone is also the username sent to
     * the token endpoint.
     */
    private String phone;
    private String pwd;
    /**
     * The private "user_info" store; the editor below is shared by every step and committed after
     * each group of writes.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private MyProgressDialog myProgressDialog;
    private MyActivityManage mam;
    private ImageView login_pwd_close1;
    private ImageView login_pwd_close2;
    /**
     * Auth user id taken from the token response; it must be set before getUser runs, because
     * getUser saves it as "uid" and getNoeTime builds the totals request from it.
     */
    private String uid;
    private String accessTicket;
    private TextView forget_password;
    /**
     * Message code that setAlias posts and myhandler checks before it calls the push SDK.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_password, container, false);
        context = getActivity();
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        // The same store is cleared on every login attempt, so fields saved for a previous account
        // do not survive into the new session.
        preferences = context.getSharedPreferences("user_info", context.MODE_PRIVATE);
        editor = preferences.edit();
        password_login_btn = (Button) v.findViewById(R.id.password_login_btn);
        login_password_name = (EditText) v.findViewById(R.id.login_password_name);
        login_password_pwd = (EditText) v.findViewById(R.id.login_password_pwd);
        login_pwd_close1 = (ImageView) v.findViewById(R.id.login_pwd_close1);
        login_pwd_close2 = (ImageView) v.findViewById(R.id.login_pwd_close2);
        // Both clear icons start hidden because the fields start empty; the text watchers below
        // keep them in step with the content.
        login_pwd_close1.setVisibility(View.GONE);
        login_pwd_close2.setVisibility(View.GONE);
        mam = MyActivityManage.getInstance();
        // Registers the host activity with the shared manager, so the finishAllActivity call made
        // after each successful route also reaches this screen.
        mam.pushOneActivity(getActivity());
        login_password_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the username field has at least one character,
                // for example hidden again after the last character is deleted.
                if (s.length() > 0) {
                    login_pwd_close1.setVisibility(View.VISIBLE);
                } else {
                    login_pwd_close1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        login_password_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the password field and its own clear icon.
                if (s.length() > 0) {
                    login_pwd_close2.setVisibility(View.VISIBLE);
                } else {
                    login_pwd_close2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login_pwd_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires onTextChanged with length 0, which hides this icon
                // again.
                login_password_name.setText("");
            }
        });

        login_pwd_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_password_pwd.setText("");
            }
        });

        password_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values are trimmed, so input made only of spaces counts as empty and fails
                // the checks below.
                phone = login_password_name.getText().toString().trim();
                pwd = login_password_pwd.getText().toString().trim();
                // The username is checked before the password, so with both fields empty only the
                // username prompt is shown.
                if (phone != null && !"".equals(phone)) {
                    if (pwd != null && !"".equals(pwd)) {
                        Log.e("Tag", "密码：" + phone);
                        // Clears and commits the preferences before the request is sent, so even a
                        // failed attempt leaves "user_info" empty.
                        editor.clear();
                        editor.commit();
                        // The dialog stays up until login's callback cancels it.
                        myProgressDialog.show();
                        login(phone, pwd);
                    } else {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请输入用户名", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    /**
     * Fetches the user profile with a request body built from the access token, saves its fields,
     * and routes by the settlement and chain flags.
     */
    private void getUser(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.app-backend.example/openapi/customer/service/XD0020"), object, new RequestCallback() {
                @Override
                public void onSuccess(String json) {
                    Log.e("Tag", "获取用户类别：" + json);
                    User user = JsonAnalytical.newGetUser(json);
                    // A null result means the response could not be parsed; the dialog is
                    // dismissed and no screen is opened.
                    if (user != null) {
                        editor.putString("recyclechannel", user.getRecyclechannel());
                        editor.putString("user_name", user.getMobilenum());
                        editor.putString("username", user.getUsername());
                        editor.putString("issettlement", user.getIssettlement());
                        editor.putString("ischain", user.getIschain());
                        editor.putString("storename", user.getStorename());
                        // Stores the uid field set in login's response handler, not a value from
                        // this response.
                        editor.putString("uid", uid);
                        editor.putString("uaid", user.getUaid());
                        editor.putString("addr", user.getAdtextvalue());
                        editor.commit();
                        Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                        // Either flag equal to "Y" sends the user into the chain flow; for example
                        // issettlement "N" with ischain "Y" still calls getNoeTime, and only "N"
                        // on both opens the common home screen.
                        if (user.getIssettlement().equals("Y") || user.getIschain().equals("Y")) {
                            JSONObject object = JsonObjectService.getRecyclePrice();
                            getNoeTime(object);
                        } else {
                            Intent intent = new Intent(mActivity, CommonHomeActivity.class);
                            startActivity(intent);
                            mam.finishAllActivity();
                        }
                    } else {
                        myProgressDialog.dismiss();
                        Toast.makeText(mActivity, "解析用户信息失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errcode, String msg) {
                    myProgressDialog.dismiss();
                    // checkResult is called once for the test and again for the text, and nothing
                    // is shown when it returns an empty string.
                    if (!"".equals(Util.checkResult(errcode, msg))){
                        Toast.makeText(mActivity, Util.checkResult(errcode, msg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //获取总门店
    private void getBigClientAllMoney(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.app-backend.example/openapi/customer/service/XD0012"), object, new RequestCallback() {

                @Override
                public void onSuccess(String json) {
                    // Dismisses the dialog that getNoeTime showed again just before calling this
                    // method.
                    myProgressDialog.dismiss();
                    Log.e("Tag", "获取总门店回收金额" + json);
                    ContractedChainUserVO object = JsonAnalytical.getAllContracted(json);
                    if (object != null) {
                        // A missing parent id, an empty one or the literal text "null" all count
                        // as absent, and the user goes to BigClientBaseActivity.
                        if (object.getParentid() == null || "".equals(object.getParentid()) || "null".equals(object.getParentid())) {
                            Intent intent = new Intent(mActivity, BigClientBaseActivity.class);
                            startActivity(intent);
                        } else {
                            // Only when the parent id equals the user's own uid is it saved and
                            // NewBigClientHomeActivity opened, with "admin" false; any other
                            // parent id also leads to BigClientBaseActivity.
                            if (object.getParentid().equals(object.getUid())) {
                                editor.putString("parentid", object.getParentid());
                                editor.commit();
                                Intent intent = new Intent(mActivity, NewBigClientHomeActivity.class);
                                intent.putExtra("admin", false);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mActivity, BigClientBaseActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Runs after every one of the three routes; on a parse failure no screen
                        // is opened and the activities stay.
                        mam.finishAllActivity();
                    } else {
                        Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errcode, String msg) {
                    myProgressDialog.dismiss();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // 获取系统时间
    private void getNoeTime(JSONObject object) {
        try {
            PacHttpClient.invokeRequest(mActivity, new URL("https://www.app-backend.example/openapi/main/service/PUB0002"), object, new RequestCallback() {
                @Override
                public void onSuccess(String json) {
                    Log.e("Tag", "获取系统时间" + json);

                    HashMap<String, String> map = JsonAnalytical.getNowTime(json);
                    if (map != null) {
                        // Null, empty or "null" text for currentdate stops the chain with a toast
                        // and leaves the dialog in its current state.
                        if (map.get("currentdate") == null || "".equals(map.get("currentdate")) || "null".equals(map.get("currentdate"))) {
                            Toast.makeText(context, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                        } else {

                            // The same server date is passed as both start and end of the totals
                            // request.
                            String start = map.get("currentdate");
                            String end = map.get("currentdate");

                            myProgressDialog.show();
                            JSONObject object = JsonObjectService.getBigClientAllMoney(uid, start, end);
                            getBigClientAllMoney(object);
                        }
                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String errcode, String msg) {
                    // Unlike getUser's failure handler, this toast is shown even when checkResult
                    // returns an empty string.
                    Toast.makeText(context, Util.checkResult(errcode,msg), Toast.LENGTH_LONG).show();
                    myProgressDialog.dismiss();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    private void login(String uanme,String password) {
        // Posts an OAuth2 password grant as form fields; the user's phone and password are the
        // only values that change between calls.
        OkHttpUtils
                .post()
                .url("https://www.app-backend.example/openapi/oauth/auth/oauth2/token")
                .addParams("grant_type","password")
                .addParams("username", uanme)
                .addParams("password", password)
                .addParams("client_id", "YOUR_CLIENT_ID")
                .addParams("client_secret", "YOUR_CLIENT_SECRET")
                .addParams("scope", "all")
                .addParams("user_type", "1")
                .addParams("login_type", "02")
                .addParams("app_type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport error only closes the dialog and shows the generic busy
                        // message, so the user can try again.
                        myProgressDialog.cancel();
                        LogUtil.e(e.getMessage()+"-- error");
                        ToastUtil.show("服务器繁忙，请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myProgressDialog.cancel();
                        // The body is parsed with Gson into LoginBean, and head's return code
                        // decides the outcome, where "000000" is the success branch.
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        HeadBean head = loginBean.getHead();
                        if (head.getRtnCode().equals("000000")) {
                            loginBean.getBody().getAuth_status();
                            // The uid, token and username go to SharedPreferencesUtils, a separate
                            // store from the "user_info" editor used elsewhere here.
                            SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getInstance(getActivity());
                            sharedPreferences.set("uid", loginBean.getBody().getAuth_user_id());
                            sharedPreferences.set("accessTicket", loginBean.getBody().getAccess_token());

                            sharedPreferences.set("user_name", uanme);
                            LogUtil.e("first login");
                            // Gives the token, prefixed with "Bearer ", to PacHttpClient before
                            // any of the PacHttpClient requests in the rest of the chain are sent.
                            PacHttpClient.changeBearer("Bearer "+ loginBean.getBody().getAccess_token(), "2");
                            CrashReport.setUserId(mActivity,uanme);
                            // Setting this field here is what lets getUser and getNoeTime read the
                            // uid later.
                            uid = loginBean.getBody().getAuth_user_id();
                            // The alias is sent through the handler and its result never blocks
                            // the login flow, even when setAlias rejects the value.
                            setAlias(uid);
                            Log.e("Tag", "uid：" + uid);
                            if ("https://www.app-backend.example/".equals("https://www.app-backend.example/")) {
                                // One fixed uid is recorded as "adminID" and goes straight to the
                                // all-clients home screen; any other uid loads its profile through
                                // getUser.
                                if ("B00197046FDC4958B9721E97DB0A4485".equals(uid)) {
                                    editor.putString("adminID", uid);
                                    editor.commit();
                                    Intent intent = new Intent(mActivity, ALLBigClientHomeActivity.class);
                                    startActivity(intent);
                                    mam.finishAllActivity();
                                } else {
                                    JSONObject object = JsonObjectService.newGetUser( loginBean.getBody().getAccess_token());
                                    getUser(object);
                                }
                            } else {
                                if ("758c956f74b849ea935070a213fae7ed".equals(uid)) {
                                    Log.e("Tag", "登录1111111111111111111111");
                                    editor.putString("adminID", uid);
                                    editor.commit();
                                    Intent intent = new Intent(mActivity, ALLBigClientHomeActivity.class);
                                    startActivity(intent);
                                    mam.finishAllActivity();
                                } else {
                                    Log.e("Tag", "登录2222222222222222222");
                                    JSONObject object = JsonObjectService.newGetUser( loginBean.getBody().getAccess_token());
                                    getUser(object);
                                }
                            }
                        }  else {
                            // A non-success code shows the server's message; the dialog was
                            // already cancelled above.
                            ToastUtil.show(head.getRtnMsg());
                        }

                    }
                });
    }

    /**
     * Registers the uid as the push alias; an empty alias or one rejected by ExampleUtil shows a
     * toast and returns without posting.
     */
    private void setAlias(String alias){
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(mActivity, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return ;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(mActivity, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return ;
        }

        // 调用 Handler 来异步设置别名
        myhandler.sendMessage(myhandler.obtainMessage(MSG_SET_ALIAS, alias));

    }

    /**
     * Handler bound to the looper of the thread that constructs the fragment; it runs the alias
     * call and receives the log tasks the callback posts back.
     */
    Handler myhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (msg.what==MSG_SET_ALIAS){
                // Sets the alias with null tags on the application context, so the call does not
                // hold the activity itself.
                JPushInterface.setAliasAndTags(mActivity.getApplicationContext(),(String)msg.obj,null,new TagAliasCallback(){

                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        // A result of 0 is logged as success and any other value as failure; both
                        // logs are posted back to this handler's thread.
                        if (i==0){
                            myhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Tag", "别名设置成功");
                                }
                            });
                        }else {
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
            super.handleMessage(msg);
        }
    };
}
