/*
 * Lets a logged-in user build a delivery address by picking a district, a business area and a
 * community from lists the server supplies, then typing a room number and saving it. Worker
 * threads post JSON requests and hand each response to one main-thread Handler, which tells them
 * apart by Message.what and fills the string arrays behind the pick dialogs. The picks cascade:
 * the city request yields districts (what 5), a district pick requests business areas (what 6),
 * and an area pick requests communities (what 7). Each pick stores its code in the shared
 * AddressNew. After a successful save (what 0) the saved address is fetched (what 8), written to
 * preferences, and the activity finishes.
 */
package com.quadatec.client.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.torremex.dbService.entityDbService.DBImageService;
import com.quadatec.client.entity.Address;
import com.quadatec.client.entity.AddressNew;
import com.quadatec.client.entity.Community;
import com.quadatec.client.entity.Province;
import com.quadatec.client.entity.SettingInfo;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.quadatec.client.view.myAlertDialog;
import com.lidroid.xutils.BitmapUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener, and onClick dispatches on the view id.
 */
public class MyAddressEditActivity extends Activity implements View.OnClickListener{
	private Context context;
	private TextView user_address;	//用户地址
	private EditText custom_address_value;	//自定义地址的详细输入框

	private TextView new_xiaoqu,
						new_louhao,
						new_danyuan,
						service_area;
						
	private EditText new_menpaihao;
	
	private Button Settlement;
	private ImageView map_image;
	private IntentFilter filter;
	private myBroadcastReceiver receiver;
	/**
	 * Backs communitiesArr index for index, because the community dialog uses the picked position
	 * to read codes from this list.
	 */
	List<Community>  communities;
	List<Community>  HouseNOList;
	/**
	 * Request body for the save: onCreate sets defaults, the dialogs set the codes, and Settlement
	 * sets the room and the full text.
	 */
	private AddressNew address ;
	private String[] 	
	CommunityArr;//小区
	
