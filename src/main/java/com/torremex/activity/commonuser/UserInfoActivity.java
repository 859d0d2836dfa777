/*
 * An account-info screen. It shows the name and mobile number from the "user_info" preferences and
 * fetches the user's address from a remote service each time it resumes. The first address
 * returned fills the label and is written back to preferences as addr and uaid. The fields uaid
 * and addressValue then go into the intent that opens MyAddressEditActivity when the address row
 * is tapped. Because the fetch runs in onResume, coming back from the edit screen reloads the
 * address.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.generaluser.MyAddressEditActivity;
import com.torremex.activity.other.BaseActivity;
import com.torremex.entity.Address;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private SharedPreferences preferences;
	private MyProgressDialog myProgressDialog;
	private TextView user_info_addr;
	/**
	 * Null until the first successful reply, so tapping the address row before then sends null
	 * extras.
	 */
	private String uaid;
	private String addressValue;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		preferences = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_info);
		((TextView) findViewById(R.id.title_activity_content)).setText("账户信息");
		String user_name = preferences.getString("user_name", "");
		String username = preferences.getString("username", "");
		TextView user_info_uname = (TextView) findViewById(R.id.user_info_uname);
		TextView user_info_mobilenum = (TextView) findViewById(R.id.user_info_mobilenum);
		user_info_addr = (TextView) findViewById(R.id.user_info_addr);
		// The "username" preference fills the name label, while "user_name" fills the
		// mobile-number label.
		user_info_uname.setText(username);
		user_info_mobilenum.setText(user_name);

		findViewById(R.id.title_activity_right).setVisibility(View.GONE);
		findViewById(R.id.title_activity_back).setOnClickListener(this);
		findViewById(R.id.user_info_address).setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// getAddress relies on this client being initialized before onResume sends the request.
		PacHttpClient.init(new PacHttpClientConfig(context));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When offline, no request is sent and no dialog appears, so the label keeps whatever it
		// showed before.
		if (Util.checkConnection(context)) {
			String uid = preferences.getString("uid", "");
			String accessTicket = preferences.getString("accessTicket", "");
			// Dismissed in both the success and the failure callbacks.
			myProgressDialog.show();
			JSONObject scheduleJSONObject = JsonObjectService.getAddr(uid,
					accessTicket);
			getAddress(scheduleJSONObject);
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
		case R.id.user_info_address:
			Intent intent = new Intent();
			intent.putExtra("uaid", uaid);
			intent.putExtra("orderadtextvalue", addressValue);
			intent.setClass(context, MyAddressEditActivity.class);
			startActivity(intent);
			break;

		}
	}

	private  void getAddress(JSONObject scheduleJSONObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://www.service.example/openapi/main/service/PUB0013"), scheduleJSONObject,
					new RequestCallback() {
						@Override
						public void onSuccess(String json) {
							myProgressDialog.dismiss();
							Log.e("Tag", "个人用户地址：" + json);
							List<Address> address = JsonAnalytical.getAddress(json);
							if (address != null) {
								if (address.size() > 0) {
									// Only the first address is used, even when several are
									// returned.
									uaid = address.get(0).getUaid();
									addressValue = address.get(0).getAddressTextValue();
									user_info_addr.setText(addressValue);
									// commit() writes both keys in one synchronous edit, so addr
									// and uaid stay paired in preferences.
									context.getSharedPreferences("user_info",
											Context.MODE_PRIVATE).edit().putString("addr", addressValue).putString("uaid", uaid)
											.commit();
								} else {
									// With no address on the server, the saved values and the
									// label are cleared to empty strings.
									uaid = "";
									addressValue = "";
									user_info_addr.setText(addressValue);
									context.getSharedPreferences("user_info",
											Context.MODE_PRIVATE).edit().putString("addr", addressValue).putString("uaid", uaid)
											.commit();
									// The parse-failure toast also appears in this empty-list
									// case, after the values are cleared.
									Toast.makeText(context, "解析失败",
											Toast.LENGTH_LONG).show();
								}
							} else {
								// A parse failure clears the label and uaid but leaves
								// addressValue and the stored preferences as they were.
								user_info_addr.setText("");
								uaid = "";
								Toast.makeText(context,
										"解析个人信息失败", Toast.LENGTH_SHORT)
										.show();
							}
						}

						@Override
						public void onFail(String code, String messages) {
							myProgressDialog.dismiss();
							String result = Util.checkResult(code, messages);
							// An exact match on the message from Util.checkResult selects the
							// expired-session toast, which appends that message. Any other
							// non-empty message is shown as it is, and an empty one shows nothing.
							if (result.equals("服务权限检查失败")) {
								Toast.makeText(
										context,
										"由于长时间未操作，您的账号已过期，请重新登陆！" + result,
										Toast.LENGTH_SHORT).show();
							} else {
								if (!result.equals("")) {
									Toast.makeText(context, result,
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

}
