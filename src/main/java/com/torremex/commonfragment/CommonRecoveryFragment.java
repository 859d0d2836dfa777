/*
 * Shows the recycling home screen for an individual user: a rotating banner pager with dot
 * indicators, the current price per kilogram for cartons and baskets, and one action button whose
 * label and enabled state depend on login and account status. initView inflates the layout once,
 * and init wires the views, builds the pager and starts a Timer that posts a message every 3000 ms
 * to the shared Handler, which also receives downloaded banner bitmaps. Each onResume rereads the
 * saved user fields and sends the two price requests, plus an account-status request for a
 * logged-in user; each request shows the shared progress dialog and its callbacks dismiss it. A
 * button click compares the button's label text to choose between the login screen, address
 * editing, or a pickup-frequency query whose reply concatMsg turns into dialog text.
 */
package com.torremex.commonfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.commonuser.FrequencySettingActivity;
import com.torremex.activity.generaluser.MyAddressEditActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.dbService.entityDbService.PromotionService;
import com.torremex.entity.GoodsType;
import com.torremex.entity.OrderTaskVO;
import com.torremex.entity.Promotion;
import com.torremex.entity.UserbaseVO;
import com.torremex.fragment.BaseFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Customdialog;
import com.torremex.util.HttpUrlBitmapService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 个人用户 回收
 */
public class CommonRecoveryFragment extends BaseFragment implements View.OnClickListener {
	
	private TextView recovery_price_page; //纸箱价格
	
	private TextView recovery_price_box, recycle_login; //筐价格
	
	private Button btn_recycle;
	
	/**
	 * Kept for the fragment's lifetime so the layout is inflated and init runs only once per
	 * instance, even when the view is requested again.
	 */
	private View rootView;
	
	private MyProgressDialog myProgressDialog;
	
	private PromotionService promotionService;
	
	private SharedPreferences preferences;
    /**
     * Read from preferences on every onResume; user_name keys the frequency request and uaid is
     * passed to the address editor.
     */
    private String user_name,uaid;
    /**
     * Saved address text; empty, null or the literal "null" sends the book action to the address
     * editor instead of the frequency query.
     */
    private String addressValue;
	
	/** 轮播页面 **/
	private ArrayList<View> list;
	private ViewPager vp;
	private RadioGroup radioGroup;
	private MyPageAdapter myPageAdapter;
	private ArrayList<Promotion> promotions;
	private Drawable drawable;
	/**
	 * Shared size and margins for every dot: 6 dp square with 6 dp margins, computed in init from
	 * screen density.
	 */
	RadioGroup.LayoutParams params_rb;
	// 通告（xml）
	private LinearLayout version_info;
	
