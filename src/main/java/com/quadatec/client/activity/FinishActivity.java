/*
 * Shows the completion screen after an order or a withdrawal request; intent flags change its
 * text. It also offers two views that open the dialer with a fixed number and a confirm button
 * that closes every managed activity. myThread wakes each second and sends message 123 to a
 * main-thread handler, which swaps the draw view in the clock layout for a new one. onDestroy
 * interrupts the thread to end the ticking.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.util.MyActivityManage;
import com.quadatec.client.view.draw;

public class FinishActivity extends Activity {
	private draw drawClock;
	private Handler handler;
	private myThread mthread;
	private LinearLayout myClock;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish);
		context = this;
		TextView msg_1 = (TextView) findViewById(R.id.msg_1);
		TextView msg_2 = (TextView) findViewById(R.id.msg_2);
		Intent intent = getIntent();
		// "Repeat" hides the first line and shows the unsettled-order text; "ToCashActivity" then
		// overwrites both texts, but msg_1 stays hidden if both flags are set.
		if (intent.getBooleanExtra("Repeat", false)) {
			msg_1.setVisibility(View.GONE);
			msg_2.setText("抱歉，您尚有订单未结算。");
		}
		if (intent.getBooleanExtra("ToCashActivity", false)) {
			msg_1.setText("提现申请成功！");
			msg_2.setText("我们会在每周一、周四处理您的请求！");
		}
		TextView tel = (TextView) findViewById(R.id.tel);
		tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent("android.intent.action.DIAL");
				Uri data = Uri.parse("tel:01000000000");
				intent.setData(data);
				startActivity(intent);
			}
		});
		findViewById(R.id.tel1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent("android.intent.action.DIAL");
				Uri data = Uri.parse("tel:01000000000");
				intent.setData(data);
				startActivity(intent);
			}
		});
		((Button) findViewById(R.id.finish_confirm))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						MyActivityManage mam = MyActivityManage.getInstance();
						// The screen registers itself first so that finishAllActivity closes it
						// along with the rest.
						mam.pushOneActivity(FinishActivity.this);
						mam.finishAllActivity();
					}
				});
		tel.setText(Html.fromHtml("<u>010－00000000</u>"));
		myClock = (LinearLayout) findViewById(R.id.clock);
		drawClock = new draw(this);
		myClock.addView(drawClock);
		handler = new Handler() {
			public void handleMessage(Message mess) {
				if (mess.what == 123) {
					// Each tick builds a fresh draw view in place of the old one, so the clock is
					// drawn again from new state.
					myClock.removeView(drawClock);
					drawClock = new draw(context);
					myClock.addView(drawClock);
				}
				super.handleMessage(mess);
			}
		};
		mthread = new myThread();
		mthread.start();
	}

	@Override
	protected void onDestroy() {
		mthread.interrupt();
		super.onDestroy();
	}

	/**
	 * Ticks every second until onDestroy interrupts it.
	 */
	class myThread extends Thread {
		public void run() {
			super.run();
			// An interrupt ends the loop either through this check or through the sleep's
			// InterruptedException, which returns.
			while (!Thread.interrupted()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				Message m = new Message();
				m.what = 123;
				handler.sendMessage(m);
			}
		}
	}
}
