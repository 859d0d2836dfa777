/*
 * Hosts five order tabs (awaiting confirmation, service, payment, evaluation, and all), each
 * backed by its own fragment that is swapped into the single myorder_content container. onCreate
 * reads the user id from the "user_info" preferences and the intent's "flag" extra, binds each
 * tab's label and marker image, starts an asynchronous count request, and then shows the tab the
 * flag selects. When the count request answers, each label is rewritten as "count\nname". After
 * that, each tab click highlights that tab, grays the other four and replaces the container's
 * fragment. The five fragment fields are created lazily and kept, so later clicks reuse the same
 * instances.
 */
package com.torremex.activity.commonuser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.commonfragment.AllOrderFragment;
import com.torremex.commonfragment.WaitConfirmOrderFragment;
import com.torremex.commonfragment.WaitEvaluatedOrderFragment;
import com.torremex.commonfragment.WaitPayOrderFragment;
import com.torremex.commonfragment.WaitServedOrderFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class UserOrderAllActivity extends FragmentActivity implements View.OnClickListener{
	private Context context;
	/**
	 * Each label shows the selected tab in R.color.newapp and the rest in R.color.gray_black;
	 * getOrderCount later replaces its text with a count plus the tab name.
	 */
	private TextView wait_confirm_tv,wait_served_tv,wait_pay_tv,wait_evaluated_tv,all_tv;//五个选项按钮
	/**
	 * Marker images under the tabs; onClick makes the chosen tab's image visible and sets the
	 * other four to GONE.
	 */
	private ImageView wait_confirm_img,wait_served_img,wait_pay_img,wait_evaluated_img,all_img;
	private FragmentManager fm;
	/**
	 * Fragment fields start null and are filled either by setDefaultFragment or on the first click
	 * of their tab, then reused so onClick can test isAdded on the same instance.
	 */
	private WaitConfirmOrderFragment waitConfirmOrderFragment;
	private WaitServedOrderFragment waitServedOrderFragment;
	private WaitPayOrderFragment waitPayOrderFragment;
	private WaitEvaluatedOrderFragment waitEvaluatedOrderFragment;
	private AllOrderFragment allOrderFragment;
	/**
	 * flag selects the starting tab ("01" to "05"); userid is the id sent with the count request.
	 */
	private String flag, userid;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_user_order_all);
	        context = this;
	        flag = getIntent().getStringExtra("flag");//标示要显示的fragment
	        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
	        // Falls back to "" when no uid is stored, and that empty value is passed unchanged to
	        // the count request.
	        userid  = sp.getString("uid", "");
	        
	        // Must be assigned before setDefaultFragment and before any click, since both begin
	        // transactions on it.
	        fm  =  getSupportFragmentManager();
	        
	        ((TextView)findViewById(R.id.title_activity_content)).setText("我的订单");//标题设置
	        wait_confirm_tv = (TextView)findViewById(R.id.wait_confirm_tv);
	        wait_served_tv = (TextView)findViewById(R.id.wait_served_tv);
	        wait_pay_tv = (TextView)findViewById(R.id.wait_pay_tv);
	        wait_evaluated_tv = (TextView)findViewById(R.id.wait_evaluated_tv);
	        all_tv = (TextView)findViewById(R.id.all_tv);
	        wait_confirm_img = (ImageView)findViewById(R.id.wait_confirm_img);
	        wait_served_img = (ImageView)findViewById(R.id.wait_served_img);
	        wait_pay_img = (ImageView)findViewById(R.id.wait_pay_img);
	        wait_evaluated_img = (ImageView)findViewById(R.id.wait_evaluated_img);
	        all_img = (ImageView)findViewById(R.id.all_img);
	        // The label views are bound above because the asynchronous callback writes to them;
	        // counts arriving later overwrite the plain tab names.
	        getOrderCount(); //获取各种单数
	        
	        // Runs after the views are bound, since it recolors a label and shows a marker image.
	        setDefaultFragment();//默认选项卡
	        findViewById(R.id.title_activity_right).setVisibility(View.GONE);
	        findViewById(R.id.title_activity_back).setOnClickListener(this);
	        findViewById(R.id.wait_served).setOnClickListener(this);
	        findViewById(R.id.wait_confirm).setOnClickListener(this);
	        findViewById(R.id.wait_pay).setOnClickListener(this);
	        findViewById(R.id.wait_evaluated).setOnClickListener(this);
	        findViewById(R.id.all).setOnClickListener(this);//五个按钮的事件监听器
	    }
	
	/**
	 * 根据flag显示默认的fragment
	 */
	private void setDefaultFragment() {
		// The constant-first equals keeps a missing extra (null flag) from throwing; null or any
		// unlisted value drops to the final else.
		if("01".equals(flag)){
			waitConfirmOrderFragment = new WaitConfirmOrderFragment();
	        fm.beginTransaction().replace(R.id.myorder_content, waitConfirmOrderFragment).commit();
	        wait_confirm_tv.setTextColor(getResources().getColor(R.color.newapp));
	        wait_confirm_img.setVisibility(View.VISIBLE);
		}else if("02".equals(flag)){
			waitServedOrderFragment = new WaitServedOrderFragment();
			fm.beginTransaction().replace(R.id.myorder_content, waitServedOrderFragment).commit();
			wait_served_tv.setTextColor(getResources().getColor(R.color.newapp));
			wait_served_img.setVisibility(View.VISIBLE);
		}else if("03".equals(flag)){
			waitPayOrderFragment = new WaitPayOrderFragment();
			fm.beginTransaction().replace(R.id.myorder_content, waitPayOrderFragment).commit();
			wait_pay_tv.setTextColor(getResources().getColor(R.color.newapp));
			wait_pay_img.setVisibility(View.VISIBLE);
		}else if("04".equals(flag)){
			waitEvaluatedOrderFragment = new WaitEvaluatedOrderFragment();
			fm.beginTransaction().replace(R.id.myorder_content, waitEvaluatedOrderFragment).commit();
			wait_evaluated_tv.setTextColor(getResources().getColor(R.color.newapp));
			wait_evaluated_img.setVisibility(View.VISIBLE);
		}else if("05".equals(flag)){
			allOrderFragment = new AllOrderFragment();
			fm.beginTransaction().replace(R.id.myorder_content, allOrderFragment).commit();
			all_tv.setTextColor(getResources().getColor(R.color.newapp));
			all_img.setVisibility(View.VISIBLE);
		}else{
			waitConfirmOrderFragment = new WaitConfirmOrderFragment();
	        fm.beginTransaction().replace(R.id.myorder_content, waitConfirmOrderFragment).commit();
	        wait_confirm_tv.setTextColor(getResources().getColor(R.color.newapp));
	        wait_confirm_img.setVisibility(View.VISIBLE);
		}
	}

	/**获取各种状态订单数量
	 */
	 private void getOrderCount() {
			// The HTTP client is initialised with this activity's context on each call, just
			// before the request is sent.
			PacHttpClient.init(new PacHttpClientConfig(context));
			// The request body is built from userid by the JsonObjectService helper.
			JSONObject js = JsonObjectService.recycleCentergetMoney(userid);
			
			try {
				PacHttpClient
						.invokeRequest(this,new URL("https://www.service.example/openapi/customer/service/XD0003"),js,new RequestCallback() {
									@Override
									public void onSuccess(String result) {
										Log.e("Tag", "订单数：" + result);
										// Each count is read by key and prefixed to its tab name;
										// for example, waitingConfirmCount "3" gives the label
										// "3\n待确认".
										HashMap<String, String> ordernumMap = JsonAnalytical.getOrderCount(result);
										try {
											wait_confirm_tv.setText(ordernumMap.get("waitingConfirmCount") + "\n待确认");
											wait_served_tv.setText(ordernumMap.get("waitingServiceCount") + "\n待服务");
											wait_pay_tv.setText(ordernumMap.get("waitingPaidCount") + "\n待支付");
											wait_evaluated_tv.setText(ordernumMap.get("waitingEvaluatedCount") + "\n待评价");
											all_tv.setText(ordernumMap.get("totalOrderCount") + "\n全部");
										} catch (Exception e) {
											wait_confirm_tv.setText("0\n待确认");
											wait_served_tv.setText("0\n待服务");
											wait_pay_tv.setText("0\n待支付");
											wait_evaluated_tv.setText("0\n待评价");
											all_tv.setText("0\n全部");
										}
									}

									@Override
									public void onFail(String code, String msg) {
										// Util.checkResult turns the failure code and message into
										// display text; an empty result means no toast is shown
										// and the labels keep their current text.
										String error = Util.checkResult(code,msg);
										if(!"".equals(error)){
											Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
										}
									}
								});
			} catch (MalformedURLException e) {

				// The URL is a fixed literal, so this branch runs only if that literal is
				// malformed; no request is then sent.
				e.printStackTrace();
			}
		}
	  
	 @Override
	    public void onClick(View v) {
		   // A transaction is opened for every click, including back, but it is committed only
		   // when a replace is actually queued.
		   FragmentTransaction fragmentTransaction = fm.beginTransaction();
		 switch(v.getId()){
		 // The back button in the title bar closes the activity without touching the fragments.
		 case R.id.title_activity_back:
			 finish();
			 break;
		 case R.id.wait_confirm://待确认
			 // Marker and colour updates run before the fragment check, so re-tapping the current
			 // tab still re-applies the highlight.
			 wait_confirm_img.setVisibility(View.VISIBLE);
			 wait_served_img.setVisibility(View.GONE);
			 wait_pay_img.setVisibility(View.GONE);
			 wait_evaluated_img.setVisibility(View.GONE);
			 all_img.setVisibility(View.GONE);
			 wait_confirm_tv.setTextColor(getResources().getColor(R.color.newapp));
			 wait_served_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_pay_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_evaluated_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 all_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 // The fragment is created on first use and kept, so switching away and back reuses
			 // the same instance.
			 if(waitConfirmOrderFragment == null){
				 waitConfirmOrderFragment = new WaitConfirmOrderFragment();
			 }
			 // isAdded is true when this fragment is already in the container, so tapping the
			 // active tab commits nothing; otherwise replace removes whichever tab fragment is
			 // showing.
			 if(!waitConfirmOrderFragment.isAdded()){
					fragmentTransaction.replace(R.id.myorder_content, waitConfirmOrderFragment);
					fragmentTransaction.commit();
				}
			 break;
		 // Follows the same pattern as the confirmation tab, but marks the awaiting-service tab
		 // and shows its fragment.
		 case R.id.wait_served://待服务
			 wait_confirm_img.setVisibility(View.GONE);
			 wait_served_img.setVisibility(View.VISIBLE);
			 wait_pay_img.setVisibility(View.GONE);
			 wait_evaluated_img.setVisibility(View.GONE);
			 all_img.setVisibility(View.GONE);
			 wait_confirm_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_served_tv.setTextColor(getResources().getColor(R.color.newapp));
			 wait_pay_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_evaluated_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 all_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 if(waitServedOrderFragment == null){
				 waitServedOrderFragment = new WaitServedOrderFragment();
			 }
			 if(!waitServedOrderFragment.isAdded()){
					fragmentTransaction.replace(R.id.myorder_content, waitServedOrderFragment);
					fragmentTransaction.commit();
				}
			 break;
		 // Same pattern for the awaiting-payment tab.
		 case R.id.wait_pay://待支付
			 wait_confirm_img.setVisibility(View.GONE);
			 wait_served_img.setVisibility(View.GONE);
			 wait_pay_img.setVisibility(View.VISIBLE);
			 wait_evaluated_img.setVisibility(View.GONE);
			 all_img.setVisibility(View.GONE);
			 wait_confirm_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_served_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_pay_tv.setTextColor(getResources().getColor(R.color.newapp));
			 wait_evaluated_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 all_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 if(waitPayOrderFragment == null){
				 waitPayOrderFragment = new WaitPayOrderFragment();
			 }
			 if(!waitPayOrderFragment.isAdded()){
					fragmentTransaction.replace(R.id.myorder_content, waitPayOrderFragment);
					fragmentTransaction.commit();
				}
			 break;
		 // Same pattern for the awaiting-evaluation tab.
		 case R.id.wait_evaluated://待评价
			 wait_confirm_img.setVisibility(View.GONE);
			 wait_served_img.setVisibility(View.GONE);
			 wait_pay_img.setVisibility(View.GONE);
			 wait_evaluated_img.setVisibility(View.VISIBLE);
			 all_img.setVisibility(View.GONE);
			 wait_confirm_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_served_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_pay_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_evaluated_tv.setTextColor(getResources().getColor(R.color.newapp));
			 all_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 if(waitEvaluatedOrderFragment == null){
				 waitEvaluatedOrderFragment = new WaitEvaluatedOrderFragment();
			 }
			 if(!waitEvaluatedOrderFragment.isAdded()){
					fragmentTransaction.replace(R.id.myorder_content, waitEvaluatedOrderFragment);
					fragmentTransaction.commit();
				}
			 break;
		 // Same pattern for the all-orders tab.
		 case R.id.all://全部
			 wait_confirm_img.setVisibility(View.GONE);
			 wait_served_img.setVisibility(View.GONE);
			 wait_pay_img.setVisibility(View.GONE);
			 wait_evaluated_img.setVisibility(View.GONE);
			 all_img.setVisibility(View.VISIBLE);
			 wait_confirm_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_served_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_pay_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 wait_evaluated_tv.setTextColor(getResources().getColor(R.color.gray_black));
			 all_tv.setTextColor(getResources().getColor(R.color.newapp));
			 if(allOrderFragment == null){
				 allOrderFragment = new AllOrderFragment();
			 }
			 // Because setDefaultFragment stored the initial fragment in its field, clicking the
			 // starting tab first also finds it already added and skips the replace.
			 if(!allOrderFragment.isAdded()){
					fragmentTransaction.replace(R.id.myorder_content, allOrderFragment);
					fragmentTransaction.commit();
				}
			 break;
		 }
	 }
}