	/**
	 * On the first call this inflates the layout and runs init; on later calls it returns the
	 * cached view unchanged.
	 */
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
		if(rootView == null){
			Log.e("Tag", "view2");
			rootView = inflater.inflate(R.layout.fragment_common_recovery, container,false);
			//解决重复加载
			init(rootView,inflater);
		}else{
			Log.e("Tag", "view1");
			// A cached view still attached to its previous container must be detached first,
			// because an Android view can have only one parent and adding it again throws.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null){
				//移除
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	
	/**
	 * Must run before onResume, which reads preferences and changes btn_recycle and recycle_login,
	 * all assigned here.
	 */
	void init(View convertView,LayoutInflater inflater){
		preferences = mActivity.getSharedPreferences("user_info", mActivity.MODE_PRIVATE);
		recovery_price_page = (TextView) convertView.findViewById(R.id.recovery_price_page);
		recovery_price_box = (TextView) convertView.findViewById(R.id.recovery_price_box);	
		version_info = (LinearLayout) convertView.findViewById(R.id.version_info);
		
		btn_recycle = (Button) convertView.findViewById(R.id.btn_recycle);
		recycle_login = (TextView) convertView.findViewById(R.id.recycle_login);
		promotionService = new PromotionService(mActivity);
		
		radioGroup = (RadioGroup) convertView.findViewById(R.id.rg);

		// 设置点点参数
		float scale = getResources().getDisplayMetrics().density;
		// Converts 6 dp to pixels; at density 2.0, for example, each dot is 12 px square with 12
		// px margins on every side.
		params_rb = new RadioGroup.LayoutParams((int) (6 * scale), (int) (6 * scale));
		params_rb.setMargins((int) (6 * scale), (int) (6 * scale), (int) (6 * scale), (int) (6 * scale));
		drawable = getResources().getDrawable(R.color.ttt);
		
		vp = (ViewPager) convertView.findViewById(R.id.viewpager);
		list = new ArrayList<View>();
		
		list.add(inflater.inflate(R.layout.fragment_1, null));
		list.add(inflater.inflate(R.layout.fragment_2, null));
		list.add(inflater.inflate(R.layout.fragment_3, null));
		
		urlList.add("");		
		
		myPageAdapter = new MyPageAdapter(list, urlList);
		vp.setAdapter(myPageAdapter);
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 滑动监听
			
			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// One dot per inflated page, so dot index and page index stay equal, which the page
		// listener below relies on.
		RadioButton tem = new RadioButton(mActivity);
		tem.setPadding(10, 10, 10, 10);
		tem.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		tem.setBackgroundResource(R.drawable.selector_btn_cycle_blue);

		RadioButton tem1 = new RadioButton(mActivity);
		tem1.setBackgroundResource(R.drawable.selector_btn_cycle_blue);
		tem1.setButtonDrawable(drawable);

		RadioButton tem2 = new RadioButton(mActivity);
		tem2.setBackgroundResource(R.drawable.selector_btn_cycle_blue);
		tem2.setButtonDrawable(drawable);
		// The adapter built below and the Handler use this same list object, so pages the Handler
		// appends later show up in the pager.
		list = new ArrayList<View>();
		
		list.add(inflater.inflate(R.layout.fragment_1, null));
		list.add(inflater.inflate(R.layout.fragment_2, null));
		list.add(inflater.inflate(R.layout.fragment_3, null));
		
        radioGroup.addView(tem, params_rb);
        radioGroup.addView(tem1, params_rb);
        radioGroup.addView(tem2, params_rb);
		
        // The first dot starts checked to match page 0, which the pager shows first.
        tem.setChecked(true);

        urlList.add("");
        myPageAdapter = new MyPageAdapter(list, urlList);
		vp.setAdapter(myPageAdapter);
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 滑动监听

			@Override
			public void onPageSelected(int postion) {
				((RadioButton)(radioGroup.getChildAt(postion))).setChecked(true);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		btn_recycle.setOnClickListener(this);
		recycle_login.setOnClickListener(this);
		
		// Posts message 1 at once and then every 3000 ms from the Timer's own thread; the Handler
		// carries the page change onto its Looper thread, because views must be changed on the UI
		// thread.
		timer = new Timer();
		timer.schedule(new MyTask(),0,3000);
	}
	
	/**
	 * A uid that is missing, empty or the literal "null" counts as logged out: the apply label is
	 * shown enabled with the login link. A logged-in user gets the book label, disabled until
	 * getAddress's reply decides. Both prices are requested in either case, with an empty uid when
	 * logged out.
	 */
	public void onResume() {
		super.onResume();
		String user_id=preferences.getString("uid", "");
		 user_name=preferences.getString("user_name", "");
		 uaid=preferences.getString("uaid", "");
		 addressValue = preferences.getString("addr", "");
		if(user_id == null || "".equals(user_id) || "null".equals(user_id)){
			btn_recycle.setText("申请回收");
			recycle_login.setVisibility(View.VISIBLE);
			btn_recycle.setEnabled(true);
		}else{
			getAddress(JsonObjectService.recycleCentergetMoney(user_id));
			btn_recycle.setText("预约回收");
			recycle_login.setVisibility(View.GONE);
			btn_recycle.setEnabled(false);
		}
		getPrice(JsonObjectService.getGoodsPrice("纸箱", user_id), "纸箱");
		getPrice(JsonObjectService.getGoodsPrice("筐", user_id), "筐");
	}

	@Override
	public void onDestroy() {
		// Cancelling the Timer and dropping queued Handler messages stops page flips and bitmap
		// messages that are already queued from touching views after the fragment is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Timer timer;

	/**
	 * Index that the next auto-flip will show; the Handler changes it.
	 */
	int current = 0;

	/**
	 * Runs on the Timer thread and only posts message 1, leaving all view work to the Handler.
	 */
	class MyTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
	 * creates the fragment. Message 1 flips the banner and message 2 adds a downloaded banner
	 * image.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: // 自动翻页

				// With three pages: while page 2 is showing, current resets to 0 and page 0 is
				// shown; otherwise the page at current is shown, and current then grows by one
				// because of the post-increment.
				if (vp.getCurrentItem() == list.size() - 1) {
					current = 0;
					vp.setCurrentItem(current);
				} else {
					vp.setCurrentItem(current++);
				}
				break;
			// A null bitmap from a failed download only dismisses the dialog. Otherwise the url is
			// recorded, an ImageView page is appended to the list shared with the adapter, the
			// adapter is refreshed, and a matching dot is added so dot and page indices stay
			// aligned.
			case 2:
				myProgressDialog.dismiss();
				if (msg.obj != null) {
					Bundle b = msg.getData();
					urlList.add(b.getString("url"));
					myPageAdapter.setdata(urlList);
					Bitmap bmp = (Bitmap) msg.obj;
					ImageView tem = new ImageView(mActivity);
					tem.setImageBitmap(bmp);
						list.add(tem);
					myPageAdapter.notifyDataSetChanged();
					
					RadioButton tem2 = new RadioButton(mActivity);
					tem2.setBackgroundResource(R.drawable.selector_btn_cycle_blue);
					tem2.setButtonDrawable(drawable);
					tem2.setPadding(10, 10, 10, 10);
						radioGroup.addView(tem2, params_rb);
				}
				break;
			}

		}
	};
	/**
	 * Field initializers run before any method, so this list already exists when init adds to it.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();
	private ArrayList<Promotion> promotionsTmpe = new ArrayList<Promotion>();

	void initBitmap() {
		if (promotions != null) {
			int postion = 0;
			for (int i = 0; i < promotions.size(); i++) {

				if (promotions.get(i).getIsbanner().equals("1")) {
					promotionsTmpe.add(promotions.get(i));
					new Thread(new loadImageRun(promotions.get(i).getImageurl(), postion)).start();
					postion = postion + 1;
				}
			}
		}
	}

	/**
	 * Downloads one banner off the UI thread and posts message 2, with the url in the data bundle
	 * and the bitmap, which can be null, in obj.
	 */
	class loadImageRun implements Runnable {
		String url;
		int postion;
		loadImageRun(String url,int postion) {
			this.url = url;
			this.postion = postion;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 2;
			Bitmap tem = null;
			Bundle b = new Bundle();
			b.putString("url", url);
			msg.setData(b);
			tem = HttpUrlBitmapService.getHttpBitmap(url);
			msg.obj = tem;
			handler.sendMessage(msg);
			return;
		}
	}



