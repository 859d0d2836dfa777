package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics service (no analytics server here): page events go nowhere. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
