/*
 * Runs the main screen, where a bottom bar of three tabs swaps fragments into R.id.content and
 * three wave images pulse while the first tab is shown. onCreate wires the views, reads
 * accessTicket and uid from the "user_info" preferences, prunes stored messages and starts
 * background threads for settings and the latest version. onResume starts threads for unread
 * messages and the saved address whenever a uid is present. getServiceAreaUrl, getMessageRun and
 * getAddressRun each POST from a worker thread and hand the raw response to the shared handler,
 * where the message's what code picks the branch that parses it, stores the results and updates
 * the UI. The same handler also staggers the wave start and times the two-second double-back exit
 * window.
 */
package com.quadatec.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.activity.fagment.PersonalInfoFragment;
import com.quadatec.client.activity.fagment.PromotionFragment;
import com.quadatec.client.activity.fagment.RecoveryFragment;
import com.torremex.dbService.entityDbService.DBImageService;
import com.quadatec.client.dbService.entityDbService.MessageService;
import com.quadatec.client.entity.Address;
import com.quadatec.client.entity.VersionInfo;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.GetLastVersionThread;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomePageActivity extends Activity implements OnClickListener {
    /**
     * Delay in milliseconds between starting successive waves: wave2 follows after 1000 ms and
     * wave3 after 2000 ms, a third of the 3000 ms cycle apart, so the rings pulse evenly spaced.
     */
    private static final int ANIMATIONEACHOFFSET = 1000;

    /**
     * Kept so the anonymous listeners, the handler and the Runnables can reach the activity as a
     * Context.
     */
    private Context context;
    /**
     * Each wave gets its own set from getNewAnimationSet, so the three views run independent,
     * offset cycles instead of sharing one animation instance.
     */
    private AnimationSet aniSet, aniSet2, aniSet3;

    private MessageService messageService;
    private DBImageService dbImageService;

    /**
     * message_flag is the red dot, shown only while stored messages are still unread.
     */
    private ImageView wave1, wave2, wave3, message_flag, bottom_background;

    /**
     * Created lazily by setDefaultFragment and onClick, then reused, so later taps on a tab do not
     * build a new instance.
     */
    private RecoveryFragment homepageFragment;//首页
    private PersonalInfoFragment personalInfoFragment;//个人信息页
    private PromotionFragment promotionFragment;//推荐活动页
    private FragmentManager fm;//fragment管理者

    private TextView text_recovery;//首页文字
    private TextView text_promotion;
    private TextView text_personal;
    private TextView version_test;

    private ImageView image_recovery;//首页图标
    private ImageView image_promotion;
    private ImageView image_personal;
    private View btn;

    private String TYPE;

    /**
     * The "user_info" preferences file: read here for accessTicket and uid, and written by handler
     * case 1 with the user's first address.
     */
    private SharedPreferences preferences;
    /**
     * accessTicket is read once in onCreate, while uid is read again on every onResume so that a
     * login made on another screen is picked up.
     */
    private String accessTicket, uid;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        
        context = this;
        
        messageService = new MessageService(context);
        dbImageService = new DBImageService(context);
        
        setContentView(R.layout.activity_homepage);

        fm = getFragmentManager();
        
        
        text_recovery = (TextView) findViewById(R.id.text_recovery);
        text_promotion = (TextView) findViewById(R.id.text_promotion);
        text_personal = (TextView) findViewById(R.id.text_personal);
        version_test = (TextView) findViewById(R.id.version_test);


        image_recovery = (ImageView) findViewById(R.id.image_recovery);
        image_promotion = (ImageView) findViewById(R.id.image_promotion);
        image_personal = (ImageView) findViewById(R.id.image_personal);

        bottom_background = (ImageView) findViewById(R.id.bottom_background);
        Util.setBackgroundView(bottom_background, context, R.drawable.half_cycle_background);

        findViewById(R.id.recovery).setOnClickListener(this);
        findViewById(R.id.promotion).setOnClickListener(this);
        findViewById(R.id.personal_info).setOnClickListener(this);

        btn = findViewById(R.id.btn_layout);

        // The central button opens ChooseTimeAndAddressActivity with typeCode "9999". Its
        // btn_layout container is visible only on the first tab.
        findViewById(R.id.btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("typeCode", "9999");
                intent.setClass(context, ChooseTimeAndAddressActivity.class);
                startActivity(intent);
            }
        });

        //获取wave控件
        wave1 = (ImageView) findViewById(R.id.wave1);
        wave2 = (ImageView) findViewById(R.id.wave2);
        wave3 = (ImageView) findViewById(R.id.wave3);
        Util.setBackgroundView(wave1, context, R.drawable.wave);
        Util.setBackgroundView(wave2, context, R.drawable.wave);
        Util.setBackgroundView(wave3, context, R.drawable.wave);
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();

        //获取信息红点
        message_flag = (ImageView) findViewById(R.id.message_flag);

        preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        accessTicket = preferences.getString("accessTicket", "");
        uid = preferences.getString("uid", "");

        // reSetFragment only replaces an existing personalInfoFragment. On first create that field
        // is still null, so the call changes nothing, and setDefaultFragment then installs the
        // first tab.
        reSetFragment();
        setDefaultFragment();


        //清理7天之前的消息
        messageService.deleteMessageByCreateTime(System.currentTimeMillis() - 604800000L);

        // Both startup requests run only when a connection is available. Otherwise a "no network"
        // toast is shown, and nothing here retries later.
        if (Util.checkConnection(context)) {

            new Thread(new getServiceAreaUrl("01")).start();

            // The version thread reports to the same handler under code 99, which decides whether
            // to show the update dialog.
            new GetLastVersionThread(accessTicket, handler, 99).start();
        } else {
            Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
        }
        if ("http://www.service.example".equals("http://test.service.example")) {
            version_test.setText(Util.getVersionName(context) + "Test");
            version_test.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one pulse cycle: the view grows from 1.0 to 1.8 times its size around its centre
     * while its alpha fades from 1.0 to 0.1, both over the set's 3000 ms duration. A repeat count
     * of -1 is Animation.INFINITE, so the pulse loops until clearAnimation is called. Passing true
     * makes both children share the set's interpolator.
     */
    private AnimationSet getNewAnimationSet() {
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(3000);
        sa.setRepeatCount(-1);//重复次数
        AlphaAnimation aniAlp = new AlphaAnimation(1.0f, 0.1f);
        aniAlp.setRepeatCount(-1);
        as.setDuration(3000);//设置动画持续时间
        as.addAnimation(sa);//缩放动画
        as.addAnimation(aniAlp);//透明度动画
        return as;
    }

    /**
     * Starts wave1 at once, then queues handler codes 4 and 5 to attach the other two sets after
     * 1000 and 2000 ms, staggering the rings.
     */
    private void showWaveAnimation() {
        wave1.startAnimation(aniSet);
        handler.sendEmptyMessageDelayed(4, ANIMATIONEACHOFFSET);
        handler.sendEmptyMessageDelayed(5, ANIMATIONEACHOFFSET * 2);
    }

    /**
     * Stops all three waves. It is called from onPause and whenever the user leaves the first tab,
     * so the animations do not keep running off screen.
     */
    private void cancelWaveAnimation() {
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uid = preferences.getString("uid", "");
        // Without a uid no user-specific request is sent, but the waves below still start.
        if (!uid.equals("")) {
            if (Util.checkConnection(context)) {
                // 判断是否有未读消息
                new Thread(new getMessageRun()).start();

                //请求用户地址
                new Thread(new getAddressRun()).start();


            } else {
                Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
            }
        }

        //启动水波动画
        showWaveAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelWaveAnimation();
    }

    /**
     * 设置首页fragment
     */
    private void setDefaultFragment() {
        // replace drops whatever R.id.content holds. The first tab's icon and label are then
        // marked as selected.
        homepageFragment = new RecoveryFragment();
        fm.beginTransaction().replace(R.id.content, homepageFragment).commit();

        text_recovery.setTextColor(getResources().getColor(R.color.blue3));
        image_recovery.setBackgroundResource(R.drawable.homepage_icon_recovery_checked);
    }

    private void reSetFragment() {
        if (personalInfoFragment != null) {
            personalInfoFragment = null;
            personalInfoFragment = new PersonalInfoFragment();

        }
    }

    /**
     * Each branch marks its own icon and label as selected and resets the other two, creates its
     * fragment on first use, and commits a replace only when that fragment is not already added.
     * Tapping the current tab therefore leaves the container alone, even though a transaction is
     * begun on every tap.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = fm.beginTransaction();

        switch (v.getId()) {
            case R.id.recovery:
                image_recovery.setBackgroundResource(R.drawable.homepage_icon_recovery_checked);

                image_promotion.setBackgroundResource(R.drawable.homepage_icon_promotion);
                image_personal.setBackgroundResource(R.drawable.homepage_icon_personal);

                text_personal.setTextColor(getResources().getColor(R.color.gray_black));
                text_promotion.setTextColor(getResources().getColor(R.color.gray_black));
                text_recovery.setTextColor(getResources().getColor(R.color.blue3));

                if (null == homepageFragment)
                    homepageFragment = new RecoveryFragment();

                if (!homepageFragment.isAdded()) {
                    transaction.replace(R.id.content, homepageFragment);
                    transaction.commit();
                }

                // Only the first tab shows the central button and the waves. The other two tabs
                // hide the button and stop the waves.
                btn.setVisibility(View.VISIBLE);
                showWaveAnimation();

                break;
            case R.id.promotion:
                image_recovery.setBackgroundResource(R.drawable.homepage_icon_recovery);
                image_promotion.setBackgroundResource(R.drawable.homepage_icon_promotion_checked);
                image_personal.setBackgroundResource(R.drawable.homepage_icon_personal);

                text_personal.setTextColor(getResources().getColor(R.color.gray_black));
                text_promotion.setTextColor(getResources().getColor(R.color.blue3));
                text_recovery.setTextColor(getResources().getColor(R.color.gray_black));
                if (null == promotionFragment) {
                    promotionFragment = new PromotionFragment();
                }
                if (!promotionFragment.isAdded()) {
                    transaction.replace(R.id.content, promotionFragment);
                    transaction.commit();
                }

                btn.setVisibility(View.GONE);
                cancelWaveAnimation();
                break;
            case R.id.personal_info:
                image_recovery.setBackgroundResource(R.drawable.homepage_icon_recovery);
                image_promotion.setBackgroundResource(R.drawable.homepage_icon_promotion);
                image_personal.setBackgroundResource(R.drawable.homepage_icon_personal_checked);

                text_personal.setTextColor(getResources().getColor(R.color.blue3));
                text_promotion.setTextColor(getResources().getColor(R.color.gray_black));
                text_recovery.setTextColor(getResources().getColor(R.color.gray_black));

                if (null == personalInfoFragment) {
                    personalInfoFragment = new PersonalInfoFragment();
                }
                if (!personalInfoFragment.isAdded()) {
                    transaction.replace(R.id.content, personalInfoFragment);
                    transaction.commit();
                }

                btn.setVisibility(View.GONE);
                cancelWaveAnimation();
                break;
        }
    }

    /**
     * Back is consumed and returns false without calling super, so the activity closes only
     * through exit().
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        if (keyCode == KeyEvent.KEYCODE_BACK)// 点击了返回键
        {
            exit();
            bool = false;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    // 是否已按过一次返回键，两秒后重置
    private boolean isExit = false;

    /**
     * The first back press sets isExit, shows a centred toast and schedules code 6 to clear the
     * flag after 2000 ms. A second press inside that window calls finish(). For example, presses
     * at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast toast = Toast.makeText(context, "再按一次退出闲豆", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            handler.sendEmptyMessageDelayed(6, 2000);
        } else {
            finish();
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there. Worker threads send their results
     * to it, which keeps all view and dialog work on the UI thread, and the what code selects the
     * branch.
     */
    Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String reStr;
            switch (msg.what) {

                case 0:
                    //获取新消息
                    if (msg.obj != null) {

                        // The string from checkHead picks the outcome. "成功" leads to parsing the
                        // body, "服务权限检查失败" opens the access-ticket dialog, any other non-empty
                        // text is shown as a toast, and an empty string shows nothing.
                        reStr = JsonAnalytical.checkHead(msg.obj
                                .toString());

                        if (reStr.equals("成功")) {

                            ArrayList<com.quadatec.client.entity.Message> messages = JsonAnalytical.getMessage(msg.obj.toString());

                            if (messages.size() > 0) {
                                messageService.saveMessage(messages);
                            }

                        } else if (reStr.equals("服务权限检查失败")) {

                            myAlertDialog.createAccessTicket(context).show();

                        } else if (!reStr.equals("")) {
                            Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
                        }
                    }

                    //设置红点显示
                    if (messageService.isHaveUnReadMessage()) {
                        message_flag.setVisibility(View.VISIBLE);
                    } else {
                        message_flag.setVisibility(View.GONE);
                    }

                    break;
                case 1:

                    reStr = JsonAnalytical.checkHead(msg.obj.toString().trim());

                    if (reStr.equals("成功")) {

                        //解析
                        List<Address> addressList = JsonAnalytical.getAddress(msg.obj.toString());

                        // Only the first address in the list is kept, and it overwrites "addr" and
                        // "uaid" in user_info. An empty list shows a parse-failure toast instead.
                        if (addressList.size() > 0) {
                            //存地址
                            String uaid = addressList.get(0).getUaid();
                            String addressValue = addressList.get(0).getAddressTextValue();

                            SharedPreferences preferences = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
                            preferences.edit()
                                    .putString("addr", addressValue)
                                    .putString("uaid", uaid)
                                    .commit();
                        } else {
                            Toast.makeText(context, "解析失败", Toast.LENGTH_LONG).show();

                        }
                    } else if (reStr.equals("服务权限检查失败")) {

                        myAlertDialog.createAccessTicket(context).show();

                    } else if (!reStr.equals("")) {
                        Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // Clears the stored images, then saves this bitmap under the key
                    // "serviceArea". A null obj leaves the store untouched.
                    if (msg.obj != null) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        dbImageService.clearImages();
                        dbImageService.saveMessage("serviceArea", bitmap);
                    }
                    break;
                case 3:
                    reStr = JsonAnalytical.checkHead(msg.obj.toString().trim());

                    if (reStr.equals("成功")) {

                        // The value returned by getSettingInfo is not used in this branch.
                        JsonAnalytical.getSettingInfo(msg.obj.toString());

                    } else if (reStr.equals("服务权限检查失败")) {

                        myAlertDialog.createAccessTicket(context).show();

                    } else if (!reStr.equals("")) {
                        Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 4:
                    // Codes 4 and 5 come from showWaveAnimation after 1000 and 2000 ms.
                    wave2.setAnimation(aniSet2);
                    break;
                case 5:
                    wave3.setAnimation(aniSet3);
                    break;
                case 6:
                    // Closes the double-back window opened by exit(), so the next back press
                    // starts over with the toast.
                    isExit = false;
                    break;
                case 99:
                    if (msg.obj != null) {
                        String reStr3 = JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr3.equals("成功")) {

                            final VersionInfo versionInfo = JsonAnalytical.getVersionInfo(msg.obj.toString());

                            if (context != null) {
                                // Any version string that differs from the installed version name
                                // counts as an update. When the strings are equal, nothing is
                                // shown.
                                if (!versionInfo.getVersion().equals(Util.getVersionName(context))) {

                                    // With update flag "Y" the dialog is non-cancelable and its
                                    // only button upgrades, so the user cannot dismiss it.
                                    // Otherwise a second "稍后" button simply closes it.
                                    if (versionInfo.getUpdateFlag() != null && versionInfo.getUpdateFlag().equals("Y")) {
                                        AlertDialog dialog = new AlertDialog.Builder(context)
                                                .setTitle(R.string.sorry)
                                                .setMessage(R.string.update_content)
                                                .setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        Util.goToNewApp(context);

                                                    }
                                                }).setCancelable(false).create();

                                        // The dialog is shown only when Util.isRunning(context)
                                        // reports true.
                                        if (Util.isRunning(context)) {
                                            dialog.show();
                                        }
                                    } else {
                                        AlertDialog dialog = new AlertDialog.Builder(context)
                                                .setTitle(R.string.sorry)
                                                .setMessage(R.string.update_content)
                                                .setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        Util.goToNewApp(context);

                                                    }
                                                }).setPositiveButton("稍后", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                }).setCancelable(false).create();
                                        if (Util.isRunning(context)) {
                                            dialog.show();
                                        }
                                    }


                                }
                            }


                        } else if (!reStr3.equals("")) {
                            Toast.makeText(context, reStr3, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * POSTs the settings request for the given type to USERMSG0003 and sends the response to the
     * handler as code 3. If the call throws, obj stays null, but the message is still sent.
     */
    class getServiceAreaUrl implements Runnable {
        String TYPE;

        getServiceAreaUrl(String TYPE) {
            this.TYPE = TYPE;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 3;
            JSONObject jsonObject = JsonObjectService.getSettingInfo(accessTicket, TYPE);
            try {
                msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
                        new URL("https://www.service.example/userservice/service/USERMSG0003"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends code 2 without a bitmap. Case 2 saves an image only when obj is non-null, so the
     * stored images stay as they are.
     */
    class loadImageRun implements Runnable {
        String url;

        loadImageRun(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 2;
			handler.sendMessage(msg);
        }
    }

    /**
     * POSTs a request built from uid and accessTicket to USERMSG0001. The response, or null if the
     * call throws, goes to the handler as code 0.
     */
    class getMessageRun implements Runnable {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            final JSONObject jsonObject = JsonObjectService.getAddr(uid, accessTicket);
            try {
                msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
                        new URL("https://www.service.example/userservice/service/USERMSG0001"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * POSTs a request built from uid and accessTicket to USERP0017. The response is sent as code
     * 1, whose branch keeps the first address.
     */
    class getAddressRun implements Runnable {
        @Override
        public void run() {
            JSONObject object = JsonObjectService.getAddr(uid, accessTicket);
            Message msg = new Message();
            msg.what = 1;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object,
                        new URL("https://www.service.example/userservice/service/USERP0017"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }


}
