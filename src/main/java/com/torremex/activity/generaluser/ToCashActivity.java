/*
 * Submits a withdrawal request for a set of orders that the previous screen passes in, along with
 * their total amount. onStart fetches the bound payout accounts each time the screen starts. For
 * each of WeChat, Alipay and bank, the screen then shows either the account id with a select icon
 * or a bind button, and it preselects bank when a bank account is bound. Only bank can be chosen:
 * flag becomes "03" from that tap or from the fetch, and confirm requires a positive amount, a
 * non-empty order list, a chosen method and a connection. A successful submit shows a dialog whose
 * OK closes every activity registered with MyActivityManage, while a failure re-enables confirm.
 */
package com.torremex.activity.generaluser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.entity.AccountInfo;
import com.torremex.entity.OrderDetail;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyActivityManage;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现(Withdraw cash)
 */
public class ToCashActivity extends BaseActivity implements View.OnClickListener {

	private Context context;// context
	private String uid;//用户UID
	private String WechatId;
	private String AlipayId;
	private String BankId;
	private AccountInfo accountInfo;
	private MyProgressDialog myProgressDialog;
	/**
	 * Payout method code sent with the request; empty means none chosen, and the shown code only
	 * ever sets it to "03" (bank card).
	 */
	private String flag;
	private String accessTicket;
	private MyActivityManage mam;
	//绑定的值
	private ImageView to_cash_01,to_cash_02,to_cash_03;
	//提现方式
	private TextView cash_to_01,alipay_id,cash_to_03;
	private ImageView binding_01,binding_02,binding_03;
	/**
	 * Upper bound enforced by the amount text watcher; it is set equal to the amount from the
	 * intent.
	 */
	private double balanceD=0.00;
	private Button confirm;
	//可提现额
	private TextView amountET;
	private String amountStr="";

	/**
	 * Total of the selected orders, defaulting to 0.00 when the extra is missing, which makes
	 * confirm refuse to submit.
	 */
	private Double amount;
	private List<OrderDetail> list;

	/**
	 * Starting the ids as empty strings lets initViews call equals on them and show all three bind
	 * buttons before any account response arrives.
	 */
	public ToCashActivity(){
		WechatId="";
		AlipayId="";
		BankId="";
	}

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		SharedPreferences userSP = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		accessTicket = userSP.getString("accessTicket","");
		uid = userSP.getString("uid","");
		flag="";

		Intent intent = getIntent();
		amount = intent.getDoubleExtra("amount",0.00);
		balanceD = amount;
		// The orders whose oids are joined into the withdrawal request; the extra is cast
		// unchecked to List<OrderDetail>.
		list = (List<OrderDetail>) intent.getSerializableExtra("list");

