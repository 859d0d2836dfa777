/*
 * Logs at error level under a fixed tag, but only while MyApplication.debug is true.
 */
package com.torremex.util;

import android.util.Log;

import com.torremex.activity.other.MyApplication;

/**
 * 日志打印
 */
public class LogUtil {

    public static void e(String msg) {
        if (MyApplication.debug)
            Log.e("lsw", msg);
    }
}
