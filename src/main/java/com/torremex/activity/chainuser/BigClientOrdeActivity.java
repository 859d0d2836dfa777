/*
 * Lists one store's orders for one day. initVarianles reads the date and uid extras, and initViews
 * builds the title and the list. loadData sends the request through PacHttpClient, whose reply
 * arrives on the main thread, fills list and switches between the list and the empty-state text.
 * Tapping a row passes that order's oid to OrderDetailActivity.
 */
package com.torremex.activity.chainuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.commonuser.OrderDetailActivity;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.PaymentedOrderAdapter;
import com.torremex.entity.OrderVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.URLUtil;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * 门店某日订单: the orders of the store "uid" on the day "date" (yyyy-MM-dd), both handed over by
 * BigClientCountAdapter; a tapped order opens OrderDetailActivity.
 */
public class BigClientOrdeActivity extends BaseActivity {
	private Context context;
	private String date, uid;
	private ListView order_list;
	private TextView none_data;
	/**
	 * Null until a successful reply. Rows only exist once the adapter is set right after this is
	 * filled, so the click handler always finds it set and positions map straight to indices.
	 */
	private List<OrderVO> list;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		// A missing extra leaves date null, and the title then reads "null" followed by the
		// suffix.
		date = getIntent().getStringExtra("date");
		uid = getIntent().getStringExtra("uid");
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_big_client_orde);
		((TextView) findViewById(R.id.title_activity_content)).setText(date + "订单");
		findViewById(R.id.title_activity_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		none_data = (TextView) findViewById(R.id.none_data);
		order_list = (ListView) findViewById(R.id.order_list);
		order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("oid", list.get(position).getOid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadData() {
		if (Util.checkConnection(context)) {
			// Shown before the request; both callbacks dismiss it.
			myProgressDialog.show();
			// The day is both the start and the end of the range.
			getBigClientOrder(JsonObjectService.getBigClientAllMoney(uid, date, date));
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	// 某个大客户下的所有订单 (XD0016)
	private void getBigClientOrder(JSONObject object) {
		try {
			// new URL throws before anything is sent if the constant is not a valid URL, and the
			// catch below only logs that.
			PacHttpClient.invokeRequest(this, new URL(URLUtil.getBigClientOrder), object, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					// PacHttpClient posts its callbacks to the main looper, so views can be
					// changed here.
					myProgressDialog.dismiss();
					Log.e("Tag", "门店订单：" + result);
					list = JsonAnalytical.getPaymentedOrderLists(result);
					// The same list feeds the adapter and the click handler, which keeps row
					// positions and list indices aligned.
					if (list.size() > 0) {
						PaymentedOrderAdapter adapter = new PaymentedOrderAdapter(context, "");
						adapter.setItems(list);
						order_list.setAdapter(adapter);
						order_list.setVisibility(View.VISIBLE);
						none_data.setVisibility(View.GONE);
					} else {
						order_list.setVisibility(View.GONE);
						none_data.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFail(String code, String message) {
					myProgressDialog.dismiss();
					// code is "111111" when the server could not be reached or sent no readable
					// head, and otherwise the server's rtnCode. An empty message from checkResult
					// means nothing is shown.
					String result = Util.checkResult(code, message);
					if (!"".equals(result)) {
						Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
