/*
 * Builds, without showing, a dialog telling the user to log in again. Its only button closes it
 * and opens RegisterActivity, and the caller decides when to show it.
 */
package com.quadatec.client.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quadatec.client.activity.RegisterActivity;

/**
 * 授权票据失效（900902 服务权限检查失败）时的提示框：请用户重新登录
 */
public class myAlertDialog {

	public static AlertDialog createAccessTicket(final Context context) {
		// setCancelable(false) blocks Back and outside taps, leaving the button as the only way
		// out.
		return new AlertDialog.Builder(context).setTitle("提示").setCancelable(false)
				.setMessage("由于长时间未操作，您的账号已过期，请重新登陆！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						context.startActivity(new Intent(context, RegisterActivity.class));
					}
				}).create();
	}
}
