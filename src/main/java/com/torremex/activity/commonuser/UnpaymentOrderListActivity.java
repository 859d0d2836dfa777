/*
 * Shows the current user's unbilled orders in a list. It reads uid from the launching intent,
 * builds a request from it and posts it to a remote service. The parsed reply fills either the
 * list or an empty-state text. Tapping a row opens OrderDetailActivity with that order's oid. The
 * field olist is shared between the reply callback that sets it and the click handler that reads
 * it by position, so rows exist only after a successful reply.
 */
package com.torremex.activity.commonuser;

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
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.adapter.PaymentedOrderAdapter;
import com.torremex.entity.OrderVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class UnpaymentOrderListActivity extends BaseActivity {
	private Context context;
	private String uid;
	private ListView order_list;
	private TextView order_content;
	private MyProgressDialog myProgressDialog;
	/**
	 * Set only in the success callback; the item click listener indexes into it and relies on the
	 * adapter holding the same list in the same order.
	 */
	private List<OrderVO> olist;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		// May be null if the launching intent lacks the extra; it is passed to JsonObjectService
		// unchanged.
		uid = getIntent().getStringExtra("uid");
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_unpayment_order_list);
		order_list = (ListView) findViewById(R.id.fragment_statement_lv);
		order_content = (TextView) findViewById(R.id.order_content);
		((TextView) findViewById(R.id.title_activity_content)).setText("未出账订单");
		findViewById(R.id.title_activity_right).setVisibility(View.GONE);
		findViewById(R.id.title_activity_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UnpaymentOrderListActivity.this.finish();
					}
				});

		order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				// The row position maps straight onto olist because the adapter was filled with
				// this same list.
				intent.putExtra("oid", olist.get(position).getOid());
				startActivity(intent);
			}
		});

	}

	@Override
	protected void loadData() {
		// The client is initialized before getUnPaymentOrder issues its request. The progress
		// dialog shown next is dismissed by either callback.
		PacHttpClient.init(new PacHttpClientConfig(context));
		myProgressDialog.show();
		
		getUnPaymentOrder();
	}

	/**
	 * 查询未出账订单
	 */
	private void getUnPaymentOrder() {
		JSONObject scheduleJSONObject = JsonObjectService
				.recycleCentergetMoney(uid);
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://www.service.example/openapi/customer/service/XD0030"), scheduleJSONObject,
					new RequestCallback() {
						@Override
						public void onSuccess(String json) {
							Log.e("Tag", "订单数：" + json);
							myProgressDialog.dismiss();
							// Three outcomes: null means parsing failed, so a toast shows and the
							// views stay as they were; an empty list shows order_content instead
							// of the list; a non-empty list gets a fresh adapter.
							olist = JsonAnalytical.getPaymentedOrderLists(json);
							if (olist != null) {
								if (olist.size() > 0) {
									order_list.setVisibility(View.VISIBLE);
									order_content.setVisibility(View.GONE);
									PaymentedOrderAdapter adapter = new PaymentedOrderAdapter(
											context, "");
									adapter.addItems(olist);
									order_list.setAdapter(adapter);
								} else {
									order_list.setVisibility(View.GONE);
									order_content.setVisibility(View.VISIBLE);
								}
							} else {
								Toast.makeText(context, "解析数据失败", Toast.LENGTH_LONG)
										.show();
							}

						}

						@Override
						public void onFail(String code, String messages) {
							myProgressDialog.dismiss();
							// Util.checkResult turns the failure into a message; an empty string
							// means no toast is shown.
							String message = Util.checkResult(code, messages);
							if (!"".equals(message))
								Toast.makeText(context, message,
										Toast.LENGTH_SHORT).show();
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

}
