/*
 * Lets the user save an address in one of two forms, and posts it to a remote service on a worker
 * thread. The standard form is built from a community, a building, a unit and a room. The other
 * form is free text. Community data and the AddressNew to fill arrive by a broadcast of action
 * "updateData.community". The chosen community's buildings feed the building picker, and the
 * chosen building's units feed the unit picker. Worker runnables send Messages to UserAddrHandler,
 * and the handler applies them on the main thread: what 0 is a save result, what 1 is the service
 * area and what 2 is the map bitmap. An empty uaid selects the create request and a non-empty one
 * selects the update request.
 */
package com.quadatec.client.activity.unable;

import android.app.Activity;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.AddressNew;
import com.quadatec.client.entity.Community;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the single click listener for the back, community, building, unit and submit views,
 * and dispatches on the view id.
 */
public class UnableUserInfoEditActivity extends Activity implements View.OnClickListener{

	/**
	 * Building names taken from HouseNOList in the same order, so a dialog index also indexes
	 * HouseNOList; null when no building matched the received code.
	 */
	private String CommunityArr[];
	
	/**
	 * Unit names split by commas from the chosen building's cell string; the unit dialog appends
	 * the unit suffix to them in place.
	 */
	private String cellArr[];
	
	private TextView new_xiaoqu;
	
	private TextView service_area;
	
	private TextView new_louhao;
	
	private TextView new_danyuan;
	
	private EditText new_menpaihao;
	
	private Button Settlement;
	
	private Context context; 
	
	private String reStr;
	
	private SharedPreferences preferences;
	
	private String accessTicket;
	
	/**
	 * Overwritten in onCreate by the "uaid" extra; empty means create a new address, otherwise
	 * update the one with this id.
	 */
	private String uaid = "";
	
	private IntentFilter filter;
	
	private BroadcastRecivierr receiver;
	
	/**
	 * Community code from the last broadcast, used by getLouhao to pick that community's
	 * buildings.
	 */
	private String code;
	
	private String addr;
	
	private String Bdname;
	//对用户默认地址的编辑提交
	private String orderadtextvalue;

	private AlertDialog alertDialog;
	
	// 小区信息
	List<Community> communities;
	// 楼号信息
	List<Community> HouseNOList;
	
	/**
	 * Received with the broadcast; the pickers and submit store the building, unit, room and full
	 * text on it before it is turned into JSON.
	 */
	private AddressNew address;
	
