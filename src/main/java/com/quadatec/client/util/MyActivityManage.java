/*
 * Process-wide list of activities that can be finished together. Screens register through
 * pushOneActivity, and finishAllActivity finishes each registered one and then empties the list.
 */
package com.quadatec.client.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * activity管理类（单例）：记下预约流程中的页面，下单完成后一并关闭
 */
public class MyActivityManage {
	private static MyActivityManage instance;
	/**
	 * Holds strong references to the activities until finishAllActivity clears it.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	private MyActivityManage() {
	}

	public static synchronized MyActivityManage getInstance() {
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
