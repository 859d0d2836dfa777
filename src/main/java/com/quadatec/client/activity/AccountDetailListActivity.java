/*
 * Shows the signed-in user's account records as a list. onCreate reads the access ticket from the
 * "user_info" preferences and the TRADTYPE extra, sets the title, and starts getAccountDetailRun
 * on a worker thread. That runnable posts the USERP0013 response to handler as message 0. The
 * handler checks the response head and then either binds an AccountDetailAdapter, shows the
 * access-ticket dialog, or toasts the returned text. The request and the adapter read the same
 * TRADTYPE field after onCreate has rewritten it.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.AccountDetail;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.BaseListView;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class AccountDetailListActivity extends Activity {
	private BaseListView account_detail_list;
	/**
	 * accessTicket is an empty string when none is stored; TRADTYPE holds the intent extra, with
	 * "01" rewritten to an empty string in onCreate.
	 */
	private String accessTicket, TRADTYPE;
	private Context context;
	private View progressView;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail_list);

		account_detail_list = (BaseListView) findViewById(R.id.account_detail_list);
		title = (TextView) findViewById(R.id.title);

		context = this;

		progressView = findViewById(R.id.progress);
		// Hidden until a request starts, and hidden again by the handler when the reply arrives.
		progressView.setVisibility(View.GONE);

		SharedPreferences userInfoSharedPreferences = getSharedPreferences(
				"user_info", 0);
		accessTicket = userInfoSharedPreferences
				.getString("accessTicket", "");

		TRADTYPE = getIntent().getStringExtra("TRADTYPE");

		// Without a TRADTYPE extra there is no title and no request, so the list stays empty; any
		// value other than "01" or "02" still sends a request and keeps the layout's title.
		if (TRADTYPE != null) {
			if (TRADTYPE.equals("01")) {
				title.setText("收支明细");
				// The request and the adapter both read this field, so "01" is sent as an empty
				// type, and the empty string is what selects the income/expense rows in getView.
				TRADTYPE = "";
			} else if (TRADTYPE.equals("02")) {
				title.setText("提现明细");
			}

			if (Util.checkConnection(context)) {
				// The network call runs off the main thread, and its result comes back through
				// handler.
				new Thread(new getAccountDetailRun()).start();
				progressView.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
			}
		}

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	class ViewHolder {
		TextView account_create_time, account_type, account_status, account_id,
				group_title, image_cash_01;
		ImageView image_cash_02;
	}

	class AccountDetailAdapter extends BaseAdapter {
		private ArrayList<AccountDetail> list;
		LayoutInflater inflater;
		/**
		 * Copy of the activity's TRADTYPE: an empty string selects income/expense rows, "02"
		 * selects withdrawal rows, and any other value leaves the type and status views untouched.
		 */
		private String TRADTYPE;

		AccountDetailAdapter(ArrayList<AccountDetail> list, Context context,
				String TRADTYPE) {
			this.list = list;
			inflater = LayoutInflater.from(context);
			this.TRADTYPE = TRADTYPE;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public AccountDetail getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return list.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A null convertView means no row is being recycled, so a new row is inflated and its
			// holder stored as the tag; otherwise the holder is read back from the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.item_account_detail_list, null);
				viewHolder.account_create_time = (TextView) convertView
						.findViewById(R.id.account_create_time);
				viewHolder.account_type = (TextView) convertView
						.findViewById(R.id.account_type);
				viewHolder.account_status = (TextView) convertView
						.findViewById(R.id.account_status);
				viewHolder.account_id = (TextView) convertView
						.findViewById(R.id.account_id);
				viewHolder.group_title = (TextView) convertView
						.findViewById(R.id.group_title);
				viewHolder.image_cash_02 = (ImageView) convertView
						.findViewById(R.id.image_cash_02);
				viewHolder.image_cash_01 = (TextView) convertView
						.findViewById(R.id.image_cash_01);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.account_create_time.setText(list.get(position)
					.getCreatetime());

			viewHolder.account_id.setText("流水号：" + list.get(position).getSerialnum());

			if (TRADTYPE != null) {
				if (TRADTYPE.equals("")) {
					String orderTypeStr = list.get(position).getOrdertype();
					if (orderTypeStr != null) {
						// The expense ordertype is shown as a green "-amount" withdrawal. Any
						// other non-null type is red income labelled with that type, so amount 10
						// reads "+10". A null ordertype sets neither view.
						if (orderTypeStr.equals("支出")) {
							// 提现的
							viewHolder.account_type.setText("支出：网络提现");
							viewHolder.account_status
									.setText("-" + list.get(position).getAmount());
							viewHolder.account_status.setTextColor(getResources()
									.getColor(R.color.green));
							viewHolder.image_cash_01
									.setBackgroundResource(R.drawable.shape_cycle_green2);
							viewHolder.image_cash_01.setText("支");
							viewHolder.image_cash_01.setVisibility(View.VISIBLE);
							viewHolder.account_status.setVisibility(View.VISIBLE);
						} else {
							// 其他的
							viewHolder.account_type.setText("收入：" + orderTypeStr);
							viewHolder.account_status.setText("+"
									+ list.get(position).getAmount());
							viewHolder.account_status.setTextColor(getResources()
									.getColor(R.color.red2));
							viewHolder.image_cash_01
									.setBackgroundResource(R.drawable.shape_cycle_red);
							viewHolder.image_cash_01.setVisibility(View.VISIBLE);
							viewHolder.image_cash_01.setText("收");
							viewHolder.account_status.setVisibility(View.VISIBLE);
						}
					}

				} else if (TRADTYPE.equals("02")) {
					// 提现的
					viewHolder.account_type.setText("提现金额：￥"
							+ list.get(position).getAmount());
					// The state code picks the image: "01" uses tocash_01, while "02" and "04" use
					// tocash_02. In all three the status text is set and then hidden, so only the
					// image shows. Other codes, or null, change nothing.
					String status = list.get(position).getState();
					if (status != null) {
						if (status.equals("01")) {
							viewHolder.account_status.setText("待审核");
							viewHolder.account_status.setTextColor(getResources()
									.getColor(R.color.red2));
							viewHolder.image_cash_02
									.setBackgroundResource(R.drawable.tocash_01);
							viewHolder.image_cash_02.setVisibility(View.VISIBLE);
							viewHolder.account_status.setVisibility(View.GONE);
						} else if (status
								.equals("02")) {
							viewHolder.account_status.setText("已审核");
							viewHolder.account_status.setTextColor(getResources()
									.getColor(R.color.blue3));
							viewHolder.image_cash_02
									.setBackgroundResource(R.drawable.tocash_02);
							viewHolder.image_cash_02.setVisibility(View.VISIBLE);
							viewHolder.account_status.setVisibility(View.GONE);
						} else if (status
								.equals("04")) {
							viewHolder.account_status.setText("已完成");
							viewHolder.account_status.setTextColor(getResources()
									.getColor(R.color.yellow2));
							viewHolder.image_cash_02
									.setBackgroundResource(R.drawable.tocash_02);
							viewHolder.image_cash_02.setVisibility(View.VISIBLE);
							viewHolder.account_status.setVisibility(View.GONE);
						}
					}

				}
			}

			// Only the part before the first space is shown, so "abc def" shows "abc". An empty
			// title hides the header, and a null one leaves its visibility as it was.
			String getGroup_titleStr = list.get(position).getGroup_title();
			if (getGroup_titleStr != null) {
				if (getGroup_titleStr.equals("")) {
					viewHolder.group_title.setVisibility(View.GONE);
				} else {
					String[] arr = getGroup_titleStr.split(" ");
					if (arr != null && arr[0] != null) {
						viewHolder.group_title.setVisibility(View.VISIBLE);
						viewHolder.group_title.setText(arr[0]);
					}
				}
			}

			return convertView;
		}

	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may update
	 * views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				progressView.setVisibility(View.GONE);

				// obj stays null when building the URL throws, and then only the spinner is
				// hidden.
				if (msg.obj != null) {
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					// The result of checkHead is compared against the success string; only on
					// success are the details parsed, grouped by Util.toGroup and bound to a new
					// adapter.
					if (reStr.equals("成功")) {
						ArrayList<AccountDetail> accountDetails = JsonAnalytical
								.getAccountDeatils(msg.obj.toString());

						account_detail_list.setAdapter(new AccountDetailAdapter(
								Util.toGroup(accountDetails), context, TRADTYPE));

					} else if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else {
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
					}
				}

				break;
			}
		};
	};

	class getAccountDetailRun implements Runnable {

		@Override
		public void run() {
			// Reads TRADTYPE and accessTicket as onCreate left them, so the thread must only start
			// after both are set.
			JSONObject object = JsonObjectService.getAccountDetail(TRADTYPE,
					accessTicket);
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService()
						.doPost(
								object,
								new URL(
										"https://www.service.example/userservice/service/USERP0013"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Sent even after a failure so the handler always hides the spinner.
			handler.sendMessage(msg);
		}

	}
}
