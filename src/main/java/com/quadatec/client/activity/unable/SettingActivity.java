/*
 * Settings screen that shows a dialable service line and the installed version name, and asks a
 * background thread for the newest version. The thread's reply comes back through the handler as
 * message 99. The reply's version is compared with the installed one, and an upgrade dialog is
 * offered when they differ.
 */
package com.quadatec.client.activity.unable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.VersionInfo;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.util.GetLastVersionThread;
import com.quadatec.client.util.Util;

/**
 * 设置：服务热线、版本信息（检查版本更新）
 */
public class SettingActivity extends Activity {
	private Context context;
	private TextView last_version;

	/**
	 * The activity is built on the main thread, so this no-argument Handler binds to the main
	 * looper and handleMessage may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 99 with a payload is handled. 99 is the code handed to
			// GetLastVersionThread in onCreate, so the two must stay in step.
			if (msg.what == 99 && msg.obj != null) {
				String reStr = JsonAnalytical.checkHead(msg.obj.toString());
				// checkHead's result is used as both status and text: "成功" means go on parsing, an
				// empty string means show nothing, and anything else is toasted as is.
				if (reStr.equals("成功")) {
					VersionInfo versionInfo = JsonAnalytical.getVersionInfo(msg.obj.toString());
					// Versions are compared as exact strings, so any difference, older or newer,
					// counts as an update.
					if (versionInfo.getVersion().equals(Util.getVersionName(context))) {
						last_version.setText("已是最新版本");
					} else {
						last_version.setText("最新版本：" + versionInfo.getVersion());
						// The dialog is not cancelable, so the user must pick one of its two
						// buttons.
						new AlertDialog.Builder(context).setTitle(R.string.sorry)
								.setMessage(R.string.update_content)
								.setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										Util.goToNewApp(context);
									}
								}).setPositiveButton("稍后", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).setCancelable(false).show();
					}
				} else if (!reStr.equals("")) {
					Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		context = this;
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tel = (TextView) findViewById(R.id.service_tel);
		tel.setText(Html.fromHtml("<u>010－00000000</u>"));
		tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dial action only opens the dialer with the number filled in; it does not
				// place the call.
				Intent intent = new Intent("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:01000000000"));
				startActivity(intent);
			}
		});
		((TextView) findViewById(R.id.version_name)).setText(Util.getVersionName(context));
		last_version = (TextView) findViewById(R.id.last_version);

		// Offline, the version check is skipped entirely and last_version keeps its layout text.
		if (Util.checkConnection(context)) {
			// If no ticket was ever stored, an empty string is sent instead.
			String accessTicket = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("accessTicket", "");
			new GetLastVersionThread(accessTicket, handler, 99).start();
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}
}
