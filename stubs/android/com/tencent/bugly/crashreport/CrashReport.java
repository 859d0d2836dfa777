package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Bugly crash-report service (no report server here): it only logs. */
public class CrashReport {
    public static void setUserId(Context context, String userId) {
        Log.i("CrashReport", "user " + userId);
    }
}
