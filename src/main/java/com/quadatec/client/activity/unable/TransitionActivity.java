/*
 * Picks the first screen at startup. On the very first launch it sets a flag in the "isFirst"
 * preferences and opens WelcomeActivity at once. On later launches a background thread waits out a
 * short splash and retries the login using the stored user name. It saves any returned
 * accessTicket, then opens HomePageActivity or RegisterActivity depending on the result and the
 * saved values, and finishes itself.
 */
package com.quadatec.client.activity.unable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.quadatec.client.R;
import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.activity.RegisterActivity;
import com.quadatec.client.activity.WelcomeActivity;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;

import java.net.URL;

import org.json.JSONObject;

/**
 * 启动界面,已经登录显示HomeActivity
 * 若未登录显示注册界面
 */
public class TransitionActivity extends Activity {
	
	/**
	 * Splash length in milliseconds, counted in 100 ms ticks by the splash thread.
	 */
	private long m_dwSplashTime = 2 * 1000;
	/**
	 * While true, ticks are not counted and the splash lasts longer; while m_bSplashActive is
	 * false the wait ends early.
	 */
	private boolean m_bPaused = false;
	private boolean m_bSplashActive = true;
	private SharedPreferences preferences;
	private String phoneNum;
	private SharedPreferences isFirst;//第一次进入app不显示登录界面，而显示欢迎界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirst = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
		setContentView(R.layout.activity_transition);
		preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// 获取用户账号
		phoneNum = preferences.getString("user_name", "");
		// A missing key reads as false, so a fresh install takes this branch once and stores true
		// so later launches skip it.
		if(isFirst!=null&&!isFirst.getBoolean("isFirst", false)){
			SharedPreferences.Editor edit = isFirst.edit();
			edit.putBoolean("isFirst", true);
			edit.commit();
			Intent intel=new Intent();
			intel.putExtra("isFirst", true);
			intel.setClass(TransitionActivity.this, WelcomeActivity.class);
			startActivity(intel);
			return;
		}
		// 进入闪屏然后到主屏
		Thread splashTimer = new Thread() {
			@Override
			public void run() {
				try {
					long ms = 0;
					// With the 2000 ms limit and no pause, the loop runs 20 ticks before the login
					// is attempted.
					while (m_bSplashActive && ms < m_dwSplashTime) {
						sleep(100);
						if (m_bPaused == false)
							ms += 100;
					}
					// phoneNum is the empty string when no user name has been saved.
					JSONObject object=JsonObjectService.login(phoneNum, "111111");
					String re=new HttpUrlConnectionService().doPost(object, new URL(
							"https://www.api.example/sso/service/CW6030"));
					if(JsonAnalytical.checkHead(re).equals("成功")){
						//登录成功，保存accessTicket
						String accessTicket = JsonAnalytical.getAccessTicket(re);
						preferences.edit().putString("accessTicket", accessTicket).commit();
						// All three values must be non-empty for the home page; any blank one
						// sends the user to registration.
						if (phoneNum.equals("")
								|| preferences.getString("uid", "").equals("")
								|| preferences
										.getString("accessTicket", "")
										.equals("")) {
							startActivity(new Intent(TransitionActivity.this,
									RegisterActivity.class));
						} else {
							startActivity(new Intent(TransitionActivity.this,
									HomePageActivity.class));
						}
						
					}else{
						startActivity(new Intent(TransitionActivity.this,RegisterActivity.class));
					}
					
					// Runs after either navigation so the splash screen leaves the back stack; any
					// exception from the request skips both this and the navigation.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		splashTimer.start();

	}
}