	/**
	 * Created during activity construction on the main thread, so it binds to the main looper and
	 * may touch views directly.
	 */
	Handler UserAddrHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.obj != null) {
					// reStr is a field so that the posted Runnable can read the message later;
					// success is the exact head text "成功".
					reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						UserAddrHandler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, "更新成功！", Toast.LENGTH_SHORT).show();
							}
						});
						// The toast is posted before finish, and it still shows because it uses
						// the activity context captured in onCreate.
						finish();
					}
					else {
						UserAddrHandler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				break;
			case 1:
				if (msg.obj != null) {
					reStr = JsonAnalytical.checkHead(msg.obj.toString());
					if (reStr.equals("成功")) {
						// The service area is read from the same response body whose head was just
						// checked.
						String Str = JsonAnalytical.getServiceArea(msg.obj.toString());
						service_area.setText(Str);
					}
					else {
						UserAddrHandler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				break;
			case 2:
				if (msg.obj != null) {
					// The object is the bitmap from loadImageRun; a null download is skipped by
					// the check above.
					Bitmap bitmap = (Bitmap) msg.obj;
					map_image.setImageBitmap(bitmap);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private ImageView map_image;
	
	private EditText custom_address_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		context = this;
		Intent intent = getIntent();
		orderadtextvalue = intent.getStringExtra("orderadtextvalue");
		uaid = intent.getStringExtra("uaid");
		TextView user_addr = (TextView) findViewById(R.id.user_addr);
		new_xiaoqu = (TextView) findViewById(R.id.new_xiaoqu);
		new_louhao = (TextView) findViewById(R.id.new_louhao);
		new_danyuan = (TextView) findViewById(R.id.new_danyuan);
		service_area = (TextView) findViewById(R.id.service_area);
		new_menpaihao = (EditText) findViewById(R.id.new_menpaihao);
		Settlement  = (Button) findViewById(R.id.Settlement);
		new_xiaoqu.setOnClickListener(this);
		new_louhao.setOnClickListener(this);
		new_danyuan.setOnClickListener(this);
		Settlement.setOnClickListener(this);
		// An empty ticket is sent when the user info preferences hold none.
		preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		accessTicket = preferences.getString("accessTicket", "");
		user_addr.setText(orderadtextvalue);
		filter = new IntentFilter("updateData.community");//过滤器只接收Action为updateData.community的广播  
        receiver = new BroadcastRecivierr();   
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        	context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED); //注册receiver，参数1：BroadcastReceiver， 参数2：IntentFilter，只接收本应用的广播
        } else {
        	context.registerReceiver(receiver, filter, "com.quadatec.client.permission.UPDATE_DATA", null); //注册receiver，参数1：BroadcastReceiver， 参数2：IntentFilter， 参数3：发送者须持有的本应用签名权限
        }
		
        findViewById(R.id.back).setOnClickListener(this);
        
		map_image = (ImageView) findViewById(R.id.map_image);
		custom_address_value = (EditText) findViewById(R.id.custom_address_value);
		custom_address_value.setText(orderadtextvalue);
		
		//自定义地址部分
		custom_address_ll = findViewById(R.id.custom_address_ll);
		content_ll = findViewById(R.id.content_ll);
		group = (RadioGroup) findViewById(R.id.select_address_style);
		RadioButton cusAddResource = (RadioButton) findViewById(R.id.custom_address);
		RadioButton standAddResource = (RadioButton) findViewById(R.id.standard_address);
		// The standard form starts selected, which matches the panel visibility set on the next
		// two lines.
		standAddResource.setChecked(true);
		content_ll.setVisibility(View.VISIBLE);
		custom_address_ll.setVisibility(View.GONE);
		// Shows exactly one panel at a time; submit reads the same group to decide which panel's
		// input to send.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.standard_address:
					content_ll.setVisibility(View.VISIBLE);
					custom_address_ll.setVisibility(View.GONE);
					break;
				case R.id.custom_address:
					
					custom_address_ll.setVisibility(View.VISIBLE);
					content_ll.setVisibility(View.GONE);
					break;
				}
			}
		});
		
		String url = "http://203.0.113.10:3080/shopmgr/files/shop-pic.png";
		// Both requests run at once and may finish in either order; their distinct what codes keep
		// the handler cases apart.
		new Thread(new getServiceAreaRun()).start();
		new Thread(new loadImageRun(url)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		context.unregisterReceiver(receiver);  //注销广播接收者
	}
	
	
	
	/**
	 * Downloads the image off the main thread and hands the bitmap, or null, to the handler as
	 * what 2.
	 */
	class loadImageRun implements Runnable{
		
		String url ;
		
		loadImageRun(String url) {
			this.url = url;
		}
		
		@Override
		public void run() {
			
			Message msg = new Message();
			msg.what = 2;
			msg.obj = HttpUrlConnectionService.getHttpBitmap(url);
			UserAddrHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Requests the service area with a head-only JSON carrying the access ticket, and replies as
	 * what 1.
	 */
	private class getServiceAreaRun implements Runnable{

		@Override
		public void run() {
			
			Message msg = new Message();
			msg.what = 1;
			try {
				JSONObject jsonObject = JsonObjectService.onlyHeadJsonObj(accessTicket);
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject, new URL("https://www.service.example/userservice/service/LOCAT0007"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// 结果会更新界面，交给主线程处理
			UserAddrHandler.sendMessage(msg);
			
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
		case R.id.new_xiaoqu:
			startActivity(new Intent(this, UnableUserInfoEditAddrActivity.class));
			break;
		case R.id.new_louhao:
			// The array is filled only after a community broadcast whose code matched at least one
			// building.
			if(CommunityArr == null ||CommunityArr.length<=0){
				Toast.makeText(this, "请先选择小区", Toast.LENGTH_SHORT).show();
			}
			else{
				alertDialog = new AlertDialog.Builder(this).setItems(CommunityArr, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new_louhao.setText(CommunityArr[which]);
						// The index is valid for HouseNOList because CommunityArr was built in its
						// order; for example, a cell string "1,2,3" yields units {"1","2","3"}.
						cellArr = HouseNOList.get(which).getCell().split(",");
						address.setBUILDINGCODE(CommunityArr[which].toString());
					}
				}).setTitle("请选择楼号").show();
			}
			break;
		case R.id.new_danyuan:
			if(cellArr == null || cellArr.length<=0){
				Toast.makeText(this, "请先选择楼号", Toast.LENGTH_SHORT).show();
			}
			else{
				// The suffix is added only when missing, so reopening the dialog does not double
				// it; for example, "1" becomes "1单元" and "2单元" stays as it is.
				for (int i = 0; i < cellArr.length; i++) {
					if (!cellArr[i].endsWith("单元")) {
						cellArr[i] = cellArr[i] + "单元";
					}
				}
				
				alertDialog = new AlertDialog.Builder(this).setItems(cellArr, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new_danyuan.setText(cellArr[which]);
						address.setUNITCODE(cellArr[which]);
					}
				}).setTitle("请选择单元").show();
			}
			break;
		case R.id.Settlement:
		      // The checked radio button decides which panel's input is validated and sent.
		      switch(group.getCheckedRadioButtonId()){
		      case R.id.standard_address:
		    	  // This local variable shadows the addr field, which keeps the community name
		    	  // from the broadcast.
		    	  String addr = new_xiaoqu.getText().toString().trim();
					if (!addr.equals("")) {
						// The parts are joined with no separator; for example, community "A",
						// building "3", unit "2单元" and room "101" give "A32单元101".
						addr += new_louhao.getText().toString().trim()+
								new_danyuan.getText().toString().trim()+
								new_menpaihao.getText().toString().trim();
						JsonObjectService jsonObjectService = new JsonObjectService();
						JSONObject jsonObject;
						address.setROOM(new_menpaihao.getText().toString().trim());
						address.setADTEXTVALUE(addr);
						if(communities != null &&communities.size()>0){
							// The name comes from the first community in the received list; if the
							// list is empty, the previous value, possibly null, is sent.
							Bdname = communities.get(0).getBdname();
						}
						// Create and update use different endpoints, and only the update carries
						// uaid; both replies come back as what 0.
						if (uaid.equals("")) {
							jsonObject = jsonObjectService.setAddress(accessTicket, address,Bdname);
							new Thread(new UpdateAddrRunnable(jsonObject,UserAddrHandler,"https://www.service.example/userservice/service/USERP0019")).start();
						}
						else {
							jsonObject = jsonObjectService.updateAddress(accessTicket, address, uaid,Bdname);
							new Thread(new UpdateAddrRunnable(jsonObject,UserAddrHandler,"https://www.service.example/userservice/service/USERP0020")).start();
						}
					}
					else{
						Toast.makeText(context, "请您先选择小区", Toast.LENGTH_SHORT).show();
						}
		    	  break;
		      case R.id.custom_address:
		    	  // The text is not trimmed, so only a truly empty field triggers the prompt.
		    	  String address_value = custom_address_value.getText().toString();
		    	  if(!address_value.equals("")){
		    		  if(uaid.equals("")){
			    		  JSONObject jsonObject = JsonObjectService.setCustomAddress(accessTicket, address_value);
			    		  new Thread(new setCustomAddressRun(jsonObject)).start();
			    	  }else{
			    		  JSONObject jsonObject = JsonObjectService.updateCustomAddress(accessTicket, address_value, uaid);
			    		  new Thread(new updateCustomAddressRun(jsonObject)).start();
			    	  }
		    	  }else{
		    		  Toast.makeText(context, "请输入地址", Toast.LENGTH_SHORT).show();
		    	  }
		    	  break;
		      }
			break;
		}
	}
	
	/**
	 * Posts the free-text update and reports the reply as what 0, the same path as a standard
	 * save.
	 */
	private class updateCustomAddressRun implements Runnable{

		JSONObject jsonObject;
		
		updateCustomAddressRun(JSONObject jsonObject) {
			this.jsonObject = jsonObject;
		}
		
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject, new URL("https://www.service.example/userservice/service/USERP0010"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			UserAddrHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Posts a new free-text address and reports the reply as what 0, so success closes the
	 * activity.
	 */
	private class setCustomAddressRun implements Runnable{
		
		JSONObject jsonObject;
		
		setCustomAddressRun(JSONObject jsonObject) {
			this.jsonObject = jsonObject;
		}
		
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject, new URL("https://www.service.example/userservice/service/USERP0009"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			UserAddrHandler.sendMessage(msg);
		}
		
	} 
	
	/**
	 * Returns a new list of the entries whose code equals the given code, empty when none match;
	 * for example, code "C1" over entries C1, C2 and C1 keeps two.
	 */
	private List<Community> getLouhao(List<Community> communities,String code){
		
		List<Community> TempCommnitys = new ArrayList<Community>();
		for(Community c : communities){
			if(c.getCode().equals(code)){
				TempCommnitys.add(c);
			}
		}
		return TempCommnitys;
	}
	
	
	/**
	 * Registered without a handler, so onReceive runs on the main thread and can update views
	 * directly.
	 */
	class BroadcastRecivierr extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			code = intent.getStringExtra("code");
			addr = intent.getStringExtra("addr");
			new_xiaoqu.setText(addr);
			Serializable serializable = intent.getSerializableExtra("Community");
			Serializable sAddress = intent.getSerializableExtra("address");
			address = (AddressNew) sAddress;
			// The extra is cast unchecked; getLouhao then reads the codes of its elements as
			// Community.
			communities = (List<Community>) serializable;
			HouseNOList = getLouhao(communities,code);
			// An empty match sets CommunityArr to null, so the building picker prompts for a
			// community again.
			if(HouseNOList.size()>0){
				CommunityArr = new String[HouseNOList.size()];
				for (int i = 0; i < HouseNOList.size(); i++) {
					CommunityArr[i] = HouseNOList.get(i).getBuilding();
				}
			}
			else{
				CommunityArr = null;
			}
		}
		
	}
	
	// 更新地址线程
	private class UpdateAddrRunnable implements Runnable {

		JSONObject jsonObject = null;

		Handler handler;
		
		String urlStr;

		/**
		 * The caller chooses the endpoint and the handler; the reply, or null after a bad URL, is
		 * sent as what 0.
		 */
		UpdateAddrRunnable(JSONObject jsonObject, Handler handler,String urlStr) {
			this.jsonObject = jsonObject;
			this.handler = handler;
			this.urlStr = urlStr;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			try {
				msg.obj = new HttpUrlConnectionService().doPost(jsonObject,new URL(urlStr));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}

	}
	//选择地址style，标准，自定义
	private RadioGroup group;
	
	//用户自定义地址       
	private View custom_address_ll;
	
	//用户标准地址
	private View content_ll;
}
