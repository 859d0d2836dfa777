/*
 * Lets the user pick a pickup slot, three per day across the four days after the server's current
 * date, and a service address, then passes both to CreateOrderActivity. The work runs as a chain.
 * onResume starts getOptionsInfoRun; its reply (what 5) sets the server date through parseDate and
 * starts getServiceAreaUrl. That reply (what 3) hides any day covered by a blocking setting and
 * starts getAddressRun, whose reply (what 0) shows the first address and calls initDate to enable
 * the offered slots. Each Runnable posts its HTTP reply to the shared handler, so parsing and view
 * updates happen on the main thread, while onCreate separately fetches account figures (what 1,
 * then 4) for an info dialog. Fields such as calendar, systemDate, chooseTimeOptions and the
 * per-day boolean flags carry state from one step to the next, so the steps must run in this
 * order.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.Address;
import com.quadatec.client.entity.ChooseTimeOptions;
import com.quadatec.client.entity.SettingInfo;
import com.quadatec.client.entity.Statistics;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.MyActivityManage;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;
import com.lidroid.xutils.BitmapUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for the back button and the address row, and as the check listener
 * for all four day RadioGroups, so that checking a slot in one day clears the other days.
 */
public class ChooseTimeAndAddressActivity extends Activity implements
		OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Spinner shown while the options, settings and address requests run one after another.
	 */
	private View progressView;
	/**
	 * xUtils loader that puts a blocking setting's image into a day's ImageView in case 3.
	 */
	private BitmapUtils bitmapUtils;
	private ArrayList<SettingInfo> settingInfoArrayList;
	private String[] arrtimeinterval;
	/**
	 * After an address reply, address_value holds the text up to and including the first 】 and
	 * address_value1 holds the rest.
	 */
	private TextView address_value, address_value1;
	// 日期时间
	private TextView week_name_tomorrow_after_after_after,
			week_name_tomorrow_after_after, week_name_tomorrow_after,
			week_name_tomorrow, date_name_tomorrow_after_after_after,
			date_name_tomorrow_after_after, date_name_tomorrow_after,
			date_name_tomorrow;
	/**
	 * weekTv and dateTv first show the device date from onCreate; initDate replaces it with the
	 * server date.
	 */
	private TextView weekTv, dateTv, typeCode_tv;
	/**
	 * Set only when openDialog inflates the dialog and null until then, which is why the what-4
	 * branch checks it.
	 */
	private TextView moneyTv;
	/**
	 * Read from the starting intent and passed through unchanged to CreateOrderActivity.
	 */
	private String typeCode;
	// 背景
	private ImageView today_image, tomorrow_image, after_tomorrow_image,
			after_after_tomorrow_image;;
	/**
	 * Hidden in onCreate and made visible only at the end of initDate, once a server date is
	 * known.
	 */
	private Button confirm_btn;
	// 选项
	private RadioButton today_one, today_two, today_three, tomorrow_one,
			tomorrow_two, tomorrow_three, after_tomorrow_one,
			after_tomorrow_two, after_tomorrow_three, after_after_tomorrow_one,
			after_after_tomorrow_two, after_after_tomorrow_three;
	// 日期格式对象
	private SimpleDateFormat format;
	private Context context;
	// 单选组
	private RadioGroup rg_choose_after_tomorrow,
			rg_choose_after_after_tomorrow, rg_choose_tomorrow,
			rg_choose_today;

	/**
	 * systemDate is the server date parsed at local midnight; secondDay to fifthDay lie one to
	 * four days later and are the dates the four columns stand for when blocking settings are
	 * checked.
	 */
	Date systemDate = null, secondDay, thirdDay, fourthDay, fifthDay;

	/**
	 * Stores the options first, so the address step can use them even when the date is missing.
	 * Only a non-null, non-empty date that is not the text null gets parsed. Otherwise, or when
	 * parsing throws, systemDate keeps its earlier value and calendar is not reset.
	 */
	void parseDate(ChooseTimeOptions chooseTimeOptions) {
		this.chooseTimeOptions = chooseTimeOptions;
		try {
			if (chooseTimeOptions.getCurrentdate() != null
					&& !chooseTimeOptions.getCurrentdate().equals("")
					&& !chooseTimeOptions.getCurrentdate().equals("null")) {
				// sdf reads yyyy-MM-dd with no time part, so systemDate falls on local midnight,
				// which lets findUnable compare whole days with equals.
				systemDate = sdf.parse(chooseTimeOptions.getCurrentdate());
				if (systemDate != null) {
					// Resets calendar to the server date. initDate later moves calendar forward
					// while writing the week labels, so this step has to run before every initDate
					// pass.
					calendar.setTime(systemDate);
					setToday(calendar);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds all twelve slot buttons. Every button is first unchecked, disabled and labelled
	 * full. The weekday of calendar then decides which weekday's flags feed each column, and a
	 * column is filled only if its day flag is Y and its boolean (todayb and the rest) is still
	 * true. With null options or no server date, every slot stays disabled and the confirm button
	 * stays hidden.
	 */
	void initDate(ChooseTimeOptions cTOs) {
		// Every button gets the same selector background before its state is set.
		today_one.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		today_two.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		today_three.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		tomorrow_one
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		tomorrow_two
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		tomorrow_three
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		after_tomorrow_one
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		after_tomorrow_two
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		after_tomorrow_three
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		after_after_tomorrow_one
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		after_after_tomorrow_two
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);
		after_after_tomorrow_three
				.setBackgroundResource(R.drawable.selector_btn_new_appcolor);

		// The reset runs from the farthest day to the nearest, the same order in which the columns
		// are filled below.
		setChecked(after_after_tomorrow_three, false, R.string.choose_time_full);
		setChecked(after_after_tomorrow_two, false, R.string.choose_time_full);
		setChecked(after_after_tomorrow_one, false, R.string.choose_time_full);
		setChecked(after_tomorrow_three, false, R.string.choose_time_full);
		setChecked(after_tomorrow_two, false, R.string.choose_time_full);
		setChecked(after_tomorrow_one, false, R.string.choose_time_full);
		setChecked(tomorrow_three, false, R.string.choose_time_full);
		setChecked(tomorrow_two, false, R.string.choose_time_full);
		setChecked(tomorrow_one, false, R.string.choose_time_full);
		setChecked(today_three, false, R.string.choose_time_full);
		setChecked(today_two, false, R.string.choose_time_full);
		setChecked(today_one, false, R.string.choose_time_full);

		// The columns hold the four days after the server date, so each DAY_OF_WEEK case reads the
		// weekday flags one to four days ahead. For example, on a Wednesday (4) the today column
		// uses the Thu flags, tomorrow uses Fri, after_tomorrow uses Sat and after_after_tomorrow
		// uses Sun.
		if (cTOs != null && systemDate != null) {
			switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			// Calendar.SUNDAY is 1, so the columns map to Mon, Tue, Wed and Thu.
			case 1:
				// time3, time2 and time1 drive slots three, two and one. Columns are filled from
				// farthest to nearest, and each setChecked(true) fires CheckedChanged, which
				// clears the other day groups, so the nearest filled column keeps its check.
				if (cTOs.getThu().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getThutime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getWed().equals("Y") && afterTomorrowb) {
					if (cTOs.getWedtime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getTue().equals("Y") && tomorrowb) {
					if (cTOs.getTuetime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getMon().equals("Y") && todayb) {
					if (cTOs.getMontime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getMontime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			// Monday: the columns map to Tue, Wed, Thu and Fri.
			case 2:
				if (cTOs.getFri().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getFritime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getThu().equals("Y") && afterTomorrowb) {
					if (cTOs.getThutime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getWed().equals("Y") && tomorrowb) {
					if (cTOs.getWedtime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getTue().equals("Y") && todayb) {
					if (cTOs.getTuetime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getTuetime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			// Tuesday: the columns map to Wed, Thu, Fri and Sat.
			case 3:
				if (cTOs.getSat().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getSattime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getFri().equals("Y") && afterTomorrowb) {
					if (cTOs.getFritime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getThu().equals("Y") && tomorrowb) {
					if (cTOs.getThutime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getWed().equals("Y") && todayb) {
					if (cTOs.getWedtime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getWedtime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			// Wednesday: the columns map to Thu, Fri, Sat and Sun.
			case 4:
				if (cTOs.getSun().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getSuntime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getSat().equals("Y") && afterTomorrowb) {
					if (cTOs.getSattime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getFri().equals("Y") && tomorrowb) {
					if (cTOs.getFritime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getThu().equals("Y") && todayb) {
					if (cTOs.getThutime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getThutime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getThutime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			// Thursday: the columns map to Fri, Sat, Sun and then the following Mon.
			case 5:
				if (cTOs.getMon().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getMontime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getSun().equals("Y") && afterTomorrowb) {
					if (cTOs.getSuntime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getSat().equals("Y") && tomorrowb) {
					if (cTOs.getSattime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getFri().equals("Y") && todayb) {
					if (cTOs.getFritime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getFritime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getFritime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			// Friday: the columns map to Sat, Sun, Mon and Tue.
			case 6:
				if (cTOs.getTue().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getTuetime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getMon().equals("Y") && afterTomorrowb) {
					if (cTOs.getMontime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getSun().equals("Y") && tomorrowb) {
					if (cTOs.getSuntime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getSat().equals("Y") && todayb) {
					if (cTOs.getSattime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSattime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getSattime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			// Saturday: the columns map to Sun, Mon, Tue and Wed.
			case 7:
				if (cTOs.getWed().equals("Y") && afterAfterTomorrowb) {
					if (cTOs.getWedtime3().equals("Y")) {
						setChecked(after_after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime2().equals("Y")) {
						setChecked(after_after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getWedtime1().equals("Y")) {
						setChecked(after_after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getTue().equals("Y") && afterTomorrowb) {
					if (cTOs.getTuetime3().equals("Y")) {
						setChecked(after_tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(after_tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime2().equals("Y")) {
						setChecked(after_tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(after_tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getTuetime1().equals("Y")) {
						setChecked(after_tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(after_tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getMon().equals("Y") && tomorrowb) {
					if (cTOs.getMontime3().equals("Y")) {
						setChecked(tomorrow_three, true,
								R.string.choose_time_three);
					} else {
						setChecked(tomorrow_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime2().equals("Y")) {
						setChecked(tomorrow_two, true,
								R.string.choose_time_two);
					} else {
						setChecked(tomorrow_two, false,
								R.string.choose_time_full);
					}
					if (cTOs.getMontime1().equals("Y")) {
						setChecked(tomorrow_one, true,
								R.string.choose_time_one);
					} else {
						setChecked(tomorrow_one, false,
								R.string.choose_time_full);
					}
				}
				if (cTOs.getSun().equals("Y") && todayb) {
					if (cTOs.getSuntime3().equals("Y")) {
						setChecked(today_three, true, R.string.choose_time_three);
					} else {
						setChecked(today_three, false,
								R.string.choose_time_full);
					}
					if (cTOs.getSuntime2().equals("Y")) {
						setChecked(today_two, true, R.string.choose_time_two);
					} else {
						setChecked(today_two, false, R.string.choose_time_full);
					}
					if (cTOs.getSuntime1().equals("Y")) {
						setChecked(today_one, true, R.string.choose_time_one);
					} else {
						setChecked(today_one, false, R.string.choose_time_full);
					}
				}
				break;
			default:
				break;
			}

			// 时间消息
			long systemTime = systemDate.getTime();
			// The header now shows the server date instead of the device date set in onCreate.
			weekTv.setText(Util.getWeek(calendar));
			dateTv.setText(format.format(systemDate));
			// Date labels run +4, +3, +2 and +1 days from the server date in MM月dd日 form, inside
			// full-width parentheses. onDay is a long, so onDay * 4 is computed in long
			// arithmetic.
			date_name_tomorrow_after_after_after
					.setText("（" + sdf1.format(systemTime + onDay * 4) + "）");
			date_name_tomorrow_after_after
					.setText("（" + sdf1.format(systemTime + onDay * 3) + "）");
			date_name_tomorrow_after
					.setText("（" + sdf1.format(systemTime + onDay * 2) + "）");
			date_name_tomorrow.setText("（" + sdf1.format(systemTime + onDay)
					+ "）");

			// Moves calendar to each labelled day to read its weekday. Afterwards calendar sits
			// one day past systemDate, which is why parseDate resets it before the next pass.
			calendar.setTimeInMillis(systemTime + onDay * 4);
			week_name_tomorrow_after_after_after.setText(Util.getWeek(calendar));
			calendar.setTimeInMillis(systemTime + onDay * 3);
			week_name_tomorrow_after_after.setText(Util.getWeek(calendar));
			calendar.setTimeInMillis(systemTime + onDay * 2);
			week_name_tomorrow_after.setText(Util.getWeek(calendar));
			calendar.setTimeInMillis(systemTime + onDay * 1);
			week_name_tomorrow.setText(Util.getWeek(calendar));

			// This is the only place the button is shown. It appears even when every slot is
			// disabled, and its handler then sees 0,0,0 from getChooseTime.
			confirm_btn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ties enabled to checked, so an offered slot is both selectable and preselected, while an
	 * unavailable slot is greyed out and unchecked. t is a string resource id for the label.
	 */
	void setChecked(RadioButton radioButton, boolean b, int t) {
		radioButton.setChecked(b);
		radioButton.setEnabled(b);
		radioButton.setText(t);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_option_new);
		context = this;
		bitmapUtils = new BitmapUtils(context);
		rg_choose_after_tomorrow = (RadioGroup) findViewById(R.id.rg_choose_after_tomorrow);
		rg_choose_after_after_tomorrow = (RadioGroup) findViewById(R.id.rg_choose_after_after_tomorrow);
		rg_choose_tomorrow = (RadioGroup) findViewById(R.id.rg_choose_tomorrow);
		rg_choose_today = (RadioGroup) findViewById(R.id.rg_choose_today);
		address_value = (TextView) findViewById(R.id.address_value);
		address_value1 = (TextView) findViewById(R.id.address_value1);
		progressView = findViewById(R.id.progress);
		// The spinner starts hidden; onResume shows it while the options request is in flight.
		progressView.setVisibility(View.GONE);
		typeCode_tv = (TextView) findViewById(R.id.typeCode);
		// 选项活动初始化
		findViewById(R.id.back).setOnClickListener(this);
		// Tapping the address area opens the address editor, or the register screen when there is
		// no uid.
		address_ll = findViewById(R.id.address_ll);
		address_ll.setOnClickListener(this);
		Util.setBackgroundView(address_ll, context, R.drawable.address_background);
		// 日期时间
		weekTv = (TextView) findViewById(R.id.week);
		dateTv = (TextView) findViewById(R.id.date);
		date_name_tomorrow_after_after_after = (TextView) findViewById(R.id.date_name_tomorrow_after_after_after);
		date_name_tomorrow_after_after = (TextView) findViewById(R.id.date_name_tomorrow_after_after);
		date_name_tomorrow_after = (TextView) findViewById(R.id.date_name_tomorrow_after);
		date_name_tomorrow = (TextView) findViewById(R.id.date_name_tomorrow);
		week_name_tomorrow_after_after_after = (TextView) findViewById(R.id.week_name_tomorrow_after_after_after);
		week_name_tomorrow_after_after = (TextView) findViewById(R.id.week_name_tomorrow_after_after);
		week_name_tomorrow_after = (TextView) findViewById(R.id.week_name_tomorrow_after);
		week_name_tomorrow = (TextView) findViewById(R.id.week_name_tomorrow);
		// 背景
		today_image = (ImageView) findViewById(R.id.today_image);
		after_tomorrow_image = (ImageView) findViewById(R.id.after_tomorrow_image);
		after_after_tomorrow_image = (ImageView) findViewById(R.id.after_after_tomorrow_image);
		tomorrow_image = (ImageView) findViewById(R.id.tomorrow_image);
		// 选项
		today_one = (RadioButton) findViewById(R.id.today_one);
		today_two = (RadioButton) findViewById(R.id.today_two);
		today_three = (RadioButton) findViewById(R.id.today_three);
		tomorrow_one = (RadioButton) findViewById(R.id.tomorrow_one);
		tomorrow_two = (RadioButton) findViewById(R.id.tomorrow_two);
		tomorrow_three = (RadioButton) findViewById(R.id.tomorrow_three);
		after_tomorrow_one = (RadioButton) findViewById(R.id.after_tomorrow_one);
		after_tomorrow_two = (RadioButton) findViewById(R.id.after_tomorrow_two);
		after_tomorrow_three = (RadioButton) findViewById(R.id.after_tomorrow_three);
		after_after_tomorrow_one = (RadioButton) findViewById(R.id.after_after_tomorrow_one);
		after_after_tomorrow_two = (RadioButton) findViewById(R.id.after_after_tomorrow_two);
		after_after_tomorrow_three = (RadioButton) findViewById(R.id.after_after_tomorrow_three);
		// 格式化当前时间对象
		format = new SimpleDateFormat("今天是yyyy年MM月dd日");
		// Today
		calendar = Calendar.getInstance();
		// calendar is created here because setToday and initDate reuse it. Until parseDate runs,
		// it holds the device's current time.
		weekTv.setText(Util.getWeek(calendar));
		dateTv.setText(format.format(System.currentTimeMillis()));
		// typeCode 9999 labels the order as household waste and any other non-null code as
		// appliance waste; a null code leaves the label as laid out.
		typeCode = getIntent().getStringExtra("typeCode");
		if (typeCode != null) {
			if (typeCode.equals("9999")) {
				typeCode_tv.setText("生活废旧");
			} else {
				typeCode_tv.setText("家电废旧");
			}
		}
		confirm_btn = (Button) findViewById(R.id.confirm);
		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// uaid is non-empty only after a successful address reply. getChooseTime returns
				// 0,0,0 when no day group has a checked slot.
				if (!uaid.equals("")) {
					String time = getChooseTime();
					if (!"0,0,0".equals(time)) {
						// Passes the address id, the address text, the date,slot,column string and
						// typeCode to the order screen.
						Intent intent = new Intent();
						intent.setClass(ChooseTimeAndAddressActivity.this,
								CreateOrderActivity.class);
						intent.putExtra("uaid", uaid); // 地址ID
						intent.putExtra("addressValue", addressValue); // 地址值
						intent.putExtra("time", time); // 时间
						intent.putExtra("typeCode", typeCode);
						startActivity(intent);
					} else {
						Toast.makeText(context, "非常抱歉，没有有效的上门时间",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// With no address, an empty uid means the user is not logged in and is sent to
					// RegisterActivity; otherwise the user is asked to add an address first.
					if (uid.equals("")) {
						Toast.makeText(context, "非常抱歉，登录后才能召唤回收。",
								Toast.LENGTH_SHORT).show();
						startActivity(new Intent(ChooseTimeAndAddressActivity.this,RegisterActivity.class));
					} else {
						Toast.makeText(context, "请编辑服务地址",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Hidden until initDate runs with a server date.
		confirm_btn.setVisibility(View.GONE);
		// 使能
		rg_choose_after_after_tomorrow.setOnCheckedChangeListener(this);
		rg_choose_after_tomorrow.setOnCheckedChangeListener(this);
		rg_choose_tomorrow.setOnCheckedChangeListener(this);
		rg_choose_today.setOnCheckedChangeListener(this);

		// uid, name and access ticket come from the user_info preferences. An empty uid stands for
		// "not logged in", and the request runnables check for it.
		SharedPreferences preferences = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		uid = preferences.getString("uid", "");
		user_nameStr = preferences.getString("user_name", "");
		accessTicket = preferences.getString("accessTicket", "");
		// Registers this screen with the shared activity stack helper.
		MyActivityManage mam = MyActivityManage.getInstance();
		mam.pushOneActivity(this);
		// Account figures are fetched once per creation; the reply opens the info dialog.
		if (Util.checkConnection(context)) {
			new Thread(new getUserInfoRun()).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Util.checkConnection(context)) {
			new Thread(new getOptionsInfoRun()).start();
			// The spinner is hidden again by reply 98, by replies 0 and 3, or by a failed reply 5.
			progressView.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * Kept in a field so the close button can cancel the dialog it belongs to.
	 */
	private AlertDialog dialogMenu;

	/**
	 * 打开个人信息展示弹窗
	 */
	void openDialog(int total, int inte) {
		View menuDialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_info_layout, null);
		Util.setBackgroundView(menuDialogView.findViewById(R.id.dialog_rl),
				context, R.drawable.dialog_info_bg);
		Util.setBackgroundView(menuDialogView.findViewById(R.id.dialog_icon),
				context, R.drawable.dialog_info_icon);
		Util.setBackgroundView(menuDialogView.findViewById(R.id.dialog_count),
				context, R.drawable.dialog_info_count);
		Util.setBackgroundView(menuDialogView.findViewById(R.id.dialog_money),
				context, R.drawable.dialog_info_money);
		Util.setBackgroundView(menuDialogView.findViewById(R.id.dialog_crdiet),
				context, R.drawable.dialog_info_crdiet);
		moneyTv = (TextView) menuDialogView.findViewById(R.id.money);
		TextView totalTv = (TextView) menuDialogView.findViewById(R.id.count);
		TextView user_name = (TextView) menuDialogView
				.findViewById(R.id.use_name);
		TextView integral = (TextView) menuDialogView
				.findViewById(R.id.integral);
		user_name.setText(user_nameStr);
		integral.setText("" + inte);
		totalTv.setText(total + "次");
		integral.setText("" + inte);
		menuDialogView.findViewById(R.id.dialog_close).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogMenu.cancel();
					}
				});
		Builder builder = new Builder(context);
		dialogMenu = builder.create();
		dialogMenu.show();
		// Content is set after show, once the dialog window exists, so it replaces the layout the
		// dialog builds for itself when shown.
		dialogMenu.setContentView(menuDialogView);
		dialogMenu.setCancelable(false);
		Window dialogWindow = dialogMenu.getWindow();
		dialogWindow.setWindowAnimations(R.style.my_style);
		dialogWindow.setGravity(Gravity.CENTER);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 通过switch来判断按下了哪个按钮
		case R.id.back:
			finish();
			break;

		case R.id.address_ll:
			if (uid.equals("")) {
				Toast.makeText(context, "非常抱歉，登录后才能编辑地址。",
						Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this,RegisterActivity.class));
			} else {
				Intent intent1 = new Intent();
				intent1.putExtra("uaid", uaid);
				intent1.putExtra("orderadtextvalue", addressValue);
				intent1.setClass(this, MyAddressEditActivity.class);
				this.startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		CheckedChanged(group, checkedId);

	}

	/**
	 * Shared by parseDate, setToday and initDate; its weekday picks the column mapping in
	 * initDate.
	 */
	Calendar calendar;
	private int currentHour;
	private View address_ll;
	ChooseTimeOptions chooseTimeOptions;
	/**
	 * sdf parses the server date and the setting ranges; sdf1 formats the column date labels.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
	/**
	 * One day in milliseconds, 86,400,000. The int product fits in an int before it is widened to
	 * long.
	 */
	long onDay = 24 * 60 * 60 * 1000;

	/**
	 * Derives the four column dates by adding whole days in milliseconds to cal. For example, the
	 * server midnight plus onDay*2 gives thirdDay, the date checked for the tomorrow column.
	 */
	void setToday(Calendar cal) {
		currentHour = cal.get(Calendar.HOUR_OF_DAY);
		secondDay = new Date(cal.getTimeInMillis() + onDay);
		thirdDay = new Date(cal.getTimeInMillis() + onDay * 2);
		fourthDay = new Date(cal.getTimeInMillis() + onDay * 3);
		fifthDay = new Date(cal.getTimeInMillis() + onDay * 4);
	}

	/**
	 * Created while the activity is constructed, so it handles messages on the main looper and can
	 * update views. Each what code matches one runnable: 98 means no login, 0 address, 1 account,
	 * 3 blocking settings, 4 earnings and 5 slot options.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent in place of a request when uid is empty.
			case 98:// 还没登录
				progressView.setVisibility(View.GONE);
				Toast.makeText(context, "您还未登录", Toast.LENGTH_SHORT).show();
				break;
			case 0:// 获取所有收货地址
				progressView.setVisibility(View.GONE);
				// checkHead returns 成功 on success, 服务权限检查失败 when the access ticket is rejected, or
				// some other message, which is shown as a toast.
				String reStr = JsonAnalytical.checkHead(msg.obj.toString()
						.trim());
				if (reStr.equals("成功")) {
					List<Address> addressList = JsonAnalytical.getAddress(msg.obj
							.toString());
					// Only the first address is used. It becomes uaid and addressValue and is
					// saved to user_info under addr and uaid, so other screens reading those
					// preferences see it.
					if (addressList.size() > 0) {
						uaid = addressList.get(0).getUaid();
						addressValue = addressList.get(0).getAddressTextValue();

						// Splits on 】 to put the bracketed part and the rest on two lines; for
						// example, 【A】B gives 【A】 and B. With no 】, or only a trailing one, split
						// yields a single part and the whole text stays on the first line.
						String[] arr = addressValue.split("】");
						if (arr != null && arr.length >= 2) {
							address_value.setText(arr[0] + "】");
							address_value1.setText(arr[1]);
							address_value.setGravity(Gravity.LEFT);
							address_value1.setGravity(Gravity.LEFT);
						} else {
							address_value.setText(addressValue);
						}

						getSharedPreferences("user_info", MODE_PRIVATE).edit()
								.putString("addr", addressValue)
								.putString("uaid", uaid).commit();
						// An address with no shangquan value (null, blank or the text null) gets
						// every slot disabled. The options are rebuilt with N in all 28 flag
						// positions, keeping code, name, date and uid, and initDate enables only
						// flags equal to Y.
						String bdName = addressList.get(0).getShangquan();
						if (bdName == null || bdName.trim().equals("")
								|| bdName.equals("null")) {
							// When the options reply never arrived, no initDate pass runs.
							if (chooseTimeOptions != null) {
								initDate(new ChooseTimeOptions(chooseTimeOptions
										.getCellcode(),
										chooseTimeOptions.getCellname(),
										chooseTimeOptions.getCurrentdate(),
										"N", "N", "N", "N", "N", "N", "N", "N",
										"N", "N", "N", "N", "N", "N", "N", "N",
										"N", "N", "N", "N", "N", "N", "N", "N",
										"N", "N", "N", "N", chooseTimeOptions
												.getUid()));
							}
						} else {
							// The normal path: the slots follow the server options together with
							// the day flags cleared in case 3.
							initDate(chooseTimeOptions);
						}
					} else {
						// An empty address list clears the saved address.
						getSharedPreferences("user_info", MODE_PRIVATE).edit()
								.putString("addr", "").putString("uaid", "")
								.commit();
						Toast.makeText(context, "解析失败", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					// On any failure, the address row invites the user to edit an address.
					address_value.setText("点击编辑地址");
					if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT)
								.show();
					}
				}
				loadAddressLimit = true;
				break;
			case 1:// 账户
				// msg.obj is null if the request threw before a reply was stored.
				if (msg.obj != null) {
					int total = JsonAnalytical.gettotalorder(msg.obj
							.toString());
					int integral = JsonAnalytical.getintegral(msg.obj
							.toString());
					openDialog(total, integral);
					// Earnings are fetched only after the dialog exists, so the what-4 reply has a
					// moneyTv to fill.
					new Thread(new getTotalRun()).start();
				}
				break;
			case 3:
				progressView.setVisibility(View.GONE);
				String promotionReStr = JsonAnalytical.checkHead(msg.obj
						.toString().trim());
				if (promotionReStr.equals("成功")) {
					settingInfoArrayList = JsonAnalytical.getSettingInfo(msg.obj
							.toString());

					// The columns stand for the four days after the server date, so the today
					// column is checked against secondDay and so on up to fifthDay. A non-empty
					// image URL means that day is blocked.
					String todayStr = findUnable(settingInfoArrayList,
							secondDay);
					String tomorrowStr = findUnable(settingInfoArrayList,
							thirdDay);
					String afterTomorrowStr = findUnable(settingInfoArrayList,
							fourthDay);
					String afterAfterTomorrowStr = findUnable(
							settingInfoArrayList, fifthDay);
					if (!todayStr.equals("")) {
						// Clearing the flag makes initDate skip this column, and the image
						// replaces the group. These flags stay false for the rest of this
						// activity's life.
						todayb = false;
						bitmapUtils.display(today_image, todayStr);
						today_image.setVisibility(View.VISIBLE);
						rg_choose_today.setVisibility(View.GONE);
					}
					if (!tomorrowStr.equals("")) {
						tomorrowb = false;
						bitmapUtils.display(tomorrow_image, tomorrowStr);
						tomorrow_image.setVisibility(View.VISIBLE);
						rg_choose_tomorrow.setVisibility(View.GONE);
					}
					if (!afterTomorrowStr.equals("")) {
						afterTomorrowb = false;
						bitmapUtils.display(after_tomorrow_image,
								afterTomorrowStr);
						after_tomorrow_image.setVisibility(View.VISIBLE);
						rg_choose_after_tomorrow.setVisibility(View.GONE);
					}
					if (!afterAfterTomorrowStr.equals("")) {
						afterAfterTomorrowb = false;
						bitmapUtils.display(after_after_tomorrow_image,
								afterAfterTomorrowStr);
						after_after_tomorrow_image.setVisibility(View.VISIBLE);
						rg_choose_after_after_tomorrow
								.setVisibility(View.GONE);
					}

					// Only a successful settings reply moves on to the address request. Otherwise
					// initDate never runs and the confirm button stays hidden.
					new Thread(new getAddressRun()).start();
				} else if (promotionReStr.equals("服务权限检查失败")) {
					myAlertDialog.createAccessTicket(context).show();
				} else if (!promotionReStr.equals("")) {
					Toast.makeText(context, promotionReStr, Toast.LENGTH_SHORT)
							.show();
				}
				loadPromotionLimit = true;
				break;
			case 4:// 统计
				if (msg.obj != null) {
					String totalReStr = JsonAnalytical.checkHead(msg.obj
							.toString());
					if (totalReStr.equals("成功")) {
						List<Statistics> statisticsList = JsonAnalytical
								.getTotal(msg.obj.toString());
						// Shows the summed earnings with two decimals; for example, entries of
						// 12.5 and 3 give ¥15.50.
						if (moneyTv != null) {
							moneyTv.setText("¥"
									+ String.format("%.2f",
											sumTotal(statisticsList)));
						}
					} else if (totalReStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!totalReStr.equals("")) {
						Toast.makeText(context, totalReStr, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			case 5:// 选项获取日期
				// A null reply, meaning the request threw, only hides the spinner.
				if (msg.obj != null) {
					String optionsReStr = JsonAnalytical.checkHead(msg.obj
							.toString());
					if (optionsReStr.equals("成功")) {
						// This local shadows the field; parseDate copies it into the field for the
						// later steps.
						ChooseTimeOptions chooseTimeOptions = JsonAnalytical
								.getChooseTimeOptions(msg.obj.toString());
						parseDate(chooseTimeOptions);
						// Type 01 selects which settings to fetch; the reply lands in case 3.
						new Thread(new getServiceAreaUrl("01")).start();
					} else {
						// Any failed options reply ends the chain here, so the spinner is hidden.
						progressView.setVisibility(View.GONE);
						if (optionsReStr.equals("服务权限检查失败")) {
							myAlertDialog.createAccessTicket(context).show();
						} else if (!optionsReStr.equals("")) {
							Toast.makeText(context, optionsReStr,
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					progressView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};
	private String uid;
	private String user_nameStr;
	private String accessTicket;
	/**
	 * Empty until an address reply sets it; the confirm handler treats an empty uaid as "no
	 * address".
	 */
	private String uaid = "";
	private String addressValue = "";
	/**
	 * Per-column availability. Case 3 sets a flag to false when a blocking setting covers that
	 * column's day.
	 */
	boolean todayb = true;
	boolean tomorrowb = true;;
	boolean afterTomorrowb = true;;
	boolean afterAfterTomorrowb = true;
	boolean loadAddressLimit = false, loadPromotionLimit = false;

	/**
	 * Set while the other groups are being cleared, so the listener calls that clearCheck triggers
	 * do nothing.
	 */
	private Boolean changeGroup = false;

	/**
	 * Ignores null groups and the -1 id that clearCheck reports. When a slot in one group is
	 * checked, the other three groups are cleared. For example, checking tomorrow_two clears
	 * today, after_tomorrow and after_after_tomorrow, so getChooseTime sees only one checked
	 * group.
	 */
	public void CheckedChanged(RadioGroup group, int checkedId) {
		if (group != null && checkedId > -1) {
			if (!changeGroup) {
				if (group == rg_choose_today) {
					changeGroup = true;
					rg_choose_tomorrow.clearCheck();
					rg_choose_after_tomorrow.clearCheck();
					rg_choose_after_after_tomorrow.clearCheck();
					changeGroup = false;
				} else if (group == rg_choose_tomorrow) {
					changeGroup = true;
					rg_choose_today.clearCheck();
					rg_choose_after_tomorrow.clearCheck();
					rg_choose_after_after_tomorrow.clearCheck();
					changeGroup = false;
				} else if (group == rg_choose_after_tomorrow) {
					changeGroup = true;
					rg_choose_today.clearCheck();
					rg_choose_tomorrow.clearCheck();
					rg_choose_after_after_tomorrow.clearCheck();
					changeGroup = false;
				} else if (group == rg_choose_after_after_tomorrow) {
					changeGroup = true;
					rg_choose_today.clearCheck();
					rg_choose_tomorrow.clearCheck();
					rg_choose_after_tomorrow.clearCheck();
					changeGroup = false;
				}
			}
		}
	}

	/**
	 * Posts a message whose what is flag to the handler.
	 */
	class loadImageRun implements Runnable {
		String url;
		int flag;

		loadImageRun(String url, int flag) {
			this.url = url;
			this.flag = flag;
		}

		@Override
		public void run() {

			Message msg = new Message();
			msg.what = flag;
			handler.sendMessage(msg);
		}

	}

	/**
	 * Background request for the user's addresses. It posts the reply string as what 0, or what 98
	 * when there is no uid. If the URL cannot be built, msg.obj stays null.
	 */
	class getAddressRun implements Runnable {
		@Override
		public void run() {
			if (!uid.equals("")) {
				JSONObject object = JsonObjectService.getAddr(uid, accessTicket);
				Message msg = new Message();
				msg.what = 0;
				try {
					msg.obj = new HttpUrlConnectionService()
							.doPost(object, new URL("https://www.recycle-api.example/userservice/service/USERP0017"));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(98);
			}
		}
	}

	/**
	 * Fetches account figures with only the access ticket in the header; the reply goes to case 1
	 * whatever uid is.
	 */
	class getUserInfoRun implements Runnable {
		@Override
		public void run() {
			JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 1;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(object, new URL(
						"https://www.recycle-api.example/userservice/service/USERP0001"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * First step of the chain that onResume starts. Without a uid it posts 98 instead, which hides
	 * the spinner and ends the chain.
	 */
	class getOptionsInfoRun implements Runnable {
		@Override
		public void run() {
			if (!uid.equals("")) {
				JSONObject object = JsonObjectService.getOptionsInfo(accessTicket, uid);
				Message msg = new Message();
				msg.what = 5;
				try {
					msg.obj = new HttpUrlConnectionService()
							.doPost(object, new URL("https://www.recycle-api.example/userservice/service/USERP0027"));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(98);
			}
		}
	}

	/**
	 * Fetches earnings statistics for case 4. Any exception leaves msg.obj null, and case 4 then
	 * does nothing.
	 */
	class getTotalRun implements Runnable {
		@Override
		public void run() {
			JSONObject jsonObject = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 4;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(
						jsonObject,
						new URL("https://www.recycle-api.example/userservice/service/USERP0015"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Fetches the settings of the given TYPE; the reply goes to case 3, where blocked days are
	 * hidden.
	 */
	class getServiceAreaUrl implements Runnable {
		String TYPE;

		getServiceAreaUrl(String TYPE) {
			this.TYPE = TYPE;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 3;
			JSONObject jsonObject = JsonObjectService.getSettingInfo(
					accessTicket, TYPE);
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.recycle-api.example/userservice/service/USERMSG0003"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Adds getTotalearn over every entry; an empty list gives 0.
	 */
	double sumTotal(List<Statistics> statisticsList) {
		double total = 0;
		for (Statistics s : statisticsList) {
			total += s.getTotalearn();
		}
		return total;
	}

	/**
	 * 根据系统时间去找第x天是否不可用 return 图片地址
	 */
	private String findUnable(ArrayList<SettingInfo> list, Date day) {
		String flag = "";
		for (SettingInfo s : list) {
			try {
				Date start = sdf.parse(s.getStartdate());
				Date end = sdf.parse(s.getEnddate());
				if (day.equals(start)) {
					flag = s.getImgurl();
					break;
				} else if (day.equals(end)) {
					flag = s.getImgurl();
					break;
				} else {
					// Strictly between the two ends; the ends themselves are matched above.
					if (day.after(start) && day.before(end)) {
						flag = s.getImgurl();
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * Builds a date,slot,column string for the checked slot. Slot 1 to 3 is the button's position
	 * in its group, column 1 to 4 counts days from the today column, and the date is the device
	 * time plus that many days in yyyy-MM-dd. For example, after_tomorrow_two gives the date three
	 * days ahead followed by ,2,3. With nothing checked it returns 0,0,0.
	 */
	private String getChooseTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		long onDay = 24 * 60 * 60 * 1000;
		// These dates come from the device clock plus whole days, not from systemDate.
		Date today = new Date(System.currentTimeMillis() + onDay);
		Date tomorrow = new Date(System.currentTimeMillis() + 2 * onDay);
		Date afterTomorrow = new Date(System.currentTimeMillis() + 3 * onDay);
		Date afterAfterTomorrow = new Date(System.currentTimeMillis() + 4
				* onDay);
		String reStr = "0,0,0";

		// Groups are read from farthest to nearest and each match overwrites reStr, so if several
		// groups were checked the nearest day would win; CheckedChanged normally leaves only one
		// checked.
		switch (rg_choose_after_after_tomorrow.getCheckedRadioButtonId()) {
		case R.id.after_after_tomorrow_one:
			reStr = simpleDateFormat.format(afterAfterTomorrow) + ",1,4";
			break;
		case R.id.after_after_tomorrow_two:
			reStr = simpleDateFormat.format(afterAfterTomorrow) + ",2,4";
			break;
		case R.id.after_after_tomorrow_three:
			reStr = simpleDateFormat.format(afterAfterTomorrow) + ",3,4";
			break;

		default:
			break;
		}

		switch (rg_choose_after_tomorrow.getCheckedRadioButtonId()) {
		case R.id.after_tomorrow_one:
			reStr = simpleDateFormat.format(afterTomorrow) + ",1,3";
			break;
		case R.id.after_tomorrow_two:
			reStr = simpleDateFormat.format(afterTomorrow) + ",2,3";
			break;
		case R.id.after_tomorrow_three:
			reStr = simpleDateFormat.format(afterTomorrow) + ",3,3";
			break;

		default:
			break;
		}

		switch (rg_choose_tomorrow.getCheckedRadioButtonId()) {
		case R.id.tomorrow_one:
			reStr = simpleDateFormat.format(tomorrow) + ",1,2";
			break;
		case R.id.tomorrow_two:
			reStr = simpleDateFormat.format(tomorrow) + ",2,2";
			break;
		case R.id.tomorrow_three:
			reStr = simpleDateFormat.format(tomorrow) + ",3,2";
			break;

		default:
			break;
		}

		switch (rg_choose_today.getCheckedRadioButtonId()) {
		case R.id.today_one:
			reStr = simpleDateFormat.format(today) + ",1,1";
			break;
		case R.id.today_two:
			reStr = simpleDateFormat.format(today) + ",2,1";
			break;
		case R.id.today_three:
			reStr = simpleDateFormat.format(today) + ",3,1";
			break;

		default:
			break;
		}

		return reStr;
	}
}
