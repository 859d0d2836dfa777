/*
 * Holds one lazily created list of activities so a multi-screen flow can close them together. Each
 * screen registers through pushOneActivity, and finishAllActivity finishes them in insertion
 * order, then empties the list.
 */
package com.torremex.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录一串界面（登录/注册、提现），流程结束时一起关闭
 */
public class MyActivityManage {
    private static MyActivityManage instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    private MyActivityManage() {
    }

    public static MyActivityManage getInstance() {
        if (instance == null) {
            instance = new MyActivityManage();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activityList.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
