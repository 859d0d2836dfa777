/*
 * Shows a "recommend for a reward" promotion image, or a placeholder when no promotion applies. On
 * each resume with a connection it shows a progress dialog and asks the server for its current
 * time. The time is kept in nowDate and then used to check the first promotion the server returns.
 * If the promotion's begin and end times bracket that time and it has an image URL, the image is
 * downloaded on a background thread and handed to the handler, which shows it with the button. The
 * button opens the recommend page when a uid is saved, otherwise the login page.
 */
package com.torremex.commonfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.commonuser.RecommendActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.entity.Promotion;
import com.torremex.fragment.BaseFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.HttpUrlBitmapService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 推荐有礼
 */
public class RecommendFragment extends BaseFragment{
	private View view; 
	private ImageView recomment_img;
	private BitmapUtils bitmapUtils;
	private Button recomment_btn;
	private String uid;
	private MyProgressDialog myProgressDialog;
	@Override
	public View initView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The dialog is rebuilt on every initView call, even when the cached view is reused, so
		// onResume always shows the dialog created for the current view.
		myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
		// The view is cached across calls. A view can have only one parent, so it is detached from
		// its old container before being returned again.
		if(view != null){
			ViewGroup parent = (ViewGroup) view.getParent();
			if(parent != null){
				parent.removeView(view);
			}
		}else{
		  	view = inflater.inflate(R.layout.fragment_recommend, container, false);
		  	init(view , inflater);
		}
		
