/*
 * Launch screen that either pages through four intro images or, for a returning user, jumps to the
 * last page and logs in in the background before opening HomePageActivity. A first-use flag kept
 * in its own preferences file picks the path. Both paths end by starting the home page, setting
 * that flag to false and finishing. The background login reads the stored user name, posts a login
 * request when online, and then either stores the returned ticket or clears the stored identity.
 * It signals handler after a one-second pause, while on the first-use path the scroll listener
 * exits once the pager settles on the last page.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadatec.client.R;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WelcomeActivity extends Activity {

	ViewPager viewPage;
	/**
	 * Holds the pages for the pager's whole life; the adapter adds and removes these same
	 * instances rather than inflating new ones.
	 */
	List<View> views = new ArrayList<View>();
	boolean isFirst;				//判断是否是第一次使用本应用
	private SharedPreferences preferences;
	private SharedPreferences preferencesisFirst;
	private String phoneNum;		//手机号
	private static final int CWJ_HEAP_SIZE = 6 * 1024 *1024;// 设置为6M
	private Context context;



	/**
	 * Runs on the main thread after the login thread ends; this is the exit for the returning-user
	 * path.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			startActivity(new Intent(WelcomeActivity.this, HomePageActivity.class));
			// commit writes synchronously, so the flag is stored before the activity closes.
			preferencesisFirst.edit().putBoolean("isFirst", false).commit();
			finish();

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		viewPage = new ViewPager(this.getApplicationContext());
		viewPage.setBackgroundColor(Color.WHITE);

		preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		preferencesisFirst = getSharedPreferences("user_infoisFirst", Context.MODE_PRIVATE);
		phoneNum = preferences.getString("user_name", "");
		isFirst=preferencesisFirst.getBoolean("isFirst", true);

		Intent intent = getIntent();
		if (intent != null && intent.getExtras()!= null) {
			isFirst = intent.getExtras().getBoolean("isFirst");
		}

		initView();

		// Re-reads the stored flag after initView; this value, not the intent extra, decides the
		// path below.
		isFirst=preferencesisFirst.getBoolean("isFirst", true);

		if (!isFirst) {
			// Index 3 is the last of the four pages built in initView.
			viewPage.setCurrentItem(3);

			//自动登录
			new Thread(new Runnable() {
				public void run() {
					// When offline no login is tried, but the handler still fires after the pause.
					if (Util.checkConnection(context)) {
						if (!phoneNum.equals("")) {
							JSONObject object = JsonObjectService.login(phoneNum, "111111");

							URL url = null;
							try {
								url = new URL("https://www.server.example/sso/service/CW6030");
							} catch (Exception e) {
								e.printStackTrace();
							}
							HttpUrlConnectionService httpService = new HttpUrlConnectionService();
							String re = httpService.doPost(object, url);
							// On success the new ticket replaces the stored one, which other
							// screens read under the key accessTicket.
							if (JsonAnalytical.checkHead(re).equals("成功")) {
								String accessTicket = JsonAnalytical.getAccessTicket(re);
								preferences.edit().putString("accessTicket", accessTicket).commit();
							} else {
								// A failed login clears both uid and user name, so the next launch
								// skips the login attempt.
								preferences.edit().putString("uid", "").commit();
								preferences.edit().putString("user_name", "").commit();
							}
						}else {
							// With no stored user name, only uid is cleared.
							preferences.edit().putString("uid", "").commit();
						}
					}
					try {
						// Keeps the welcome screen up for at least a second before moving on.
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}

					handler.sendEmptyMessage(0);

				};
			}).start();

		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed, so the welcome screen cannot be left before the home page opens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	public void initView() {

		try {
			//滑动画面
			setContentView(viewPage);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View view1 = inflater.inflate(R.layout.welcome_item_view1, null);
			ImageView imageView1 =(ImageView) view1.findViewById(R.id.image);
			Util.setBackgroundView(imageView1, context, R.drawable.welcome1);
			views.add(view1);

			View view2 = inflater.inflate(R.layout.welcome_item_view2, null);
			ImageView imageView2 =(ImageView) view2.findViewById(R.id.image);
			Util.setBackgroundView(imageView2, context, R.drawable.welcome2);
			views.add(view2);

			View view3 = inflater.inflate(R.layout.welcome_item_view3, null);
			ImageView imageView3 =(ImageView) view3.findViewById(R.id.image);
			Util.setBackgroundView(imageView3, context, R.drawable.welcome3);
			views.add(view3);

			View view4 = inflater.inflate(R.layout.welcome_item_view4, null);
			ImageView imageView4 =(ImageView) view4.findViewById(R.id.image);
			Util.setBackgroundView(imageView4, context, R.drawable.welcome4);
			views.add(view4);

			viewPage.setAdapter(new ViewPageAdapter());

			viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				/**
				 * state滑动中的状态 有三种状态（0，1，2） 1：正在拖动 2：自动滑向目标页 0：静止。
				 */
				public void onPageScrollStateChanged(int state) {

					switch (state) {
						case 0:
							// Reached when scrolling comes to rest (state 0) on the last page.
							if (viewPage.getCurrentItem() == 3) {// 如果滑动到最后一个,就跳转到首页
								try {
									// This sleep runs on the main thread, holding the last page
									// for one second before leaving.
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								startActivity(new Intent(WelcomeActivity.this, HomePageActivity.class));
								preferencesisFirst.edit().putBoolean("isFirst", false).commit();
								finish();
							}

							break;
					}
				}

				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				public void onPageSelected(int arg0) {
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * 适配
	 */
	class ViewPageAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same cached view that instantiateItem added for this position.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			// The page view itself is the key object, which isViewFromObject matches by identity.
			return views.get(position);
		}

		@Override
		public int getCount() {
			// Four after initView, or fewer if inflating failed partway and the catch swallowed
			// the error.
			return views.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

}
