/*
 * Drives the account sign-up screen, from phone entry and SMS code through region choice to the
 * home screen. It validates the phone number and requests an SMS code, then runs a 60-second
 * resend countdown. The countdown uses a java.util.Timer whose task only signals the main-thread
 * handler, and that handler owns the button text and the counter i. Three chained list dialogs
 * (province, city, district) fill provinceCode, cityCode, areaCode and the display string diqu,
 * which the register request reads. A successful OAuth2 registration stores the token and sets the
 * push alias, then fetches the user profile; for settlement or chain users it also fetches the
 * server date and store record to choose the home screen.
 */
package com.torremex.activity.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.torremex.entity.LocationVO;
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
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles its own clicks only for the region row and the back arrow; every other control gets an
 * inline listener in initViews.
 */
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    private EditText login_name, input_code, registered_password, registered_name, registered_addr, registered_bdname;
    private Button login_btn;
    private ImageView login_phone_close1, login_phone_close2, login_phone_close3, login_phone_close4, login_phone_close6, login_phone_close7;
    private Context context;
    private TextView get_code;
    /**
     * Seconds left in the resend countdown. Each tick shows the value and then decrements it, so
     * the label reads 60s down to 1s, and on the tick after it reaches 0 it resets to 60.
     */
    private int i = 60;
    /**
     * Created anew for each code request and cancelled and nulled when the countdown ends, because
     * a cancelled Timer cannot schedule again.
     */
    private Timer timer;
    //计时器
    MyTask myTask;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Form values read on the register click, plus the region codes set by the dialogs.
     * provinceCode, cityCode and areaCode stay null until a dialog assigns them, and
     * TextUtils.isEmpty treats null as empty.
     */
    private String phoneNum, password, uname, bdname, addr, uid, accessTicket, provinceCode, cityCode, areaCode;
    String code;
    private MyActivityManage mam;
    private MyProgressDialog myProgressDialog;
    private TextView registered_diqu;
    /**
     * Latest server list for each region level. The dialog click handlers index these by the
     * chosen position, so each list must stay aligned with its name array.
     */
    private List<LocationVO> provincesSheng, provincesCity, ProvincesArea, ProvincesBusiness;
    /**
     * Name arrays built from the lists above in the same order, so position which in the dialog
     * maps to the same entry in the list.
     */
    private String[] provincesShengArr, provincesCityArr, ProvincesAreaArr, communitiesArr, ProvincesBusinessArr;
    /**
     * Region text built by joining the chosen province, city and district names with no separator;
     * for example, names P, C and D give "PCD". It is also the prefix of addressFull in the
     * register request.
     */
    private String diqu;
    /**
     * Holds whichever region dialog was shown last and is reassigned at each level.
     */
    private AlertDialog alertDialog;

    @Override
    protected void initVarianles() {
        context = this;
        // One progress dialog, shared by registration and the follow-up profile, date and store
        // requests.
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        // Private "user_info" preferences. The single editor is shared by the register button
        // (which clears it), the admin branch and getUser.
        preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Ticket left from an earlier session, or empty. It is used only as the first argument of
        // the region list requests and is read before the register click clears the preferences.
        accessTicket = preferences.getString("accessTicket", "");
        mam = MyActivityManage.getInstance();
        // Registered with the activity manager so that finishAllActivity, after a successful
        // sign-up, closes this screen along with the rest of the stack.
        mam.pushOneActivity(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_registered);

        ((TextView) findViewById(R.id.title_activity_content)).setText("账号注册");
        TextView title_activity_right = (TextView) findViewById(R.id.title_activity_right);
        //右边按钮
        title_activity_right.setText("登录");
        // The login shortcut gets a label but stays hidden, so the back arrow is the only route to
        // the login screen.
        title_activity_right.setVisibility(View.GONE);
        findViewById(R.id.title_activity_back).setOnClickListener(this);

        login_name = (EditText) findViewById(R.id.login_name);

        login_phone_close1 = (ImageView) findViewById(R.id.login_phone_close1);
        login_phone_close2 = (ImageView) findViewById(R.id.login_phone_close2);
        login_phone_close3 = (ImageView) findViewById(R.id.login_phone_close3);
        login_phone_close4 = (ImageView) findViewById(R.id.login_phone_close4);
        login_phone_close6 = (ImageView) findViewById(R.id.login_phone_close6);
        login_phone_close7 = (ImageView) findViewById(R.id.login_phone_close7);

        // Every clear icon starts hidden, and each field watcher shows its icon once the field has
        // text.
        login_phone_close1.setVisibility(View.GONE);
        login_phone_close2.setVisibility(View.GONE);
        login_phone_close3.setVisibility(View.GONE);
        login_phone_close4.setVisibility(View.GONE);
        login_phone_close6.setVisibility(View.GONE);
        login_phone_close7.setVisibility(View.GONE);

        registered_password = (EditText) findViewById(R.id.registered_password);
        registered_name = (EditText) findViewById(R.id.registered_name);
        registered_diqu = (TextView) findViewById(R.id.registered_diqu);
        registered_addr = (EditText) findViewById(R.id.registered_addr);
        registered_bdname = (EditText) findViewById(R.id.registered_bdname);
        findViewById(R.id.registered_addr_rl).setOnClickListener(this);
        login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an 11-character phone entry makes the get-code button clickable and red;
                // any other length greys it out. get_code is assigned further down in initViews,
                // which works because the watcher fires only when the user types.
                if (s.length() == 11) {
                    get_code.setClickable(true);
                    get_code.setBackgroundResource(R.color.red2);
                } else {
                    get_code.setClickable(false);
                    get_code.setBackgroundResource(R.color.graydeep1);
                }
                // The clear icon follows emptiness, not validity; for example, a single digit
                // already shows it.
                if (s.length() > 0) {
                    login_phone_close1.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        input_code = (EditText) findViewById(R.id.input_code);
        input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A six-character code is the only thing that enables the register button. Every
                // other field is checked on click instead.
                if (s.length() == 6) {
                    login_btn.setEnabled(true);
                } else {
                    login_btn.setEnabled(false);
                }
                // Same clear-icon rule as the phone field, applied to the code field.
                if (s.length() > 0) {
                    login_phone_close2.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The password, name, address and referrer watchers only toggle their clear icons. Icons
        // 3, 4, 6 and 7 get no click listener here, so only the phone and code icons actually
        // clear text.
        registered_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    login_phone_close3.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registered_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    login_phone_close4.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close4.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registered_addr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    login_phone_close6.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close6.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registered_bdname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    login_phone_close7.setVisibility(View.VISIBLE);
                } else {
                    login_phone_close7.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The id is registered_btn, even though the field is called login_btn.
        login_btn = (Button) findViewById(R.id.registered_btn);
        // Starts disabled until the code watcher sees six characters.
        login_btn.setEnabled(false);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads every field at click time into the shared fields that setRegistered and
                // its callbacks later use.
                phoneNum = login_name.getText().toString().trim();
                code = input_code.getText().toString().trim();
                password = registered_password.getText().toString().trim();
                //门店名称
                uname = registered_name.getText().toString().trim();
                bdname = registered_bdname.getText().toString().trim();
                addr = registered_addr.getText().toString().trim();
                // Checks run in order and stop at the first failure, showing one toast: phone,
                // code, password presence, password length 6 to 12, Util.isPassword, store name,
                // region, detail address, referrer. For example, a 5-character password stops at
                // the length check. The region check looks only at areaCode, which is set only
                // when the district dialog completes.
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6 || password.length() > 12) {
                    Toast.makeText(context, "密码位数为6-12", Toast.LENGTH_SHORT).show();
                } else if (!Util.isPassword(password)) {
                    Toast.makeText(context, "密码中不可包含特殊字符", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(uname)) {
                    Toast.makeText(context, "请输入门店名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(areaCode)) {
                    Toast.makeText(context, "请选择所属地区", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(addr)) {
                    Toast.makeText(context, "请输入详细地址", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(bdname)) {
                    Toast.makeText(context, "请输入推荐人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    //清除本地缓存信息
                    editor.clear();
                    editor.commit();
                    // Stays up through the whole registration chain. The downstream failure
                    // handlers close it.
                    myProgressDialog.show();
                    setRegistered(phoneNum, password, uname, code, provinceCode, cityCode, areaCode, addr, bdname);
                }
            }
        });

        get_code = (TextView) findViewById(R.id.get_code);
        // Not clickable until the phone watcher sees 11 characters.
        get_code.setClickable(false);
        get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                phoneNum = login_name.getText().toString().trim();
                // The length check runs before the regex. At 11 characters the optional 0, 86 or
                // 17951 prefix never fits, so only a bare three-digit mobile prefix plus eight
                // digits passes; for example, 13812345678 splits into 138 and 12345678.
                if (phoneNum.length() > 0) {
                    if (phoneNum.length() == 11) {
                        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])[0-9]{8}$");
                        Matcher m = p.matcher(phoneNum);
                        if (m.matches()) {
                            //检查网络连接
                            if (Util.checkConnection(context)) {
                                // Passes the bare "Bearer " prefix with no token, as the region
                                // request also does. After registration, setRegistered appends the
                                // access token instead.
                                PacHttpClient.changeBearer("Bearer ", "2");
                                //验证码接口
                                JSONObject jsonObject = JsonObjectService.getCode(phoneNum);
                                getCode(jsonObject);
                                // The countdown starts as soon as the request is sent, without
                                // waiting for the SMS callback. A delay of 0 fires the first tick
                                // at once, then one fires every 1000 ms.
                                timer = new Timer();
                                myTask = new MyTask();
                                timer.schedule(myTask, 0, 1000);
                            } else {
                                Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "您输入的手机号码不规范", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "您输入的手机号码不规范", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });

        login_phone_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_code.setText("");
            }
        });

        login_phone_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_name.setText("");
            }
        });
    }

    /**
     * Runs on the Timer's background thread, so it touches no views and only signals the handler.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            //发消息给主线程
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so it is bound to the
     * main looper and its view updates run on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 1) {

                // The update is posted back to this same handler rather than run inline. It still
                // runs on the main thread, one message later.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Uses post-decrement: the label shows the current value, then i drops.
                        // For example, i=60 shows "60s " and leaves 59. At 0 the button turns red
                        // and clickable again, the task and timer are cancelled and nulled, and i
                        // goes back to 60 for the next request.
                        if (i > 0) {
                            get_code.setBackgroundResource(R.color.graydeep1);
                            get_code.setClickable(false);
                            get_code.setText((i--) + "s ");
                        } else {
                            get_code.setBackgroundResource(R.color.red2);
                            get_code.setClickable(true);
                            get_code.setText("获取验证码");
                            if (myTask != null) {
                                myTask.cancel();
                                // 清空变量
                                myTask = null;
                            }

                            if (timer != null) {
                                // purge drops cancelled tasks, then cancel stops the timer thread;
                                // nulling the field lets the next request create a fresh Timer.
                                timer.purge();
                                timer.cancel();
                                timer = null;
                            }

                            i = 60;
                        }

                    }
                });
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getCode(JSONObject jsonObject) {

        try {
            // Posts the JSON built by JsonObjectService.getCode to the SMS service. Success only
            // shows a toast. Failure shows the text from Util.checkResult when it is non-empty,
            // and the countdown keeps running either way.
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/main/service/SMS0000"),
                    jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Toast.makeText(context, "验证码发送成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String code, String content) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(code, content);
                    if (!"".equals(msg)) {
                        Toast.makeText(context, Util.checkResult(code, content), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // The region row starts the province, city and district chain; the back arrow opens the
        // login screen.
        switch (v.getId()) {
            case R.id.registered_addr_rl:
                //获取城市列表
                Log.e("Tag", "获取城市列表");
                PacHttpClient.changeBearer("Bearer ", "2");
                // Requests the province level. The same JsonObj call with "city"/"pcode" and then
                // "area"/"ccode" drives the next two levels.
                JSONObject jsonObject = new JsonObjectService().JsonObj(accessTicket, "province", "", "");
                getSheng(jsonObject);
                break;
            case R.id.title_activity_back:
                // Starts the login screen without finishing this one, so this screen stays on the
                // back stack.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取省列表
     */
    private void getSheng(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/main/service/PUB0006"),
                    jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Log.e("Tag", "获取省市:" + content);
                    // A null list shows the parse-error toast instead of a dialog. An empty list
                    // still opens a dialog with no items.
                    provincesSheng = JsonAnalytical.toProvince(content);
                    if (null != provincesSheng) {
                        provincesShengArr = new String[provincesSheng.size()];
                        for (int i = 0; i < provincesSheng.size(); i++) {
                            provincesShengArr[i] = provincesSheng.get(i).getName();
                        }

                        alertDialog = new AlertDialog.Builder(context)
                                .setItems(provincesShengArr, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Picking a province clears cityCode and areaCode and
                                        // restarts diqu, so an earlier partial choice cannot be
                                        // submitted. The register check on areaCode then fails
                                        // until a district is chosen again.
                                        provinceCode = provincesSheng.get(which).getCode();
                                        cityCode = "";
                                        areaCode = "";
                                        diqu = provincesShengArr[which];
                                        JSONObject jsonObject = new JsonObjectService().JsonObj(accessTicket, "city", "pcode",
                                                provincesSheng.get(which).getCode());
                                        getCity(jsonObject);
                                    }
                                }).setTitle("请选择省").show();

                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(String code, String content) {
                    String msg = Util.checkResult(code, content);
                    if (!"".equals(msg))
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second level of the chain: same endpoint and parsing as the province request, but the list
     * holds the cities of the chosen province, and a pick leads to the district request.
     */
    private void getCity(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/main/service/PUB0006"),
                    jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Log.e("Tag", "获取省市:" + content);
                    provincesCity = JsonAnalytical.toProvince(content);
                    if (null != provincesCity) {
                        provincesCityArr = new String[provincesCity.size()];
                        for (int i = 0; i < provincesCity.size(); i++) {
                            provincesCityArr[i] = provincesCity.get(i).getName();
                        }

                        alertDialog = new AlertDialog.Builder(context)
                                .setItems(provincesCityArr, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Clears any previous district and appends the city name
                                        // to diqu. If a later dialog is dismissed, diqu keeps only
                                        // the levels chosen so far while registered_diqu keeps its
                                        // old text.
                                        areaCode = "";
                                        cityCode = provincesCity.get(which).getCode();
                                        diqu = diqu + provincesCityArr[which];
                                        JSONObject jsonObject = new JsonObjectService().JsonObj(accessTicket, "area", "ccode",
                                                provincesCity.get(which).getCode());
                                        getQu(jsonObject);
                                    }
                                }).setTitle("请选择市").show();

                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(String code, String content) {
                    String msg = Util.checkResult(code, content);
                    if (!"".equals(msg))
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取区县列表
     */
    private void getQu(JSONObject jsonObject) {
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/main/service/PUB0006"),
                    jsonObject, new RequestCallback() {
                @Override
                public void onFail(String code, String content) {
                    String msg = Util.checkResult(code, content);
                    if (!"".equals(msg))
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String content) {
                    // Last level. The list order is kept so that which indexes both ProvincesArea
                    // and ProvincesAreaArr.
                    ProvincesArea = JsonAnalytical.toProvince(content);
                    if (null != ProvincesArea) {
                        ProvincesAreaArr = new String[ProvincesArea.size()];
                        for (int i = 0; i < ProvincesArea.size(); i++) {
                            ProvincesAreaArr[i] = ProvincesArea.get(i).getName();
                        }

                        alertDialog = new AlertDialog.Builder(context)
                                .setItems(ProvincesAreaArr, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The only place areaCode becomes non-empty and the only
                                        // place the visible region label is updated, using the
                                        // full joined diqu.
                                        areaCode = ProvincesArea.get(which).getCode();
                                        diqu = diqu + ProvincesAreaArr[which];
                                        registered_diqu.setText(diqu);
                                    }
                                }).setTitle("请选择区").show();
                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    public void setRegistered(final String username, String password, String nickname,
                              String captcha, String provinceCode, String cityCode, String areaCode, String addressDetail, String recommendUser) {
        // Form-encoded OAuth2 password-grant sign-up. The region codes come from the arguments,
        // while addressFull reads the diqu field directly; for example, diqu "PCD" and detail "No.
        // 5" give "PCDNo. 5". The fixed user_type, login_type and app_type values go with every
        // request.
        OkHttpUtils.post().url("https://www.app-backend.example/openapi/oauth/auth/oauth2/register")
                .addParams("username", username)
                .addParams("password", password)
                .addParams("nickname", nickname)
                .addParams("captcha", captcha)
                .addParams("provinceCode", provinceCode)
                .addParams("cityCode", cityCode)
                .addParams("areaCode", areaCode)
                .addParams("addressDetail", addressDetail)
                .addParams("addressFull", diqu + addressDetail)
                .addParams("recommendUser", recommendUser)
                .addParams("grant_type", "password")
                .addParams("client_id", "YOUR_CLIENT_ID")
                .addParams("client_secret", "YOUR_CLIENT_SECRET")
                .addParams("user_type", "1")
                .addParams("login_type", "01")
                .addParams("app_type", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Any transport error closes the progress dialog and shows one generic busy
                // message; the exception text is only logged.
                myProgressDialog.cancel();
                LogUtil.e(e.getMessage() + "-- error");
                ToastUtil.show("服务器繁忙，请稍后重试！");
            }

            @Override
            public void onResponse(String response, int i) {
                // A head rtnCode of "000000" counts as success. Any other code cancels the
                // progress dialog and shows the server's rtnMsg.
                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                HeadBean head = loginBean.getHead();
                if (head.getRtnCode().equals("000000")) {
                    loginBean.getBody().getAuth_status();
                    SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(context);
                    // The user id and token go through SharedPreferencesUtils. The token is also
                    // appended to the bearer prefix, so later PacHttpClient requests such as
                    // getUser carry it.
                    preferencesUtils.set("uid", loginBean.getBody().getAuth_user_id());
                    preferencesUtils.set("accessTicket", loginBean.getBody().getAccess_token());
                    LogUtil.e("first login");
                    PacHttpClient.changeBearer("Bearer " + loginBean.getBody().getAccess_token(), "2");
                    uid = loginBean.getBody().getAuth_user_id();
                    // The push alias is the server user id, and the crash reporter is tagged with
                    // the phone number rather than the id.
                    setAlias(uid);
                    Log.e("Tag", "uid：" + uid);
                    CrashReport.setUserId(context, username);
                    if ("https://www.app-backend.example/".equals("https://www.app-backend.example/")) {
                        // A uid equal to this fixed identifier is stored as adminID and sent
                        // straight to ALLBigClientHomeActivity with the stack finished, skipping
                        // getUser. Any other uid continues to getUser with the new token.
                        if ("B00197046FDC4958B9721E97DB0A4485".equals(uid)) {
                            editor.putString("adminID", uid);
                            editor.commit();
                            startActivity(new Intent(context, ALLBigClientHomeActivity.class));
                            mam.finishAllActivity();
                        } else {
                            JSONObject jsonObject = JsonObjectService.newGetUser(loginBean.getBody().getAccess_token());
                            getUser(jsonObject);
                        }
                    } else {
                        if ("758c956f74b849ea935070a213fae7ed".equals(uid)) {
                            editor.putString("adminID", uid);
                            editor.commit();
                            startActivity(new Intent(context, ALLBigClientHomeActivity.class));
                            mam.finishAllActivity();
                        } else {
                            JSONObject jsonObject = JsonObjectService.newGetUser(loginBean.getBody().getAccess_token());
                            getUser(jsonObject);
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
     * Empty aliases, or ones ExampleUtil rejects, show a toast and stop. A valid one goes to
     * myhandler, so the JPush call happens in its handleMessage.
     */
    private void setAlias(String alias) {
        //判断别名的合法性
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(context, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(context, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // 调用JPush API设置Alias
        myhandler.sendMessage(myhandler.obtainMessage(MSG_SET_ALIAS, alias));

    }

    //极光推送
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Acts only on MSG_SET_ALIAS and passes the alias with null tags. The result is only logged:
     * never retried and never shown to the user.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_SET_ALIAS) {
                JPushInterface.setAliasAndTags(context, (String) msg.obj, null, new TagAliasCallback() {

                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        // A responseCode of 0 means the alias was set. Both outcomes are posted
                        // back to this handler and only logged.
                        if (responseCode == 0) {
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
            super.handleMessage(msg);
        }
    };

    /**
     * 获取用户详情
     */
    private void getUser(JSONObject jsonObj) {
        // Fetches the new account's profile using the token set in setRegistered and saves its
        // fields into user_info. The stored uid comes from the uid field, not from the profile.
        try {
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/customer/service/XD0020"),
                    jsonObj, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Log.e("Tag", "获取用户类别：" + content);
                    User user = JsonAnalytical.newGetUser(content);
                    if (user != null) {
                        editor.putString("recyclechannel", user.getRecyclechannel());
                        editor.putString("user_name", user.getMobilenum());
                        editor.putString("username", user.getUsername());
                        editor.putString("issettlement", user.getIssettlement());
                        editor.putString("ischain", user.getIschain());
                        editor.putString("storename", user.getStorename());
                        editor.putString("uid", uid);
                        editor.putString("uaid", user.getUaid());
                        editor.putString("addr", user.getAdtextvalue());
                        editor.commit();
                        Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                        // Settlement or chain users (either flag "Y") go on to fetch the server
                        // date and then the store record. Everyone else opens CommonHomeActivity
                        // directly and the stack is finished.
                        if (user.getIssettlement().equals("Y") || user.getIschain().equals("Y")) {
                            JSONObject jo = JsonObjectService.getRecyclePrice();
                            getNoeTime(jo);
                        } else {
                            Intent intent = new Intent(context, CommonHomeActivity.class);
                            startActivity(intent);
                            mam.finishAllActivity();
                        }
                    } else {
                        // A null profile closes the progress dialog and leaves the user here with
                        // a long toast.
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "解析用户信息失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String content) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(code, content);
                    if (!"".equals(msg)) {
                        Toast.makeText(context, Util.checkResult(code, content), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取查询总门店的回收金额
     */
    private void getBigClientAllMoney(JSONObject jsonObject) {
        //查询门店的回收金额
        try {
            // Chooses the home screen for settlement or chain users from the contracted-store
            // record.
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/customer/service/XD0012"),
                    jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    // Dismissed first, so the parse-error path leaves the user on this screen with
                    // no spinner.
                    myProgressDialog.dismiss();
                    Log.e("Tag", "获取总门店回收金额" + content);
                    ContractedChainUserVO clientVO = JsonAnalytical.getAllContracted(content);
                    if (null != clientVO) {
                        // A parentid that is null, empty or the literal text "null" counts as
                        // absent and leads to BigClientBaseActivity. A parentid equal to the
                        // user's own uid marks a top-level store: its parentid is saved and
                        // NewBigClientHomeActivity opens with admin false. For example, parentid U
                        // with uid U goes there, while parentid U with uid V goes to
                        // BigClientBaseActivity.
                        if (clientVO.getParentid() != null && !"".equals(clientVO.getParentid()) && !"null".equals(clientVO.getParentid())) {
                            //是一级门店
                            if (clientVO.getParentid().equals(clientVO.getUid())) {
                                editor.putString("parentid", clientVO.getParentid());
                                editor.commit();
                                //是一级门店用新的大客户首页
                                Intent intent = new Intent(context, NewBigClientHomeActivity.class);
                                intent.putExtra("admin", false);
                                startActivity(intent);
                                mam.finishAllActivity();
                            } else {
                                startActivity(new Intent(context, BigClientBaseActivity.class));
                                mam.finishAllActivity();
                            }

                        } else {
                            startActivity(new Intent(context, BigClientBaseActivity.class));
                            mam.finishAllActivity();
                        }
                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFail(String code, String content) {
                    // Failure only closes the dialog and leaves the user on this screen with no
                    // message.
                    myProgressDialog.dismiss();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前系统时间
     */
    private void getNoeTime(JSONObject jsonObject) {
        try {
            // Asks the server for its current date, which becomes the date range of the store
            // query.
            PacHttpClient.invokeRequest(this, new URL("https://www.app-backend.example/openapi/main/service/PUB0002"),
                    jsonObject, new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    Log.e("Tag", "获取系统时间" + content);
                    HashMap<String, String> date = JsonAnalytical.getNowTime(content);
                    if (null != date) {
                        // The same currentdate is passed as both date arguments. A value that is
                        // null, empty or the text "null" shows a toast, and the chain stops there.
                        if (date.get("currentdate") != null && !"".equals(date.get("currentdate")) && !"null".equals(date.get("currentdate"))) {
                            String thisDate = date.get("currentdate");
                            String firstDate = date.get("currentdate");
                            // Shown again because the chain continues; getBigClientAllMoney
                            // dismisses it on success or failure.
                            myProgressDialog.show();
                            JSONObject jsonObj = JsonObjectService.getBigClientAllMoney(uid, thisDate, firstDate);
                            getBigClientAllMoney(jsonObj);
                        } else {
                            Toast.makeText(context, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String code, String content) {
                    myProgressDialog.dismiss();
                    String msg = Util.checkResult(code, content);
                    // Unlike the other failure handlers, this one shows the toast even when
                    // checkResult returns an empty string.
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