		return view;
	}
	private void init(View view , LayoutInflater inflater) {
		
	    DisplayMetrics metrics = new DisplayMetrics();
		bitmapUtils  =	new BitmapUtils(getActivity());
		// An empty string stands for "no saved user". The click listener reads it again so a login
		// made after init is seen.
		uid = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid","");
		recomment_img = (ImageView) view.findViewById(R.id.recomment_img);
		
		recomment_btn = (Button) view.findViewById(R.id.recommend_btn);
		content_none = (ImageView) view.findViewById(R.id.content_none);
		// The button stays hidden until a promotion image has loaded.
		recomment_btn.setVisibility(View.GONE);
		recomment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uid = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid","");
				if(uid != null && !"".equals(uid)){
					startActivity(new Intent(getActivity() , RecommendActivity.class));
				}else{
					startActivity(new Intent(getActivity() , LoginActivity.class));
				}
			}
		});
	}
	/**
	 * Built as a field initializer, so this handler uses the looper of the thread that constructed
	 * the fragment. Messages from loadImageRun arrive here, and each one's work is posted as a
	 * Runnable onto the same queue.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 0){
				// A null obj means HttpUrlBitmapService returned no bitmap, so the placeholder is
				// shown instead of the image and button.
				if(msg.obj!=null){
					final Bitmap bm = (Bitmap) msg.obj;
					handler.post(new Runnable() {
						@Override
						public void run() {
							myProgressDialog.dismiss();
							Log.e("RecommendFragment","活动图片");
							content_none.setVisibility(View.GONE);
							recomment_btn.setVisibility(View.VISIBLE);
							recomment_img.setVisibility(View.VISIBLE);
							recomment_img.setImageBitmap(bm);
						}
					});
					
				}else{
					handler.post(new Runnable() {
						@Override
						public void run() {
							myProgressDialog.dismiss();
							Log.e("RecommendFragment","活动图片错误");
							list.add(null);
							content_none.setVisibility(View.VISIBLE);
							recomment_btn.setVisibility(View.GONE);
							recomment_img.setVisibility(View.GONE);
						}
					});
				}
				
			}
		};
	};
	private String nowDate;
	List<Bitmap> list = new ArrayList<Bitmap>();
	private ImageView content_none;
	
	@Override
	public void onResume() {
		super.onResume();
		// With no connection only a toast appears; no request is made and the dialog is not shown.
		if(Util.checkConnection(mActivity)){
			myProgressDialog.show();;
			myProgressDialog.setCancelable(false);
			// The JSON built by getRecyclePrice is sent as the body of the server-time request.
			JSONObject nowTimeJosn = JsonObjectService.getRecyclePrice();
			getNoeTime(nowTimeJosn);
		}else{
			Toast.makeText(mActivity, "无网络", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * 获取系统时间
	 */
	
	private void getNoeTime(JSONObject nowTimeJosn) {
		try {
			PacHttpClient.invokeRequest(mActivity, new URL("https://www.app-host.example/openapi/main/service/PUB0002"), nowTimeJosn, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					Log.e("Tag", "获取系统时间"+result);
					HashMap<String, String> nowDateKey = JsonAnalytical.getNowTime(result);
					if(nowDateKey != null){
						// The date must be non-null, non-empty and not the text "null". Only then
						// is nowDate set and the promotion request sent, so getPromotion always
						// compares against a time from this chain.
						if(nowDateKey.get("currentdate") != null && !"".equals(nowDateKey.get("currentdate")) && !"null".equals(nowDateKey.get("currentdate"))){
							nowDate = nowDateKey.get("currentdate");
							JSONObject promotionJson = JsonObjectService.getPromotion("0","01");
							getPromotion(promotionJson);
						}else{
							myProgressDialog.dismiss();
							Toast.makeText(mActivity, "获取系统时间失败", Toast.LENGTH_SHORT).show();
						}
					}else{
						myProgressDialog.dismiss();
						Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
					}
				}
				@Override
				public void onFail(String statusCode, String message) {
					// On failure only the dialog is dismissed, and the views keep their earlier
					// state.
					myProgressDialog.dismiss();
				}
			});
		} catch (MalformedURLException e) {
			myProgressDialog.dismiss();
			e.printStackTrace();
		}
	}

	/**
     * 获取开启的活动
     */
	List<Promotion> promotionList;
	List<Promotion> lists;
    /**
     * Gets the running promotions and decides whether the first one is shown.
     */
    private void getPromotion(JSONObject promotion) {
		try {
			 PacHttpClient.invokeRequest(mActivity, new URL("https://www.app-host.example/openapi/customer/service/XD0010"), promotion, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					promotionList = JsonAnalytical.getPromotions(result);
					Log.e("Tag","进行中："+ result);
					if(promotionList != null){
						if(promotionList.size() > 0){
							lists = new ArrayList<Promotion>();
							// Only the first promotion is looked at, and both its begin and end
							// times must pass the same non-null, non-empty, non-"null" test before
							// any date comparison.
							if(promotionList.get(0).getBegintime() != null && !"".equals(promotionList.get(0).getBegintime()) && !"null".equals(promotionList.get(0).getBegintime())){
								if( promotionList.get(0).getEndtime() != null && !"".equals(promotionList.get(0).getEndtime()) && !"null".equals(promotionList.get(0).getEndtime())){
									 // The argument order makes bigger compare now against the
									 // begin time and smaller compare the end time against now.
									 // Both must be true for the promotion to count as running.
									 boolean bigger =  Util.isDateOneBigger(nowDate, promotionList.get(0).getBegintime());
									 boolean smaller = Util.isDateOneBigger( promotionList.get(0).getEndtime(),nowDate);
									 Log.e("Tag", "大小:"+ bigger);
									 if(bigger && smaller){
										if(promotionList.get(0).getImageurl()!=null && !"".equals(promotionList.get(0).getImageurl())){
											Log.e("Tag","图片路径："+ promotionList.get(0).getImageurl());
											lists.add(promotionList.get(0));
											// The download runs off the calling thread, and its
											// bitmap or null comes back through handler as a what
											// 0 message.
											new Thread(new loadImageRun(promotionList.get(0).getImageurl())).start();
										}else{
											// Without an image URL, or when the date checks fail
											// below, only the dialog is dismissed and the views
											// are left unchanged.
											myProgressDialog.dismiss();
										}
									 }else{
										 myProgressDialog.dismiss();
									 }
								}else{
									 myProgressDialog.dismiss();
								 }
							}else{
								myProgressDialog.dismiss();	
							}
						}else{
							// An empty list or a failed parse shows the placeholder and hides the
							// image and button.
							myProgressDialog.dismiss();	
							recomment_img.setVisibility(View.GONE);
							content_none.setVisibility(View.VISIBLE);
							recomment_btn.setVisibility(View.GONE);
						}
					}else{
						myProgressDialog.dismiss();	
						recomment_img.setVisibility(View.GONE);
						content_none.setVisibility(View.VISIBLE);
						recomment_btn.setVisibility(View.GONE);
					}
				}
				
				@Override
				public void onFail(String statusCode, String message) {
					myProgressDialog.dismiss();	 
					content_none.setVisibility(View.VISIBLE);
					recomment_btn.setVisibility(View.GONE);
					recomment_img.setVisibility(View.GONE);
				}
			});
		} catch (MalformedURLException e) {
			myProgressDialog.dismiss();
			e.printStackTrace();
		}
	}
    
    /**
     * Fetches one bitmap and sends it to handler. The URL is also put in the message data, but
     * handleMessage reads only obj.
     */
    class loadImageRun implements Runnable {
		String url;
		loadImageRun(String url) {
			this.url = url;
		}
		
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			Bundle bu = new Bundle();
			Bitmap return_bitMap = HttpUrlBitmapService.getHttpBitmap(url);
			bu.putString("url", url);
			msg.obj = return_bitMap;
			msg.setData(bu);
			handler.sendMessage(msg);
		}
	}
	
}
