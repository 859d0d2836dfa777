/*
 * Loads the saved user's list of settled bills and shows it in a ListView, or a text view when the
 * list is empty. The request is sent on every resume while a connection is present, with a
 * progress dialog shown during the call. The list field holds the most recent parsed result and is
 * shared with the item click listener, which reads entries by position.
 */
package com.torremex.commonfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.commonuser.PaymentOrderListActivity;
import com.torremex.activity.commonuser.PaymentedStoreActivity;
import com.torremex.adapter.PaymentedOrderStoreAdapter;
import com.torremex.entity.BillVO;
import com.torremex.fragment.BaseFragment;
import com.torremex.json.JsonAnalytical;
import com.torremex.json.JsonObjectService;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class StatementedFragment extends BaseFragment{
	private View view;
	private ListView order_list;
	private TextView order_content;
	private List<BillVO> list;
	
	/**
	 * Read once in init. Because the view is cached, a later change of user is not seen until the
	 * fragment's view is rebuilt.
	 */
	private  String uid;
	private MyProgressDialog myProgressDialog;
	
	@Override
	public View initView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The cached view is reused and detached from any old parent, so init and its listener run
		// only once per fragment instance.
		if(view != null){
			ViewGroup parent = (ViewGroup) view.getParent();
			if(parent != null){
				parent.removeView(view);
			}
		}else{
		  	view = inflater.inflate(R.layout.fragment_statement_list, container, false);
		  	init(view, inflater);
		}
		
		return view;
	}
	private void init(View view ,final LayoutInflater inflater) {
		SharedPreferences userInfo = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		myProgressDialog = new MyProgressDialog.Builder(mActivity).create();
		uid = userInfo.getString("uid","");
		order_list = (ListView) view.findViewById(R.id.fragment_statement_lv);
		order_content = (TextView) view.findViewById(R.id.order_content);
		order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// list is the field replaced on each parsed load, so position indexes the same data given
				// to the current adapter. Paystyle "04" opens the store page with flag "03". Any
				// other paystyle opens the order list. Both pass the item's prid as "bid".
				if("04".equals(list.get(position).getPaystyle())){
					Intent it = new Intent(mActivity,PaymentedStoreActivity.class);
		   			it.putExtra("bid", list.get(position).getPrid());
		   			it.putExtra("paystyle", list.get(position).getPaystyle());
		   			it.putExtra("flag", "03");
		   			startActivity(it);
				}else{
					Intent i = new Intent(mActivity,PaymentOrderListActivity.class);
					i.putExtra("bid", list.get(position).getPrid());
					startActivity(i);
				}
			
			}
		});
	}
@Override
	public void onResume() {
		super.onResume();
		if(Util.checkConnection(mActivity)){
			myProgressDialog.show();
			getOrderCount();
		}else{
			 Toast.makeText(mActivity, "无网络", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * 获取已结算的订单列表
	 */
	private void getOrderCount() {
		JSONObject order = JsonObjectService.recycleCentergetMoney(uid);
		try {
			PacHttpClient.invokeRequest(mActivity, new URL("https://www.app-host.example/openapi/customer/service/XD0029"), order, new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					Log.e("Tag", "订单数：" +result);
		        	// The dialog is dismissed before parsing, so it closes on every successful
		        	// response, whatever the parse result.
		        	myProgressDialog.dismiss();
					List<BillVO> parsed = JsonAnalytical.getPaymentedOrderStoreList(result);
		        	if(parsed != null){
		        		// The field is replaced only when parsing gives a list, so a failed parse
		        		// keeps the earlier list and adapter in step for clicks.
		        		list = parsed;
			        	if(list.size()>0){
			        		order_list.setVisibility(View.VISIBLE);
					        order_content.setVisibility(View.GONE);
							// A new adapter is built on each load and given the "02" argument,
							// replacing any earlier adapter.
							PaymentedOrderStoreAdapter adapter = new PaymentedOrderStoreAdapter(mActivity,"02");
							adapter.addItems(list);
							order_list.setAdapter(adapter);
			        	}else{
			        		order_list.setVisibility(View.GONE);
					        order_content.setVisibility(View.VISIBLE);
			        	}
		        	}else {
						Toast.makeText(mActivity, "解析数据失败", Toast.LENGTH_LONG).show();
					}
				}
				@Override
				public void onFail(String statusCode, String message) {
					 myProgressDialog.dismiss();
						// checkResult turns the status and message into display text, and an empty
						// result means no toast.
						String failMessage = Util.checkResult(statusCode, message);
						if(!"".equals(failMessage)){
							Toast.makeText(mActivity, failMessage, Toast.LENGTH_SHORT).show();
						}
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
	}
		
	
}