	private BitmapUtils bitmapUtils;
	private View custom_address_ll,content_ll;
	private AlertDialog alertDialog;
	private String reStr,
					orderadtextvalue,
					accessTicket,
					addr;//服务地址信息字符串
	/**
	 * These arrays stay null until their response arrives, and onClick reads null as not loaded
	 * yet or not chosen yet.
	 */
	private String 	cellArr[];
	private String 		ProvincesAreaArr[],
						ProvincesBusinessArr[],
						communitiesArr[];
	private List<Province> ProvincesArea ;
	private List<Province> ProvincesBusiness ;
	/**
	 * Name of the chosen business area, sent with the address on save.
	 */
	private String Bdname;
	private SharedPreferences preferences;
	private String code;
	private RadioGroup group;
	private String uid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address_edit);
		context = this;
		Intent intent = getIntent();
		orderadtextvalue = intent.getStringExtra("orderadtextvalue");
		// Decides update or create at Settlement: a non-empty uaid updates, while null or empty
		// creates.
		uaid = intent.getStringExtra("uaid");
		user_address = (TextView)findViewById(R.id.user_addr);
		new_xiaoqu = (TextView)findViewById(R.id.new_xiaoqu);
		new_louhao = (TextView)findViewById(R.id.new_louhao);
		new_danyuan = (TextView)findViewById(R.id.new_danyuan);
		service_area = (TextView)findViewById(R.id.service_area);
		findViewById(R.id.new_cust_name_title).setOnClickListener(this);
		new_menpaihao = (EditText)findViewById(R.id.new_menpaihao);
		Settlement = (Button)findViewById(R.id.Settlement);
		
		new_xiaoqu.setOnClickListener(this);
		new_louhao.setOnClickListener(this);
		new_danyuan.setOnClickListener(this);
		Settlement.setOnClickListener(this);
		preferences = getSharedPreferences("user_info",MODE_PRIVATE);
		// Both values default to empty strings, and an empty uid makes getAddrRun send what 98
		// instead of a request.
		accessTicket = preferences.getString("accessTicket", "");
		uid = preferences.getString("uid", "");
		user_address.setText(orderadtextvalue);
		//获得IntentFilter 一个用于该广播接收器的IntentFilter：
		filter = new IntentFilter("updateData.community");
		 receiver= new myBroadcastReceiver();
		address = new AddressNew();
		//设置默认的省市代码
		address.setPROVINCECODE("110000");//北京
		address.setISDEFAULT("1");
		address.setCITYCODE("110100");//北京市
		// Paired with unregisterReceiver in onDestroy; dropping either side leaks the receiver or
		// throws on unregister.
		context.registerReceiver(receiver,filter,"com.quadatec.client.permission.UPDATE_DATA",null);
		findViewById(R.id.back).setOnClickListener(this);
		map_image = (ImageView)findViewById(R.id.map_image);
		content_ll = findViewById(R.id.content_ll);
		// Only the district cascade depends on connectivity; the setting request below starts
		// either way.
		if(Util.checkConnection(context)){
			initRun();
		}else{
			Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
		}
		//通过线程加载配送区域地址
		new Thread(new getServiceAreaUrl("02")).start();
		bitmapUtils = new BitmapUtils(context);
		
		
	}
	
	
	 /**
	  * Starts two requests on separate threads, so their responses can reach the handler in either
	  * order. UserInfoEditAddrRunnable maps the city request (LOCAT0002) to what 5, which fills
	  * the district list.
	  */
	 void initRun(){

		 	  JSONObject jsonObject = new JsonObjectService().JsonObj(accessTicket,"province","北京市","pcode","110000");
		 		new Thread(new UserInfoEditAddrRunnable(jsonObject, UserAddressHandler,"LOCAT0004")).start();
				JSONObject jsonObject3 = new JsonObjectService().JsonObj(accessTicket,"city","北京市","ccode","110100");
				new Thread(new UserInfoEditAddrRunnable(jsonObject3, UserAddressHandler,
						"LOCAT0002")).start();
	 }
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler UserAddressHandler = new Handler(){
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case 0:
				if(msg.obj!=null){
					// checkHead gives back status text: "成功" means success, and an empty string
					// means no toast is shown.
					reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if(reStr.equals("成功")){
						//插入成功，调用方法从服务器端查找该客户的地址信息
						new Thread(new getAddrRun()).start();
						// Posting to the same handler runs the toast after the current message is
						// handled.
						UserAddressHandler.post(new Runnable() {
							public void run() {
								Toast.makeText(context, "更新成功！", Toast.LENGTH_SHORT).show();
							}
						});
									
						
					}else{
						UserAddressHandler.post(new Runnable() {
							
							public void run() {
								if(!reStr.equals("")){
									Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
								}
							}
						});
						}
					}
				break;
				//配送区域
			case 1:
				if(msg.obj!=null){
					reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						JsonAnalytical.getServiceArea(msg.obj.toString());
					}
					else {
						UserAddressHandler.post(new Runnable() {
							
							public void run() {
								if(!reStr.equals(""))
								Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
							}
						});
						}
					}
				break;
			case 2:				
				if(msg.obj!=null){
				   // what 2 carries a Bitmap, which loadImageForDBRun reads from the local
				   // database.
				   Bitmap map = (Bitmap) msg.obj;
					Drawable drawable = new BitmapDrawable(map);
					map_image.setBackground(drawable);
				}	
				break;
				//区县
			case 5:
				if(msg.obj!=null){
				// Names are copied in list order, so position i in the dialog is element i of
				// ProvincesArea.
				ProvincesArea = JsonAnalytical.toProvince(msg.obj.toString());
				ProvincesAreaArr = new String[ProvincesArea.size()];
				for (int i = 0; i < ProvincesArea.size(); i++) {
					ProvincesAreaArr[i] = ProvincesArea.get(i).getName();
				}
				}
				break;
			case 6:
				if(msg.obj!=null){
				// Replaced on every district pick, so the area dialog always shows the areas of
				// the latest district.
				ProvincesBusiness = JsonAnalytical.toProvinceBusiness(msg.obj.toString());
				ProvincesBusinessArr = new String[ProvincesBusiness.size()];
				for (int i = 0; i < ProvincesBusiness.size(); i++) {
					ProvincesBusinessArr[i] = ProvincesBusiness.get(i).getName();
				}
				}
				break;
			case 7:
				if(msg.obj!=null){
				// communities and communitiesArr are replaced together, which keeps dialog
				// positions and codes aligned.
				communities = JsonAnalytical.toCommunity(msg.obj.toString());
				communitiesArr = new String[communities.size()];
				for (int i = 0; i < communities.size(); i++) {
					communitiesArr[i] = communities.get(i).getName();
				}
				}
				break;
				//地址详细信息
			case 8:
				if (msg.obj!=null) {
					// This local reStr shadows the field of the same name.
					String reStr = JsonAnalytical.checkHead(msg.obj.toString().trim());
					if (reStr.equals("成功")) {
						List<Address> address =  JsonAnalytical.getAddress(
								msg.obj.toString());
						if (address.size() > 0) {
							// Only the first returned address is used; its uaid is saved, so the
							// next edit updates instead of creating.
							uaid = address.get(0).getUaid();
							String addressValue = address.get(0).getAddressTextValue();
							user_address.setText(addressValue);
							// commit writes synchronously, so the values are stored before finish.
							getSharedPreferences("user_info", MODE_PRIVATE).edit()
							.putString("addr",addressValue)
							.putString("uaid", uaid)
							.commit();
							finish();//销毁此activity
						}else{
							Toast.makeText(context, "解析地址失败", Toast.LENGTH_LONG).show();
						}
						
					} else {
						// A failed permission check shows the access-ticket dialog instead of a
						// toast.
						if(reStr.equals("服务权限检查失败")){
							myAlertDialog.createAccessTicket(context).show();
						}else{
							if(!reStr.equals(""))
								Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			case 9:
				if (msg.obj!=null) {
				String reStrUrl = JsonAnalytical.checkHead(msg.obj.toString().trim());
				if (reStrUrl.equals("成功")) {
					
					ArrayList<SettingInfo> settings = JsonAnalytical.getSettingInfo(msg.obj.toString());
					
					if(settings.size()>0){
						
						String imgurl = settings.get(0).getImgurl();
						if(imgurl!=null&&!imgurl.equals("")){
						}
					}
				}
				}
				break;
			case 98:
				// getAddrRun sends 98 when no uid is stored.
				Toast.makeText(context, "您还未登陆", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(receiver);

	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回
			finish();
			break;
			
		case R.id.new_louhao://区的选择
			
			// The district list comes from what 5; if it is missing or empty, the user is told of
			// a network error.
			if(ProvincesAreaArr != null&&ProvincesAreaArr.length>0){
				alertDialog = new AlertDialog.Builder(context)
				.setItems(ProvincesAreaArr, new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						//显示所选的条目
						new_louhao
								.setText(ProvincesAreaArr[which]);
						// Stores the district code, then requests its business areas, and what 6
						// rebuilds ProvincesBusinessArr.
						address.setAREACODE(ProvincesArea.get(which).getCode());
						JSONObject jsonObject = new JsonObjectService().JsonObj(accessTicket,"areacode",ProvincesArea.get(which).getCode(),"areaname",ProvincesAreaArr[which]);
						new Thread(new UserInfoEditAddrRunnable(jsonObject, UserAddressHandler, "LOCAT0005")).start();
					}
				}).setTitle("请选择区")
				.show();
			}else{
				Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
				
			}
			
			break;
		case R.id.new_danyuan://地区的选择
			// Null means no district response has arrived yet; an empty array means the district
			// has no service areas.
			if (ProvincesBusinessArr==null) {
				Toast.makeText(context, "请先选择区县", Toast.LENGTH_SHORT).show();
				break;
			}
			if(ProvincesBusinessArr.length==0){
				Toast.makeText(context, "该区县暂无服务区域", Toast.LENGTH_SHORT).show();
				break;
			}
			
			alertDialog = new AlertDialog.Builder(context)
			.setItems(ProvincesBusinessArr,
					new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							//显示所选的条目
							new_danyuan
								.setText(ProvincesBusinessArr[which]);
							// Besides recording the code, this requests the area's communities,
							// which what 7 loads.
							address.setBDCODE(ProvincesBusiness.get(which).getCode());
							Bdname = ProvincesBusinessArr[which];
							JSONObject jsonObject = new JsonObjectService().JsonObj(accessTicket,"bdcode",ProvincesBusiness.get(which).getCode(),"bdname",ProvincesBusinessArr[which]);
							new Thread(new UserInfoEditAddrRunnable(jsonObject, UserAddressHandler, "LOCAT0003")).start();
							
						}
					}).setTitle("请选择地区").show();
			break;
		
		case R.id.new_xiaoqu://小区
			if(communitiesArr==null){
				Toast.makeText(context, "请先选择地区", Toast.LENGTH_SHORT).show();
				break;
			}
			if(communitiesArr.length==0){
				Toast.makeText(context, "该区域暂无服务的小区", Toast.LENGTH_SHORT).show();
				break;
			}
				alertDialog = new AlertDialog.Builder(context)
				.setItems(communitiesArr,
						new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
								// Only the community code is stored; its name reaches the address
								// text through the new_xiaoqu label.
								address.setCOMMUNITYCODE(communities.get(which).getCode());
								//显示所选的条目
								new_xiaoqu
										.setText(communitiesArr[which]);
								
							}
						}).setTitle("请选择小区")
				.show();			
			
			break;
		case R.id.Settlement:
			
			// Saving needs a chosen community and a non-empty room field.
			String adtextvale = new_xiaoqu.getText().toString().trim();
			if(!adtextvale.equals("")){
				// The empty check reads the untrimmed text, while the room that gets stored is
				// trimmed.
				if(!new_menpaihao.getText().toString().equals("")){
					// For district D, area A, community C and room R this builds "北京市D【A】CR".
					adtextvale = "北京市" +new_louhao.getText().toString().trim()+
							"【"+new_danyuan.getText().toString().trim()+"】"+
							adtextvale+new_menpaihao.getText().toString().trim();
					JsonObjectService jsonObjectService = new JsonObjectService();
					address.setROOM(new_menpaihao.getText().toString().trim());
					address.setADTEXTVALUE(adtextvale);
					//设置地址
					if(uaid!=null&&!uaid.equals("")){
						JSONObject jsonObject = jsonObjectService.updateAddress(accessTicket, address,uaid,Bdname);
						new Thread(new UpdateAddrRunnable(jsonObject, UserAddressHandler, "https://www.freshmart.example/userservice/service/USERP0020")).start();
					}else{
						JSONObject jsonObject = jsonObjectService.setAddress(accessTicket, address,Bdname);
							
						new Thread(new UpdateAddrRunnable(jsonObject, UserAddressHandler, "https://www.freshmart.example/userservice/service/USERP0019")).start();
					}
					
				}else{
					Toast.makeText(context, "请输入详细地址", Toast.LENGTH_SHORT).show();
				}				
				
			}else{
				Toast.makeText(context, "请您先选择小区", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
		
	}
	/**
	 * 根据编号获得服务器区域
	 */
	private List<Community> getLouhao(List<Community> communities,String code){
		List<Community> TempCommnitys = new ArrayList<Community>();
		for (Community community : communities) {
			// Keeps the communities whose code equals the given code, in their original order, and
			// returns an empty list if none match.
			if(community.getCode().equals(code)){
				TempCommnitys.add(community);
			}
		}
		return TempCommnitys;
		
	}
	

	private String uaid = "";
	//更新客户地址信息
	private class UpdateAddrRunnable implements Runnable{
		JSONObject jsonObject = null;
		Handler handler;
		String addr ;
		UpdateAddrRunnable(JSONObject jsonObject,Handler handler,String addr) {
			this.jsonObject = jsonObject;
			this.handler = handler;
			this.addr = addr;
		}
		/**
		 * Always reports as what 0; if the URL is malformed, obj stays null and case 0 ignores the
		 * message.
		 */
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL(addr));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
		
	}
	//设置客户自定义地址
	private class setCustomAddressRun implements Runnable{
		JSONObject jsonObject;
		
		setCustomAddressRun(JSONObject jsonObject){
			this.jsonObject = jsonObject;
		}

		/**
		 * Posts to service USERP0009 and answers as what 0, so success also reloads the address.
		 */
		public void run() {
			Message msg = new Message();
			msg.what = 0;
				try {
					msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
							new URL("https://www.freshmart.example/userservice/service/USERP0009"));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			UserAddressHandler.sendMessage(msg);
		}
		
	}
	
	//更新客户自定义地址
	private class updateCustomAddressRun implements Runnable{
		JSONObject jsonObject;
		
		updateCustomAddressRun(JSONObject jsonObject){
			this.jsonObject = jsonObject;
		}

		/**
		 * Posts to service USERP0010 and shares the what 0 path with the other save requests.
		 */
		public void run() {
			Message msg = new Message();
			msg.what = 0;
				try {
					msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
							new URL("https://www.freshmart.example/userservice/service/USERP0010"));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			UserAddressHandler.sendMessage(msg);
			
		}	
	}
	
	/**
	 * 线程连接服务端获取省市
	 *
	 */
	private class UserInfoEditAddrRunnable implements Runnable{
		JSONObject jsonObject = null;
		Handler handler;
		String addr ;
		UserInfoEditAddrRunnable(JSONObject jsonObject, Handler handler,String addr) {
			this.jsonObject = jsonObject;
			this.handler = handler;
			this.addr = addr;
		}
		public void run() {
			Message msg = new Message();
			
			// Maps the service code to the handler case: LOCAT0002 to 5, LOCAT0005 to 6, LOCAT0003
			// to 7. Any code not listed leaves what at 0.
			if(addr.equals("LOCAT0001")){
				msg.what = 3;
			}else if(addr.equals("LOCAT0004")){
				msg.what = 4;
			}else if(addr.equals("LOCAT0002")){
				msg.what = 5;
			}else if(addr.equals("LOCAT0005")){
				msg.what = 6;
			}else if(addr.equals("LOCAT0003")){
				msg.what = 7;
			}
			try {
				// The service code given at construction is appended to the fixed service path.
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.freshmart.example/userservice/service/"+addr));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
		
	}
	
	/**
	 * 开启连接服务端获取配送区域地址
	 *
	 */
	private class getServiceAreaRun implements Runnable{

		/**
		 * Sends only the header with the access ticket, and case 1 parses the reply as service
		 * area data.
		 */
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			JSONObject jsonObject;
			try {
				jsonObject = JsonObjectService.onlyHeadJsonObj(accessTicket);
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.freshmart.example/userservice/service/LOCAT0007"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			UserAddressHandler.sendMessage(msg);
		}		
	}
	
	//从本地数据库加载配送区域图片
	class loadImageForDBRun implements Runnable{
		
		public void run() {
			Message msg = new Message();
			msg.what = 2;
			// Reads the image stored under the key "serviceArea" and passes it as what 2.
			msg.obj = new DBImageService(context).getImage("serviceArea");
				UserAddressHandler.sendMessage(msg);
				
		}		
				
	}
	
	
	//从服务端获取地址信息
	class getAddrRun implements Runnable{
		
		public void run() {
			// Without a stored uid no request is made, and the handler shows the not-logged-in
			// toast.
			if(!uid.equals("")){
				JSONObject object = JsonObjectService.getAddr(uid,accessTicket);
				Message msg = new Message();
				msg.what = 8;
				try {
					msg.obj = new HttpUrlConnectionService().doPost(object,
							new URL("https://www.freshmart.example/userservice/service/USERP0017"));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				UserAddressHandler.sendMessage(msg);
			}else{
				UserAddressHandler.sendEmptyMessage(98);
			}
		}
		
	}
	//获取配送区域地址
	class getServiceAreaUrl implements Runnable{
		String TYPE;
		getServiceAreaUrl(String TYPE){
			this.TYPE = TYPE;
		}

		public void run() {
			Message msg = new Message();
			msg.what = 9;
			// TYPE is passed into the setting request; onCreate uses "02".
			JSONObject jsonObject = JsonObjectService.getSettingInfo(accessTicket,TYPE);

			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,
						new URL("https://www.freshmart.example/userservice/service/USERMSG0003"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			UserAddressHandler.sendMessage(msg);
		}
		
		
	}
	/**
	 * 自定义接收广播
	 *
	 */
	class myBroadcastReceiver extends BroadcastReceiver{

		/**
		 * Registered without a scheduler Handler, so this runs on the main thread.
		 */
		public void onReceive(Context context, Intent intent) {
			// 获取编号和地址
			code = intent.getStringExtra("code");
			addr = intent.getStringExtra("addr");
			Toast.makeText(context, "test", Toast.LENGTH_SHORT).show();
			Serializable	LouhaoList = intent
					.getSerializableExtra("Community");
			Serializable address1 = intent.getSerializableExtra("address");
			// Replaces the whole AddressNew, which drops the codes already set by the dialogs.
			address =(AddressNew) address1;
			communities =(List<Community>) LouhaoList;
			// Filters the received communities by the broadcast code. CommunityArr gets building
			// names only if at least one matches; otherwise it keeps its old value.
			HouseNOList = getLouhao(communities, code);
			if(HouseNOList.size()>0){
				CommunityArr = new String[HouseNOList.size()];
				for (int i = 0; i < HouseNOList.size(); i++) {
					CommunityArr[i] = HouseNOList.get(i).getBuilding();
				}
			}
			
		}
		
	}
}
