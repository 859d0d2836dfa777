package com.torremex.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens: sets up the HTTP client, then runs initVarianles, initViews and
 * loadData in that order, and reports page resume/pause to analytics as BaseFragment does.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HTTP client is set up on every screen before the subclass hooks run, since loadData
        // usually sends requests.
        PacHttpClient.init(new PacHttpClientConfig(this));
        // The order matters. Fields come first, views next because they use the fields, and data
        // last because it fills the views.
        initVarianles();
        initViews(savedInstanceState);
        loadData();
    }

    /** 初始化变量 */
    protected abstract void initVarianles();

    /** 初始化界面，调用 setContentView */
    protected abstract void initViews(Bundle savedInstanceState);

    /** 加载数据 */
    protected abstract void loadData();

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every onResume is paired with onPause so analytics can time each page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
