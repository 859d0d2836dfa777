/*
 * Builds the user's account page. It reads the login state and the saved address from the
 * "user_info" shared preferences, asks the server over HTTP for the account balance, the
 * customer's status and the service phone number, and sends each tap either to the login screen or
 * to a feature screen. initView inflates and caches the view once, and init wires the listeners
 * and requests the phone number a single time. Each onResume rereads uid, accessTicket, uaid and
 * addr and switches the logout views; when there is a connection it also fires the balance and
 * customer-info requests. onClick depends on the uid that onResume loaded, and logging out clears
 * every stored preference.
 */
package com.torremex.commonfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.commonuser.FrequencySettingActivity;
import com.torremex.activity.commonuser.NewStatementActivity;
import com.torremex.activity.commonuser.ToCashOrderActivtiy;
import com.torremex.activity.commonuser.UserInfoActivity;
import com.torremex.activity.commonuser.UserOrderAllActivity;
import com.torremex.activity.generaluser.MyAddressEditActivity;
import com.torremex.activity.generaluser.ReceiptTypeActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.entity.AccountInfo;
import com.torremex.entity.RecycleCenterVO;
import com.torremex.entity.UserbaseVO;
import com.torremex.fragment.BaseFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Cached root view, kept across calls to initView so the layout is inflated and its listeners
	 * are attached only once per fragment instance.
	 */
	private View rootView;
	private RelativeLayout my_statistical;
	private View logout;
	private View line_out2, line_out1;
	private TextView recycle_center_phone;
	private LinearLayout recycle_center_phone_ll;
	private TextView user_phone, name;
	private MyProgressDialog myProgressDialog;
	/**
	 * phone is assigned only on getPhone's success path and is used raw to build the dial URI.
	 * uaid and addressValue mirror the "uaid" and "addr" preferences.
	 */
	private String phone, uaid, addressValue;
	private SharedPreferences preferences;
	/**
	 * An empty string means no user is logged in. It is loaded in onResume, and every uid check in
	 * onClick relies on onResume having run first.
	 */
	private String uid;
	private AccountInfo accountInfo;
	TextView amount;
	private TextView user_info_tv;
	Context context;
	String recyclechannel;
	/**
	 * Loaded in onResume and wrapped by onlyHeadJsonObj as the whole body of the balance request.
	 */
	String accessTicket;
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		// init runs only on first inflation, so listeners are not re-registered when the cached
		// view is reused.
		if (rootView != null) {
			// A reused view may still be attached to the container it had before; it is detached
			// so that it can be returned and attached again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater
					.inflate(R.layout.fragment_user_info, container, false);
			init(rootView);
		}

		return rootView;
	}

	void init(View view) {
		view.findViewById(R.id.wallte).setOnClickListener(this);
		view.findViewById(R.id.my_order).setOnClickListener(this);
		view.findViewById(R.id.my_message).setOnClickListener(this);
		my_statistical=(RelativeLayout)view.findViewById(R.id.my_statistical);
		my_statistical.setOnClickListener(this);

		user_info_tv=(TextView)view.findViewById(R.id.user_info_tv);
		
		view.findViewById(R.id.my_total).setOnClickListener(this);
		view.findViewById(R.id.my_cash).setOnClickListener(this);
		view.findViewById(R.id.user_order_confirm).setOnClickListener(this);
		view.findViewById(R.id.user_order_served).setOnClickListener(this);
		view.findViewById(R.id.user_order_pay).setOnClickListener(this);
		view.findViewById(R.id.user_order_evaluated).setOnClickListener(this);
		view.findViewById(R.id.user_info_user).setOnClickListener(this);
		logout = view.findViewById(R.id.logout);
		line_out2 = view.findViewById(R.id.line_out2);
		line_out1 = view.findViewById(R.id.line_out1);
		logout.setOnClickListener(this);
		recycle_center_phone_ll = (LinearLayout) view.findViewById(R.id.recycle_center_phone_ll);
		recycle_center_phone_ll.setOnClickListener(this);
		user_phone = (TextView) view.findViewById(R.id.user_phone);
		name = (TextView) view.findViewById(R.id.user_name);
		user_phone.setOnClickListener(this);
		recycle_center_phone = (TextView) view
				.findViewById(R.id.recycle_center_phone);
		// Must be assigned here, because onResume reads from it on every resume.
		preferences = this.context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		uaid = preferences.getString("uaid", "");
		addressValue = preferences.getString("addr", "");
		
	    // The service phone is fetched only on first inflation, not on every resume.
	    getPhone(JsonObjectService.getCodes("CustomerServiceTel"));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reread on every resume, so a login or logout done in another activity shows up when the
		// fragment is visible again.
		uid = preferences.getString("uid", "");
		accessTicket=preferences.getString("accessTicket", "");
		uaid = preferences.getString("uaid", "");
		addressValue = preferences.getString("addr", "");
		Log.e("Tag", "获取用户id："+preferences.getString("uid", ""));
		String user_name = preferences.getString("user_name", "");
		String username = preferences.getString("username", "");
		Log.e("Tag", "获取用户id："+uid);
		// When logged out, the logout row and its divider lines are hidden and no network request
		// is sent.
		if (uid.equals("")) {
			user_phone.setText("未登录");
			logout.setVisibility(View.GONE);
			line_out2.setVisibility(View.GONE);
			line_out1.setVisibility(View.GONE);
		} else {
			logout.setVisibility(View.VISIBLE);
			line_out2.setVisibility(View.VISIBLE);
			line_out1.setVisibility(View.VISIBLE);
			user_phone.setText(user_name);
			name.setText(username);
			// When offline, only a toast is shown, and the balance and the visibility of the
			// statistics entry keep their last values.
			if (Util.checkConnection(context)) {
				// The dialog is shown here and shown again by getAddress; each request's callbacks
				// dismiss it.
				myProgressDialog.show();
				getAccountInfo(JsonObjectService.onlyHeadJsonObj(accessTicket));
				getAddress(JsonObjectService.recycleCentergetMoney(uid));
			} else
				Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * 获取客户基本信息，决定是否显示周期设置
	 * 
	 * @param obtainAddressByUidObjects
	 */
	private void getAddress(JSONObject obtainAddressByUidObjects) {
		myProgressDialog.show();
		// Made non-cancelable so the user cannot dismiss it while the customer-info request is
		// running.
		myProgressDialog.setCancelable(false);
		try {
			PacHttpClient.invokeRequest(mActivity, new URL(
					"https://www.recycle-service.example/openapi/main/service/PUB0012"), obtainAddressByUidObjects,
					new RequestCallback() {

						@Override
						public void onSuccess(String response) {
							Log.e("Tag", "客户基本信息："+response);
							myProgressDialog.dismiss();
							UserbaseVO list=JsonAnalytical.getUserInfo(response);
							if(list!=null)
							{
								// A status that is null, empty or the literal "null" leaves the
								// visibility as it was. Status "1" or "2" hides the entry, and any
								// other value shows it; for example, "3" makes it visible.
								if(list.getStatus()!=null&&!("").equals(list.getStatus())&&!("null").equals(list.getStatus())){
								if(list.getStatus().equals("1")||"2".equals(list.getStatus())){
									my_statistical.setVisibility(View.GONE);
								}else{
									my_statistical.setVisibility(View.VISIBLE);
								}
								}
							}
							else{
								// A null result from getUserInfo only raises a toast; the
								// visibility is not touched.
								Toast.makeText(mActivity, "解析失败", Toast.LENGTH_LONG).show();
								}

						}

						@Override
						public void onFail(String resultCode, String errorMsg) {

							myProgressDialog.dismiss();
							// checkResult turns the result code and message into the text shown in
							// the toast.
							String result=Util.checkResult(resultCode, errorMsg);
							
								Log.e("Tag","错误码："+resultCode+"++++"+errorMsg);
			
								Toast.makeText(mActivity, result, Toast.LENGTH_SHORT)
										.show();


						}

					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Every branch except the phone row and logout first sends a logged-out user to
		// LoginActivity.
		switch (v.getId()) {
		case R.id.user_info_user:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(context, UserInfoActivity.class));
			}
			break;

		case R.id.user_phone:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(context, UserInfoActivity.class));
			}
			break;
		case R.id.my_order:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(),
							LoginActivity.class));
				} else {
					Intent intent = new Intent(context, UserOrderAllActivity.class);
					// The same order list screen is reused. Only the "flag" extra changes: "05"
					// here, and "01" to "04" for the four order status entries below.
					intent.putExtra("flag", "05");
					startActivity(intent);
				}
			}

			break;
		case R.id.user_order_confirm:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent(context, UserOrderAllActivity.class);
				intent.putExtra("flag", "01");
				startActivity(intent);
			}
			break;
		case R.id.user_order_served:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent(context, UserOrderAllActivity.class);
				intent.putExtra("flag", "02");
				startActivity(intent);
			}
			break;
		case R.id.user_order_pay:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent(context, UserOrderAllActivity.class);
				intent.putExtra("flag", "03");
				startActivity(intent);
			}
			break;
		case R.id.user_order_evaluated:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent(context, UserOrderAllActivity.class);
				intent.putExtra("flag", "04");
				startActivity(intent);
			}
			break;
		case R.id.wallte:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(mActivity, NewStatementActivity.class));
			}
			break;
		case R.id.my_cash:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(context, ReceiptTypeActivity.class));
			}
			break;
		case R.id.my_message:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), ToCashOrderActivtiy.class));
			}
			break;
		case R.id.my_total:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(context, UserInfoActivity.class)); // 用户中心
			}
			break;
		case R.id.my_statistical:
			if (uid.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				// 没有地址时先去编辑地址
				if (uaid == null || "".equals(uaid) || "null".equals(uaid)) {
					Intent intent1 = new Intent();
					intent1.putExtra("uaid", uaid);
					intent1.putExtra("orderadtextvalue", addressValue);
					intent1.setClass(context, MyAddressEditActivity.class);
					startActivity(intent1);
				} else {
					
					startActivity(new Intent(getActivity(),
							FrequencySettingActivity.class));
				}
			}

			break;
		case R.id.logout:
			new Customdialog.Builder(context).setTitle("提示").setCancelable(false)
					.setMessage("您确定要登出吗？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@SuppressLint("CommitPrefEdits")
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// clear removes every key in user_info, uid included, so the next
							// onResume shows the logged-out state. commit writes to storage
							// synchronously.
							preferences.edit().clear().commit();
							startActivity(new Intent(getActivity(),
									LoginActivity.class));
							name.setText("--");
							user_phone.setText("--");
							dialog.dismiss();
							// The hosting activity is finished after LoginActivity is started,
							// which leaves the login screen in its place.
							getActivity().finish();
						}
					}).create().show();
			break;
		case R.id.recycle_center_phone_ll:
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call. Whether the row can be tapped is set by getPhone's callbacks.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("tel:").append(phone);
			Uri uri = Uri.parse(sBuilder.toString());
			callIntent.setData(uri);
			startActivity(callIntent);

			break;
		default:
			break;
		}

	}



	private void getPhone(JSONObject jsonObjectService) {
		try {
			PacHttpClient.invokeRequest(mActivity, new URL(
					"https://www.recycle-service.example/openapi/main/service/PUB0005"),
					jsonObjectService, new RequestCallback() {

						@Override
						public void onSuccess(String response) {

							List<RecycleCenterVO> pricelist = JsonAnalytical
									.getRecycleCenterList(response);
							// Only the first element's codecode is used as the phone number.
							if (pricelist.size() > 0) {
								if(pricelist.get(0).getCodecode()==null||("").equals(pricelist.get(0).getCodecode())||"null".equals(pricelist.get(0).getCodecode())){
									recycle_center_phone.setText("");
									recycle_center_phone_ll.setClickable(false);
									Toast.makeText(mActivity, "获取客服电话失败",
											Toast.LENGTH_LONG).show();
								}else{
								// The raw digits are stored for dialing, and a dash is inserted
								// after the third character for display; for example, "4001234567"
								// is shown as "400-1234567".
								phone = pricelist.get(0).getCodecode();
								recycle_center_phone.setText(phone.substring(0, 3) 
										+ "-"
										+ phone.substring(3, phone.length()));
								recycle_center_phone_ll.setClickable(true);
								}
							} else {
								Toast.makeText(mActivity, "获取客服电话失败",
										Toast.LENGTH_LONG).show();
							}

						}

						@Override
						public void onFail(String resultCode, String errorMsg) {
							// getPhone never shows the progress dialog itself; this dismissal
							// covers a dialog that onResume may already have shown.
							myProgressDialog.dismiss();
							recycle_center_phone_ll.setClickable(false);
							// A toast is shown only when checkResult returns non-empty text.
							if (!"".equals(Util.checkResult(resultCode,
									errorMsg))) {
								Toast.makeText(mActivity,
										Util.checkResult(resultCode, errorMsg),
										Toast.LENGTH_SHORT).show();
							}

						}

					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	private void getAccountInfo(JSONObject obtainCustomerAccount) {
		try {
			PacHttpClient.invokeRequest(mActivity, new URL(
					"https://www.recycle-service.example/openapi/customer/service/XD0011"),
					obtainCustomerAccount, new RequestCallback() {

						@Override
						public void onSuccess(String response) {
							myProgressDialog.dismiss();
							Log.e("Tag", "用户余额："+response);
							accountInfo = JsonAnalytical.getAccountInfo(response);
							if (accountInfo != null) {

								// The balance is formatted to two decimals with the default
								// locale, so 12.5 is shown as "12.50元".
								user_info_tv.setText(String.format("%.2f", accountInfo.getBalance())+"元");
							} else
								Toast.makeText(context, "解析数据失败",
										Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFail(String resultCode, String errorMsg) {
							myProgressDialog.dismiss();
							String result=Util.checkResult(resultCode, errorMsg);
							// This exact result text opens the access-ticket dialog instead of a
							// toast. Other non-empty results show a toast, and empty text shows
							// nothing.
							if(result.equals("服务权限检查失败")){
								myAlertDialog.createAccessTicket(context).show();
							}
							else if(!result.equals(""))
								Toast.makeText(context,
										result, Toast.LENGTH_SHORT).show();
						}
					});
		} catch (MalformedURLException e) {
			// A malformed URL is only printed; no callback runs for this request.
			e.printStackTrace();
		}

	}
}
