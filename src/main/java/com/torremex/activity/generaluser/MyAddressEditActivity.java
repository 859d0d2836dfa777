/*
 * Lets the user pick an address from a chain of dependent lists and save it to the server.
 * loadData requests the province list. Each choice in a list dialog stores its code in the
 * AddressNew being built and requests the next level (city, area, site, street). That response
 * fills the list and String array the next dialog reads. The Settlement button joins the chosen
 * names and the typed room into one text and sends the save request, then re-reads the user's
 * address, stores its id and text in the "user_info" preferences and closes the screen. A
 * registered broadcast can also replace the address and community list.
 */
package com.torremex.activity.generaluser;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.entity.Address;
import com.torremex.entity.AddressNew;
import com.torremex.entity.LocationVO;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.HttpUrlBitmapService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAddressEditActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Receiver for "updateData.community" broadcasts; registered in initVarianles and unregistered
	 * in onDestroy, so the two calls must stay paired.
	 */
	private myBroadcastReceiver receiver;
	private IntentFilter filter;
	private ImageView map_image;
	private View custom_address_ll;
	private RadioGroup group;
	/**
	 * Filled from each received broadcast; code selects the entries kept by getLouhao.
	 */
	private String code, addr;

	private MyProgressDialog myProgressDialog;
	private String uid;
	/**
	 * Request body under construction: each dialog choice sets one code field, Settlement adds
	 * room and text, and a received broadcast replaces the whole object.
	 */
	private AddressNew address;
	private String reStr;
	private TextView service_area;
	private EditText custom_address_value;
	private SharedPreferences preferences;
	private View content_ll;
	private String accessTicket;
	private AlertDialog alertDialog;
	private String orderadtextvalue;
	private TextView user_address;
	private Button Settlement;
	private EditText new_menpaihao;
	private TextView new_sheng;
	private TextView new_city;
	private TextView new_xiaoqu;
	private TextView new_louhao;
	private TextView new_danyuan;

	/**
	 * Each list pairs index for index with the name array filled from it in the same callback, so
	 * a dialog's which index picks the matching LocationVO.
	 */
	private List<LocationVO> provincesSheng;
	private List<LocationVO> provincesCity;
	List<LocationVO> HouseNOList;
	private List<LocationVO> ProvincesArea;
	private List<LocationVO> ProvincesBusiness;
	List<LocationVO> communities;

	/**
	 * Dialog item arrays; each stays null until its response arrives, and the later onClick cases
	 * test that to tell the user which level to choose first.
	 */
	private String[] ProvincesBusinessArr;
	private String[] provincesShengArr;
	private String[] provincesCityArr;
	private String[] ProvincesAreaArr;
	private String[] CommunityArr;
	/**
	 * Name of the chosen site, set when a site is picked in the new_danyuan dialog.
	 */
	private String Bdname;
	private String[] cellArr;
	private String[] communitiesArr;
	private Context context;

	@Override
	protected void initVarianles() {
		context = this;
		myProgressDialog = new MyProgressDialog.Builder(context).create();
		Intent intent = getIntent();
		orderadtextvalue = intent.getStringExtra("orderadtextvalue");
		// getStringExtra returns null when the extra is missing, replacing the field's "" default;
		// the value is sent as the address id in the save request.
		uaid = intent.getStringExtra("uaid");
		// The same "user_info" file is written by getAddr after a save; the ticket and uid read
		// here (default "" when absent) go into every request this screen sends.
		preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		uid = preferences.getString("uid", "");
		filter = new IntentFilter("updateData.community");
		receiver = new myBroadcastReceiver();
		address = new AddressNew();
		// Set before any selection, so every save sent from here carries ISDEFAULT "1" unless a
		// broadcast replaces the object.
		address.setISDEFAULT("1");
		// From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
		// from this app reach it. Older versions have no such flag; there only senders holding
		// the app's signature permission reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter, "com.quadatec.client.permission.UPDATE_DATA", null);
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_address_edit);

		// 引用城市控件
		new_sheng = (TextView) findViewById(R.id.new_sheng);
		new_city = (TextView) findViewById(R.id.new_city);
		user_address = (TextView) findViewById(R.id.user_addr);
		// 引用小区控件
		new_xiaoqu = (TextView) findViewById(R.id.new_xiaoqu);
		new_louhao = (TextView) findViewById(R.id.new_louhao);
		new_danyuan = (TextView) findViewById(R.id.new_danyuan);
		new_menpaihao = (EditText) findViewById(R.id.new_menpaihao);
		Settlement = (Button) findViewById(R.id.Settlement);
		new_sheng.setOnClickListener(this);
		new_city.setOnClickListener(this);
		new_xiaoqu.setOnClickListener(this);
		new_louhao.setOnClickListener(this);
		new_danyuan.setOnClickListener(this);
		Settlement.setOnClickListener(this);
		// Shows the address text passed in by the caller until a save replaces it.
		user_address.setText(orderadtextvalue);

		findViewById(R.id.back).setOnClickListener(this);
		map_image = (ImageView) findViewById(R.id.map_image);
		content_ll = (View) findViewById(R.id.content_ll);
	}

	@Override
	protected void loadData() {
		// Without a connection only a toast appears and no province request is sent, so the
		// province dialog has nothing to list.
		if (Util.checkConnection(context)) {
			// Top level of the chain: type "province" with an empty key and value, since there is
			// no parent code; later levels pass the parent key name and the chosen code.
			JSONObject json = new JsonObjectService().JsonObj(accessTicket,
					"province", "", "");
			getSheng(json);
		} else {
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends the save body to url. On success it builds a fresh address query from uid and ticket
	 * and calls getAddr, leaving the progress dialog up until that request ends. On failure it
	 * hides the dialog, re-enables Settlement and shows checkResult's text when it is non-empty.
	 */
	private void updateAddr(JSONObject json, final String url) {
		try {
			PacHttpClient.invokeRequest(this, new URL(url), json,
					new RequestCallback() {
						@Override
						public void onSuccess(String json) {
							JSONObject object = JsonObjectService.getAddr(uid,
									accessTicket);
							getAddr(object);
							Toast.makeText(context, "更新成功！",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							myProgressDialog.dismiss();
							Settlement.setEnabled(true);
							String result = Util
									.checkResult(errorCode, errorMsg);
							if (!"".equals(result)) {
								showToast(context,
										Util.checkResult(errorCode, errorMsg));
							}
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills provincesSheng and provincesShengArr from the response; when the parser returns null a
	 * toast appears and the previous arrays stay as they were.
	 */
	private void getSheng(JSONObject jsonObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://api.example/openapi/main/service/PUB0006"),
					jsonObject, new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							Log.e("Tag", "获取省市:"+json);
							provincesSheng = JsonAnalytical.toProvince(json);
							if (provincesSheng != null) {
								provincesShengArr = new String[provincesSheng
										.size()];
								for (int i = 0; i < provincesSheng.size(); i++) {
									provincesShengArr[i] = provincesSheng.get(i)
											.getName();
								}
							} else {
								Toast.makeText(context, "解析数据失败",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
 							// An empty string from checkResult means nothing is shown.
 							String message = Util.checkResult(
									errorCode, errorMsg);
							if (!"".equals(message)) {
								Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
							}
							
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same service as getSheng, called with a "city" request after a province is picked; fills the
	 * list and array the new_city dialog reads.
	 */
	private void getCity(JSONObject jsonObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://api.example/openapi/main/service/PUB0006"),
					jsonObject, new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							Log.e("Tag", "获取省市:"+json);
							provincesCity = JsonAnalytical.toProvince(json);
							if (provincesCity != null) {
								provincesCityArr = new String[provincesCity
										.size()];
								for (int i = 0; i < provincesCity.size(); i++) {
									provincesCityArr[i] = provincesCity.get(i)
											.getName();
								}
							} else {
								Toast.makeText(context, "解析数据失败",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							String message = Util.checkResult(errorCode, errorMsg);
							if (!"".equals(message)) {
								Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called after a city is picked; fills the area list and array read by the new_louhao dialog.
	 */
	private void getQu(JSONObject jsonObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://api.example/openapi/main/service/PUB0006"),
					jsonObject, new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							ProvincesArea = JsonAnalytical.toProvince(json);
							if (ProvincesArea != null) {
								ProvincesAreaArr = new String[ProvincesArea
										.size()];
								for (int i = 0; i < ProvincesArea.size(); i++) {
									ProvincesAreaArr[i] = ProvincesArea.get(i)
											.getName();
								}
							} else {
								Toast.makeText(context, "解析数据失败",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							if (!"".equals(Util.checkResult(
									errorCode, errorMsg))) {
								Toast.makeText(context, errorCode, Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called after an area is picked; fills the site list and array read by the new_danyuan
	 * dialog.
	 */
	private void getDiQu(JSONObject jsonObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://api.example/openapi/main/service/PUB0006"),
					jsonObject, new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							ProvincesBusiness = JsonAnalytical.toProvince(json);
							if (ProvincesBusiness != null) {
								ProvincesBusinessArr = new String[ProvincesBusiness
										.size()];
								for (int i = 0; i < ProvincesBusiness.size(); i++) {
									ProvincesBusinessArr[i] = ProvincesBusiness
											.get(i).getName();
								}
							} else {
								Toast.makeText(context, "解析数据失败",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							if (!"".equals(Util.checkResult(errorCode,
									errorMsg))) {
								Toast.makeText(context, errorCode, Toast.LENGTH_SHORT).show();
							}

						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called after a site is picked; fills communities and communitiesArr, the same fields a
	 * received broadcast overwrites, so whichever arrives last sets the new_xiaoqu dialog items.
	 */
	private void getBDCode(JSONObject jsonObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://api.example/openapi/main/service/PUB0006"),
					jsonObject, new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							communities = JsonAnalytical.toProvince(json);
							if (communities != null) {
								communitiesArr = new String[communities.size()];
								for (int i = 0; i < communities.size(); i++) {
									communitiesArr[i] = communities.get(i)
											.getName();

								}
							} else {
								Toast.makeText(context, "解析数据失败",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							if (!"".equals(Util.checkResult(errorCode,
									errorMsg))) {
								Toast.makeText(context, errorCode, Toast.LENGTH_SHORT).show();
							}
						}
					});

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Removes the receiver registered in initVarianles; unregistering a receiver that was never
	 * registered throws IllegalArgumentException.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(receiver);
	};

	/**
	 * Address id sent with each save; starts from the intent extra and is replaced by the first
	 * returned address in getAddr.
	 */
	private String uaid="";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Picking item which stores provincesSheng.get(which).getCode() in address, shows the name
		// and requests that province's cities with key "pcode".
		case R.id.new_sheng:
			alertDialog = new AlertDialog.Builder(context)
					.setItems(provincesShengArr,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									address.setPROVINCECODE(provincesSheng
											.get(which).getCode());
									new_sheng.setText(provincesShengArr[which]);
									JSONObject jsonObject = new JsonObjectService()
											.JsonObj(
													accessTicket,
													"city",
													"pcode",
													provincesSheng.get(which)
															.getCode());
									getCity(jsonObject);
								}
							}).setTitle("请选择省").show();
			break;
		// Same pattern one level down: stores the city code and requests areas with key "ccode".
		case R.id.new_city:
			alertDialog = new AlertDialog.Builder(context)
					.setItems(provincesCityArr,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									address.setCITYCODE(provincesCity
											.get(which).getCode());
									new_city.setText(provincesCityArr[which]);
									JSONObject jsonObject = new JsonObjectService()
											.JsonObj(
													accessTicket,
													"area",
													"ccode",
													provincesCity.get(
															which).getCode());
									getQu(jsonObject);
								}
							}).setTitle("请选择市").show();
			break;
		case R.id.new_louhao:
			// Null and empty arrays share one message here, while the next two cases give a
			// separate message for an empty list.
			if (ProvincesAreaArr != null && ProvincesAreaArr.length > 0) {
				alertDialog = new AlertDialog.Builder(context)
						.setItems(ProvincesAreaArr,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										new_louhao.setText(ProvincesAreaArr[which]);
										address.setAREACODE(ProvincesArea.get(which).getCode());
										JSONObject jsonObject = new JsonObjectService()
												.JsonObj(
														accessTicket,
														"site",
														"areaCode",
														ProvincesArea.get(
																which).getCode());

										getDiQu(jsonObject);
									}
								}).setTitle("请选择区").show();
			} else {
				Toast.makeText(context, "请先选择省市", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.new_danyuan:
			// Null means no site response has arrived yet; an empty array means the chosen area
			// returned no sites.
			if (ProvincesBusinessArr != null) {
				if (ProvincesBusinessArr.length != 0) {
					alertDialog = new AlertDialog.Builder(context)
							.setItems(ProvincesBusinessArr,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											new_danyuan
													.setText(ProvincesBusinessArr[which]);
											address.setBDCODE(ProvincesBusiness
													.get(which).getCode());
											Bdname = ProvincesBusinessArr[which];
											// Requests the streets of the chosen site with key
											// "siteCode"; the answer lands in communities.
											JSONObject jsonObject = new JsonObjectService()
													.JsonObj(
															accessTicket,
															"street",
															"siteCode",
															ProvincesBusiness
																	.get(
																			which)
																	.getCode());

											getBDCode(jsonObject);
										}
									}).setTitle("请选择地区").show();
				} else {
					Toast.makeText(context, "该区县暂无服务区域",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请先选择区县", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.new_xiaoqu:
			// communitiesArr can come from getBDCode or from a received broadcast.
			if (communitiesArr != null) {
				if (communitiesArr.length != 0) {
					alertDialog = new AlertDialog.Builder(context)
							.setItems(communitiesArr,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Last level of the chain: the choice only sets
											// COMMUNITYCODE and no further request is sent.
											address.setCOMMUNITYCODE(communities.get(which).getCode());
											new_xiaoqu.setText(communitiesArr[which]);

										}
									}).setTitle("请选择小区").show();
				} else {
					Toast.makeText(context, "该区域暂无服务的小区",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请先选择地区", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Settlement:

			// Empty text means no community has been picked yet, so nothing is saved.
			String com = new_xiaoqu.getText().toString().trim();
			if (!com.equals("")) {
				// The room field is tested untrimmed, so text of only spaces passes this check and
				// then becomes "" after trim.
				if (!new_menpaihao.getText().toString().equals("")) {
					// Example: sheng "A", louhao "B", danyuan "C", community "D", room "101" gives
					// "AB【C】D101"; the city text is not part of it.
					String conAdd = new_sheng.getText().toString().trim()
							+ new_louhao.getText().toString().trim() + "【"
							+ new_danyuan.getText().toString().trim() + "】"
							+ com
							+ new_menpaihao.getText().toString().trim();
					JsonObjectService service = new JsonObjectService();

					address.setROOM(new_menpaihao.getText().toString().trim());
					address.setADTEXTVALUE(conAdd);
					// The button is disabled so repeated taps do not send more saves. In the code
					// shown it is re-enabled in the onFail of updateAddr and getAddr.
					Settlement.setEnabled(false);
					Log.e("Tag", "用户地址id："+uaid);
					// Body built from ticket, the collected codes, room and text, the current uaid
					// and uid.
					JSONObject jsonObject = service.setAddress(accessTicket,
							address, uaid, uid);
					String url = "https://api.example/openapi/main/service/PUB0014";
					JSONObject json = jsonObject;
					// Shown before the request; dismissed in the failure callback of updateAddr or
					// in either callback of getAddr.
					myProgressDialog.show();
					updateAddr(json, url);
				} else {
					Toast.makeText(context, "请输入详细地址",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请您先选择街道", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns a new list of the entries whose code equals code, in their original order. Example:
	 * codes [X, Y, X] with code X give two entries; no match gives an empty list.
	 */
	private List<LocationVO> getLouhao(List<LocationVO> communities,
			String code) {
		List<LocationVO> temp = new ArrayList<LocationVO>();
		for (LocationVO community : communities) {
			if (community.getCode().equals(code)) {
				temp.add(community);
			}
		}
		return temp;
	}

	/**
	 * Re-reads the user's address after a save. On success the first entry supplies the new uaid
	 * and text, shown in user_address and stored in preferences before the screen closes. An empty
	 * list only shows a toast and the screen stays open.
	 */
	private void getAddr(JSONObject jsonObject) {
		try {
			PacHttpClient.invokeRequest(this, new URL(
					"https://api.example/openapi/main/service/PUB0013"),
					jsonObject, new RequestCallback() {

						@Override
						public void onSuccess(String json) {
							myProgressDialog.dismiss();
							List<Address> addrList = JsonAnalytical
									.getAddress(json);
							if (addrList.size() > 0) {
								uaid = addrList.get(0).getUaid();
								String addr = addrList.get(0)
										.getAddressTextValue();
								user_address.setText(addr);
								SharedPreferences preferences = getSharedPreferences(
										"user_info", MODE_PRIVATE);
								// commit writes synchronously, so the values are stored before
								// finish returns control.
								preferences.edit().putString("addr", addr)
										.putString("uaid", uaid).commit();
								finish();
							} else {
								Toast.makeText(context, "解析地址失败",
										Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFail(String errorCode, String errorMsg) {
							myProgressDialog.dismiss();
							Settlement.setEnabled(true);
							String message = Util.checkResult(errorCode,
									errorMsg);
							// The permission-check-failed message from checkResult opens the
							// dialog from myAlertDialog.createAccessTicket; any other non-empty
							// message is shown as a toast.
							if (message.equals("服务权限检查失败")) {
								myAlertDialog.createAccessTicket(
										context).show();
							} else if (!message.equals("")) {
								Toast.makeText(context, message,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	};

	/**
	 * Runs on the main thread since it is registered without a Handler. Replaces address and
	 * communities with the Serializable extras and rebuilds communitiesArr, so the next new_xiaoqu
	 * dialog lists the broadcast's entries.
	 */
	class myBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			code = intent.getStringExtra("code");
			addr = intent.getStringExtra("addr");
			Toast.makeText(context, "test", Toast.LENGTH_SHORT).show();
			Serializable temp = intent.getSerializableExtra("Community");
			Serializable temp2 = intent.getSerializableExtra("address");
			address = (AddressNew) temp2;
			communities = (List<LocationVO>) temp;
			communitiesArr = new String[communities.size()];
			for (int i = 0; i < communities.size(); i++) {
				communitiesArr[i] = communities.get(i).getName();
			}
			// CommunityArr holds the types of the entries matching code; it is rebuilt only when
			// at least one entry matches, otherwise it keeps its previous value.
			HouseNOList = getLouhao(communities, code);
			if (HouseNOList.size() > 0) {
				CommunityArr = new String[HouseNOList.size()];
				for (int i = 0; i < HouseNOList.size(); i++) {
					CommunityArr[i] = HouseNOList.get(i).getType();
				}
			}

		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	Handler UserAddressHandler = new Handler() {

		@Override
		@TargetApi(16)
		public void handleMessage(android.os.Message msg) {
			// 10 is the what value loadImageRun sends; the progress dialog is dismissed for it
			// even when no bitmap came back, and a null obj leaves the image unchanged.
			if (msg.what == 10) {
				myProgressDialog.dismiss();
				Bitmap bit = null;
				if (msg.obj != null) {
					bit = (Bitmap) msg.obj;
					map_image.setImageBitmap(bit);
				}
			}
			super.handleMessage(msg);
		};

	};

	/**
	 * Fetches a bitmap for url with HttpUrlBitmapService and passes it to UserAddressHandler, so
	 * the ImageView is only touched from the handler.
	 */
	class loadImageRun implements Runnable {

		String url;

		loadImageRun(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			// 加载大图
			android.os.Message msg = new android.os.Message();
			// Must match the value checked in UserAddressHandler, or the bitmap is ignored.
			msg.what = 10;
			Bundle b = new Bundle();
			b.putString("url", url);
			msg.setData(b);
			Object tempMap = HttpUrlBitmapService.getHttpBitmaps(url);
			// The fetch result goes into msg.obj as returned; handleMessage casts it to Bitmap
			// only when it is non-null.
			msg.obj = tempMap;
			UserAddressHandler.sendMessage(msg);

		}

	}

}
