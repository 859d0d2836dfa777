/*
 * Builds a non-cancellable Customdialog whose single confirm button sends the user back to the
 * login screen.
 */
package com.torremex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torremex.activity.other.LoginActivity;
import com.torremex.util.Customdialog;

/**
 * 登录失效（服务权限检查失败）时的提示框，确定后重新登录
 */
public class myAlertDialog {

    public static Dialog createAccessTicket(final Context context) {
        return new Customdialog.Builder(context).setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first, then starts LoginActivity and finishes the host when it
                        // is an Activity, so the back key does not return to the page that showed
                        // the dialog.
                        dialog.dismiss();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }).setCancelable(false).create();
    }
}
