/*
 * Shows which payout accounts (Alipay, WeChat, bank card) the user has bound, and opens the
 * matching bind screen when a row is tapped. onStart sends the stored access ticket to the XD0011
 * account service each time the screen starts, so the labels refresh after returning from a bind
 * screen. The response callback fills the three id fields, and onClick later reads them to pass
 * the current binding to the chosen screen.
 */
package com.torremex.activity.generaluser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.entity.AccountInfo;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyActivityManage;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class ReceiptTypeActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private TextView alipay_tv,wechat_tv, bank_tv;
	/**
	 * Set only by a successful account response; until then they are null, so a tap before the
	 * response arrives passes a null extra.
	 */
	private String AlipayId,WechatId,BankId;

	private AccountInfo accountInfo;
	private MyProgressDialog myProgressDialog;
	private String accessTicket;


	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		SharedPreferences userSP = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Falls back to an empty string when no ticket has been saved under "user_info".
		accessTicket = userSP.getString("accessTicket","");

		// Joins the same MyActivityManage instance that ToCashActivity calls finishAllActivity on
		// after a successful withdrawal.
		MyActivityManage.getInstance().pushOneActivity(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_receipt_type);
		alipay_tv = (TextView) findViewById(R.id.alipay_tv);
		wechat_tv = (TextView) findViewById(R.id.wechat_tv);
		bank_tv = (TextView) findViewById(R.id.bank_tv);
		findViewById(R.id.bank_rl).setOnClickListener(this);
		findViewById(R.id.wechat_rl).setOnClickListener(this);
		findViewById(R.id.alipay_rl).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both callbacks below dismiss the dialog, so it stays up only while the request is
		// pending.
		myProgressDialog.show();
		JSONObject obj = JsonObjectService.onlyHeadJsonObj(accessTicket);
		getAccountInfo(obj);
	}
	/**
	 * 获取账户信息
	 * @param obj
	 */
	private void getAccountInfo(JSONObject obj){
		try {
			PacHttpClient.invokeRequest(ReceiptTypeActivity.this,
					new URL("https://www.app-backend.example/openapi/customer/service/XD0011")
					, obj, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							myProgressDialog.dismiss();
							// A null result means the response could not be parsed, which leads to
							// the toast in the else branch.
							accountInfo = JsonAnalytical.getAccountInfo(response);
							if (accountInfo != null) {
								AlipayId = accountInfo.getAlipay();
								WechatId=accountInfo.getWechat();
								BankId = accountInfo.getBank();

								// An empty id means the account is unbound and the label is
								// cleared; otherwise the label shows "已绑定" and the id, so "6222"
								// becomes "已绑定 6222".
								if(!"".equals(AlipayId)){
									alipay_tv.setText("已绑定 "+AlipayId);
								}else {
									alipay_tv.setText("");
								}

								if(!"".equals(WechatId)){
									wechat_tv.setText("已绑定 "+WechatId);
								}else {
									wechat_tv.setText("");
								}

								if(!"".equals(BankId)){
									bank_tv.setText("已绑定 "+BankId);
								}else {
									bank_tv.setText("");
								}
							} else {
								Toast.makeText(context,"解析数据失败",Toast.LENGTH_SHORT).show();
							}

						}
						@Override
						public void onFail(String code, String msg) {
							myProgressDialog.dismiss();
							String result = Util.checkResult(code, msg);
							// The permission-check failure text opens the access-ticket dialog
							// instead of a toast, and an empty result from checkResult shows
							// nothing.
							if(result.equals("服务权限检查失败")){
								myAlertDialog.createAccessTicket(context).show();
							}else if(!result.equals("")){
								Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.wechat_rl:
				// Every bind screen receives its current id under the same extra key, "AlipayId".
				intent.putExtra("AlipayId",WechatId);
				intent.setClass(context,BindWechatActivity.class);
				startActivity(intent);
				break;
			case R.id.alipay_rl:
				intent.putExtra("AlipayId",AlipayId);
				intent.setClass(context,BindAlipayActivity.class);
				startActivity(intent);
				break;
			case R.id.bank_rl:
				intent.putExtra("AlipayId",BankId);
				intent.setClass(context,BindBankActivity.class);
				startActivity(intent);
				break;
		}

	}
}
