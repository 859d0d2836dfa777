/*
 * Shows the same credit total as MyCreditsActivity on the redeem page, whose single forward button
 * opens MyCreditsToGoodsActivity. onResume starts getCreditRun without checking connectivity. It
 * posts a head-only request with the stored accessTicket and passes the reply to handler.
 * According to the reply head, the handler parses the total and colours the number with span,
 * shows the access-ticket dialog, or shows a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class MyCreditsBuySomethingActivity extends Activity implements
		View.OnClickListener {

	private Context context;
	private SharedPreferences preferences;
	private String accessTicket;
	private TextView credit_total;
	private ForegroundColorSpan span;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_credits_buy_something);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.credit_list_btn).setOnClickListener(this);
		context = this;
		preferences = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		credit_total = (TextView) findViewById(R.id.credit_total);
		span = new ForegroundColorSpan(Color.parseColor("#FF1719"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from MyCreditsToGoodsActivity, so the total
		// is fetched again after leaving that screen.
		new Thread(new getCreditRun()).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.credit_list_btn:
			startActivity(new Intent(context, MyCreditsToGoodsActivity.class));
			break;
		default:
			break;
		}
	}

	class getCreditRun implements Runnable {
		@Override
		public void run() {
			JSONObject object = JsonObjectService
					.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 1;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(object,
						new URL(
								"https://www.appserver.example/userservice/service/USERP0001"));
			} catch (MalformedURLException e) {
				// If URL construction fails, msg.obj stays null and the handler does nothing.
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Bound to the main thread because it is created while the activity is constructed; the worker
	 * thread never touches credit_total directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						int integral = JsonAnalytical.getCredit(msg.obj.toString());
						String Str = "您的积分为：" + integral;
						SpannableStringBuilder ss = new SpannableStringBuilder(Str);
						// Index 6 is the length of the fixed prefix, so only the number after it
						// is coloured.
						ss.setSpan(span, 6, Str.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						credit_total.setText(ss.append(""));
					} else if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!reStr.equals("")) {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			}
		};
	};

}
