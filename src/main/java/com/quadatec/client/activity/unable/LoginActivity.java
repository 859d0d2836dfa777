/*
 * Signs a user in with a name and password and saves the returned access ticket for later
 * requests. onCreate routes button clicks to onClick, opens an editor on the "user_info"
 * preferences, and registers the WeChat and Weibo SDK clients. The login button checks
 * connectivity and non-empty fields, shows a progress dialog and runs loginRun on a new thread.
 * That thread posts the login JSON and sends the reply to myHandler as a what-0 message. On the
 * main thread the handler dismisses the dialog. On success it stores accessTicket, opens
 * HomePageActivity and finishes this screen; otherwise it toasts the server message or a network
 * error. The register button swaps to RegisterActivity, and the WeChat button sends an
 * authorization request.
 */
package com.quadatec.client.activity.unable;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.activity.RegisterActivity;
import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Used both to create the WeChat API object and to register the app with it.
	 */
	private static final String AppID = "YOUR_WECHAT_APP_ID";
	private SharedPreferences preferences;
	private IWXAPI iwxapi;
	private static final String AppKey = "YOUR_WEIBO_APP_KEY";
	private EditText login_name;
	private EditText login_password;
	private String name;//登录的用户名
	private String passWord;//登录密码 
	private ProgressDialog progressBar;//登录过程中的进度条
	/**
	 * Created once in onCreate and reused by myHandler, so the handler relies on onCreate having
	 * run first.
	 */
	private SharedPreferences.Editor editor;//保存用户信息
	Context context;//上下文
	private IWeiboShareAPI mWeiboShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		this.context=this;
		findViewById(R.id.btn_regis).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_we_chat).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);
		login_password=(EditText) findViewById(R.id.login_password);
		login_name=(EditText) findViewById(R.id.login_name);
		//保存用户信息
		preferences=getSharedPreferences("user_info", Context.MODE_PRIVATE);
		editor=preferences.edit();
		
		// registerApp follows creation so that later sendReq calls go out under this app id.
		iwxapi = WXAPIFactory.createWXAPI(this, AppID, true);
		iwxapi.registerApp(AppID);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, AppKey);
		mWeiboShareAPI.registerApp();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// Checked before reading the fields, so no dialog or thread is started while offline.
			if(!Util.checkConnection(context)){
				Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
				return;
			}
			name=login_name.getText().toString().trim();
			passWord=login_password.getText().toString().trim();
			// The values are trimmed first, so a field holding only spaces counts as empty.
			if(passWord.equals("")||name.equals("")){
				Toast.makeText(context, "请输入用户名或密码", Toast.LENGTH_SHORT).show();
				break;
			}
			progressBar = new ProgressDialog(context);
			progressBar.show();
			// The thread gets copies of the current name and password, so editing the fields
			// afterwards does not change the request in flight.
			new Thread(new loginRun(name,passWord)).start();
			
			break;

		case R.id.btn_regis:
			startActivity(new Intent(this,RegisterActivity.class));
			// Finishing here keeps the back button from returning to the login screen after
			// registering.
			finish();
			break;
		case R.id.login_we_chat:
			// Asks WeChat for user-info authorization; the state value comes back with the
			// response so it can be matched to this request.
			SendAuth.Req scope=new SendAuth.Req();
			scope.scope="snsapi_userinfo";
			scope.state="wechat_sdk_demo_test";
			iwxapi.sendReq(scope);
			
			Toast.makeText(context, "TestLogin", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	/**
	 * Builds a text share for Weibo and sends it through mWeiboShareAPI, then assembles a WeChat
	 * text-message request with a timestamp transaction.
	 */
	private void send(){
		//新浪微博分享
		// 创建微博分享文本信息
		TextObject textObject = new TextObject();
		textObject.text = "Test";
		// 2. 初始化微博的分享消息
		WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
		weiboMultiMessage.textObject = textObject;
		// 3. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest sendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		sendMultiMessageToWeiboRequest.transaction = String
				.valueOf(System.currentTimeMillis());
		sendMultiMessageToWeiboRequest.multiMessage = weiboMultiMessage;
		// 抛出消息
		mWeiboShareAPI.sendRequest(sendMultiMessageToWeiboRequest);
		
		//微信分享
		WXTextObject wxTextObject = new WXTextObject();
		wxTextObject.text = "Test";
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxTextObject;
		msg.description = "Test";
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = 1;
	}
	
	/**
	 * Keeps its own name and password fields, shadowing the activity's, so it posts exactly what
	 * was read at click time.
	 */
	class loginRun implements Runnable{
		
		String name;
		String passWord;
		
		loginRun(String name,String passWord){
			this.name=name;
			this.passWord=passWord;
		}

		@Override
		public void run() {
			JSONObject object=JsonObjectService.login(name, passWord);
			Message msg = new Message();
			msg.what=0;
			try {
				msg.obj=new HttpUrlConnectionService().doPost(object, new URL("https://www.api.example/sso/service/CW6030"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Sent whether or not the post succeeded, so the progress dialog is always dismissed.
			myHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Created on the main thread, so the branches below run on the UI thread.
	 */
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if(progressBar!=null){
					progressBar.cancel();
					progressBar.dismiss();
				}
				// obj is null when no reply was stored, for example when building the URL threw
				// before assignment.
				if(msg.obj!=null){
					String reStr = JsonAnalytical.checkHead(msg.obj.toString());
					
					if(reStr.equals("成功")){
						// Stored under the "accessTicket" key that ChooseApplianceTypeActivity and
						// TransitionActivity read. commit writes synchronously, so the value is
						// saved before HomePageActivity starts.
						String accessTicket = JsonAnalytical.getAccessTicket(msg.obj.toString());
						editor.putString("accessTicket", accessTicket);
						editor.commit();
						Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();
						startActivity(new Intent(LoginActivity.this,HomePageActivity.class));
						// Removes the login screen so back from the home page does not return to
						// it.
						LoginActivity.this.finish();
					}else{
						Toast.makeText(context, reStr, Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
		
	};

}