		mam = MyActivityManage.getInstance();
		mam.pushOneActivity( this );

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_to_cash);
		// The notice dialog appears each time the views are built, before any widget is looked up.
		showMsgDialog();
		//可提现额
		amountET = (TextView) findViewById(R.id.amount);
		// 绑定的值
		alipay_id = (TextView) findViewById(R.id.alipay_id);

		//提现方式
		cash_to_01 = (TextView) findViewById(R.id.cash_to_01);
		cash_to_03 = (TextView) findViewById(R.id.cash_to_03);

		to_cash_01 = (ImageView) findViewById(R.id.to_cash_01);
		to_cash_02 = (ImageView) findViewById(R.id.to_cash_02);
		to_cash_03 = (ImageView) findViewById(R.id.to_cash_03);

		binding_01 = (ImageView) findViewById(R.id.binding_01);
		binding_02 = (ImageView) findViewById(R.id.binding_02);
		binding_03 = (ImageView) findViewById(R.id.binding_03);

		// The ids are still the constructor's empty strings at this point, so the fetch started in
		// onStart fills in the real values later.
		cash_to_01.setText(""+WechatId);
		alipay_id.setText(""+AlipayId);
		cash_to_03.setText(""+BankId);

		// The amount is shown with two decimals; for example, 12.5 is displayed as "12.50".
		amountET.setText(String.format("%.2f", amount));

		// A bound account shows its id and select icon and hides the bind button; an unbound one
		// does the reverse, and the same rule is repeated in the fetch callback.
		if(!AlipayId.equals("")){
			binding_02.setVisibility(View.GONE);
			alipay_id.setVisibility(View.VISIBLE);
			to_cash_02.setVisibility(View.VISIBLE);

		}else{
			binding_02.setVisibility(View.VISIBLE);
			alipay_id.setVisibility(View.GONE);
			to_cash_02.setVisibility(View.GONE);

		}

		if(!WechatId.equals("")) {
			binding_01.setVisibility(View.GONE);
			cash_to_01.setVisibility(View.VISIBLE);
			to_cash_01.setVisibility(View.VISIBLE);
		}else{
			binding_01.setVisibility(View.VISIBLE);
			cash_to_01.setVisibility(View.GONE);
			to_cash_01.setVisibility(View.GONE);
		}

		if(!BankId.equals("")) {
			binding_03.setVisibility(View.GONE);
			cash_to_03.setVisibility(View.VISIBLE);
			to_cash_03.setVisibility(View.VISIBLE);
		}else{
			binding_03.setVisibility(View.VISIBLE);
			cash_to_03.setVisibility(View.GONE);
			to_cash_03.setVisibility(View.GONE);
		}


		to_cash_01.setOnClickListener(this);
		to_cash_02.setOnClickListener(this);
		to_cash_03.setOnClickListener(this);

		binding_01.setOnClickListener(this);
		binding_02.setOnClickListener(this);
		binding_03.setOnClickListener(this);
		
		// 确认
		confirm = (Button)findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checks run in order (amount and orders, then method, then network), and each
				// failure shows its own toast.
				if(amount > 0 && list.size() > 0){
					if(!"".equals(flag)){
						if(Util.checkConnection(context)){
							String oid = "";
							// Joins the oids with commas, so orders A1, B2 and C3 give "A1,B2,C3";
							// a single order gives its oid alone, just as the loop would.
							if (list.size() > 1) {
								oid = list.get(0).getOid();
								for (int i = 1; i < list.size(); i++) {
									oid += ","+list.get(i).getOid();
								}
							} else {
								oid = list.get(0).getOid();
							}

							// Disabling confirm blocks a second submission while the request is
							// pending; only onFail enables it again, because on success every
							// activity is closed.
							confirm.setEnabled(false);
							myProgressDialog.show();
							// Stops the user from dismissing the dialog with back while the
							// request runs.
							myProgressDialog.setCancelable(false);

							// The request carries the joined order ids, the user id and the method
							// flag; the displayed amount is not among the arguments.
							JSONObject obj = JsonObjectService.toCashOrder(oid, uid, flag);
							toCash(obj);
						}else{
							Toast.makeText(context,"无网络",Toast.LENGTH_SHORT).show();
						}

					}else {
						Toast.makeText(context,"请选择提现方式",Toast.LENGTH_SHORT).show();
					}

				}else {
					Toast.makeText(context,"请重新选择要体现的订单",Toast.LENGTH_SHORT).show();
				}
			}
		});
		//返回
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Caps typed values at balanceD, the chosen orders' total. A lone "." is skipped because
		// parseDouble would throw on it, and other non-numeric text would still throw.
		amountET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString().trim();
				if (!str.equals("")) {
					if (str.equals(".")) {
						return;
					}
					double numberAmount = Double.parseDouble(str);
					if (numberAmount > balanceD) {
						amountET.setText(String.valueOf(balanceD));
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Inflates the dialog_cash layout into a Customdialog whose only button dismisses it.
	 */
	private void  showMsgDialog(){
		View view = LinearLayout.inflate(context, R.layout.dialog_cash, null);
		Customdialog dialog = new Customdialog.Builder(context)
				.setTitle("提示")
				.setContentView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refetching on every start updates the rows after the user returns from a bind screen.
		myProgressDialog.show();
		JSONObject obj = JsonObjectService.onlyHeadJsonObj(accessTicket);
		getAccountInfo(obj);
	}

	private void getAccountInfo(JSONObject obj){
		try {
			PacHttpClient.invokeRequest(ToCashActivity.this,
					new URL("https://www.app-backend.example/openapi/customer/service/XD0011")
					, obj, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							myProgressDialog.dismiss();
							accountInfo = JsonAnalytical.getAccountInfo(response);
							// These values overwrite the constructor's empty defaults and drive
							// the same visibility rule used in initViews.
							AlipayId = accountInfo.getAlipay();
							WechatId=accountInfo.getWechat();
							BankId=accountInfo.getBank();

							cash_to_01.setText(""+WechatId);
							alipay_id.setText(""+AlipayId);
							cash_to_03.setText(""+BankId);

							if(!AlipayId.equals("")){
								binding_02.setVisibility(View.GONE);
								alipay_id.setVisibility(View.VISIBLE);
								to_cash_02.setVisibility(View.VISIBLE);

							}else{
								binding_02.setVisibility(View.VISIBLE);
								alipay_id.setVisibility(View.GONE);
								to_cash_02.setVisibility(View.GONE);
							}

							if(!WechatId.equals("")) {
								binding_01.setVisibility(View.GONE);
								cash_to_01.setVisibility(View.VISIBLE);
								to_cash_01.setVisibility(View.VISIBLE);
							}else{
								binding_01.setVisibility(View.VISIBLE);
								cash_to_01.setVisibility(View.GONE);
								to_cash_01.setVisibility(View.GONE);
							}

							if(!BankId.equals("")) {
								binding_03.setVisibility(View.GONE);
								cash_to_03.setVisibility(View.VISIBLE);
								to_cash_03.setVisibility(View.VISIBLE);
								// A bound bank card is preselected with the same flag and
								// highlight drawables that tapping its icon sets, so the user can
								// confirm without tapping it.
								flag = "03";
								to_cash_01.setBackgroundResource(
										R.drawable.recycle_center_uncomplaints);
								to_cash_02.setBackgroundResource(
										R.drawable.recycle_center_uncomplaints);
								to_cash_03.setBackgroundResource(
										R.drawable.recycle_center_complantsed);
							}else{
								binding_03.setVisibility(View.VISIBLE);
								cash_to_03.setVisibility(View.GONE);
								to_cash_03.setVisibility(View.GONE);
							}

						}
						@Override
						public void onFail(String code, String msg) {
							myProgressDialog.dismiss();
							String result = Util.checkResult(code, msg);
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
		switch (v.getId()) {
		case R.id.to_cash_01://微信
			// The WeChat and Alipay icons only show a toast telling the user to withdraw by bank
			// card, and flag stays unchanged.
			Toast.makeText(context,"请使用银行卡提现",Toast.LENGTH_SHORT).show();
			break;
		case R.id.to_cash_02://支付宝
			Toast.makeText(context,"请使用银行卡提现",Toast.LENGTH_SHORT).show();
			break;
		case R.id.to_cash_03://银行卡
			// The bank icon gets the selected drawable and the other two get the unselected one,
			// marking the single active choice.
			flag = "03";
			to_cash_01.setBackgroundResource(
					R.drawable.recycle_center_uncomplaints);
			to_cash_02.setBackgroundResource(R.drawable.recycle_center_uncomplaints);
			to_cash_03.setBackgroundResource(R.drawable.recycle_center_complantsed);
			break;
		case R.id.binding_01://微信
			Intent intent01 = new Intent();
			// The bind screens receive the current id under the key "AlipayId", whichever account
			// type is involved.
			intent01.putExtra("AlipayId",WechatId);
			intent01.setClass(context,BindWechatActivity.class);
			startActivity(intent01);
			break;
		case R.id.binding_02://支付宝
			Intent intent02 = new Intent();
			intent02.putExtra("AlipayId",AlipayId);
			intent02.setClass(context,BindAlipayActivity.class);
			startActivity(intent02);
			break;
		case R.id.binding_03://银行卡
			Intent intent03 = new Intent();
			intent03.putExtra("AlipayId",BankId);
			intent03.setClass(context,BindBankActivity.class);
			startActivity(intent03);
			break;
		default:
			break;
		}
	}

	private void toCash(JSONObject obj) {
		try {
			PacHttpClient.invokeRequest(ToCashActivity.this,
					new URL("https://www.app-backend.example/openapi/customer/service/XD0005")
					, obj, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							myProgressDialog.dismiss();
							new Customdialog.Builder(context)
									.setTitle("提示")
									.setMessage("提现申请已成功，我们会在每周三处理您的请求")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// finishAllActivity runs only after the user presses
											// OK, which lets the success message stay readable
											// until then; this activity joined the manager in
											// initVarianles.
											mam.finishAllActivity();
										}
									}).create().show();
						}
						@Override
						public void onFail(String code, String msg) {
							myProgressDialog.dismiss();
							// Re-enabling confirm lets the user retry after the failure message.
							confirm.setEnabled(true);
							String result = Util.checkResult(code, msg);
							if(result.equals("服务权限检查失败")){
								myAlertDialog.createAccessTicket(context).show();
							}else if(!result.equals("")){
								Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (MalformedURLException e) {
			// A malformed URL is only logged, so no callback runs.
			e.printStackTrace();
		}
	}

}
