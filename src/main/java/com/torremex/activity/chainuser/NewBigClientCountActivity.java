/*
 * Shows a chain store's recycling totals for a chosen date range and, when the range ends today,
 * today's order state. At start-up it either takes a store, its dates and today's date from the
 * launching intent, or asks the server for its current date and uses the month so far. Each load
 * then runs a fixed chain of requests: the money total, then per-category amounts, then the daily
 * list, and today's order only when it is needed. Each step starts the next one from its success
 * callback. The range fields begindate, enddate and nowdate are shared by the date dialog and
 * every request, and a valid date choice restarts the chain. The title bar offers logout or back,
 * and with no store passed in, the back key needs a second press to quit.
 */
package com.torremex.activity.chainuser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.adapter.BigClientCountAdapter;
import com.torremex.entity.ContractedChainUserVO;
import com.torremex.entity.GoodsCountVO;
import com.torremex.entity.VersionInfo;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * 大客户统计
 * */

public class NewBigClientCountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Title-bar and range labels. The two date labels also keep the last accepted begin and end
	 * dates, which the date dialog reads back when a choice is rejected.
	 */
	private TextView title_activity_right,// 退出
			title_big_client_year,// 开始日期
			title_big_client_month, // 结束日期
			title_client_all;// 门店回收总金额

	private TextView big_client_count_name;// 标题名称

	private TextView big_client_count_now;// 显示当前时间

	private TextView big_client_count_date;// 显示每日回收量

	private TextView big_client_count_content;// 今日订单
	private TextView big_client_count_carton;// 纸箱
	private TextView big_client_count_spume;
	private TextView big_client_count_redbox;
	private TextView big_client_count_bluebox;

	private TextView big_client_count_weithbox;
	private TextView big_client_count_transparentbox;// 透明箱
	private TextView big_client_count_blackbox; // 黑框
	private TextView big_client_count_bananabox_imp;

	private TextView big_client_count_bananabox;
	/**
	 * Holds the per-category totals. It is hidden and replaced by the no-data text when the
	 * category response parses to null.
	 */
	private LinearLayout big_client_count_ll;// 总统计

	private ImageView title_activity_back;
	/**
	 * Store id sent with every request. It comes from preferences, or from the passed store when
	 * one is given.
	 */
	private String uid;
	private String uname;
	private String accessTicket;
	private TextView content;// 暂无数据

	/**
	 * Last parsed money-total response. The runnable posted from that request's callback reads it.
	 */
	private ContractedChainUserVO contractedChainUserVO;
	private GoodsCountVO goodsCountVO;
	/**
	 * Dates as yyyy-MM-dd strings. nowdate is today as given by the server or the intent, and it
	 * caps the date picker. begindate and enddate bound every range request, and enddate equal to
	 * nowdate is what allows the today's-order request.
	 */
	private String nowdate, begindate, enddate;
	private SharedPreferences preferences;
	private LinearLayout big_client_count_day;// 今日订单
	private ListView big_client_count_lv;

	private Context context;
	private Customdialog dialog;

	/**
	 * Parsed server-time response; only its currentdate key is read.
	 */
	private Map<String, String> timeMap;
	private MyProgressDialog myProgressDialog;// 小菊花
	private ForegroundColorSpan spanr;// 字体颜色
	/**
	 * Also decides the back key: non-null means ordinary back, null means the double-press exit.
	 */
	private ContractedChainUserVO contracted;// 传入的门店，非空时从其他页面进入
	/**
	 * The wrapper whose height setListViewHeightBasedOnChildren sets, instead of the list's own
	 * height.
	 */
	private LinearLayout mLl_list;// 滚动列表嵌套

	/**
	 * Reads the signed-in user's id, ticket and name from the user_info preferences. The uid
	 * default is the field's own current value, so a missing key leaves it unchanged.
	 */
	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		spanr = new ForegroundColorSpan(
				getResources().getColor(R.color.red2));// 字体颜色

		preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);

		uid = preferences.getString("uid", uid);
		accessTicket = preferences.getString("accessTicket", "");
		uname = preferences.getString("username", "");

	}

	/**
	 * Binds views and starts the first load. Both start paths end in the money-total request,
	 * either directly or after the server time arrives.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {

		setContentView(R.layout.activity_big_client_count);

		// 退出
		title_activity_right = (TextView) findViewById(R.id.title_activity_right);
		title_activity_right.setText("退出");
		title_activity_back = (ImageView) findViewById(R.id.title_activity_back);
		// 暂无数据
		content = (TextView) findViewById(R.id.content);
		big_client_count_ll = (LinearLayout) findViewById(R.id.big_client_count_ll);
		Log.e("Tag", "UID1:" + uid);
		// 返回
		title_activity_back.setOnClickListener(this);
		// 标题
		TextView tv = (TextView) findViewById(R.id.title_activity_content);
		// 开始时间
		title_big_client_year = (TextView) findViewById(R.id.title_big_client_year);
		// 结束时间
		title_big_client_month = (TextView) findViewById(R.id.title_big_client_month);
		// 每日回收量

		big_client_count_date = (TextView) findViewById(R.id.big_client_count_date);

		// 门店回收额
		title_client_all = (TextView) findViewById(R.id.title_client_all);
		// 门店的总回收量

		big_client_count_name = (TextView) findViewById(R.id.big_client_count_name);

		// 纸箱
		big_client_count_carton = (TextView) findViewById(R.id.big_client_count_carton);
		big_client_count_spume = (TextView) findViewById(R.id.big_client_count_spume);
		big_client_count_redbox = (TextView) findViewById(R.id.big_client_count_redbox);
		big_client_count_bluebox = (TextView) findViewById(R.id.big_client_count_bluebox);

		big_client_count_weithbox = (TextView) findViewById(R.id.big_client_count_weithbox);
		big_client_count_transparentbox = (TextView) findViewById(R.id.big_client_count_transparentbox);
		big_client_count_blackbox = (TextView) findViewById(R.id.big_client_count_blackbox);

		big_client_count_bananabox_imp = (TextView) findViewById(R.id.big_client_count_bananabox_imp);

		big_client_count_bananabox = (TextView) findViewById(R.id.big_client_count_bananabox);

		// 门店回收
		big_client_count_lv = (ListView) findViewById(R.id.big_client_count_lv);
		// 今日订单
		big_client_count_day = (LinearLayout) findViewById(R.id.big_client_count_day);

		// 时间
		big_client_count_now = (TextView) findViewById(R.id.big_client_count_now);

		// 订单数量
		big_client_count_content = (TextView) findViewById(R.id.big_client_count_content);

		// Today's order row stays hidden until the order request fills it.
		big_client_count_day.setVisibility(View.GONE);// 设置隐藏
		// 开始时间

		findViewById(R.id.title_big_client_begin).setOnClickListener(this);

		// 结束时间
		findViewById(R.id.title_big_client_end).setOnClickListener(this);
		// 退出
		title_activity_right.setOnClickListener(this);

		mLl_list = (LinearLayout) findViewById(R.id.ll_list);// 滚动列表的嵌套
		Intent intent = getIntent();
		// Data loads from the intent's store and dates only when "incomplete" is present. The
		// server-time request runs only in the else branch, when there is no passed store.
		if (intent != null && intent.getSerializableExtra("incomplete") != null) {
			contracted = (ContractedChainUserVO) intent
					.getSerializableExtra("incomplete");
			if (contracted != null) {
				title_activity_right.setVisibility(View.GONE);
				// The passed store replaces the signed-in user's id and name for all requests and
				// labels.
				uid = contracted.getUid();
				uname = contracted.getUsername();
				title_activity_back.setVisibility(View.VISIBLE);// 显示返回
				begindate = intent.getStringExtra("begindate");// 时间
				// Here nowdate comes from the "date" extra, so whether the range ends today is
				// judged against the caller's date, not the server's.
				nowdate = intent.getStringExtra("date");
				enddate = intent.getStringExtra("enddate");

				big_client_count_name.setText(uname + "总回收量");
				big_client_count_date.setText(uname + "每日回收量");
				title_big_client_year.setText(begindate);// 开始时间
				title_big_client_month.setText(enddate);// 结束时间
				Log.e("Tag", "UID2:" + uid);

				if (Util.checkConnection(context)) {

					// The spinner is dismissed by the daily-list request, by an empty category
					// result, or by whichever step fails.
					myProgressDialog.show();
					JSONObject object = JsonObjectService
							.getBigClientAllMoney(uid, begindate, enddate);
					getBigClientAllMoney(object);
				} else {
					Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			if (Util.checkConnection(context)) {
				// The body built by getRecyclePrice is posted to the server-time service. The
				// range is set only when that answer arrives.
				JSONObject object = JsonObjectService.getRecyclePrice();
				// 在获取系统时间的接口中用用当前时间
				getNoeTime(object);
			} else {
				Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
			}

			// With no store passed, this is a top-level screen, so logout replaces back.
			title_activity_back.setVisibility(View.GONE);// 隐藏返回
			title_activity_right.setVisibility(View.VISIBLE);

		}

		// The title shows the user or store name and is hidden when that name is empty.
		if (uname.equals("")) {
			tv.setVisibility(View.INVISIBLE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(uname);
		}

	}

	@Override
	protected void loadData() {

	}

	/**
	 * Routes title-bar and date-label taps. Both date labels open the same dialog, flagged "01"
	 * for the start and "02" for the end.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_activity_back:
			finish();
			break;
		case R.id.title_big_client_begin:
			dateDialog("01");// 开始日期
			break;
		case R.id.title_big_client_end:
			dateDialog("02");// 结束日期
			break;
		case R.id.title_activity_right:
			// 退出
			new Customdialog.Builder(context).setTitle("提示")
					.setCancelable(false).setMessage("您确定要登出吗？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Clearing user_info removes every saved value, including uid and
							// accessTicket, before the login screen opens.
							preferences.edit().clear().commit();
							startActivity(new Intent(context,
									LoginActivity.class));
							finish();
						}
					}).create().show();
			break;
		}
	}

	/**
	 * Opens a date picker for one end of the range. On confirm it checks the choice against the
	 * other end and reloads everything. flage "01" edits begindate and "02" edits enddate; any
	 * other value shows the picker, but confirm then changes nothing.
	 */
	private void dateDialog(final String flage) {
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();

		final LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_big_date, null);
		mDialog.setView(ll);
		Button dialog_date_no = (Button) ll.findViewById(R.id.dialog_date_no);
		Button dialog_date_yes = (Button) ll.findViewById(R.id.dialog_date_yes);
		final DatePicker datePicker = (DatePicker) ll.findViewById(R.id.date);
		final TextView big_date_tv = (TextView) ll
				.findViewById(R.id.big_date_tv);

		Util.setDatePickerDividerColor(datePicker);// 设置分隔线颜色

		try {
			// Today in milliseconds caps the picker, so no later day can be chosen.
			long currentDateTime = Util.stringToLong(nowdate, "yyyy-MM-dd");
			datePicker.setMaxDate(currentDateTime);

			if ("01".equals(flage)) {

				// The stored date is split on '-' and parsed. DatePicker months start at 0, hence
				// month - 1. A stored "-03-07" opens the picker on month index 2, day 7, while the
				// label shows 3 and 7 unpadded.
				int year = Integer.parseInt(begindate.split("-")[0]);
				int month = Integer.parseInt(begindate.split("-")[1]);
				int day = Integer.parseInt(begindate.split("-")[2]);

				big_date_tv.setText(year + "-" + month + "-" + day);

				datePicker.init(year, month - 1, day,
						new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								big_date_tv.setText(year + "-"
										+ (monthOfYear + 1) + "-"
										+ dayOfMonth);
							}
						});
			} else if ("02".equals(flage)) {

				int year = Integer.parseInt(enddate.split("-")[0]);
				int month = Integer.parseInt(enddate.split("-")[1]);
				int day = Integer.parseInt(enddate.split("-")[2]);

				big_date_tv.setText(year + "-" + month + "-" + day);

				datePicker.init(year, month - 1, day,
						new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								big_date_tv.setText(year + "-"
										+ (monthOfYear + 1) + "-"
										+ dayOfMonth);
							}
						});
			}
		} catch (Exception e) {
			// Any exception above, such as a part Integer.parseInt rejects, leaves the picker on
			// its default date and shows the stored string unchanged.
			if ("01".equals(flage)) {
				big_date_tv.setText(begindate);
			} else if ("02".equals(flage)) {
				big_date_tv.setText(enddate);
			}
		}

		dialog_date_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		dialog_date_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getMonth is zero-based, so one is added back before formatting.
				int year = datePicker.getYear();
				int month = datePicker.getMonth() + 1;
				int dayOfMonth = datePicker.getDayOfMonth();
				if ("01".equals(flage)) {
					// Month and day are zero-padded to two digits so the string keeps the
					// yyyy-MM-dd form the other dates use. Month 3, day 7 gives year + "-03-07";
					// month 11, day 7 gives year + "-11-07".
					if (month < 10) {
						if (dayOfMonth < 10) {
							begindate = year + "-0" + month + "-0"
									+ dayOfMonth;
						} else {
							begindate = year + "-0" + month + "-"
									+ dayOfMonth;
						}
					} else {
						if (dayOfMonth < 10) {
							begindate = year + "-" + month + "-0"
									+ dayOfMonth;
						} else {
							begindate = year + "-" + month + "-"
									+ dayOfMonth;
						}
					}

					// A rejected choice gives begindate back the label's, the last accepted one.
					boolean compareDate = Util.isDateOneBiggers(enddate,
							begindate);
					// Util.isDateOneBiggers gets enddate first. When it returns true, the start
					// label takes the new date and the whole chain reruns from the money total. On
					// false, the picker dialog stays open so another date can be picked.
					if (compareDate) {
						title_big_client_year.setText(begindate);// 时间
						myProgressDialog.show();
						JSONObject object = JsonObjectService
								.getBigClientAllMoney(uid, begindate, enddate);
						getBigClientAllMoney(object);
						mDialog.dismiss();
					} else {
						begindate = title_big_client_year.getText().toString();
						new Customdialog.Builder(context).setTitle("提示")
								.setMessage("起始日期应该比终止日期小，请重新选择日期")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create().show();
					}

				} else if ("02".equals(flage)) {
					// Same two-digit padding as for the start date.
					if (month < 10) {
						if (dayOfMonth < 10) {
							enddate = year + "-0" + month + "-0"
									+ dayOfMonth;
						} else {
							enddate = year + "-0" + month + "-"
									+ dayOfMonth;
						}
					} else {
						if (dayOfMonth < 10) {
							enddate = year + "-" + month + "-0"
									+ dayOfMonth;
						} else {
							enddate = year + "-" + month + "-"
									+ dayOfMonth;
						}
					}

					// A rejected choice gives enddate back the label's; the label is updated only
					// on success.
					boolean compareDate = Util.isDateOneBiggers(enddate,
							begindate);
					// The same check, argument order unchanged, now guards the new end date; the
					// dialog again stays open after a rejection.
					if (compareDate) {

						title_big_client_month.setText(enddate);// 时间

						myProgressDialog.show();
						JSONObject object = JsonObjectService
								.getBigClientAllMoney(uid, begindate, enddate);
						getBigClientAllMoney(object);
						mDialog.dismiss();
					} else {
						enddate = title_big_client_month.getText().toString();
						new Customdialog.Builder(context).setTitle("提示")
								.setMessage("终止日期应该比起始日期大，请重新选择日期")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create().show();
					}

				}

			}
		});
		mDialog.show();
	}

	// 获取升级方式
	private void getLastVersion(JSONObject object) {
		// Asks the version service for the latest release and compares its version string with the
		// app's version name. Any difference builds an upgrade dialog, forced when updateFlag is
		// "Y" and optional otherwise. The dialog is shown only while Util.isRunning reports the
		// context as running.
		try {
			PacHttpClient.invokeRequest(
					this,
					new URL(
							"https://www.recycle-app.example/openapi/main/service/PUB0001"),
					object, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							VersionInfo info = JsonAnalytical
									.getVersionInfo(response);
							Log.e("Tag", "版本号：" + info.getVersion() + "++++++"
									+ Util.getVersionName(context));
							if (context != null
									&& !info.getVersion().equals(
											Util.getVersionName(context))) {
								Log.e("Tag", "版本号：" + info.getVersion()
										+ "++++++"
										+ Util.getVersionName(context));
								if (info.getUpdateFlag() != null
										&& info.getUpdateFlag().equals("Y")) {
									// 强制升级
									myAdilog(info.getVersion());
									if (Util.isRunning(context)) {
										dialog.show();
									}
								} else {
									// 提示升级
									myAdilogs(info.getVersion());
									if (Util.isRunning(context)) {
										dialog.show();
									}
								}
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							showToast(context,
									Util.checkResult(errorCode, errorMsg));
						}

					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 获取系统时间
	private void getNoeTime(JSONObject object) {
		// On success, today becomes nowdate and enddate, and begindate becomes the first of the
		// same month. For a currentdate of Y-M-D the range is Y-M-01 to Y-M-D, with M keeping the
		// server's own padding. The money-total request then starts the chain.
		try {
			PacHttpClient.invokeRequest(
					this,
					new URL(
							"https://www.recycle-app.example/openapi/main/service/PUB0002"),
					object, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							Log.e("Tag", "获取系统时间" + response);
							timeMap = JsonAnalytical.getNowTime(response);
							if (timeMap != null) {
								// A null or empty currentdate ends here with a toast, and the
								// range is not set.
								if (timeMap.get("currentdate") != null
										&& !""
												.equals(timeMap
														.get("currentdate"))) {
									nowdate = timeMap.get("currentdate");

									String year = timeMap.get("currentdate")
											.split("-")[0];
									String month = timeMap.get("currentdate")
											.split("-")[1];
									begindate = year + "-" + month + "-" + "01";
									enddate = timeMap.get("currentdate");

									title_big_client_year.setText(begindate);// 开始时间
									title_big_client_month.setText(enddate);// 结束时间

									myProgressDialog.show();
									JSONObject object = JsonObjectService
											.getBigClientAllMoney(uid,
													begindate, enddate);

									getBigClientAllMoney(object);

								} else {
									Toast.makeText(context, "获取系统时间失败",
											Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(context, "数据解析错误",
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							myProgressDialog.dismiss();
							showToast(context,
									Util.checkResult(errorCode, errorMsg));
						}

					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 获取门店回收的商品
	private void getBigClientAllGoods(JSONObject object) {
		// Second step of the chain: fetches per-category totals, fills the category labels, then
		// starts the daily-list request. A null parse ends the chain here: the spinner closes, the
		// totals block is hidden, and every label is reset to zero behind the no-data text.
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://www.recycle-app.example/openapi/customer/service/XD0014"),
					object, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							Log.e("Tag", "获取总门店回收量" + response);
							goodsCountVO = JsonAnalytical
									.getAllGoodsCount(response);
							if (goodsCountVO == null) {
								myProgressDialog.dismiss();
								big_client_count_ll.setVisibility(View.GONE);
								content.setVisibility(View.VISIBLE);
								// 默认值 0
								big_client_count_carton.setText("0kg");
								big_client_count_spume.setText("0kg");
								big_client_count_redbox.setText("0kg");
								big_client_count_bluebox.setText("0kg");
								big_client_count_weithbox.setText("0kg");
								big_client_count_transparentbox
										.setText("0kg");
								big_client_count_blackbox.setText("0kg");
								big_client_count_bananabox_imp.setText("0个");
								big_client_count_bananabox.setText("0个");
								content.setText("暂无数据");
							} else {
								big_client_count_ll
										.setVisibility(View.VISIBLE);
								content.setVisibility(View.GONE);
								// Weights pass through Util.getMyFloat and get a kg suffix. The
								// two banana counts are shown as returned, with a piece suffix.
								big_client_count_carton.setText(Util
										.getMyFloat(goodsCountVO
												.getBoxes_quantity())
										+ "kg");
								big_client_count_spume
										.setText(Util.getMyFloat(goodsCountVO
												.getBubble_quantity())
												+ "kg");
								big_client_count_redbox.setText(Util
										.getMyFloat(goodsCountVO
												.getRedbasket_quantity())
										+ "kg");

								big_client_count_bluebox.setText(Util
										.getMyFloat(goodsCountVO
												.getBluebasket_quantity())
										+ "kg");
								big_client_count_weithbox.setText(Util
										.getMyFloat(goodsCountVO
												.getWhitebasketPT_quantity())
										+ "kg");
								big_client_count_transparentbox
										.setText(Util.getMyFloat(goodsCountVO
												.getWhitebasketTM_quantity())
												+ "kg");
								big_client_count_blackbox.setText(Util
										.getMyFloat(goodsCountVO
												.getBlackbasket_quantity())
										+ "kg");
								big_client_count_bananabox_imp
										.setText(goodsCountVO
												.getBananaU_quantity()
												+ "个");
								big_client_count_bananabox
										.setText(goodsCountVO
												.getBananaC_quantity()
												+ "个");
								// The body from the same builder the money request used is sent
								// for the daily list.
								JSONObject object = JsonObjectService
										.getBigClientAllMoney(uid, begindate,
												enddate);
								// 获取门店回收的商品详情
								getBigClientGoods(object);
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							myProgressDialog.dismiss();
							showToast(context,
									Util.checkResult(errorCode, errorMsg));
						}

					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 获取回收的商品
	private void getBigClientGoods(JSONObject object) {
		// Third step: loads the per-day list into a fresh adapter, closes the spinner and decides
		// whether today's order row is needed. The order request runs only when enddate equals
		// nowdate and either the list is empty or its last row is not already today's.
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://www.recycle-app.example/openapi/customer/service/XD0015"),
					object, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							Log.e("Tag", "获取日回收量" + response);
							myProgressDialog.dismiss();
							List<GoodsCountVO> goodsCountVOList = JsonAnalytical
									.getGoodsCount(response);
							if (goodsCountVOList != null) {
								if (goodsCountVOList.size() > 0) {
									if (enddate.equals(nowdate)) {// 日期相等说明需要显示今日订单信息
										// Only the last row's belong_time is compared with today.
										// If it is today, the order row stays hidden.
										if (enddate.equals(goodsCountVOList
												.get(goodsCountVOList.size() - 1)
												.getBelong_time())) {// 最后一条已是今日数据
											BigClientCountAdapter adapter = new BigClientCountAdapter(
													context, uid);
											adapter.addItems(goodsCountVOList);
											big_client_count_lv
													.setAdapter(adapter);
											big_client_count_lv
													.setVisibility(View.VISIBLE);
											big_client_count_day
													.setVisibility(View.GONE);
										} else {// 不相等说明最后一行是历史的
											BigClientCountAdapter adapter = new BigClientCountAdapter(
													context, uid);
											adapter.addItems(goodsCountVOList);
											big_client_count_lv
													.setAdapter(adapter);
											big_client_count_lv
													.setVisibility(View.VISIBLE);
											// The order request carries only uid, not the range.
											JSONObject object = JsonObjectService
													.recycleCentergetMoney(uid);
											getBigClientOrder(object);// 获取今日订单
										}
									} else {
										BigClientCountAdapter adapter = new BigClientCountAdapter(
												context, uid);
										adapter.addItems(goodsCountVOList);
										big_client_count_lv.setAdapter(adapter);
										big_client_count_lv
												.setVisibility(View.VISIBLE);
										big_client_count_day
												.setVisibility(View.GONE);
									}
									// Sizing runs only in this branch, where the list has at least
									// one row, because the sizing reads row 0.
									setListViewHeightBasedOnChildren(big_client_count_lv);
								} else {
									// Empty list ending today: the list is hidden, and only
									// today's order row can appear.
									if (enddate.equals(nowdate)) {
										JSONObject object = JsonObjectService
												.recycleCentergetMoney(uid);
										getBigClientOrder(object);// 获取今日订单
										big_client_count_lv
												.setVisibility(View.GONE);// 隐藏listView
									} else {
										// Empty list for a past range: an empty adapter replaces
										// any earlier rows, and both the list and the order row
										// are hidden.
										BigClientCountAdapter adapter = new BigClientCountAdapter(
												context, uid);
										adapter.addItems(goodsCountVOList);
										Log.e("lsw", "size="
												+ goodsCountVOList.size());
										big_client_count_lv.setAdapter(adapter);
										big_client_count_lv
												.setVisibility(View.GONE);
										big_client_count_day
												.setVisibility(View.GONE);
									}
								}
							} else {
								Toast.makeText(context, "数据解析错误",
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							myProgressDialog.dismiss();
							showToast(context,
									Util.checkResult(errorCode, errorMsg));
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 获取订单状态
	private void getBigClientOrder(JSONObject object) {
		// Last step: shows today's order row, with enddate's month and day as its label. For
		// enddate Y-M-D the label reads M.D.
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://www.recycle-app.example/openapi/customer/service/XD0016"),
					object, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							Log.e("Tag", "获取订单状态：" + response);
							Map<String, String> stateMap = JsonAnalytical
									.getBigClientOrder(response);
							if (stateMap != null) {
								big_client_count_day.setVisibility(View.VISIBLE);// 显示当日订单
								big_client_count_now.setText(enddate.split("-")[1]
										+ "."
										+ enddate.split("-")[2]);
								// "进行中" is shown as is. "已完成" counts only when finishdate equals
								// enddate. Any other state, or a finish on another day, reads as
								// no order today.
								if ("进行中".equals(stateMap.get("state"))) {
									big_client_count_content.setText("今日订单"
											+ stateMap.get("state"));
								} else if ("已完成".equals(stateMap.get("state"))) {
									if (enddate.equals(stateMap
											.get("finishdate"))) {
										big_client_count_content
												.setText("今日订单"
														+ stateMap.get("state"));
									} else {
										big_client_count_content.setText("今日无订单");
									}
								} else {
									big_client_count_content.setText("今日无订单");
								}
							} else {
								Toast.makeText(context, "数据解析错误",
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							showToast(context,
									Util.checkResult(errorCode, errorMsg));
							myProgressDialog.dismiss();
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 获取门店回收的金钱
	private void getBigClientAllMoney(JSONObject object) {
		// First step of every load: fetches the range's total money, shows it in yuan and starts
		// the category request. The label update and the next request go through handler.post, so
		// they run on the handler's looper thread after this callback returns.
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://www.recycle-app.example/openapi/customer/service/XD0012"),
					object, new RequestCallback() {
						@Override
						public void onSuccess(String response) {
							Log.e("Tag", "获取门店回收金额" + response);
							contractedChainUserVO = JsonAnalytical
									.getAllContracted(response);
							if (contractedChainUserVO != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										// A null, empty or literal "null" total is shown as 0元.
										if (contractedChainUserVO
												.getTotalcount() != null
												&& !""
														.equals(contractedChainUserVO
																.getTotalcount())
												&& !"null"
														.equals(contractedChainUserVO
																.getTotalcount())) {
											title_client_all
													.setText(contractedChainUserVO
															.getTotalcount()
															+ "元");
										} else {
											title_client_all.setText("0元");
										}
										// Shown again before the category request. It stays up
										// until the daily list arrives, the category result is
										// empty, or a step fails.
										myProgressDialog.show();
										// 获取门店的总回收量详情
										JSONObject object = JsonObjectService
												.getBigClientAllMoney(uid,
														begindate, enddate);
										getBigClientAllGoods(object);
									}
								});
							} else {
								Toast.makeText(context, "数据解析错误",
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							myProgressDialog.dismiss();
							showToast(context,
									Util.checkResult(errorCode, errorMsg));
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	// 创建强制升级dialog
	private void myAdilog(String version) {
		// Builds, but does not show, the forced upgrade dialog into the dialog field. It has no
		// cancel button and cannot be dismissed, and confirming clears user_info before handing
		// off through Util.goToNewApp.
		View ll = LayoutInflater.from(this).inflate(R.layout.dialog_homepage,
				null);
		TextView tv = (TextView) ll.findViewById(R.id.dialog_homepager);
		tv.setText("青箱检测到新版本:" + version);
		dialog = new Customdialog.Builder(context)
				.setContentView(ll)
				.setPositiveButton("立即升级",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								preferences.edit().clear().commit();
								dialog.cancel();
								Util.goToNewApp(context);
							}
						}).setCancelable(false).create();
	}

	// 创建提示升级dialog
	private void myAdilogs(String version) {
		// Builds the optional upgrade dialog. Unlike the forced one it keeps user_info, and it
		// adds a later button that only closes it.
		View ll = LayoutInflater.from(this).inflate(R.layout.dialog_homepage,
				null);
		TextView tv = (TextView) ll.findViewById(R.id.dialog_homepager);
		tv.setText("青箱检测到新版本:" + version);
		dialog = new Customdialog.Builder(context)
				.setContentView(ll)
				.setPositiveButton("立即升级",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								Util.goToNewApp(context);
							}
						})
				.setNegativeButton("稍后", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).setCancelable(false).create();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts normally when a store was passed in. At top level it goes to the double-press
		// exit, and returning false without calling super skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (contracted != null) {
				return super.onKeyDown(keyCode, event);
			} else {
				exit();
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * True for 2000 ms after the first back press; a second press within that window finishes the
	 * activity.
	 */
	private boolean isExit = false;

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast t = Toast.makeText(context, "再按一次退出青箱", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			// Message 6 clears isExit after two seconds, which closes the window.
			handler.sendEmptyMessageDelayed(6, 2000);

		} else {
			finish();
		}

	}

	/**
	 * Created on the thread that builds the activity. It resets the exit flag and also runs the
	 * money-total runnable.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 6:
				isExit = false;
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Sets the wrapper's height to fit at most four rows plus one extra row height, so the list
	 * scrolls inside it. Every row is assumed to be as tall as row 0, measured unconstrained.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// 最多按4项计算高度
		int number = 0;

		if (listAdapter.getCount() < 4) {
			number = listAdapter.getCount();
		} else {
			number = 4;
		}

		// 以第一项的高度作为每行的高度
		View listItem = listAdapter.getView(0, null, listView);
		listItem.measure(0, 0);
		int itemHeight = listItem.getMeasuredHeight();
		// One extra row height is added on top of the capped count.
		number++;

		ViewGroup.LayoutParams params = mLl_list.getLayoutParams();

		// Dividers are counted for all rows, not the capped four. With 6 rows of 100 px, a 2 px
		// divider and no padding, number is 4, then 5, so the height is 500 + 2*5 = 510.
		params.height = itemHeight * number
				+ (listView.getDividerHeight() * (listAdapter
						.getCount() - 1)) + listView.getPaddingTop()
				+ listView.getPaddingBottom();

		mLl_list.setLayoutParams(params);

	}
}