	/**
	 * Its pages are the View objects of the shared list themselves: instantiateItem returns the
	 * view as the page key, and isViewFromObject compares by identity.
	 */
	class MyPageAdapter extends PagerAdapter {
		ArrayList<View> list;
		ArrayList<String> urlList;

		MyPageAdapter(ArrayList<View> list, ArrayList<String> urlList) {
			this.list = list;
			this.urlList = urlList;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view by position, so the list order must not change while pages are
			// attached.
			container.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each time a page is attached, its click listener is replaced with a new one that
			// holds its position.
			list.get(position).setOnClickListener(new MyPagerOnclick(position));
			container.addView(list.get(position));
			return list.get(position);
		}

		/**
		 * Only swaps the stored url list; the page count comes from list, so notifyDataSetChanged
		 * is still needed before new pages appear.
		 */
		public void setdata(ArrayList<String> urlList) {
			this.urlList = urlList;
		}
	}

	class MyPagerOnclick implements View.OnClickListener {
		Promotion promotion;
		int postion;
		MyPagerOnclick(Promotion promotion) {
			this.promotion = promotion;
		}
		MyPagerOnclick(int postion){
			this.postion = postion;
		}

		@Override
		public void onClick(View v) {

		}
	}
	
	/**
	 * Sends the user-info request and sets the button from the returned status: 1 or 2 keeps the
	 * book button disabled and shows the notice block, while any other status, or an empty or
	 * "null" one, enables it and hides the notice. The dialog is made non-cancelable until a
	 * callback dismisses it.
	 */
	private void getAddress(JSONObject json){
		myProgressDialog.show();
		myProgressDialog.setCancelable(false);
		try {
			PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-app.example/openapi/main/service/PUB0012"), json, new RequestCallback() {
				@Override
				public void onSuccess(String arg0) {
					Log.e("Tag", "客户基本信息：" + arg0);
					myProgressDialog.dismiss();
					UserbaseVO userbaseVO = JsonAnalytical.getUserInfo(arg0);
					if(userbaseVO != null){
						if(userbaseVO.getStatus() != null && !"".equals(userbaseVO.getStatus()) && !"null".equals(userbaseVO.getStatus())){
							if(userbaseVO.getStatus().equals("1") || "2".equals(userbaseVO.getStatus())){
								btn_recycle.setText("预约回收");
								recycle_login.setVisibility(View.GONE);
								btn_recycle.setEnabled(false);
								version_info.setVisibility(View.VISIBLE);
							}else{
								btn_recycle.setText("预约回收");
								recycle_login.setVisibility(View.GONE);
								btn_recycle.setEnabled(true);
								version_info.setVisibility(View.GONE);
							}
						}else{
							btn_recycle.setText("预约回收");
							recycle_login.setVisibility(View.GONE);
							btn_recycle.setEnabled(true);
							version_info.setVisibility(View.GONE);
						}
					}else{
						// When parsing fails, the button keeps the disabled state that onResume
						// gave it.
						Toast.makeText(mActivity, "解析失败", Toast.LENGTH_LONG).show();;
					}
				}
				@Override
				public void onFail(String arg0, String arg1) {
					myProgressDialog.dismiss();
					// Util.checkResult turns the error code and message into the text shown in the
					// toast.
					String resultStr = Util.checkResult(arg0, arg1);
					Log.e("Tag", "错误码：" + arg0 + "++++" + arg1);
					Toast.makeText(mActivity, resultStr, Toast.LENGTH_SHORT).show();
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * prodmodel is final so the callback can send the first returned item's current price to the
	 * carton or basket field. An empty list leaves the old text, and a null list shows a
	 * parse-error toast. onResume makes two of these calls back to back, and the first reply to
	 * arrive dismisses the shared dialog.
	 */
	private void getPrice(JSONObject json, final String prodmodel){
		myProgressDialog.show();
		myProgressDialog.setCancelable(false);
		try {
			PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-app.example/openapi/customer/service/XD0021"), json, new RequestCallback() {
				@Override
				public void onSuccess(String arg0) {
					myProgressDialog.dismiss();
					Log.e("Tag", "物品价格：" + arg0);
					List<GoodsType> goodsTypes = JsonAnalytical.jsonGoodsType(arg0);
					if(goodsTypes != null){
						if(goodsTypes.size() > 0){
							if("纸箱".equals(prodmodel)){
								// A nowprice of 0.8, for example, is shown as 0.8 followed by the
								// per-kilogram unit.
								recovery_price_page.setText(goodsTypes.get(0).getNowprice() + "元/公斤");
							}else if("筐".equals(prodmodel)){
								recovery_price_box.setText(goodsTypes.get(0).getNowprice() + "元/公斤");
							}
						}
					}else{
						Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void onFail(String arg0, String arg1) {
					myProgressDialog.dismiss();
					Toast.makeText(mActivity, "物品价格下载失败", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The action is chosen from the button's current label text, so the labels set in onResume and
	 * getAddress must match these two strings exactly.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recycle_login:
			startActivity(new Intent(mActivity,LoginActivity.class));
			break;
		case R.id.btn_recycle:
			String recycle = btn_recycle.getText().toString().trim();
			if("申请回收".equals(recycle)){
				startActivity(new Intent(mActivity,LoginActivity.class));
			}else if("预约回收".equals(recycle)){
				// With no saved address, this opens the editor with uaid and the empty value; with
				// an address, it queries the pickup frequency.
				if(addressValue == null || "".equals(addressValue) || "null".equals(addressValue)){
					Intent intent = new Intent();
					intent.putExtra("uaid", uaid);
					intent.putExtra("orderadtextvalue",addressValue);
					intent.setClass(mActivity, MyAddressEditActivity.class);
					startActivity(intent);
				}else{
					getFreQuencySetting();
				}
			}
			break;
		default:
			break;
		}
	}
	
	  /**
	   * Asks for the user's pickup schedule by user_name. A non-empty frequency becomes a dialog:
	   * state 1 confirms the setting, state 2 or 3 says it is waiting for staff confirmation, and
	   * any other state shows nothing. An empty or "null" frequency opens the frequency setting
	   * screen instead.
	   */
	  private void getFreQuencySetting() {
	    myProgressDialog.show();
	    myProgressDialog.setCancelable(false);
	    JSONObject frequencyJson = JsonObjectService.getFrequencySetting(user_name);
	    try {
	      PacHttpClient.invokeRequest(mActivity, new URL("https://www.recycle-app.example/openapi/customer/service/XD0001"),
	          frequencyJson, new RequestCallback() {
	            @Override
	            public void onSuccess(String arg0) {
	              Log.e("Tag", "回收频率：" + arg0);
	              myProgressDialog.dismiss();
	              OrderTaskVO orderTaskVO = JsonAnalytical.getFrequency(arg0);
	              if (orderTaskVO != null) {
	                if (orderTaskVO.getFrequency() != null
	                    && !"".equals(orderTaskVO.getFrequency())
	                    && !"null".equals(orderTaskVO.getFrequency())) {
	                  String msg = concatMsg(orderTaskVO.getAutodatetype(),
	                      orderTaskVO.getFrequency(),orderTaskVO.getCometime());
	                  if ("1".equals(orderTaskVO.getState())) {
	                    new Customdialog.Builder(mActivity).setTitle("提示").setMessage("您的回收频率设置成功，我们将"+ msg)
	                    .setPositiveButton("确定",new DialogInterface.OnClickListener() {
	                      @Override
	                      public void onClick(DialogInterface dialog,int which) {
	                        dialog.dismiss();
	                      }})
	                    .create().show();
	                  } else if ("2".equals(orderTaskVO.getState())
	                      || "3".equals(orderTaskVO.getState())) {
	                    new Customdialog.Builder(mActivity).setTitle("提示")
	                    .setMessage("您申请的"+ msg + " 正在等待客服确认")
	                    .setPositiveButton("确定",
	                        new DialogInterface.OnClickListener() {
	                          @Override
	                          public void onClick(DialogInterface dialog,
	                              int which) {
	                            dialog.dismiss();
	                          }
	                        }).create().show();
	                  }
	                } else {
	                  Intent intent = new Intent(mActivity, FrequencySettingActivity.class);
	                  startActivity(intent);
	                }
	              } else {
	                Toast.makeText(mActivity, "解析数据错误", Toast.LENGTH_SHORT).show();
	              }
	            }
	            @Override
	            public void onFail(String arg0, String arg1) {
	              myProgressDialog.dismiss();
	              String resultStr = Util.checkResult(arg0, arg1);
	              // The permission-failure text opens the access-ticket dialog, and an empty
	              // result text shows nothing.
	              if (resultStr.equals("服务权限检查失败")) {
	                myAlertDialog.createAccessTicket(mActivity).show();
	              } else if (!resultStr.equals("")) {
	                Toast.makeText(mActivity, resultStr, Toast.LENGTH_SHORT).show();
	              }
	            }
	          });
	    } catch (MalformedURLException e) {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Builds the schedule sentence: type 01 means an interval in days and 02 means listed
	   * weekdays. frequency must be non-null; the caller checks it first. Example: type "02",
	   * frequency "1,3", cometime "1" gives 每周一、周三 08:00-12:00 为您服务, and type "01", frequency "2",
	   * cometime "04" gives 每隔2天 不限时段 为您服务.
	   */
	  public String concatMsg(String type, String frequency,String cometime) {
	    StringBuffer tempStr = new StringBuffer();
	    if ("01".equals(type)) {
	      tempStr.append("每隔");
	    } else if ("02".equals(type)) {
	      tempStr.append("每");
	    }
	    
	    String[] array = frequency.split(",");
	    for (String str : array) {
	      tempStr.append(translateFrequency(type, str));
	      if("02".equals(type)){
	        tempStr.append("、");
	      }
	    }
	    // For type 02, each day is followed by a separator and only the trailing one is removed
	    // here; for type 01 there is none, so lastIndexOf returns -1 and nothing is removed.
	    int index = tempStr.lastIndexOf("、");
	    if(index != -1){
	      tempStr.deleteCharAt(index);
	    }
	    tempStr.append(" ").append(translateComeTime(cometime)).append(" ").append("为您服务");
	    
	    return tempStr.toString();
	  }
	  
	  /**
	   * One-digit and two-digit codes are separate sets, so "1" and "01" give different ranges.
	   * Any unknown code, including null, gives the whole day.
	   */
	  private String translateComeTime(String from){
	    if("1".equals(from)){
	      return "08:00-12:00";
	    } else if("2".equals(from)){
	        return "13:00-17:00";
	    }else if("3".equals(from)){
	        return "17:00-19:00";
	    }else if("4".equals(from)){
	      return "07:00-10:00";
	    }else if("5".equals(from)){
	      return "10:00-13:00";
	    }else if("6".equals(from)){
	        return "13:00-17:00";
	    }else if("7".equals(from)){
	        return "17:00-20:00";
	    }else if("8".equals(from)){
	      return "20:00后";
	    }else if("01".equals(from)){
	      return "07:00-12:00";
	    } else if("02".equals(from)){
	        return "13:00-18:00";
	    }else if("03".equals(from)){
	        return "19:00-22:00";
	    }else if("04".equals(from)){
	      return "不限时段";
	    }else {
	      return "00:00-24:00";
	    }
	  }
	  
	  /**
	   * For type 01, codes 1 to 7 become a day count; for type 02, they become Monday to Sunday.
	   * Any other type or code gives an empty string, which leaves only the prefix, or a bare
	   * separator for type 02, in concatMsg.
	   */
	  private String translateFrequency(String type, String frequency){
	    if("01".equals(type)){
	      if("1".equals(frequency)){
	        return "1天";
	      } else if("2".equals(frequency)){
	        return "2天";
	      }else if("3".equals(frequency)){
	        return "3天";
	      }else if("4".equals(frequency)){
	        return "4天";
	      }else if("5".equals(frequency)){
	        return "5天";
	      }else if("6".equals(frequency)){
	        return "6天";
	      }else if("7".equals(frequency)){
	        return "7天";
	      }else {
	        return "";
	      }
	    }else if("02".equals(type)){
	      if("1".equals(frequency)){
	        return "周一";
	      } else if("2".equals(frequency)){
	        return "周二";
	      }else if("3".equals(frequency)){
	        return "周三";
	      }else if("4".equals(frequency)){
	        return "周四";
	      }else if("5".equals(frequency)){
	        return "周五";
	      }else if("6".equals(frequency)){
	        return "周六";
	      }else if("7".equals(frequency)){
	        return "周日";
	      }else {
	        return "";
	      }
	    } else {
	      return "";
	    }
	  }
}
