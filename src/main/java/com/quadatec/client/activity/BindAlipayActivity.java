/*
 * Lets the user bind an Alipay account. onCreate shows the current account from the "AlipayId"
 * extra in red and wires the confirm button. Confirm needs two equal, non-empty entries and a
 * network connection; it then runs bindAliPayRun on a worker thread, which posts the USERP0011
 * response to handler as message 0. On success the handler closes the screen, on a failed
 * permission check it shows the access-ticket dialog, and otherwise it toasts the returned text.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class BindAlipayActivity extends Activity {
	private Context context;
	private String accessTicket, alipay_id, alipay_id_repeat;
	private EditText alipay_id_et, alipay_id_repeat_et;
	private View progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_alipay);
		context = this;

		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);

		TextView current_alipay = (TextView) findViewById(R.id.current_alipay);

		Intent intent = getIntent();

		// The "order" flag only adds a toast saying a binding is needed; nothing else on the
		// screen changes.
		if (intent.getBooleanExtra("order", false)) {
			Toast.makeText(context, "转钱包需要绑定支付宝！", Toast.LENGTH_SHORT).show();
		}

		ForegroundColorSpan span = new ForegroundColorSpan(
				Color.parseColor("#FF1719"));

		String alipay = intent.getStringExtra("AlipayId");
		if (alipay != null && !alipay.equals("")) {

			String Str = "当前支付宝帐号"
					+ " : " + " " + alipay;

			SpannableStringBuilder ss = new SpannableStringBuilder(Str);
			// The text before the account is 11 characters long, so a span starting at 9 colours
			// the two spaces after the colon and the whole account.
			ss.setSpan(span, 9, Str.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			current_alipay.setText(ss.append(""));
		} else {
			current_alipay.setText("当前无帐号");
		}

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Util.setBackgroundView((ImageView) findViewById(R.id.icon_image), this,
				R.drawable.alipay_icon);

		SharedPreferences userInfoSharedPreferences = getSharedPreferences(
				"user_info", 0);
		accessTicket = userInfoSharedPreferences
				.getString("accessTicket", "");

		alipay_id_et = (EditText) findViewById(R.id.alipay_id);
		alipay_id_repeat_et = (EditText) findViewById(R.id.alipay_id_repeat);

		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stored in fields because bindAliPayRun reads alipay_id when it runs; only the
				// first entry is sent.
				alipay_id = alipay_id_et.getText().toString();
				alipay_id_repeat = alipay_id_repeat_et.getText().toString();

				// Checks run in order (empty first entry, then mismatch, then no network), and
				// each stops with its own toast. Spaces are not trimmed, so " a" and "a" count as
				// different.
				if (!alipay_id.equals("")) {
					if (alipay_id.equals(alipay_id_repeat)) {
						if (Util.checkConnection(context)) {
							new Thread(new bindAliPayRun()).start();
							progressView.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(context, "无网络", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						Toast.makeText(context, "您输入的帐号不一致",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "请输入完整的帐号", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	class bindAliPayRun implements Runnable {

		@Override
		public void run() {

			// The ticket comes from the "user_info" preferences and is empty if none was saved.
			JSONObject object = JsonObjectService.bindAlipay(alipay_id,
					accessTicket);

			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService()
						.doPost(
								object,
								new URL(
										"https://www.service.example/userservice/service/USERP0011"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			// Sent even when the URL cannot be built; obj is then null, so the handler only hides
			// the spinner.
			handler.sendMessage(msg);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				progressView.setVisibility(View.GONE);

				if (msg.obj != null) {
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {

						// Success closes the activity without setting a result.
						finish();

					} else if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT)
								.show();
					}
				}

				break;
			}
		};
	};
}
