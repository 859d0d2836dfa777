/*
 * Shows the models and prices for one appliance category and lets the user move on to choosing a
 * time and address. onCreate reads the category code and name from the launching intent and the
 * saved accessTicket. It then shows a progress dialog and starts getAppliancesTypeRunnable, which
 * posts the goods-type request off the main thread. The runnable hands the raw reply to
 * appliancesHandler as a what-0 message. The handler dismisses the dialog, checks the reply head,
 * and on success parses it into GoodsType items and binds them through GoodsTypeAdapter; otherwise
 * it toasts the head message. The confirm button forwards only typeCode to the next screen.
 */
package com.quadatec.client.activity.unable;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.activity.ChooseTimeAndAddressActivity;
import com.quadatec.client.entity.GoodsType;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.MyActivityManage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * 家电种类的型号和价格表
 * 填写以上信息后，可以跳转到 时间和地址选择界面
 * 
 *
 */
public class ChooseApplianceTypeActivity extends Activity {

	/**
	 * Sent in the goods-type request and passed on unchanged when confirm is pressed.
	 */
	private String typeCode;// 传种的标识
	private String goodType;// 传种的名称
	private ListView appliances_list;
	/**
	 * Null until a successful reply is parsed; each later successful reply replaces it.
	 */
	private List<GoodsType> goodsTypes;
	private SharedPreferences preferences;
	/**
	 * Empty string when no ticket has been saved under that key.
	 */
	private String accessTicket;
	Context context;
	ProgressDialog progressDialog;

	/**
	 * Created by a field initializer on the main thread, so handleMessage runs on the UI thread
	 * and may touch views and the dialog.
	 */
	Handler appliancesHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// checkHead returns a message string; only the success marker leads to parsing,
				// and any other text is shown to the user as is.
				String reStr = JsonAnalytical.checkHead(msg.obj.toString()
						.trim());// 校检返回值头文件好不好
				if (reStr.equals("成功")) {
					goodsTypes = JsonAnalytical.jsonGoodsType(msg.obj
							.toString().trim());
					// If parsing yields null, the list keeps its previous adapter (none on first
					// load) and no message is shown.
					if (goodsTypes != null) {
						appliances_list
								.setAdapter(new GoodsTypeAdapter(goodsTypes,
										context));
					}
				} else {
					Toast.makeText(context, reStr, Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appliances_goodstype);
		this.context = this;
		Intent intent = getIntent();
		typeCode=intent.getStringExtra("typeCode");
		goodType = intent.getStringExtra("goodType");

		appliances_list = (ListView) findViewById(R.id.appliances_list);
		TextView content_title = (TextView) findViewById(R.id.content_title);
		
		content_title.setText(goodType+"价格表");// 设置界面的标题

		// The same "user_info" file LoginActivity writes accessTicket into.
		preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.putExtra("typeCode", typeCode);
				it.setClass(ChooseApplianceTypeActivity.this, ChooseTimeAndAddressActivity.class);
				startActivity(it);
			}
		});

		// Shown before the worker starts, so the handler always finds a dialog to dismiss.
		progressDialog = new ProgressDialog(context);
		progressDialog.show();
		// The request body is built on the main thread and handed to the runnable, which only
		// performs the post.
		JSONObject jsonObject = new JsonObjectService().toGoodsTypeJson(typeCode, "10",
				accessTicket);
		// 获取家电种类
		new Thread(new getAppliancesTypeRunnable(jsonObject, appliancesHandler)).start();
		
		// Registers this activity with the shared MyActivityManage instance.
		MyActivityManage mam = MyActivityManage.getInstance();
		mam.pushOneActivity(this);
	}

	// 显示商品类型的适配器
	private class GoodsTypeAdapter implements ListAdapter {

		private List<GoodsType> list;
		LayoutInflater inflater;

		GoodsTypeAdapter(List<GoodsType> list, Context context) {
			super();
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids come from each item's hashCode; hasStableIds reports false, so the ListView does
			// not rely on them across data sets.
			return list.get(position).hashCode();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row shows the goods name and the current price followed by the currency suffix.
			View view = inflater.inflate(R.layout.item_goods_type_list, null);
			TextView good_name = (TextView) view.findViewById(R.id.good_name);
			TextView price = (TextView) view.findViewById(R.id.price);
			GoodsType goodsType = list.get(position);
			good_name.setText(goodsType.getGoodsname());
			price.setText(goodsType.getNowprice() + "元");

			return view;
		}

		@Override
		public int getItemViewType(int postion) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

	}

	// 获取商品类型
	private class getAppliancesTypeRunnable implements Runnable {

		JSONObject jsonObject = null;
		Handler handler;

		getAppliancesTypeRunnable(JSONObject jsonObject, Handler handler) {
			this.jsonObject = jsonObject;
			this.handler = handler;
		}

		@Override
		public void run() {
			// what 0 is the only case appliancesHandler acts on.
			Message msg = new Message();
			msg.what = 0;
			try {
				// doPost blocks on the network, which is why this runs on a separate thread.
				msg.obj=new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.api.example/userservice/service/GOODS0001"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Sent even if the URL failed to build, in which case obj was never assigned and stays
			// null.
			handler.sendMessage(msg);
		}
	}

}
