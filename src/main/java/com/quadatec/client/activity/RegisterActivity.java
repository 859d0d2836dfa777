/*
 * Drives phone-number sign-up followed by an automatic login: the user requests an SMS code,
 * enters it, and the screen registers and then logs in over HTTP. Each network call runs on its
 * own Thread and posts its raw response to the shared handler with a what code: 2 for the code
 * request, 3 for registration and 4 for login. Code 1 comes from a once-a-second TimerTask that
 * drives the resend countdown. A successful registration in case 3 starts loginRun, and a
 * successful login in case 4 commits uid, ticket and phone number to the user_info preferences
 * before opening HomePageActivity. The fields phoneNum, code and RENUM are written on the UI
 * thread by the click listeners and read afterwards by the worker runnables.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册登录界面
 */
public class RegisterActivity extends Activity {

    /**
     * Read from login_name when either button is clicked; the worker runnables and case 4 use
     * whatever value was stored last.
     */
    private String phoneNum;

    private TextView login_name;
    //验证码输入框
    private EditText input_code;
    //验证码获取
    private Button get_code, register_btn;

    private Context context;
    /**
     * One editor is shared by cases 3 and 4, so the uid put in case 3 is only written out by the
     * commit in case 4.
     */
    private SharedPreferences.Editor editor;
    /**
     * Countdown value shown on get_code; case 1 lowers it on each tick and resets it to 60 once it
     * reaches zero.
     */
    private int seconds = 60;
    private Timer timer;
    private SharedPreferences preferences;
    private EditText renumEditText;

