/*
 * Runs the splash and guide screen. It reads the saved login from the "user_info" preferences,
 * registers a push alias for the saved admin or user ID, and builds a four-page ViewPager of
 * welcome images. On Android M and later, PermissionUtil must report success before the first-run
 * check runs; earlier versions run that check at once. On a first launch the user swipes to the
 * last page, which opens HomePageActivity after two seconds and records that the guide was seen.
 * On later launches the pager jumps to the last page, and after a two-second wait handler picks a
 * home screen from the saved account fields and finishes this screen.
 */
package com.torremex.activity.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evtevia.PacHttpClient;
import com.quadatec.client.activity.HomePageActivity;
import com.torremex.R;
import com.torremex.activity.chainuser.ALLBigClientHomeActivity;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.chainuser.NewBigClientHomeActivity;
import com.torremex.activity.commonuser.CommonHomeActivity;
import com.torremex.jpush.ExampleUtil;
import com.torremex.util.Customdialog;
import com.torremex.util.PermissionUtil;
import com.torremex.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * HandlerLeak is suppressed because handler and myhandler are anonymous inner Handlers that keep a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class WelcomeActivity extends BaseActivity implements PermissionUtil.PermissionCallBack {
    private static final int CWJ_HEAP_SIZE = 6291456;
    private Context context;
    ViewPager viewPage;
    List<View> views = new ArrayList<View>();
    boolean isFirst;// 判断是否是第一次登陆
    /**
     * Login data: every account field below is read from it once in initViews, with an empty
     * string as the default when a key is absent.
     */
    private SharedPreferences preferences;
    /**
     * Kept in its own file, apart from the login data in user_info; its "isFirst" key is read in
     * initViews and is written false only after the guide ends on its last page.
     */
    private SharedPreferences preferencesisFirst;
    private String phoneNum;// 手机号
    private String issettlement;//判断是否是独立用户
    private String ischain;//判断是否是省代账号
    private String adminID;//adminID存在是省代账号否则独立账号
    /**
     * Compared with userid to choose between the two chain home screens when routing.
     */
    private String parentid;
    private String userid;
    private String recyclechannel;//存放渠道编码
    /**
     * Sent as a Bearer token to PacHttpClient before any logged-in home screen opens.
     */
    private String accessTicket;
    // 设置极光别名的消息码
    private static final int MSG_SET_ALIAS = 1001;
    protected PermissionUtil mPermissionUtil;
    private final static int PERMISSION_CODE=999;//申请权限请求码
    @Override
    protected void initVarianles() {
        // Kept as a field so the inner handlers, the page listener and the dialog can start
        // activities and show toasts with it.
        context = WelcomeActivity.this;
        // 全屏显示
        WelcomeActivity.this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        // Created in code rather than inflated; initView makes it the whole content view.
        viewPage = new ViewPager(context);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        preferencesisFirst = getSharedPreferences("user_infoisFirst", MODE_PRIVATE);
        adminID = preferences.getString("adminID", "");
        phoneNum = preferences.getString("user_name", "");
        recyclechannel = preferences.getString("recyclechannel", "");
        issettlement = preferences.getString("issettlement", "");
        ischain = preferences.getString("ischain", "");
        userid = preferences.getString("uid", "");
        parentid = preferences.getString("parentid", "");
        accessTicket = preferences.getString("accessTicket", "");
        // The admin ID takes priority for the push alias. The user ID is used only when no admin
        // ID is stored, and with neither no alias is set.
        if (!TextUtils.isEmpty(adminID)) {
            setAlias(adminID);
        } else if (!TextUtils.isEmpty(userid)) {
            setAlias(userid);
        }
        // Must run before isFrist so the adapter already holds the four pages when isFrist selects
        // index 3, because ViewPager ignores setCurrentItem while it has no adapter.
        initView();
        // A missing key means a first launch, so the default is true.
        isFirst = preferencesisFirst.getBoolean("isFirst", true);

        // From Android M runtime permissions apply, so the first-run check waits for
        // PermissionUtil's success callback; below M it runs at once.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mPermissionUtil = PermissionUtil.getInstance();
            mPermissionUtil.requestPermissions(this, PERMISSION_CODE, this);
        }else{
            isFrist();
        }
    }
    /**
     * Does nothing on a first launch, which leaves the user to swipe through the guide. Otherwise
     * it shows the last page and, after two seconds, sends message 0 to handler.
     */
    private void isFrist(){
        if (isFirst==false){
            viewPage.setCurrentItem(3);
            // The wait runs on a plain thread so the main thread is not blocked; handler was
            // created on the main thread, so message 0 is handled there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the stack trace is printed and the message
                        // is sent at once.
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }
    /**
     * Message 0 comes from isFrist's thread. Runnables posted through this handler run their own
     * code and do not reach handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // An empty saved user name means no login, so the else branch opens
                // HomePageActivity without setting a token. Any non-empty name sets the Bearer
                // token first and then routes on the account fields.
                if (!phoneNum.equals("")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PacHttpClient.changeBearer("Bearer "+accessTicket,"2");
                            if (!TextUtils.isEmpty(adminID)) {
                                if ("https://www.app.example/".equals("https://www.app.example/")) {
                                    // Only this one fixed admin ID opens ALLBigClientHomeActivity;
                                    // any other admin ID opens HomePageActivity.
                                    if("B00197046FDC4958B9721E97DB0A4485".equals(adminID)){
                                        startActivity(new Intent(context, ALLBigClientHomeActivity.class));
                                        finish();
                                    }else{
                                        startActivity(new Intent(context, HomePageActivity.class));
                                        finish();
                                    }
                                }else{
                                    if("758c956f74b849ea935070a213fae7ed".equals(adminID)){
                                        startActivity(new Intent(context, ALLBigClientHomeActivity.class));
                                        finish();
                                    }else{
                                        startActivity(new Intent(context, HomePageActivity.class));
                                        finish();
                                    }
                                }
                            } else {
                                // Without an admin ID, a chain or settlement account goes to one
                                // of the big-client screens, and everyone else goes to
                                // CommonHomeActivity. A settlement-only account ("Y" settlement,
                                // chain not "Y") always gets BigClientBaseActivity.
                                if (issettlement.equals("Y") || ischain.equals("Y")) {
                                    if (ischain.equals("Y")) {
                                        // The literal string "null" is treated like an empty
                                        // parent ID, so both cases open BigClientBaseActivity.
                                        if ("".equals(parentid) || "null".equals(parentid) || parentid == null) {
                                            startActivity(new Intent(context, BigClientBaseActivity.class));
                                        } else {
                                            // Example: ischain "Y" with parentid "u1" and userid
                                            // "u1" opens NewBigClientHomeActivity; with userid
                                            // "u2" it opens BigClientBaseActivity.
                                            if (parentid.equals(userid)) {
                                                startActivity(new Intent(context, NewBigClientHomeActivity.class));
                                            } else {
                                                startActivity(new Intent(context, BigClientBaseActivity.class));
                                            }
                                        }
                                    } else {
                                        startActivity(new Intent(context, BigClientBaseActivity.class));
                                    }
                                    // One finish shared by all three chain and settlement branches
                                    // above.
                                    finish();
                                } else {
                                    startActivity(new Intent(context, CommonHomeActivity.class));
                                    finish();
                                }
                            }
                        }
                    });
                } else {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(context, HomePageActivity.class));
                            finish();
                        }
                    });
                }
            }
        }
    };

    // 键盘事件监听，屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash and guide cannot be left with the back key; other keys
        // get the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化显示
     */
    public void initView() {
        // Any exception while inflating or loading images ends in the toast below. Pages added
        // before the failure stay in views, and the adapter and page listener may then be missing.
        try {
            setContentView(viewPage);
            LayoutInflater inflater = LayoutInflater.from(context);
            // The four pages are added in order, so index 3 is the last page that isFrist and the
            // scroll listener check for.
            View p1 = inflater.inflate(R.layout.welcome_item_view1, null);
            ImageView img1 = (ImageView) p1.findViewById(R.id.image);
            Util.setBackgroundView(img1, context, R.drawable.welcome_01);
            views.add(p1);
            View p2 = inflater.inflate(R.layout.welcome_item_view2, null);
            ImageView img2 = (ImageView) p2.findViewById(R.id.image);
            Util.setBackgroundView(img2, context, R.drawable.welcome_02);
            views.add(p2);
            View p3 = inflater.inflate(R.layout.welcome_item_view3, null);
            ImageView img3 = (ImageView) p3.findViewById(R.id.image);
            Util.setBackgroundView(img3, context, R.drawable.welcome_03);
            views.add(p3);
            View p4 = inflater.inflate(R.layout.welcome_item_view4, null);
            ImageView img4 = (ImageView) p4.findViewById(R.id.image);
            Util.setBackgroundView(img4, context, R.drawable.welcome_04);
            views.add(p4);
            // Set only after views is full, since the adapter takes its count and pages from that
            // list.
            viewPage.setAdapter(new ViewPageAdapter());
            Log.e("Tag","登录：");
            viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                // Only the idle state on page 3 starts the two-second jump; settling on any
                // earlier page does nothing.
                @Override
                public void onPageScrollStateChanged(int arg0) {
                    // 状态有三个：0（空闲），1（拖动中），2（自动滑动中）
                    if (arg0 == 0) {
                        // 停在最后一页时跳转
                        if (viewPage.getCurrentItem() == 3) {
                            // Once the delay ends, the guide is marked as seen, so later launches
                            // take isFrist's automatic path instead of waiting for a swipe.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A second settle within the two seconds posts again; only the first leads on.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // 跳转首页
                                    startActivity(new Intent(WelcomeActivity.this, HomePageActivity.class));
                                    // 设置已经登录过了
                                    preferencesisFirst.edit().putBoolean("isFirst", false).commit();
                                    finish();
                                }
                            }, 2000);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "图片未加载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置adapter
     */
    class ViewPageAdapter extends PagerAdapter {

        /**
         * Each page is its own key: instantiateItem adds views.get(position) and returns that
         * view, destroyItem removes the same view, and isViewFromObject compares them by identity.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * Four once initView completes; the size is logged on every call.
         */
        @Override
        public int getCount() {
            Log.e("Tag","登录：++++"+views.size());
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionUtil, passing this activity as the callback for its
        // answer.
        Log.e("Tag","继续：0");
        mPermissionUtil.requestResult(this, permissions, grantResults,this);
    }

    @Override
    public void onPermissionSuccess() { //同意权限之后的回调
        Log.e("Tag","继续：11111");
        isFrist();
    }

    @Override
    public void onPermissionReject(String message) { //拒绝权限之后的回调
        Log.e("Tag","继续：22222");
        // Confirming opens the app's system details page and finishes this activity, but only when
        // the app cannot write system settings. If it can, the dialog just closes and the screen
        // stays as it is. Cancelling finishes this activity.
        new Customdialog.Builder(context).
                setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            boolean b = Settings.System.canWrite(context);
                            if (!b){ //没有修改系统设置的权限时，跳转到应用详情页手动授权
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                })
                .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();//退出应用
                    }
                }).create().show();


    }

    @Override
    public void onPermissionFail() { //被拒绝后再次请求权限的回调
        Log.e("Tag","继续：33333");
        // Requests again with the same request code and this activity as the callback.
        mPermissionUtil.requestPermissions(this, PERMISSION_CODE,this);
    }

    // 设置别名
    private void setAlias(final String alias) {
        // Rejects empty or invalid aliases with a toast instead of sending them to the push
        // service. initViews only passes a non-empty ID, so the first check matters only for other
        // callers.
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(this,R.string.error_tag_gs_empty,Toast.LENGTH_SHORT).show();
            return;
        }
        // The alias travels as msg.obj, and myhandler casts it back to String.
        myhandler.sendMessage(myhandler.obtainMessage(MSG_SET_ALIAS,alias));
    }

    // 设置极光别名的Handler
    Handler myhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Sets the alias with null tags. Result code 0 counts as success and any other code as
            // failure, and each outcome is only logged through a Runnable posted to myhandler.
            if (msg.what==MSG_SET_ALIAS){
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        if (i==0){
                            myhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Tag","别名设置成功");
                                }
                            });

                        }else{
                            myhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Tag","别名设置失败");
                                }
                            });

                        }
                    }
                });
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void loadData() {

    }
}
