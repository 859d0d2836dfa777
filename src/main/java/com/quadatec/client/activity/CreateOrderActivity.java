/*
 * Shows the order confirmation screen for a pickup built from intent extras (address id and text,
 * a comma-separated time string, a type code), lets the user choose cash or wallet settlement, and
 * posts the order from a background thread. Each worker Runnable sends a Message whose what
 * selects a handler branch: 0 for the order result, 1 for the account lookup started by a wallet
 * tap, and 2 for the startup account lookup that caches AlipayId. SETTLEMENT is shared state: it
 * is read from preferences in onCreate, changed by onClick and setToWallet, sent with the order,
 * and written back on submit. After a successful order it opens FinishActivity and closes every
 * activity registered with MyActivityManage, which this screen joins in onCreate.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.AccountInfo;
import com.quadatec.client.entity.CreateOrder;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.MyActivityManage;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class CreateOrderActivity extends Activity implements View.OnClickListener {

	private View btn_to_cash, btn_to_wallet,progressView;
	
	private TextView week, dateTv, address, type_content, typeCode_tv,
			choice_type, choose_time;
	String accessTicket;
	private SimpleDateFormat simpleDateFormat;
	private SharedPreferences preferences;
	/**
	 * Holds "01" for cash or "02" for wallet, and is kept across launches under the preferences
	 * key of the same name.
	 */
	private String SETTLEMENT;
	private String typeCode, uaid, addressValue, reStr;
	private String timeStr, dateStr, time, dateType;
	Calendar calendar;
	/**
	 * Cached by the startup lookup (what 2); while it is null, empty or the text "null", a wallet
	 * tap queries the account again before switching.
	 */
	private String AlipayId;
	Context context;
	/**
	 * Milliseconds in one day (24*60*60*1000 = 86,400,000), used to move the current time forward
	 * 1 to 4 days.
	 */
	private long onDay;
	private MyActivityManage mam;// activity管理类
	

	/**
	 * This handler is created while the activity is constructed on the main thread, so worker
	 * results arrive where views may be touched. msg.obj carries the raw response text, and it is
	 * null at least when the URL could not be built.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.obj != null) {
					reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						String reCode=JsonAnalytical.getUid(msg.obj.toString());
						if (reCode!=null) {
							// The code "100000" means an earlier order is still unsettled; any
							// other non-null code counts as a created order.
							if (reCode.equals("100000")) {
								Toast.makeText(context, "抱歉，您尚有订单未结算。", Toast.LENGTH_LONG).show();
							}else {
								Intent it = new Intent();
								it.setClass(CreateOrderActivity.this,
										FinishActivity.class);
								startActivity(it);
								// This closes every activity pushed onto the manager, this one
								// included, so FinishActivity is left on top.
								mam.finishAllActivity();
							}
						}
					} else if (reStr.equals("服务权限检查失败")) {
						// 自定义一个警示框
						myAlertDialog.createAccessTicket(context).show();

					} else if (!reStr.equals("")) {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					// 错误信息
					Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
				}
				break;
			case 1:
				if (msg.obj != null) {
					String reStr=JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						AccountInfo accountInfo = JsonAnalytical
								.getAccountInfo(msg.obj.toString());
						// This is a local copy and the field is not updated, so the binding screen
						// opens when the account has no Alipay id; otherwise the screen switches
						// to wallet mode.
						String AlipayId = accountInfo.getAlipay();
						if (AlipayId == null || AlipayId.equals("")
								|| AlipayId.equals("null")) {
							Intent intent = new Intent();
							intent.putExtra("order", true);
							intent.setClass(context, BindAlipayActivity.class);
							startActivity(intent);
						} else {
							setToWallet();
						}
					} else if (reStr.equals("服务权限检查失败")) {
						// 自定义一个警示框
						myAlertDialog.createAccessTicket(context).show();

					} else if (!reStr.equals("")) {
						Toast.makeText(context, reStr,
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:
				// Hides the spinner shown for the startup lookup, even when no response came back.
				progressView.setVisibility(View.GONE);

				if (msg.obj != null) {
					String reStr=JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						AccountInfo accountInfo = JsonAnalytical
								.getAccountInfo(msg.obj.toString());
						// Stored in the field so that later wallet taps can skip the network.
						AlipayId = accountInfo.getAlipay();
					} else if (reStr.equals("服务权限检查失败")) {
						// 自定义一个警示框
						myAlertDialog.createAccessTicket(context).show();

					} else if (!reStr.equals("")) {
						Toast.makeText(context, reStr,
								Toast.LENGTH_SHORT).show();
					}

				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit);
		context = this;		
		//进度条布局
		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);
		// The trailing space in the pattern separates the date from the time window in
		// getComeDate's label.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
		onDay = 24 * 60 * 60 * 1000;
		preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		// The default "01" makes a first launch start in cash mode.
		SETTLEMENT = preferences.getString("SETTLEMENT", "01");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		btn_to_cash = findViewById(R.id.btn_to_cash);
		btn_to_wallet = findViewById(R.id.btn_to_wallet);
		choice_type = (TextView) findViewById(R.id.choice_type);
		btn_to_cash.setOnClickListener(this);
		btn_to_wallet.setOnClickListener(this);
		typeCode_tv = (TextView) findViewById(R.id.typeCode_tv);
		address = (TextView) findViewById(R.id.address);
		choose_time = (TextView) findViewById(R.id.choose_time);
		dateTv = (TextView) findViewById(R.id.date);
		week = (TextView) findViewById(R.id.week);
		type_content = (TextView) findViewById(R.id.type_content);
		// Only "01" and "02" restore the matching backgrounds and texts; any other stored value
		// leaves the layout defaults.
		if (SETTLEMENT.equals("01")) {
			Util.setBackgroundView(btn_to_cash, context,
					R.drawable.create_order_cash_checked);
			Util.setBackgroundView(btn_to_wallet, context,
					R.drawable.create_order_red_bag);
			type_content
					.setText("当完成回收时，回收员会当面支付您此次回收收入的现金。");
			choice_type.setText("现金结算");
		} else if (SETTLEMENT.equals("02")) {
			Util.setBackgroundView(btn_to_cash, context,
					R.drawable.create_order_cash);
			Util.setBackgroundView(btn_to_wallet, context,
					R.drawable.create_order_red_bag_checked);
			choice_type.setText("转钱包");
			type_content
					.setText("当完成回收时，您此次回收收入回自动转入您系统的钱包中，您可以绑定一个支付宝账号进行钱包中回收金的提现，使用转支付宝的方式完成回收，会获得更多的系统积分奖励。");
		}
		Intent intent = getIntent();
		uaid = intent.getStringExtra("uaid");
		addressValue = intent.getStringExtra("addressValue");
		timeStr = intent.getStringExtra("time");
		typeCode = intent.getStringExtra("typeCode");
		// 获取当前系统时间
		calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		week.setText(Util.getWeek(calendar));// 获取星期
		SimpleDateFormat format = new SimpleDateFormat(
				"今天是yyyy年MM月dd日");
		dateTv.setText(format.format(date));
		address.setText("地址：" + addressValue);// 地址
		if (timeStr != null) {
			// The extra is expected as "date,slot,dayType"; for example "X,2,3" gives dateStr "X",
			// time "2" and dateType "3".
			String timeArr[] = timeStr.split(",");
			// 根据传过来的字符串获取用户所选日期
			dateStr = timeArr[0];
			// 用户所选具体时间
			time = timeArr[1];
			// 获取用户选择的日期类型（1~4代表几天后）
			dateType = timeArr[2];
		}
		// getComeDate moves calendar forward, so the week and date labels must be filled from it
		// before this call.
		choose_time.setText(getComeDate(time, dateType));
		if (typeCode != null) {
			if (typeCode.equals("9999")) {
				typeCode_tv.setText("生活废旧");
			} else {
				typeCode_tv.setText("家电废旧");
			}
		}
		 mam=MyActivityManage.getInstance();//获取activity管理类的单例对象
		 mam.pushOneActivity(this);//把当前activity入栈
		if (Util.checkConnection(context)) {
			// This lookup (what 2) fills AlipayId, and the spinner stays visible until handler
			// case 2 runs.
			new Thread(new getAccountInfoRun(2)).start();
			progressView.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds the visit label from dateType "1".."4" (days ahead) and slot "1".."3". For example,
	 * dateType "2" and time "1" move calendar to now+172,800,000 ms for the weekday, format the
	 * same offset as yyyy-MM-dd, and append 08:00~12:00. An unknown code leaves the weekday or
	 * window empty and keeps today's date.
	 */
	private String getComeDate(String time, String dateType) {
		String timeCode = "";
		String day = "";
		long dayTime = 0;
		if (dateType.equals("1")) {
			calendar.setTimeInMillis(System.currentTimeMillis() + onDay);
			day = Util.getWeek(calendar);
			dayTime = onDay;// 获取一天后的time
		} else if (dateType.equals("2")) {
			calendar.setTimeInMillis(System.currentTimeMillis() + onDay * 2);
			day = Util.getWeek(calendar);
			dayTime = onDay * 2;// 获取两天后的time
		} else if (dateType.equals("3")) {
			calendar.setTimeInMillis(System.currentTimeMillis() + onDay * 3);
			day = Util.getWeek(calendar);
			dayTime = onDay * 3;// 获取三天后的time
		} else if (dateType.equals("4")) {
			calendar.setTimeInMillis(System.currentTimeMillis() + onDay * 4);
			day = Util.getWeek(calendar);
			dayTime = onDay * 4;// 获取四天后的time
		}
		if (time.equals("1")) {
			timeCode = "08:00~12:00";
		} else if (time.equals("2")) {
			timeCode = "13:00~17:00";
		} else if (time.equals("3")) {
			timeCode = "17:00~19:00";
		}
		String chooose_time = "时间：" + day + " " + simpleDateFormat.format(System.currentTimeMillis() + dayTime) + "（" + timeCode + "）上门";
		return chooose_time;
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_to_cash:
			// Cash settlement needs no account check, so it switches at once.
			SETTLEMENT = "01";
			Util.setBackgroundView(btn_to_cash, context,
					R.drawable.create_order_cash_checked);
			Util.setBackgroundView(btn_to_wallet, context,
					R.drawable.create_order_red_bag);
			choice_type.setText("现金结算");
			type_content.setText("当完成回收时，回收员会当面支付您此次回收收入的现金。");
			break;
		case R.id.btn_to_wallet:
			// Wallet settlement needs a bound Alipay account: the cached id is used if the startup
			// lookup has returned; otherwise a what-1 lookup decides.
			if (AlipayId == null || AlipayId.equals("")
					|| AlipayId.equals("null")) {
				new Thread(new getAccountInfoRun(1)).start();
			} else {
				setToWallet();
			}
			break;
		case R.id.submit:
			if (!SETTLEMENT.equals("")) {
				CreateOrder createOrder = new CreateOrder();
				// RETYPE is fixed at "01"; the date and slot come from the parsed time extra.
				createOrder.setRETYPE("01");
				createOrder.setGOOD_NUM(typeCode);
				createOrder.setCOME_DATE(dateStr);
				createOrder.setCOME_TIME(time);
				createOrder.setADDRESS_ID(uaid);
				createOrder.setSETTLEMENT(SETTLEMENT);
				JSONObject jsonObject = null;
				jsonObject = JsonObjectService.toCreateOrder(createOrder,
						accessTicket);
				new Thread(new upLoadCreateOrderRunnable(jsonObject, handler)).start();
				// The choice is saved at submit time, before the response arrives, so the next
				// order screen opens with it.
				preferences.edit().putString("SETTLEMENT", SETTLEMENT).commit();
			} else {
				Toast.makeText(context, "请选择结算方式", Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	/**
	 * Puts the screen into wallet mode; it is called from onClick when AlipayId is cached and from
	 * handler case 1.
	 */
	void setToWallet() {
		Util.setBackgroundView(btn_to_cash, context,
				R.drawable.create_order_cash);
		Util.setBackgroundView(btn_to_wallet, context,
				R.drawable.create_order_red_bag_checked);
		SETTLEMENT = "02";
		choice_type.setText("转钱包");
		type_content
				.setText("当完成回收时，您此次回收收入回自动转入您系统的钱包中，您可以绑定一个支付宝账号进行钱包中回收金的提现，使用转支付宝的方式完成回收，会获得更多的系统积分奖励。");
	}

	/**
	 * Posts a head-only request carrying accessTicket to the account service; what (1 or 2)
	 * chooses which handler branch reads the reply.
	 */
	class getAccountInfoRun implements Runnable {
		int what;

		getAccountInfoRun(int what) {
			this.what = what;
		}

		@Override
		public void run() {
			JSONObject o = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message m = new Message();
			m.what = what;
			try {
				m.obj = new HttpUrlConnectionService().doPost(o, new URL(
						"https://www.shop.example/userservice/service/USERP0012"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// The message is sent even when URL construction failed, leaving obj null, so case 2
			// still hides the spinner.
			handler.sendMessage(m);
		}
	}

	// 上传订单
	private class upLoadCreateOrderRunnable implements Runnable {

		JSONObject jsonObject;
		Handler handler;

		upLoadCreateOrderRunnable(JSONObject jsonObject, Handler handler) {
			this.jsonObject = jsonObject;
			this.handler = handler;
		}

		@Override
		public void run() {
			Message m = new Message();
			// what 0 routes the reply to the order-result branch of the activity's handler.
			m.what = 0;
			try {
				m.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.shop.example/userservice/service/OD0004"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(m);
		}

	}
}
