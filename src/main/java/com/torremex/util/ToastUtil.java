package com.torremex.util;

import android.widget.Toast;

import com.torremex.activity.other.MyApplication;

/**
 * ToastUtil 仅用于弹出 Toast
 */
public class ToastUtil {

    /**
     * 用于弹出长时间的 toast 消息
     *
     * @param msg toast 消息
     */
    public static void show(String msg) {
        // Uses the application context so no Activity is needed; the message always stays up for
        // the long duration.
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
