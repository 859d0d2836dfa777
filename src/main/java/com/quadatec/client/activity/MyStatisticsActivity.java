/*
 * Shows the signed-in user's earnings statistics. On creation it reads a stored access ticket and
 * starts two background threads, and each posts a request carrying that ticket. Each thread hands
 * the raw response to the shared handler, using what 0 for the per-item list and what 1 for a
 * single count. On the main thread, the handler checks the response head and then fills the list
 * and total, fills the count label, shows the access-ticket dialog, or toasts the returned text.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.Statistics;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class MyStatisticsActivity extends Activity implements View.OnClickListener{
	private Context context;
	private String accessTicket;
	private ListView statistics_list;
	private TextView total_tv;
	private TextView total_info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_my_statistics);
		findViewById(R.id.back).setOnClickListener(this);
		statistics_list = (ListView)findViewById(R.id.statistics_list);
		total_tv = (TextView)findViewById(R.id.total);
		total_info = (TextView)findViewById(R.id.total_info);
		// The ticket must be read before the threads start, because both runnables read this field
		// when they build their request.
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		// The two requests run at the same time and their replies may arrive in either order, but
		// each reply updates only its own views.
		new Thread(new getTotalRun()).start();
		new Thread(new getCreditRun()).start();
	}
	/**
	 * Created during construction on the main thread, so the default constructor binds it to the
	 * main looper and handleMessage may touch views that the worker threads must not.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// obj stays null when the request threw inside the runnable, and then nothing is
				// updated.
				if (null != msg.obj) {
					// The result of checkHead picks the branch: the first literal loads the data,
					// the second shows the access-ticket dialog, and any other non-empty text is
					// shown as a toast. An empty result is ignored.
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						List<Statistics> statisticsList = JsonAnalytical.getTotal(msg.obj.toString());
						statistics_list.setAdapter(new MyAdapter(statisticsList));
						// Formatted to two decimals: items earning 12.5 and 7.25 give 19.75, and
						// the label reads ¥19.75.
						total_tv.setText("¥"+String.format("%.2f", sumTotal(statisticsList)));
					} else if (reStr
							.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if(!reStr.equals("")){
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			case 1:
				if (null != msg.obj) {
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						int integral = JsonAnalytical.gettotalorder(msg.obj.toString());
						// The int is appended to an empty string so that setText receives text and
						// does not treat the number as a resource id.
						total_info.setText(integral+"");
					} else if (reStr.equals("服务权限检查失败")) {
						myAlertDialog.createAccessTicket(context).show();
					} else if(!reStr.equals("")){
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}

		}
	};
	/**
	 * Adds the getTotalearn value of every item, so an empty list gives 0, shown as ¥0.00.
	 */
	double sumTotal(List<Statistics> statisticsList){
		double total =0;
		for (Statistics s : statisticsList) {
			total = total + s.getTotalearn();
		}
		return total;
	}
	/**
	 * Posts the head-only request for the list and sends the response as what 0. Any exception is
	 * printed and the message is still sent, with a null obj.
	 */
	class getTotalRun implements Runnable {

		@Override
		public void run() {
			JSONObject jsonObject = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject, new URL("https://www.recycle-service.example/userservice/service/USERP0015"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
		
	}
	/**
	 * Works like getTotalRun but fetches the count and sends it as what 1. Only a malformed URL is
	 * caught here, which also leaves obj null.
	 */
	class getCreditRun implements Runnable{

		@Override
		public void run() {
			JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
			Message msg = new Message();
			msg.what = 1;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(object, new URL("https://www.recycle-service.example/userservice/service/USERP0001"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
		
	}
	class MyAdapter extends BaseAdapter{
		List<Statistics> statisticsList;
		MyAdapter(List<Statistics> statisticsList ){
			this.statisticsList = statisticsList;
		}
		@Override
		public int getCount() {
			return statisticsList.size();
		}

		@Override
		public Statistics getItem(int position) {
			return statisticsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return statisticsList.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				// The list view reuses rows, so every field, including the icon, is set again on
				// each call to avoid showing data from an earlier row.
				convertView = getLayoutInflater().inflate(R.layout.item_my_statistics, null);
			}
			ImageView goods_icon = (ImageView) convertView.findViewById(R.id.goods_icon);
			TextView statistics_name = (TextView) convertView.findViewById(R.id.statistics_name);
			TextView statistics_price = (TextView) convertView.findViewById(R.id.statistics_price);
			TextView statistics_money = (TextView) convertView.findViewById(R.id.statistics_money);
			Statistics statistics = statisticsList.get(position);
			String name = statistics.getGoodcode();
			statistics_name.setText(name);
			statistics_money.setText(String.format("%.2f", statistics.getTotalearn())+"元");
			// Quantity is printed with two decimals and the unit appended directly, so 3.5 with
			// unit kg gives 3.50kg.
			statistics_price.setText(String.format("%.2f", statistics.getQuantity())
					+ statistics.getUnit());
			// The icon is chosen by exact match on the item code. Several codes share one
			// drawable, and any code not matched falls back to the default icon.
			if (name.equals("家电")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_refrigerator);
			} else if (name.equals("纸箱")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_box);
			} else if (name.equals("瓶子")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_bottle);
			} else if (name.equals("书报")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_book);
			} else if (name.equals("白筐（透明）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_white_box);
			} else if (name.equals("黑筐")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_black_box);
			} else if (name.equals("蓝筐")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_blue_box);
			} else if (name.equals("红筐")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_red_box);
			} else if (name.equals("白筐（普通）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_white_box);
			} else if (name.equals("香蕉箱（进口）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_banana_box);
			} else if (name.equals("香蕉箱（国产）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_banana_box);
			} else if (name.equals("香蕉箱（未拆）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_banana_box);
			} else if (name.equals("泡沫")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_foam);
			} else if (name.equals("优质塑料")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_px);
			} else if (name.equals("劣质塑料")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_px);
			} else if (name.equals("可用自行车")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_green_bicycle);
			} else if (name.equals("报废自行车")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_green_bicycle);
			} else if (name.equals("纸箱（劣质）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_box);
			} else if (name.equals("塑胶（优质）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_bag);
			} else if (name.equals("塑胶（劣质）")) {
				goods_icon.setBackgroundResource(R.drawable.goods_icon_bag);
			} else {
				goods_icon.setBackgroundResource(R.drawable.xiandou_icon_176);
			}
			return convertView;
		}
		
	}
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, and a click on it closes the
		// screen.
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
		
	}
}
