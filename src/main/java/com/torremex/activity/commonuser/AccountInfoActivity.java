/*
 * Loads the logged-in user's payout accounts and settlement terms with one request and shows them
 * as a single text block. initVarianles reads uid from user_info before loadData sends it. The
 * reply is parsed into an AccountUser, whose UserAccount and UserBase supply one labelled line per
 * field. Each value goes through show, so gaps read "--". The progress dialog is shown before the
 * request and dismissed in both callbacks.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.entity.AccountUser;
import com.torremex.entity.UserAccount;
import com.torremex.entity.UserBase;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.URLUtil;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 账户信息 (from NewStatementActivity's rl_account): the bound payout accounts and the settlement
 * terms of the logged-in user, from XD0034.
 */
public class AccountInfoActivity extends BaseActivity {
	/**
	 * The activity itself, for use inside the anonymous callbacks.
	 */
	private Context context;
	private String uid;
	private TextView content;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		// "" when no uid is stored; the request is still sent with it.
		uid = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", "");
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_info);
		content = (TextView) findViewById(R.id.content);
		findViewById(R.id.title_activity_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void loadData() {
		// Without a connection only a toast appears, and content keeps its layout text.
		if (Util.checkConnection(context)) {
			myProgressDialog.show();
			// The request body is built from uid alone.
			getAccount(JsonObjectService.recycleCentergetMoney(uid));
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void getAccount(JSONObject object) {
		try {
			PacHttpClient.invokeRequest(this, new URL(URLUtil.getAccount), object, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					// Dismissed before parsing, so the dialog closes on every successful reply.
					myProgressDialog.dismiss();
					Log.e("Tag", "账户信息：" + result);
					AccountUser accountUser = JsonAnalytical.getAccountUser(result);
					UserAccount account = accountUser.getUserAccount();
					// UserAccount supplies the first six lines and UserBase the last four, in the
					// order built below.
					UserBase base = accountUser.getUserBase();
					// Each label after the first begins with "\n", so every field gets its own
					// line.
					content.setText("收款户名：" + show(account.getAccountname())
							+ "\n支付宝：" + show(account.getAlipay())
							+ "\n微信：" + show(account.getWechat())
							+ "\n银行卡：" + show(account.getBank())
							+ "\n开户银行：" + show(account.getBankname())
							+ "\n开户支行：" + show(account.getBankaddr())
							+ "\n合同金额：" + show(base.getContract_amount())
							+ "\n结算日：" + show(base.getStatementDate())
							+ "\n结算周期：" + show(base.getSettlementPeriod())
							+ "\n结算电话：" + show(base.getSettlementTel()));
				}

				@Override
				public void onFail(String code, String message) {
					myProgressDialog.dismiss();
					// An empty text from checkResult means the failure shows no toast.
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

	/** A missing, empty or "null" value shows as "--". */
	private String show(String value) {
		return value == null || "".equals(value) || "null".equals(value) ? "--" : value;
	}
}