    /**
     * Runs on the thread that created the activity, so every UI change requested by the worker and
     * timer threads goes through here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // A null obj means the POST produced no result, for example when the URL could
                    // not be built, and is ignored. checkHead returns the success text on success,
                    // an error text to show, or an empty string, which shows nothing.
                    if (msg.obj != null) {
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            // The ticket and phone number are committed together with the uid
                            // staged in case 3. finish() then removes this screen so Back does not
                            // return to it.
                            accessTicket = JsonAnalytical.getAccessTicket(msg.obj.toString());
                            editor.putString("accessTicket", accessTicket);
                            editor.putString("user_name", phoneNum);
                            editor.commit();
                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(RegisterActivity.this, HomePageActivity.class));
                            finish();
                        } else {
                            if (!reStr.equals("")) {
                                Toast.makeText(context, reStr, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case 1:
                    // Traced from seconds = 60: ticks display 60s down to 1s, leaving seconds at
                    // 0. The 61st tick, about 60 s after the first, restores the blue clickable
                    // button, stops the task and timer, and rearms seconds for the next request.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (seconds > 0) {
                                get_code.setBackgroundResource(R.drawable.shape_gray);
                                get_code.setTextColor(getResources().getColor(R.color.gray_black));
                                get_code.setClickable(false);
                                // Post-decrement: the current value is displayed, then lowered by
                                // one.
                                get_code.setText((seconds--) + "s ");
                            } else {
                                get_code.setBackgroundResource(R.drawable.shape_blue);
                                get_code.setTextColor(getResources().getColor(R.color.white));
                                get_code.setClickable(true);
                                get_code.setText("获取");
                                // Cancelling and nulling both task and timer lets the next
                                // get_code click build a fresh Timer, since a cancelled
                                // java.util.Timer cannot schedule again.
                                if (myTask != null) {
                                    myTask.cancel();
                                    myTask = null;
                                }
                                if (timer != null) {
                                    timer.purge();
                                    timer.cancel();
                                    timer = null;
                                }
                                seconds = 60;
                            }
                        }
                    });
                    break;
                case 2:
                    // Response to the code request; it only produces a toast, and the countdown
                    // keeps running either way.
                    if (msg.obj != null) {
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            Toast.makeText(context, "验证码发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!reStr.equals("")) {
                                Toast.makeText(context, reStr, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case 3:
                    // Registration response: on success the uid is kept and login starts on a new
                    // thread, whose reply arrives as case 4.
                    if (msg.obj != null) {

                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            uid = JsonAnalytical.getUid(msg.obj.toString());
                            editor.putString("uid", uid);
                            new Thread(new loginRun()).start();
                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();

                        } else {
                            if (!reStr.equals("")) {
                                Toast.makeText(context, reStr, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
            }
        }
    };
    String uid;
    String accessTicket;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis);
        context = this;

        // Holds the keys uid, accessTicket and user_name written by the handler.
        preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        editor = preferences.edit();

        login_name = (TextView) findViewById(R.id.login_name);

        renumEditText = (EditText) findViewById(R.id.renum);
        // The watcher touches get_code, which is assigned further down. This works because the
        // callback only fires on later edits, after onCreate has assigned the button.
        login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters enables the code button; any other length, shorter or
                // longer, disables it again.
                if (s.length() == 11) {
                    get_code.setClickable(true);
                    get_code.setBackgroundResource(R.drawable.shape_blue);
                    get_code.setTextColor(getResources().getColor(R.color.white));
                } else {
                    get_code.setClickable(false);
                    get_code.setBackgroundResource(R.drawable.shape_gray);
                    get_code.setTextColor(getResources().getColor(R.color.gray_black));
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
                // The register button becomes active only at exactly 6 characters of code.
                if (s.length() == 6) {
                    register_btn.setClickable(true);
                    register_btn.setBackgroundResource(R.drawable.shape_blue);
                    register_btn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    register_btn.setClickable(false);
                    register_btn.setBackgroundResource(R.drawable.shape_gray);
                    register_btn.setTextColor(getResources().getColor(R.color.gray_black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        register_btn = (Button) findViewById(R.id.register_btn);
        // Starts disabled until the code watcher sees six characters.
        register_btn.setClickable(false);
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = login_name.getText().toString().trim();
                code = input_code.getText().toString().trim();
                // The extra field may be left empty; RENUM is then sent as an empty string.
                RENUM = renumEditText.getText().toString().trim();
                // Only emptiness is checked here; the number's format is validated only in the
                // get_code listener.
                if (login_name.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (code.equals("")) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    new Thread(new registerRun()).start();
                }
            }
        });
        get_code = (Button) findViewById(R.id.get_code);
        get_code.setClickable(false);
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = login_name.getText().toString().trim();

                // Empty input and wrong length get separate messages before the regex checks the
                // leading digits.
                if (phoneNum.length() > 0) {
                    if (phoneNum.length() == 11) {
                        // With the length already fixed at 11, the optional prefix group cannot
                        // fit, so only plain numbers pass. 13812345678 matches as 138 plus eight
                        // digits, while 12012345678 fails.
                        Pattern pattern = Pattern
                                .compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])[0-9]{8}$");
                        Matcher matcher = pattern.matcher(phoneNum);
                        if (matcher.matches()) {
                            // The connectivity check runs before the countdown starts, so with no
                            // connection the button stays usable.
                            if (Util.checkConnection(context)) {
                                Thread t = new Thread(new getCodeRun());
                                timer = new Timer();
                                myTask = new MyTask();
                                // Delay 0 makes the first tick, and with it the grey 60s display,
                                // appear at once; the request thread starts right after.
                                timer.schedule(myTask, 0L, 1000L);
                                t.start();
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

    }

    MyTask myTask;

    String RENUM = "";

    class registerRun implements Runnable {
        @Override
        public void run() {
            // Posts the phone, a fixed password argument, the SMS code and RENUM. A
            // MalformedURLException leaves msg.obj null, which case 3 ignores.
            JSONObject object = JsonObjectService.regist(phoneNum, "111111", code, RENUM);
            Message msg = new Message();
            msg.what = 3;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://www.shop-service.example/userservice/service/USER0006"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    class loginRun implements Runnable {
        @Override
        public void run() {
            // Uses the same fixed password argument that registerRun sent, together with the phone
            // number in phoneNum.
            JSONObject object = JsonObjectService.login(phoneNum, "111111");
            Message msg = new Message();
            msg.what = 4;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://www.shop-service.example/sso/service/CW6030"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    class getCodeRun implements Runnable {
        @Override
        public void run() {
            // phoneNum was set by the get_code listener just before this thread started.
            JSONObject object = JsonObjectService.getCode(phoneNum);
            Message msg = new Message();
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://www.shop-service.example/verifyserver/service/CW0301"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the Timer's background thread, so it only sends message 1 and leaves all view
     * changes to the handler.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

}
