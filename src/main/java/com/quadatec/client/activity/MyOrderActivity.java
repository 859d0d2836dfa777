/*
 * Menu screen with a back button and two entries. Both entries open MyOrderListActivity and differ
 * only in the boolean extra "complete": false for orders still in progress, true for finished
 * ones.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadatec.client.R;

/**
 * 我的订单：进行中 / 已完成，各自打开订单列表
 */
public class MyOrderActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.order_doing).setOnClickListener(this);
		findViewById(R.id.order_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; ids not wired up in onCreate fall through to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.order_doing:
			startActivity(new Intent(this, MyOrderListActivity.class).putExtra("complete", false));
			break;
		case R.id.order_done:
			startActivity(new Intent(this, MyOrderListActivity.class).putExtra("complete", true));
			break;
		default:
			break;
		}
	}
}
