/*
 * Lists the branch stores of the logged-in head store with their income for the current month, up
 * to the server's date. BaseActivity runs initVarianles before initViews, so admin is already
 * known when the title bar is set up. loadData then starts two requests in a chain: getNowTime
 * fetches the server date and derives begindate and enddate, and only its success callback calls
 * getBigClientMoney with that range. The callbacks fill nowdate, begindate, enddate and list, and
 * the item click listener reads all four, so a tap only opens meaningful statistics after both
 * replies have arrived.
 */
package com.torremex.activity.chainuser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.adapter.BigClientHomeAdapter;
import com.torremex.entity.ContractedChainUserVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.URLUtil;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 大客户总店首页: the head store's branch stores with their income from the first of the month to
 * today (PUB0002, then XD0013); a tapped store opens its statistics in NewBigClientCountActivity.
 */
public class NewBigClientHomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the activity itself, because inside the anonymous listeners and callbacks `this` would
	 * be the inner class.
	 */
	private Context context;
	/**
	 * Kept as a field because logout clears every key of user_info through it.
	 */
	private SharedPreferences preferences;
	/**
	 * uid is sent as the key of the income request and given to the adapter; uname becomes the
	 * title text. Both are "" when nothing is stored.
	 */
	private String uid, uname;
	/**
	 * True when the super-admin acts as this head store: the title bar offers back, not logout.
	 */
	private boolean admin;
	/** nowdate is the server's date; the range runs from begindate to enddate ("yyyy-MM-dd"). */
	private String nowdate, begindate, enddate;
	private TextView tv_date, none_data;
	private ListView store_list;
	/**
	 * Replaced by each income reply and handed to the adapter as is, so a tapped position indexes
	 * the same rows the list shows.
	 */
	private List<ContractedChainUserVO> list;
	/**
	 * Shown in loadData and dismissed by the callback that ends the request chain.
	 */
	private MyProgressDialog myProgressDialog;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Missing keys give "", which is still sent with the request.
		uid = preferences.getString("uid", "");
		uname = preferences.getString("username", "");
		// Defaults to false, so a normal head-store login gets logout rather than back.
		admin = getIntent().getBooleanExtra("admin", false);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_new_big_client_home);
		((TextView) findViewById(R.id.title_activity_content)).setText(uname);
		View back = findViewById(R.id.title_activity_back);
		View right = findViewById(R.id.title_activity_right);
		// Exactly one of the two title buttons is visible: admin sees back, anyone else sees
		// logout.
		back.setVisibility(admin ? View.VISIBLE : View.GONE);
		right.setVisibility(admin ? View.GONE : View.VISIBLE);
		// Both listeners are attached either way; the hidden button gets no taps.
		back.setOnClickListener(this);
		right.setOnClickListener(this);
		tv_date = (TextView) findViewById(R.id.tv_date);
		none_data = (TextView) findViewById(R.id.none_data);
		store_list = (ListView) findViewById(R.id.store_list);
		store_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extras NewBigClientCountActivity reads: the store and the range shown here.
				Intent intent = new Intent(context, NewBigClientCountActivity.class);
				intent.putExtra("incomplete", list.get(position));
				intent.putExtra("begindate", begindate);
				intent.putExtra("date", nowdate);
				intent.putExtra("enddate", enddate);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadData() {
		// Without a connection the screen only shows a toast, and the list stays empty.
		if (Util.checkConnection(context)) {
			myProgressDialog.show();
			// Only the date request starts here; the income request must wait for its reply
			// because it needs the date range.
			getNowTime(JsonObjectService.getRecyclePrice());
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_activity_back:
			finish();
			break;
		case R.id.title_activity_right:
			// The dialog cannot be cancelled, so the user has to choose one of its two buttons.
			new Customdialog.Builder(context).setTitle("提示").setCancelable(false)
					.setMessage("您确定要登出吗？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Clearing user_info drops uid and username with everything else, so
							// the next screen reads "" until a new login. commit writes before
							// LoginActivity starts.
							preferences.edit().clear().commit();
							startActivity(new Intent(context, LoginActivity.class));
							// Finishing removes this screen, so back from the login screen does
							// not return to it.
							finish();
						}
					}).create().show();
			break;
		}
	}

	// 获取系统时间，默认范围为本月1日至今天
	private void getNowTime(JSONObject object) {
		try {
			PacHttpClient.invokeRequest(this, new URL(URLUtil.getNowTime), object, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					HashMap<String, String> timeMap = JsonAnalytical.getNowTime(result);
					// A null map, a missing currentdate or an empty one all take the failure
					// branch below.
					if (timeMap != null && timeMap.get("currentdate") != null && !"".equals(timeMap.get("currentdate"))) {
						nowdate = timeMap.get("currentdate");
						String[] date = nowdate.split("-");
						// Keeps the year and month parts and replaces the day with 01, so the
						// range starts on the first of the server's month. The reply needs at
						// least two parts separated by '-'.
						begindate = date[0] + "-" + date[1] + "-01";
						enddate = nowdate;
						tv_date.setText(begindate + " 至 " + enddate);
						// The income request is sent only here, once the range is known.
						getBigClientMoney(JsonObjectService.getBigClientAllMoney(uid, begindate, enddate));
					} else {
						// Dismissed here because no second request follows.
						myProgressDialog.dismiss();
						Toast.makeText(context, "获取系统时间失败", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFail(String code, String message) {
					myProgressDialog.dismiss();
					// checkResult turns the code and message into display text; an empty result
					// means no toast.
					String result = Util.checkResult(code, message);
					if (!"".equals(result)) {
						Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 获取各门店的收入 (XD0013 子账户总金额)
	private void getBigClientMoney(JSONObject object) {
		try {
			PacHttpClient.invokeRequest(this, new URL(URLUtil.getBigClientMoney), object, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					// Ends the chain, so the dialog closes before the list is built.
					myProgressDialog.dismiss();
					Log.e("Tag", "门店收入：" + result);
					list = JsonAnalytical.getContracted(result);
					// An empty reply hides the list and shows the none_data text instead.
					if (list.size() > 0) {
						// A new adapter is built on each reply, and uid is passed as its
						// constructor string.
						BigClientHomeAdapter adapter = new BigClientHomeAdapter(context, uid);
						adapter.setItems(list);
						store_list.setAdapter(adapter);
						store_list.setVisibility(View.VISIBLE);
						none_data.setVisibility(View.GONE);
					} else {
						store_list.setVisibility(View.GONE);
						none_data.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFail(String code, String message) {
					myProgressDialog.dismiss();
					String result = Util.checkResult(code, message);
					if (!"".equals(result)) {
						Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
