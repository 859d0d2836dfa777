/*
 * Shows the signed-in user's credit history as a list. onCreate reads accessTicket and uid from
 * the "user_info" preferences and builds the request body with JsonObjectService.getCreditList.
 * getCreditListRun then posts that body on a background thread and passes the raw reply to handler
 * as a what-1 Message. The handler checks the reply head and does one of three things: fills
 * order_credit_list through MyAdapter, shows the access-ticket dialog, or toasts the head text.
 * The request is made once per activity creation, with no connectivity check first.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.Credit;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.view.myAlertDialog;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyCreditListActivity extends Activity implements View.OnClickListener {

	private Context context;
	private ListView order_credit_list;
	private String accessTicket;
	private String uid;
	/**
	 * Shared by getView for every row; it is only used on the main thread, where adapter callbacks
	 * run.
	 */
	private SimpleDateFormat simpleDateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_credit_list);
		findViewById(R.id.back).setOnClickListener(this);
		SharedPreferences preferences = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		uid = preferences.getString("uid", "");
		order_credit_list = (ListView) findViewById(R.id.order_credit_list);
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The request body is built on the main thread before the worker starts, so the Runnable
		// only does the network post.
		JSONObject jsonObject = JsonObjectService.getCreditList(accessTicket,
				uid);
		new Thread(new getCreditListRun(jsonObject)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs off the main thread, so it must not touch views; it reports only through handler.
	 */
	class getCreditListRun implements Runnable {
		JSONObject jsonObject;

		getCreditListRun(JSONObject jsonObject) {
			this.jsonObject = jsonObject;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			try {
				// If building the URL or doPost throws, msg.obj stays null and the handler below
				// skips the message without any feedback.
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL(
								"https://www.appserver.example/userservice/service/USERMSG0002"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}

	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs there and may update order_credit_list.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					// checkHead yields the status text from the reply head; an empty result falls
					// through every branch and shows nothing.
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						ArrayList<Credit> creditList = JsonAnalytical
								.getCreditList(msg.obj.toString());
						order_credit_list.setAdapter(new MyAdapter(creditList));
					} else if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!reStr.equals("")) {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			}
		};
	};

	class MyAdapter extends BaseAdapter {

		ArrayList<Credit> credits;

		MyAdapter(ArrayList<Credit> orderDetails) {
			credits = orderDetails;
		}

		@Override
		public int getCount() {
			return credits.size();
		}

		@Override
		public Credit getItem(int position) {
			return credits.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids come from the Credit object's hashCode, not from the row position.
			return credits.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are, so every field below is rewritten for each
			// position and no earlier row's data stays visible.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_credit_list, null);
			}
			TextView good_name = (TextView) convertView
					.findViewById(R.id.good_name);
			TextView oid = (TextView) convertView.findViewById(R.id.oid);
			TextView price = (TextView) convertView.findViewById(R.id.price);
			TextView image_cash_01 = (TextView) convertView
					.findViewById(R.id.image_cash_01);
			TextView credit_create_time = (TextView) convertView
					.findViewById(R.id.credit_create_time);
			Credit credit = credits.get(position);
			String ActionType = credit.getActiontype();
			// Types "01" to "03" and any unrecognised code all use the earned style with a plus
			// sign. Only "04" uses the spent style: a minus sign, the shape_cycle_green background
			// and R.color.app text. For example, a credit with type "04" and integral 50 shows " -
			// 50".
			if (ActionType.equals("01")) {
				good_name.setText("回收获取");
				image_cash_01
						.setBackgroundResource(R.drawable.shape_cycle_red);
				image_cash_01.setText("获");
				price.setText(" + " + credit.getIntegral());
				price.setTextColor(getResources().getColor(R.color.red2));
			} else if (ActionType.equals("02")) {
				good_name.setText("活动获取");
				image_cash_01
						.setBackgroundResource(R.drawable.shape_cycle_red);
				image_cash_01.setText("获");
				price.setText(" + " + credit.getIntegral());
				price.setTextColor(getResources().getColor(R.color.red2));
			} else if (ActionType.equals("03")) {
				good_name.setText("系统奖励");
				image_cash_01
						.setBackgroundResource(R.drawable.shape_cycle_red);
				image_cash_01.setText("获");
				price.setText(" + " + credit.getIntegral());
				price.setTextColor(getResources().getColor(R.color.red2));
			} else if (ActionType.equals("04")) {
				good_name.setText("积分花费");
				image_cash_01
						.setBackgroundResource(R.drawable.shape_cycle_green);
				image_cash_01.setText("花");
				price.setText(" - " + credit.getIntegral());
				price.setTextColor(getResources().getColor(R.color.app));
			} else {
				good_name.setText("未知类型");
				image_cash_01
						.setBackgroundResource(R.drawable.shape_cycle_red);
				image_cash_01.setText("获");
				price.setText(" + " + credit.getIntegral());
				price.setTextColor(getResources().getColor(R.color.red2));
			}
			oid.setText("流水号：" + credit.getUicode());
			// Formatted as yyyy-MM-dd HH:mm:ss by the single formatter created in onCreate.
			credit_create_time.setText(simpleDateFormat.format(credit
					.getCreatetime()));
			return convertView;
		}
	}
}
