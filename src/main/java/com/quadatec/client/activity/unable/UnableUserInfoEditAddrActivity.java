/*
 * Lets the user narrow an address level by level (province, city, area, business district) and
 * then pick a community, which is broadcast back with the collected codes. Each server call runs
 * on a worker thread through UserInfoEditAddrRunnable, whose service path picks the message code;
 * the handler then fills the matching entity list and its parallel name array on the main thread.
 * The dialogs read those arrays, so a level's button only has choices after the previous level's
 * response has arrived. onCreate loads provinces, and each dialog choice requests the next level,
 * which makes the buttons depend on being tapped in order.
 */
package com.quadatec.client.activity.unable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.entity.AddressNew;
import com.quadatec.client.entity.City;
import com.quadatec.client.entity.Community;
import com.quadatec.client.entity.Province;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnableUserInfoEditAddrActivity extends Activity implements View.OnClickListener {
	private String accessTicket;
	private Context context;
	private ProgressDialog progressBar;
	private AlertDialog alertDialog;
	/**
	 * Provinces feeds the province dialog, while ProvincesArea and ProvincesBusiness hold the area
	 * and business-district levels, both parsed as Province entries.
	 */
	private List<Province> ProvincesArea, ProvincesBusiness, Provinces;
	private List<Community> communities;
	private List<City> citys;
	private Button userinfo_sheng, userinfo_shi, userinfo_qu, userinfo_quan;
	private ListView house_list;
	/**
	 * Created anew on each province tap, so codes from an earlier pass are dropped; every later
	 * level writes one more code into it.
	 */
	private AddressNew address;
	/**
	 * Each array runs parallel to its list, so one dialog index selects both the display name and
	 * the entity whose code is sent.
	 */
	String[] ProvincesArr, cityArr, ProvincesAreaArr, ProvincesBusinessArr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_addr);
		context = this;
		house_list = (ListView) findViewById(R.id.house_list);
		userinfo_sheng = (Button) findViewById(R.id.userinfo_sheng);
		userinfo_shi = (Button) findViewById(R.id.userinfo_shi);
		userinfo_qu = (Button) findViewById(R.id.userinfo_qu);
		userinfo_quan = (Button) findViewById(R.id.userinfo_quan);
		userinfo_sheng.setOnClickListener(this);
		userinfo_shi.setOnClickListener(this);
		userinfo_qu.setOnClickListener(this);
		userinfo_quan.setOnClickListener(this);
		house_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes communities because the adapter was built from that same
				// list in handler case 4.
				address.setCOMMUNITYCODE(communities.get(position).getCode());
				Intent in = new Intent("updateData.community");
				Bundle bundle = new Bundle();
				bundle.putSerializable("Community",
						(Serializable) communities);
				bundle.putSerializable("address", address);
				in.putExtra("code", communities.get(position).getCode());
				// The display address joins the three button labels with the community name, so it
				// reflects whatever text those buttons show at this moment.
				in.putExtra("addr", userinfo_shi.getText().toString()
						+ userinfo_qu.getText() + userinfo_quan.getText()
						+ communities.get(position).getName());
				in.putExtras(bundle);
				// The list and address travel by broadcast rather than a result intent, and finish
				// closes the picker right after sending.
				sendBroadcast(in);
				finish();
			}
		});
		// An empty ticket is used when none was saved.
		accessTicket = getSharedPreferences("user_info", MODE_PRIVATE)
		.getString("accessTicket", "");
		new JsonObjectService();
		// The first request carries only the header built from the ticket; its response arrives as
		// message 0 and fills Provinces.
		JSONObject jsonObject = JsonObjectService.onlyHeadJsonObj(accessTicket);
		new Thread(new UserInfoEditAddrRunnable(jsonObject,
				UserInfoEditAddrHandler, "LOCAT0001")).start();
		// One progress dialog is created lazily and reused for every request; each handler case
		// dismisses it.
		if (progressBar == null) {
			progressBar = new ProgressDialog(context);
		}
		progressBar.show();
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.userinfo_sheng:
			address = new AddressNew();
			alertDialog = new AlertDialog.Builder(context).setItems(
					ProvincesArr, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							address.setPROVINCECODE(Provinces.get(which)
									.getCode());
							userinfo_sheng.setText(ProvincesArr[which]);
							// The body carries the province name and code; the reply comes back as
							// message 1 and fills citys and cityArr.
							JSONObject jsonObject = new JsonObjectService()
									.JsonObj(accessTicket, "province",
											ProvincesArr[which], "pcode",
											Provinces.get(which).getCode());
							new Thread(new UserInfoEditAddrRunnable(jsonObject,
									UserInfoEditAddrHandler, "LOCAT0004"))
									.start();
							if (progressBar == null) {
								progressBar = new ProgressDialog(context);
							}
							progressBar.show();
						}
					}).setTitle("请选择省").show();
			break;
		case R.id.userinfo_shi:
			alertDialog = new AlertDialog.Builder(context).setItems(cityArr,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							userinfo_shi.setText(cityArr[which]);
							// Cities expose their code through getCcode; the reply to LOCAT0002
							// arrives as message 2 and fills the area level.
							address.setCITYCODE(citys.get(which).getCcode());
							JSONObject jsonObject = new JsonObjectService()
									.JsonObj(accessTicket, "city",
											cityArr[which], "ccode", citys
													.get(which).getCcode());
							new Thread(new UserInfoEditAddrRunnable(jsonObject,
									UserInfoEditAddrHandler, "LOCAT0002"))
									.start();
							if (progressBar == null) {
								progressBar = new ProgressDialog(context);
							}
							progressBar.show();
						}
					}).setTitle("请选择市").show();
			break;
		case R.id.userinfo_qu:
			alertDialog = new AlertDialog.Builder(context)
					.setItems(ProvincesAreaArr,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									userinfo_qu
											.setText(ProvincesAreaArr[which]);
									address.setAREACODE(ProvincesArea.get(which)
											.getCode());
									// Here the code is passed before the name, unlike the province
									// and city requests; the reply arrives as message 3 and fills
									// the business districts.
									JSONObject jsonObject = new JsonObjectService()
											.JsonObj(accessTicket, "areacode",
													ProvincesArea.get(which)
															.getCode(),
													"areaname",
													ProvincesAreaArr[which]);
									new Thread(new UserInfoEditAddrRunnable(
											jsonObject,
											UserInfoEditAddrHandler,
											"LOCAT0005")).start();
									if (progressBar == null) {
										progressBar = new ProgressDialog(
												context);
									}
									progressBar.show();
								}
							}).setTitle("请选择区").show();
			break;
		case R.id.userinfo_quan:
			alertDialog = new AlertDialog.Builder(context)
					.setItems(ProvincesBusinessArr,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									userinfo_quan
											.setText(ProvincesBusinessArr[which]);
									address.setBDCODE(ProvincesBusiness.get(
											which).getCode());
									// The reply to LOCAT0003 arrives as message 4 and becomes the
									// community list shown below the buttons.
									JSONObject jsonObject = new JsonObjectService()
											.JsonObj(accessTicket, "bdcode",
													ProvincesBusiness
															.get(which)
															.getCode(),
													"bdname",
													ProvincesBusinessArr[which]);
									new Thread(new UserInfoEditAddrRunnable(
											jsonObject,
											UserInfoEditAddrHandler,
											"LOCAT0003")).start();
									if (progressBar == null) {
										progressBar = new ProgressDialog(
												context);
									}
									progressBar.show();
								}
							}).setTitle("请选择商圈").show();
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the first community for each code and drops later ones with the same code, preserving
	 * order; codes A, B, A, C give A, B, C, and an empty list gives an empty list. Each element is
	 * compared against every kept one, so the cost grows with the square of the size.
	 */
	private List<Community> UnableDuplicateRemoval(List<Community> communities) {
		List<Community> TempCommnitys = new ArrayList<Community>();
		boolean signal = true;
		for (Community c : communities) {
			if (TempCommnitys.size() < 1) {
				TempCommnitys.add(c);
			} else {
				signal = true;
				for (Community co : TempCommnitys) {
					if (co.getCode().equals(c.getCode())) {
						signal = false;
						break;
					}
				}
				if (signal) {
					TempCommnitys.add(c);
				}
			}
		}
		return TempCommnitys;
	}

	/**
	 * Runs one POST off the main thread and hands the raw reply to the handler, tagged with a
	 * message code.
	 */
	private class UserInfoEditAddrRunnable implements Runnable {
		JSONObject jsonObject = null;
		Handler handler;
		String addr;

		UserInfoEditAddrRunnable(JSONObject jsonObject, Handler handler,
				String addr) {
			this.jsonObject = jsonObject;
			this.handler = handler;
			this.addr = addr;
		}

		@Override
		public void run() {
			Message msg = new Message();
			// The service path decides which handler case parses the reply; a path not listed
			// leaves what at 0 and would be handled as the province list.
			if (addr.equals("LOCAT0001")) {
				msg.what = 0;
			} else if (addr.equals("LOCAT0004")) {
				msg.what = 1;
			} else if (addr.equals("LOCAT0002")) {
				msg.what = 2;
			} else if (addr.equals("LOCAT0005")) {
				msg.what = 3;
			} else if (addr.equals("LOCAT0003")) {
				msg.what = 4;
			}
			// If the URL cannot be built, obj stays null and the handler only dismisses the
			// progress dialog.
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.service.example/userservice/service/" + addr));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// The handler belongs to the main thread, so the lists and views are touched only
			// there.
			handler.sendMessage(msg);
		}
	}

	/**
	 * Created as a field with the no-argument constructor, so it is bound to the thread
	 * constructing the activity, and every case below runs there.
	 */
	Handler UserInfoEditAddrHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (progressBar != null) {
					progressBar.dismiss();
				}
				// A null reply leaves the previous list and array untouched, so the dialog keeps
				// showing the older choices.
				if (msg.obj != null) {
					Provinces = JsonAnalytical.toProvince(msg.obj.toString());
					// The array is rebuilt at the list's size; three provinces give three names at
					// indexes 0 to 2.
					ProvincesArr = new String[Provinces.size()];
					for (int i = 0; i < Provinces.size(); i++) {
						ProvincesArr[i] = Provinces.get(i).getName();
					}
				}
				break;
			case 1:
				if (progressBar != null) {
					progressBar.dismiss();
				}
				if (msg.obj != null) {
					citys = JsonAnalytical.toCity(msg.obj.toString());
					cityArr = new String[citys.size()];
					for (int i = 0; i < citys.size(); i++) {
						cityArr[i] = citys.get(i).getCity();
					}
				}
				break;
			case 2:
				if (progressBar != null) {
					progressBar.dismiss();
				}
				if (msg.obj != null) {
					ProvincesArea = JsonAnalytical.toProvince(msg.obj
							.toString());
					ProvincesAreaArr = new String[ProvincesArea.size()];
					for (int i = 0; i < ProvincesArea.size(); i++) {
						ProvincesAreaArr[i] = ProvincesArea.get(i).getName();
					}
				}
				break;
			case 3:
				if (progressBar != null) {
					progressBar.dismiss();
				}
				if (msg.obj != null) {
					ProvincesBusiness = JsonAnalytical
							.toProvinceBusiness(msg.obj.toString());
					ProvincesBusinessArr = new String[ProvincesBusiness.size()];
					for (int i = 0; i < ProvincesBusiness.size(); i++) {
						ProvincesBusinessArr[i] = ProvincesBusiness.get(i)
								.getName();
					}
				}
				break;
			case 4:
				if (progressBar != null) {
					progressBar.dismiss();
				}
				if (msg.obj != null) {
					communities = JsonAnalytical.toCommunity(msg.obj.toString());
					// This is already the main thread; post only defers attaching the adapter to a
					// later pass of the message loop.
					UserInfoEditAddrHandler.post(new Runnable() {
						@Override
						public void run() {
							house_list
									.setAdapter(new CommunityAdapter(context,
											communities));
						}
					});
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Shows community names in the list; it keeps the given list by reference, so changes to it
	 * are seen by the activity too.
	 */
	public class CommunityAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;
		private List<Community> data;

		public CommunityAdapter(Context context, List<Community> prepayMapList) {
			this.context = context;
			this.data = prepayMapList;
			this.inflater = LayoutInflater.from(context);
		}

		// 更新数据源
		public void UpdateData(ArrayList<Community> data) {
			// A null argument is replaced by an empty list so getCount and getView keep working.
			if (data == null) {
				this.data = new ArrayList<Community>();
			} else {
				this.data = data;
			}
		}

		// 清除数据源
		public void ClearData() {
			// Clears the list in place, which also empties the activity's communities when the
			// adapter was built from it.
			data.clear();
		}

		@Override
		public long getItemId(int position) {
			// The element's hashCode serves as its row id.
			return data == null ? 0 : data.get(position).hashCode();
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View view = inflater.inflate(R.layout.item_community, null);
			TextView community_name = (TextView) view
					.findViewById(R.id.community_name);
			community_name.setText(data.get(position).getName());
			return view;
		}
	}
}
