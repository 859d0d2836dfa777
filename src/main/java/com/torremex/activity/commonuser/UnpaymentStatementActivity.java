/*
 * A two-tab screen that swaps a StatementedFragment and an UnstatementFragment in the
 * myorder_content container. A header amount matches the selected tab. Both amounts come from the
 * intent extras balance and orderInBillNotPay: the first tab shows orderInBillNotPay, and the
 * second shows balance minus orderInBillNotPay. Each is formatted to two decimals and shows "0" on
 * any parse failure. onCreate opens the first tab through setDefaultFragment; onClick then
 * switches fragments, indicator images and label colours, creating each fragment at most once.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.commonfragment.StatementedFragment;
import com.torremex.commonfragment.UnstatementFragment;

public class UnpaymentStatementActivity extends FragmentActivity implements
		View.OnClickListener {
	private Context context;
	private String userid;
	private FragmentManager fm;
	private TextView wait_confirm_tv, wait_served_tv;
	private ImageView wait_confirm_img, wait_served_img;
	private TextView fragment_tv, fragment_money;
	private StatementedFragment waitConfirmOrderFragment;
	private UnstatementFragment waitServedOrderFragment;
	/**
	 * Kept as strings and parsed again on every tab switch; a null or non-numeric value ends up as
	 * "0" on screen.
	 */
	private String balance;
	private String orderInBillNotPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unpayment_statement);
		context = this;
		balance = getIntent().getStringExtra("balance");
		orderInBillNotPay = getIntent().getStringExtra("orderInBillNotPay");
		SharedPreferences preferences = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		userid = preferences.getString("uid", "");
		fm = getSupportFragmentManager();
		((TextView) findViewById(R.id.title_activity_content)).setText("未支付");
		wait_confirm_tv = (TextView) findViewById(R.id.wait_confirm_tv);
		wait_served_tv = (TextView) findViewById(R.id.wait_served_tv);
		wait_confirm_img = (ImageView) findViewById(R.id.wait_confirm_img);
		wait_served_img = (ImageView) findViewById(R.id.wait_served_img);
		fragment_tv = (TextView) findViewById(R.id.fragment_tv);
		fragment_money = (TextView) findViewById(R.id.fragment_money);
		// Must run after fm and the header views above are assigned, since it writes the amount
		// and commits through fm.
		setDefaultFragment();
		findViewById(R.id.title_activity_right).setVisibility(View.GONE);
		findViewById(R.id.title_activity_back).setOnClickListener(this);
		findViewById(R.id.wait_served).setOnClickListener(this);
		findViewById(R.id.wait_confirm).setOnClickListener(this);
	}

	private void setDefaultFragment() {
		fragment_tv.setText("账单金额（元）");
		try {
			// Example: "12.5" shows "12.50". A null extra makes parseDouble throw, the catch
			// handles it, and "0" is shown.
			fragment_money.setText(String.format("%.2f",
					Double.parseDouble(orderInBillNotPay)));
		} catch (Exception e) {
			fragment_money.setText("0");
		}
		waitConfirmOrderFragment = new StatementedFragment();
		fm.beginTransaction()
				.replace(R.id.myorder_content, waitConfirmOrderFragment)
				.commit();
		wait_confirm_tv.setTextColor(getResources().getColor(R.color.newapp));
		wait_confirm_img.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// A transaction is opened on every click, including back. It is committed only when a
		// fragment is actually replaced.
		FragmentTransaction ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.title_activity_back:
			finish();
			break;
		case R.id.wait_confirm:
			fragment_tv.setText("账单金额（元）");
			try {
				fragment_money.setText(String.format("%.2f",
						Double.parseDouble(orderInBillNotPay)));
			} catch (Exception e) {
				fragment_money.setText("0");
			}
			wait_confirm_img.setVisibility(View.VISIBLE);
			wait_served_img.setVisibility(View.GONE);
			wait_confirm_tv.setTextColor(getResources().getColor(
					R.color.newapp));
			wait_served_tv.setTextColor(getResources().getColor(
					R.color.gray_black));
			// Created lazily and kept in the field, so repeated taps reuse the same instance.
			if (waitConfirmOrderFragment == null)
				waitConfirmOrderFragment = new StatementedFragment();
			// isAdded is true when this tab is already showing, so no replace is committed and the
			// fragment keeps its state.
			if (!waitConfirmOrderFragment.isAdded()) {
				ft.replace(R.id.myorder_content, waitConfirmOrderFragment);
				ft.commit();
			}
			break;
		case R.id.wait_served:
			fragment_tv.setText("未出账单金额（元）");
			try {
				// Example: balance "100" and orderInBillNotPay "30.5" give "69.50". If either
				// fails to parse, "0" is shown.
				fragment_money.setText(String.format("%.2f", Double.parseDouble(balance) - Double.parseDouble(orderInBillNotPay)));
			} catch (Exception e) {
				fragment_money.setText("0");
			}
			wait_confirm_img.setVisibility(View.GONE);
			wait_served_img.setVisibility(View.VISIBLE);
			wait_confirm_tv.setTextColor(getResources().getColor(
					R.color.gray_black));
			wait_served_tv.setTextColor(getResources().getColor(R.color.newapp));
			if (waitServedOrderFragment == null) {
				waitServedOrderFragment = new UnstatementFragment();
			}
			// fragment的生命周期中，如果想避免多次创建，需要先判断fragment是否已经被添加
			if (!waitServedOrderFragment.isAdded()) {
				ft.replace(R.id.myorder_content, waitServedOrderFragment);
				ft.commit();
			}
			break;
		}
	}

}
