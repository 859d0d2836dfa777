/*
 * Loads the current user's orders from the XD0004 service and lists them with a checkable row
 * each, keeping a running total of the checked orders in order_amount. Both the select-all box and
 * row clicks change the checked flags on the OrderDetail objects. The shared field flag tells the
 * select-all listener whether an uncheck should clear every row. The withdraw button passes the
 * total and the checked orders to ToCashActivity.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.generaluser.ToCashActivity;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.BaseAdapter;
import com.torremex.entity.OrderDetail;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyActivityManage;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ToCashOrderActivtiy extends BaseActivity {

	private Context context;
	private MyProgressDialog myProgressDialog;
	private ListView order_list;
	private TextView order_content;
	private CheckBox order_ck;
	private TextView order_amount;
	private ToCashOrderAdapter mAdapter;
	private List<OrderDetail> orderDetails;
	/**
	 * Read from the "user_info" preferences, with an empty string when no uid is stored; it is the
	 * only argument of the order query.
	 */
	private String uid;
	private List<OrderDetail> list;
	/**
	 * Sum of the checked orders' amounts, recomputed by sumAmount when the select-all box changes
	 * or a row is drawn; the withdraw button requires it to be above zero.
	 */
	private double amount = 0;
	/**
	 * Set true when the select-all box is checked or a row click leaves every order checked, and
	 * false when a row is unchecked or a check still leaves some order unchecked.
	 */
	private boolean flag = true;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		uid = getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("uid", "");
		MyActivityManage.getInstance().pushOneActivity(this);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_to_cash_order_activtiy);
		((TextView) findViewById(R.id.title_activity_content)).setText("提取现金");
		order_list = (ListView) findViewById(R.id.order_list);
		order_content = (TextView) findViewById(R.id.order_content);
		order_ck = (CheckBox) findViewById(R.id.order_ck);
		order_amount = (TextView) findViewById(R.id.order_amount);
		findViewById(R.id.order_tocash).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A total of zero, as when no order is checked, blocks the transfer with a
						// toast; otherwise the total goes as a double extra and the orders
						// collected by addlist as a serializable list.
						if (amount > 0) {
							Intent intent = new Intent(context,
									ToCashActivity.class);
							intent.putExtra("amount", amount);
							Bundle bundle = new Bundle();
							bundle.putSerializable("list",
									(Serializable) addlist(orderDetails));
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Toast.makeText(context, "请选择你要提现的订单",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		// Placeholder adapter, replaced by getOrderList after a successful load.
		mAdapter = new ToCashOrderAdapter(context, "");
		order_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (orderDetails != null && orderDetails.size() > 0) {
					if (isChecked) {
						flag = true;
						for (int i = 0; i < orderDetails.size(); i++) {
							orderDetails.get(i).setIschecked(true);
						}
					} else if (flag) {
						for (int i = 0; i < orderDetails.size(); i++) {
							orderDetails.get(i).setIschecked(false);
						}
					}
					// -1 matches no index, so every checked order is counted.
					amount = sumAmount(orderDetails, -1);
					order_amount.setText("￥"
							+ String.format("%.2f", amount) + "元");
					mAdapter.notifyDataSetChanged();
				}
				else {
					Toast.makeText(context, "没有可以提现的订单",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.title_activity_right).setVisibility(View.GONE);
		findViewById(R.id.title_activity_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected void loadData() {
		if (Util.checkConnection(context)) {
			myProgressDialog.show();
			getOrderList(JsonObjectService.recycleCentergetMoney(uid));
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds the amounts of checked orders, skipping the entry at position. Example: amounts 10.5,
	 * 20 and 5 with the first and third checked give 15.5 for position -1 and 10.5 for position 2.
	 */
	double sumAmount(List<OrderDetail> ctList, int position) {
		double sum = 0;
		for (int i = 0; i < ctList.size(); i++) {
			if (i != position) {
				if (ctList.get(i).ischecked()) {
					sum += ctList.get(i).getAmount();
				}
			}

		}
		return sum;
	}

	/**
	 * Returns a new list of the checked orders in their list order, empty when none are checked;
	 * ctList itself is not changed.
	 */
	List<OrderDetail> addlist(List<OrderDetail> ctList) {
		List<OrderDetail> list = new ArrayList<OrderDetail>();
		for (int i = 0; i < ctList.size(); i++) {
			if (ctList.get(i).ischecked()) {
				list.add(ctList.get(i));
			}
		}
		return list;
	}

	private void getOrderList(JSONObject json) {
		try {
			PacHttpClient.invokeRequest(ToCashOrderActivtiy.this, new URL(
					"https://www.xdapp.example/openapi/customer/service/XD0004"), json, new RequestCallback() {

				@Override
				public void onSuccess(String json) {
					Log.e("Tag", "待支付订单：" + json);
					myProgressDialog.dismiss();
					orderDetails = JsonAnalytical.getOrderDetails(json);
					if (orderDetails != null) {
						if (orderDetails.size() > 0) {
							order_list.setVisibility(View.VISIBLE);
							order_content.setVisibility(View.GONE);
							mAdapter = new ToCashOrderAdapter(context, "");
							mAdapter.addItems(orderDetails);
							order_list.setAdapter(mAdapter);
							// If this changes the select-all box's state, its listener marks every
							// order checked and sets the total, so all orders start selected.
							order_ck.setChecked(true);
						} else {
							// With no orders the select-all box is made unclickable and the
							// empty-state text replaces the list.
							order_ck.setClickable(false);
							order_list.setVisibility(View.GONE);
							order_content.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				public void onFail(String faultCode, String reasonPhrase) {
					myProgressDialog.dismiss();
					String result = Util.checkResult(faultCode, reasonPhrase);
					// The permission-check failure text opens the access ticket dialog, an empty
					// message is ignored, and anything else is toasted.
					if (result.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if (!result.equals("")) {
						Toast.makeText(context, result, Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	class ToCashOrderAdapter extends BaseAdapter<OrderDetail> {

		private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy.MM.dd HH:mm");

		public ToCashOrderAdapter(Context context, String appPath) {
			super(context, appPath);
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder viewHolder;
			// Rows are recycled: a new row inflates item_tocash_order and stores its views in a
			// ViewHolder tag, while a reused row reads them back, so every field below is reset on
			// each call.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_tocash_order, null);
				viewHolder.item_order_createtime = (TextView) convertView
						.findViewById(R.id.item_order_createtime);
				viewHolder.item_order_amount = (TextView) convertView
						.findViewById(R.id.item_order_amount);
				viewHolder.item_order_finishtime = (TextView) convertView
						.findViewById(R.id.item_order_finishtime);
				viewHolder.item_order_rename = (TextView) convertView
						.findViewById(R.id.item_order_rename);
				viewHolder.item_order_ck = (CheckBox) convertView
						.findViewById(R.id.item_order_ck);
				viewHolder.item_orderdetail = (TextView) convertView
						.findViewById(R.id.item_orderdetail);
				viewHolder.item_order_rl = (RelativeLayout) convertView
						.findViewById(R.id.item_order_rl);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Times are held as epoch-millisecond text formatted as year.month.day hour:minute;
			// null, empty or the literal text "null" show "- -" instead.
			if (itemList.get(position).getFinishtime() != null
					&& !"".equals(itemList.get(position).getFinishtime())
					&& !"null".equals(itemList.get(position).getFinishtime())) {// 订单完成时间
				viewHolder.item_order_finishtime.setText(simpleDateFormat
						.format(Long.parseLong(itemList.get(position)
								.getFinishtime())));
			} else {
				viewHolder.item_order_finishtime.setText("- -");
			}
			if (itemList.get(position).getCreatetime() != null
					&& !"".equals(itemList.get(position).getCreatetime())
					&& !"null".equals(itemList.get(position).getCreatetime())) {// 订单创建时间
				viewHolder.item_order_createtime.setText(simpleDateFormat
						.format(Long.parseLong(itemList.get(position)
								.getCreatetime())));
			} else {
				viewHolder.item_order_createtime.setText("- -");
			}
			viewHolder.item_order_rename.setText(itemList.get(position)
					.getUname());// 用户昵称
			String amountString = "¥ "
					+ String.format("%.2f", itemList.get(position).getAmount())
					+ "元";
			viewHolder.item_order_amount.setText(amountString);// 订单金额
			viewHolder.item_orderdetail
					.setOnClickListener(new OrderDetailListener(itemList
							.get(position)));// 查看订单详情
			// A row click toggles its order; unchecking clears the select-all box without clearing
			// other rows, while checking sets the box only when a scan finds every order checked.
			viewHolder.item_order_rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemList.get(position).ischecked()) {
						itemList.get(position).setIschecked(false);
						flag = false;
					} else {
						itemList.get(position).setIschecked(true);
						flag = true;
						for (int i = 0; i < itemList.size(); i++) {
							if (!itemList.get(i).ischecked()) {
								flag = false;
							}
						}
					}
					if (flag) {
						order_ck.setChecked(true);
					} else {
						order_ck.setChecked(false);
					}
					notifyDataSetChanged();
				}
			});
			// The row checkbox is set from the model on every bind, since a recycled row may still
			// show another order's state.
			if (itemList.get(position).ischecked()) {
				viewHolder.item_order_ck.setChecked(true);
			} else {
				viewHolder.item_order_ck.setChecked(false);
			}
			// The total is recomputed on every row draw, so after notifyDataSetChanged it follows
			// any change to the checked flags.
			amount = sumAmount(itemList, -1);
			order_amount.setText("￥" + String.format("%.2f", amount) + "元");
			return convertView;
		}
	}

	/**
	 * Opens OrderDetailActivity for the order captured when the row was bound, passing its oid.
	 */
	class OrderDetailListener implements View.OnClickListener {

		OrderDetail order;

		OrderDetailListener(OrderDetail order) {
			this.order = order;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, OrderDetailActivity.class);
			intent.putExtra("oid", order.getOid());
			context.startActivity(intent);
		}

	}

	private class ViewHolder {
		TextView item_order_createtime;
		TextView item_order_finishtime;
		TextView item_order_rename;
		TextView item_order_amount;
		CheckBox item_order_ck;
		TextView item_orderdetail;
		RelativeLayout item_order_rl;
	}
}
