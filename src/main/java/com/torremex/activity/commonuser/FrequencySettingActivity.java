/*
 * Lets a signed-in user choose how collection is scheduled and settled, shows the setting already
 * on record, and submits a change request. initVarianles reads the ticket, uid, user name and
 * saved settlement from the "user_info" preferences. loadData then fires four requests: a credit
 * check whose success chains into getFreQuencySetting, and three code-list fetches that fill
 * weekList, dayList and timeList. The buttons and the two picker dialogs only write the shared
 * strings recycleType, recycle, time and settlement, and initView repaints the selectors from
 * them. setFrequency sends those strings plus flag once onClick has checked that none is blank.
 */
package com.torremex.activity.commonuser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.BaseAdapter;
import com.torremex.entity.CodeVO;
import com.torremex.entity.OrderTaskVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.loopview.LoopView;
import com.torremex.loopview.OnItemSelectedListener;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 回收频率设置
 */
public class FrequencySettingActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private Button setting_days, setting_cycle, setting_cash, setting_pay, setting_btn;
	private TextView setting_time;
	private RelativeLayout setting_rl;
	private LinearLayout setting_settlement_ll;
	private AlertDialog dialogMenu, dialogWeek;
	private ListView dialog_cycle_lv;
	/**
	 * Shared selection state, holding codes rather than display names. recycleType is "01" for
	 * every N days or "02" for weekdays, recycle holds the day count or the comma-joined weekday
	 * codes, and time holds the slot code. Blank, null or the text "null" all count as unset in
	 * the submit check.
	 */
	private String recycleType = "", settlement = "", recycle = "", time = "";
	private SharedPreferences preferences;
	private MyProgressDialog myProgressDialog;
	private String accessTicket, uid, user_name;
	/**
	 * Filled by the three code-list responses. Each stays null until its reply arrives, and a
	 * picker dialog is not opened while a list it needs is null.
	 */
	private List<CodeVO> weekList, dayList, timeList;
	/**
	 * Sent with every submit. It starts as "2" and becomes "3" when the loaded setting has state
	 * "1".
	 */
	private String flag;

	/**
	 * settlement falls back to "02" when no value was saved, which initView paints as the pay
	 * option being selected.
	 */
	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();

		preferences = context.getSharedPreferences("user_info", MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		uid = preferences.getString("uid", "");
		settlement = preferences.getString("SETTLEMENT", "02");
		user_name = preferences.getString("user_name", "");
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_frequency_setting);
		((TextView) findViewById(R.id.title_activity_content)).setText("设置回收频率");
		findViewById(R.id.title_activity_right).setVisibility(View.GONE);
		findViewById(R.id.title_activity_back).setOnClickListener(this);

		setting_rl = (RelativeLayout) findViewById(R.id.setting_rl);
		setting_rl.setOnClickListener(this);
		setting_days = (Button) findViewById(R.id.setting_days);
		setting_cycle = (Button) findViewById(R.id.setting_cycle);
		setting_cash = (Button) findViewById(R.id.setting_cash);
		setting_pay = (Button) findViewById(R.id.setting_pay);
		setting_btn = (Button) findViewById(R.id.setting_btn);
		setting_time = (TextView) findViewById(R.id.setting_time);
		setting_settlement_ll = (LinearLayout) findViewById(R.id.setting_settlement_ll);

		setting_days.setOnClickListener(this);
		setting_cycle.setOnClickListener(this);
		setting_cash.setOnClickListener(this);
		setting_pay.setOnClickListener(this);
		setting_btn.setOnClickListener(this);

		// getFreQuencySetting may overwrite flag later. initView runs here with recycleType still
		// empty, so only the settlement pair gets highlighted.
		flag = "2";
		initView();

	}

	/**
	 * 加载数据
	 */
	protected void loadData() {
		// The progress dialog is shown once and dismissed by the first reply callback that calls
		// dismiss, so it can close before the other requests have answered.
		myProgressDialog.show();
		myProgressDialog.setCancelable(false);
		JSONObject jsonObject = JsonObjectService.getCreditList(accessTicket, uid);
		try {
			PacHttpClient.invokeRequest(this, new URL("https://www.recycle-app.example/openapi/customer/service/XD0019"), jsonObject, new RequestCallback() {

				@Override
				public void onSuccess(String data) {
					myProgressDialog.dismiss();
					// A "Y" shows the settlement row, "N" hides it, and any other value leaves its
					// visibility unchanged.
					String uidType = JsonAnalytical.getUid(data);
					Log.e("Tag", "下单：" + data);
					if ("Y".equals(uidType)) {
						setting_settlement_ll.setVisibility(View.VISIBLE);
					} else if ("N".equals(uidType)) {
						setting_settlement_ll.setVisibility(View.GONE);
					}
					// Loading the saved setting is chained here, so it only happens after this
					// request succeeds. On failure the form stays unfilled.
					getFreQuencySetting();
				}

				@Override
				public void onFail(String error, String errorCode) {
					myProgressDialog.dismiss();
					String msg = Util.checkResult(error, errorCode);
					// The permission-check message opens the access-ticket dialog, an empty
					// message shows nothing, and anything else is toasted. Every request below
					// repeats this same branching.
					if (msg.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!msg.equals("")) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// These three start right away, alongside the request above rather than after it, so their
		// replies can arrive in any order.
		getRecycleWeek();
		getRecycleDays();
		getRecycleTime();
	}

	/**
	 * Repaints both selector pairs from settlement and recycleType. The chosen button gets the
	 * highlight colour and selected background, and its partner gets the grey unselected look. A
	 * value other than "01" or "02", such as the initial empty recycleType, leaves that pair as it
	 * was.
	 */
	private void initView() {
		if (settlement.equals("02")) {
			setting_cash.setTextColor(getResources().getColor(R.color.gray3));
			setting_cash.setBackgroundResource(R.drawable.icon_setting_unselect);
			setting_pay.setTextColor(getResources().getColor(R.color.newapp));
			setting_pay.setBackgroundResource(R.drawable.icon_setting_selected);
		} else if (settlement.equals("01")) {
			setting_cash.setTextColor(getResources().getColor(R.color.newapp));
			setting_cash.setBackgroundResource(R.drawable.icon_setting_selected);
			setting_pay.setTextColor(getResources().getColor(R.color.gray3));
			setting_pay.setBackgroundResource(R.drawable.icon_setting_unselect);
		}

		if ("02".equals(recycleType)) {
			setting_days.setTextColor(getResources().getColor(R.color.gray3));
			setting_days.setBackgroundResource(R.drawable.icon_setting_unselect);
			setting_cycle.setTextColor(getResources().getColor(R.color.newapp));
			setting_cycle.setBackgroundResource(R.drawable.icon_setting_selected);
		} else if ("01".equals(recycleType)) {
			setting_days.setTextColor(getResources().getColor(R.color.newapp));
			setting_days.setBackgroundResource(R.drawable.icon_setting_selected);
			setting_cycle.setTextColor(getResources().getColor(R.color.gray3));
			setting_cycle.setBackgroundResource(R.drawable.icon_setting_unselect);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_activity_back:
			finish();
			break;
		case R.id.setting_days:
			// Switching mode clears the chosen cycle and its text, because day-count codes and
			// weekday codes come from different lists and cannot carry over.
			recycleType = "01";
			recycle = "";
			setting_time.setText("");
			initView();
			break;
		case R.id.setting_cycle:
			recycleType = "02";
			recycle = "";
			setting_time.setText("");
			initView();
			break;
		case R.id.setting_cash:
			settlement = "01";
			initView();
			break;
		case R.id.setting_pay:
			settlement = "02";
			initView();
			break;
		case R.id.setting_rl:
			// Tapping the schedule row opens the picker for the current mode. If a needed list has
			// not arrived yet the tap does nothing, and with no mode chosen a toast asks for one.
			if ("01".equals(recycleType)) {
				if (dayList != null && timeList != null) {
					openDaysDialog();
				}
			} else if ("02".equals(recycleType)) {
				// Weekly mode waits for both the weekday list and the time list.
				if (weekList != null && timeList != null) {
					openWeekDialog();
				}
			} else {
				Toast.makeText(context, "请先选择回收频率方式", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.setting_btn:
			// Fields are checked in a fixed order: settlement, mode, cycle, then time. Only the
			// first missing one is reported, and all four must be set before setFrequency runs.
			if (null == settlement || "".equals(settlement) || "null".equals(settlement)) {
				Toast.makeText(context, "请选择结算方式", Toast.LENGTH_SHORT).show();
			} else if (null == recycleType || "".equals(recycleType) || "null".equals(recycleType)) {
				Toast.makeText(context, "请选择回收频率方式", Toast.LENGTH_SHORT).show();
			} else if (null == recycle || "".equals(recycle) || "null".equals(recycle)) {
				Toast.makeText(context, "请选择回收周期", Toast.LENGTH_SHORT).show();
			} else if (null == time || "".equals(time) || "null".equals(time)) {
				Toast.makeText(context, "请选择回收时间", Toast.LENGTH_SHORT).show();
			} else {
				Log.e("Tag", "回收频率设置：" + settlement + "++++" + recycleType + "++++" + recycle + "++++" + time);
				setFrequency();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Builds a bottom sheet with two wheels: day counts from dayList and time slots from timeList.
	 * Display names and codes are kept in parallel lists, so one wheel index picks both. Confirm
	 * stores the codes in recycle and time and puts the names into setting_time.
	 */
	void openDaysDialog() {
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_setting_days, null);
		LoopView loopViewDays = (LoopView) root.findViewById(R.id.loopView_days);
		LoopView loopViewTime = (LoopView) root.findViewById(R.id.loopView_time);

		final List<String> list = new ArrayList<>();
		final List<String> daycode = new ArrayList<>();

		for (int i = 0; i < dayList.size(); i++) {
			list.add(dayList.get(i).getCodecname());
			daycode.add(dayList.get(i).getCodecode());
		}

		// One-element arrays let the anonymous listeners below update values captured from this
		// method. The start value is the item at index size/2 for even sizes and (size+1)/2 for
		// odd ones; for example, 4 items give index 2 and 5 items give index 3.
		final String[] days = new String[1];
		final String[] codes = new String[1];
		if (list.size() % 2 == 0) {
			days[0] = list.get(list.size() / 2);
			codes[0] = daycode.get(daycode.size() / 2);
		} else {
			days[0] = list.get((list.size() + 1) / 2);
			codes[0] = daycode.get((daycode.size() + 1) / 2);
		}

		loopViewDays.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				days[0] = list.get(index);
				codes[0] = daycode.get(index);
			}
		});
		loopViewDays.setItems(list);

		final List<String> listtime = new ArrayList<>();
		final List<String> codetime = new ArrayList<>();

		for (int i = 0; i < timeList.size(); i++) {
			listtime.add(timeList.get(i).getCodecname());
			codetime.add(timeList.get(i).getCodecode());
		}
		final String[] times = new String[1];
		final String[] timeCodes = new String[1];
		if (listtime.size() % 2 == 0) {
			times[0] = listtime.get(listtime.size() / 2);
			timeCodes[0] = codetime.get(codetime.size() / 2);
		} else {
			times[0] = listtime.get((listtime.size() + 1) / 2);
			timeCodes[0] = codetime.get((codetime.size() + 1) / 2);
		}
		loopViewTime.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				times[0] = listtime.get(index);
				timeCodes[0] = codetime.get(index);
			}
		});
		loopViewTime.setItems(listtime);

		// These listeners read dialogMenu only when clicked, which works because the field is
		// assigned further down before any click can happen.
		root.findViewById(R.id.dialog_days_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogMenu.cancel();
			}
		});
		root.findViewById(R.id.dialog_days_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				recycle = codes[0];
				time = timeCodes[0];
				// Example: picking 3 days and a slot named 08:00-12:00 shows 每隔3天08:00-12:00服务,
				// while recycle and time keep the two matching codes.
				setting_time.setText("每隔" + days[0] + "天" + times[0] + "服务");
				dialogMenu.cancel();
			}
		});

		// A new dialog is built on each opening. Because it is not cancelable, back and outside
		// touches do not close it; only the close or confirm buttons do. It appears at the bottom
		// with the my_style animation.
		dialogMenu = new AlertDialog.Builder(context).create();
		dialogMenu.show();
		dialogMenu.setContentView(root);
		dialogMenu.setCancelable(false);
		Window window = dialogMenu.getWindow();
		window.setWindowAnimations(R.style.my_style);
		window.setGravity(Gravity.BOTTOM);
	}

	/**
	 * Bottom sheet for weekly mode, with a checkbox list over weekList for the days and one wheel
	 * over timeList for the slot. It uses the same middle start index and one-element holders as
	 * openDaysDialog.
	 */
	void openWeekDialog() {
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_setting_cycle, null);
		dialog_cycle_lv = (ListView) root.findViewById(R.id.dialog_cycle_lv);
		LoopView loopView = (LoopView) root.findViewById(R.id.loopView);

		final List<String> listtime = new ArrayList<>();
		final List<String> listtimes = new ArrayList<>();

		for (int i = 0; i < timeList.size(); i++) {
			listtime.add(timeList.get(i).getCodecname());
			listtimes.add(timeList.get(i).getCodecode());
		}

		final String[] times = new String[1];
		final String[] codes = new String[1];
		if (listtime.size() % 2 == 0) {
			times[0] = listtime.get(listtime.size() / 2);
			codes[0] = listtimes.get(listtimes.size() / 2);
		} else {
			times[0] = listtime.get((listtime.size() + 1) / 2);
			codes[0] = listtimes.get((listtimes.size() + 1) / 2);
		}

		loopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				times[0] = listtime.get(index);
				codes[0] = listtimes.get(index);
			}
		});
		loopView.setItems(listtime);

		// Tick state lives on the CodeVO items via setIschecked. Confirm reads it back from
		// weekList, so it relies on the adapter holding those same objects.
		WeekAdapter adapter = new WeekAdapter(context, "");
		adapter.addItems(weekList);
		dialog_cycle_lv.setAdapter(adapter);

		root.findViewById(R.id.dialog_days_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogWeek.cancel();
			}
		});
		root.findViewById(R.id.dialog_days_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirm collects the ticked days in list order; with none ticked it shows a
				// toast and keeps the dialog open. For example, ticking 周一 and 周三 with codes 1 and
				// 3 gives weekTime 周一、周三 for display and recycle 1,3 for the server.
				List<CodeVO> selectRecycleList = new ArrayList<>();
				for (int i = 0; i < weekList.size(); i++) {
					if (weekList.get(i).ischecked()) {
						selectRecycleList.add(weekList.get(i));
					}
				}
				String weekTime = "";
				if (selectRecycleList.size() > 0) {
					dialogWeek.cancel();
					weekTime = selectRecycleList.get(0).getCodecname();
					recycle = selectRecycleList.get(0).getCodecode();
					// 多个回收日期
					if (selectRecycleList.size() > 1) {
						for (int i = 1; i < selectRecycleList.size(); i++) {
							weekTime = weekTime + "、" + selectRecycleList.get(i).getCodecname();
							recycle = recycle + "," + selectRecycleList.get(i).getCodecode();
						}
					}
				} else {
					Toast.makeText(context, "请选择回收日期", Toast.LENGTH_SHORT).show();
				}

				// The slot code from the wheel is stored here, next to the weekday codes in
				// recycle.
				time = codes[0];
				setting_time.setText("每" + weekTime + times[0] + "服务");
			}
		});

		dialogWeek = new AlertDialog.Builder(context).create();
		dialogWeek.show();
		dialogWeek.setContentView(root);
		dialogWeek.setCancelable(false);
		Window window = dialogWeek.getWindow();
		window.setWindowAnimations(R.style.my_style);
		window.setGravity(Gravity.BOTTOM);
	}

	/**
	 * List adapter that draws one checkbox per weekday item and keeps each item's ischecked flag
	 * in step with its box.
	 */
	class WeekAdapter extends BaseAdapter<CodeVO> {

		public WeekAdapter(Context context, String brands) {
			super(context, brands);
		}

		/**
		 * Rows are reused through the ViewHolder tag. The change listener is replaced before
		 * setChecked runs, so setting a recycled row's box writes this position's own state back
		 * to this item and never touches the row's previous item. Each real toggle updates the
		 * item and redraws the list.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_dialog_setting_cycle, null);
				holder.item_order_ck = (CheckBox) convertView.findViewById(R.id.item_cycle_ck);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.item_order_ck.setText(itemList.get(position).getCodecname());

			holder.item_order_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						itemList.get(position).setIschecked(true);
					} else {
						itemList.get(position).setIschecked(false);
					}
					WeekAdapter.this.notifyDataSetChanged();

				}
			});

			if (itemList.get(position).ischecked()) {
				holder.item_order_ck.setChecked(true);
			} else {
				holder.item_order_ck.setChecked(false);
			}
			return convertView;

		}
	}

	/**
	 * Cached on each row with setTag, so getView can skip findViewById when a row is reused.
	 */
	private class ViewHolder {
		CheckBox item_order_ck;
	}

	/**
	 * 设置回收频率信息
	 */
	private void setFrequency() {
		// Submits the four selections and flag under user_name. On success a non-cancelable notice
		// says the request awaits review. Only when its button is pressed is settlement saved,
		// which is where initVarianles reads it next time, and then the screen closes.
		JSONObject jsonObject = JsonObjectService.setFrequency(user_name, recycleType, time, recycle, settlement, flag);
		try {
			PacHttpClient.invokeRequest(this, new URL("https://www.recycle-app.example/openapi/customer/service/XD0000"), jsonObject, new RequestCallback() {

				@Override
				public void onSuccess(String data) {
					Log.e("Tag", "设置回收频率：" + data);
					Customdialog.Builder dialogInfo = new Customdialog.Builder(context);
					dialogInfo.setTitle("提示").setMessage("回收频率提交成功，正在等待客服审核").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// commit writes synchronously before finish, so the next opening of
							// this screen reads the new settlement.
							preferences.edit().putString("SETTLEMENT", settlement).commit();
							finish();
						}
					}).setCancelable(false).create().show();

				}

				@Override
				public void onFail(String error, String errorCode) {
					myProgressDialog.dismiss();
					String msg = Util.checkResult(error, errorCode);
					if (msg.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!msg.equals("")) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回收频率信息
	 */
	private void getFreQuencySetting() {
		// Loads the stored setting, copies its type, frequency and time codes into the shared
		// fields, and repaints the selectors to match.
		JSONObject jsonObject = JsonObjectService.getFrequencySetting(user_name);
		try {
			PacHttpClient.invokeRequest(this, new URL("https://www.recycle-app.example/openapi/customer/service/XD0001"), jsonObject, new RequestCallback() {

				@Override
				public void onSuccess(String data) {
					Log.e("Tag", "回收频率：" + data);
					OrderTaskVO orderTaskVO = JsonAnalytical.getFrequency(data);
					recycleType = orderTaskVO.getAutodatetype();
					recycle = orderTaskVO.getFrequency();
					time = orderTaskVO.getCometime();
					initView();
					// With no frequency on record the user is prompted to set one. Otherwise the
					// concatMsg text is shown and the state decides the rest: "1" switches the
					// next submit to flag "3"; "2" or "3" lock every selector and the schedule
					// row, hide the submit button and show a notice; any other state leaves the
					// form editable with flag "2".
					if (null == orderTaskVO.getFrequency() || "".equals(orderTaskVO.getFrequency())
							|| "null".equals(orderTaskVO.getFrequency())) {
						Toast.makeText(context, "请设置回收频率", Toast.LENGTH_SHORT).show();
					} else {
						// 获取当前频率设置申请的msg，并显示
						String result = concatMsg(orderTaskVO.getAutodatetype(), orderTaskVO.getFrequency(), orderTaskVO.getCometime());
						setting_time.setText(result);
						if ("1".equals(orderTaskVO.getState())) {// 已有设置，可申请修改
							flag = "3";
							setting_btn.setText("申请修改");
						} else if ("2".equals(orderTaskVO.getState()) || "3".equals(orderTaskVO.getState())) {
							// 等待客服确认，禁止修改
							setting_days.setEnabled(false);
							setting_cycle.setEnabled(false);
							setting_cash.setEnabled(false);
							setting_pay.setEnabled(false);
							setting_rl.setEnabled(false);
							// 隐藏申请按钮
							setting_btn.setVisibility(View.GONE);

							Customdialog.Builder builder = new Customdialog.Builder(context);
							builder.setTitle("提示").setMessage("您申请的" + result + " 正在等待客服确认").setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();
						}
					}
				}

				@Override
				public void onFail(String error, String errorCode) {
					myProgressDialog.dismiss();
					String msg = Util.checkResult(error, errorCode);
					if (msg.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!msg.equals("")) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 一周之内
	 */
	private void getRecycleWeek() {
		// Fills weekList for the weekly picker from the ComeTimePeriodType codes. On failure
		// weekList stays null, so the weekly dialog never opens.
		JSONObject jsonObject = JsonObjectService.getCodes("ComeTimePeriodType");
		try {
			PacHttpClient.invokeRequest(this, new URL("https://www.recycle-app.example/openapi/main/service/PUB0005"), jsonObject, new RequestCallback() {

				@Override
				public void onSuccess(String data) {
					myProgressDialog.dismiss();
					weekList = JsonAnalytical.getCodes(data);
					Log.e("Tag", "周期：" + data);
				}

				@Override
				public void onFail(String error, String errorCode) {
					myProgressDialog.dismiss();
					String msg = Util.checkResult(error, errorCode);
					if (msg.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!msg.equals("")) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 几天
	 */
	private void getRecycleDays() {
		// Fills dayList for the day-count picker from the ComeTimeFrequencyType codes. On failure
		// dayList stays null and that dialog never opens.
		JSONObject jsonObject = JsonObjectService.getCodes("ComeTimeFrequencyType");
		try {
			PacHttpClient.invokeRequest(this, new URL("https://www.recycle-app.example/openapi/main/service/PUB0005"), jsonObject, new RequestCallback() {

				@Override
				public void onSuccess(String data) {
					myProgressDialog.dismiss();
					dayList = JsonAnalytical.getCodes(data);
					Log.e("Tag", "频率：" + data);
				}

				@Override
				public void onFail(String error, String errorCode) {
					myProgressDialog.dismiss();
					String msg = Util.checkResult(error, errorCode);
					if (msg.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!msg.equals("")) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回收时段
	 */
	private void getRecycleTime() {
		// Fills timeList from the ComeTimeType codes. Both dialogs need it, so if this request
		// fails neither picker can open.
		JSONObject jsonObject = JsonObjectService.getCodes("ComeTimeType");
		try {
			PacHttpClient.invokeRequest(this, new URL("https://www.recycle-app.example/openapi/main/service/PUB0005"), jsonObject, new RequestCallback() {

				@Override
				public void onSuccess(String data) {
					myProgressDialog.dismiss();
					timeList = JsonAnalytical.getCodes(data);
					Log.e("Tag", "频率：" + data);
				}

				@Override
				public void onFail(String error, String errorCode) {
					myProgressDialog.dismiss();
					String msg = Util.checkResult(error, errorCode);
					if (msg.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!msg.equals("")) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据回收方式、频率(可多个，以逗号分隔)和时段生成描述文字，如：每周一、周二 07:00-12:00 服务
	 * 
	 * @param comeTimeType 回收方式，01 每隔几天，02 每周几
	 * @param comeTimeFrequency 频率
	 * @param comeTimePeriod 时段
	 * @return 描述文字
	 */
	public String concatMsg(String comeTimeType, String comeTimeFrequency, String comeTimePeriod) {
		// Builds the summary from a mode prefix, each comma-separated code translated, a 、 after
		// each weekday with the last one removed, then the slot and 服务. For example, ("02", "1,3",
		// "01") gives 每周一、周三 07:00-12:00 服务, and ("01", "3", "2") gives 每隔3天 13:00-17:00 服务.
		// comeTimeFrequency must not be null; the only caller checks this first.
		StringBuffer msg = new StringBuffer();
		if ("01".equals(comeTimeType)) {// 每隔几天
			msg.append("每隔");

		} else if ("02".equals(comeTimeType)) {// 每周几
			msg.append("每");
		}
		String[] frequencyArr = comeTimeFrequency.split(",");
		for (String f : frequencyArr) {
			msg.append(translateFrequency(comeTimeType, f));
			if ("02".equals(comeTimeType)) {// 以顿号分隔
				msg.append("、");
			}
		}
		// 去掉最后一个顿号
		int index = msg.lastIndexOf("、");
		if (index != -1) {
			msg.deleteCharAt(index);
		}
		msg.append(" ").append(translateComeTime(comeTimePeriod)).append(" ").append("服务");
		return msg.toString();
	}

	/**
	 * Maps slot codes to clock ranges and accepts both single-digit codes 1 to 8 and two-digit
	 * codes 01 to 04. Codes 2 and 6 give the same range, and any other value, null included, falls
	 * back to 00:00-24:00.
	 */
	private String translateComeTime(String s) {
		if ("1".equals(s)) {
			return "08:00-12:00";
		} else if ("2".equals(s)) {
			return "13:00-17:00";
		} else if ("3".equals(s)) {
			return "17:00-19:00";
		} else if ("4".equals(s)) {
			return "07:00-10:00";
		} else if ("5".equals(s)) {
			return "10:00-13:00";
		} else if ("6".equals(s)) {
			return "13:00-17:00";
		} else if ("7".equals(s)) {
			return "17:00-20:00";
		} else if ("8".equals(s)) {
			return "20:00后";
		} else if ("01".equals(s)) {
			return "07:00-12:00";
		} else if ("02".equals(s)) {
			return "13:00-18:00";
		} else if ("03".equals(s)) {
			return "19:00-22:00";
		} else if ("04".equals(s)) {
			return "不限时段";
		} else {
			return "00:00-24:00";
		}
	}

	/**
	 * Turns one frequency code into text based on the mode. In day mode 1 to 7 become 1天 to 7天,
	 * and in weekday mode 1 to 7 become 周一 to 周日. Any other code or mode yields an empty string,
	 * which concatMsg simply appends.
	 */
	private String translateFrequency(String comeTimeType, String inFrequency) {
		if ("01".equals(comeTimeType)) {// ComeTimeFrequencyType
			if ("1".equals(inFrequency)) {
				return "1天";
			} else if ("2".equals(inFrequency)) {
				return "2天";
			} else if ("3".equals(inFrequency)) {
				return "3天";
			} else if ("4".equals(inFrequency)) {
				return "4天";
			} else if ("5".equals(inFrequency)) {
				return "5天";
			} else if ("6".equals(inFrequency)) {
				return "6天";
			} else if ("7".equals(inFrequency)) {
				return "7天";
			} else {
				return "";
			}
		} else if ("02".equals(comeTimeType)) {// ComeTimePeriodType
			if ("1".equals(inFrequency)) {
				return "周一";
			} else if ("2".equals(inFrequency)) {
				return "周二";
			} else if ("3".equals(inFrequency)) {
				return "周三";
			} else if ("4".equals(inFrequency)) {
				return "周四";
			} else if ("5".equals(inFrequency)) {
				return "周五";
			} else if ("6".equals(inFrequency)) {
				return "周六";
			} else if ("7".equals(inFrequency)) {
				return "周日";
			} else {
				return "";
			}
		} else {
			return "";
		}

	}

}
