/*
 * Shows a row of appliance buttons and turns each tap into a category code and a display name,
 * which it sends to ChooseApplianceTypeActivity as the "typeCode" and "goodType" extras. On
 * creation it passes itself to MyActivityManage.pushOneActivity.
 */
package com.quadatec.client.activity.unable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadatec.client.R;
import com.quadatec.client.util.MyActivityManage;

/**
 * 选择家电种类，跳转到对应种类的价格表
 * 
 *
 */
public class ChooseApplianceActivity extends Activity implements
		View.OnClickListener {
	
	/**
	 * Holds the values from the last button that matched, so they persist between clicks and stay
	 * null until the first match.
	 */
	private String typeCode;//传种的标识
	private String goodType;//传种的名称
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_appliance);
		
		// All seven category buttons share this activity's onClick, which tells them apart by view
		// id.
		findViewById(R.id.btn_refrigerator).setOnClickListener(this);
		findViewById(R.id.btn_washing).setOnClickListener(this);
		findViewById(R.id.btn_air).setOnClickListener(this);
		findViewById(R.id.btn_tv).setOnClickListener(this);
		findViewById(R.id.btn_computer).setOnClickListener(this);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_phone).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		MyActivityManage mam = MyActivityManage.getInstance();
		mam.pushOneActivity(this);
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(this, ChooseApplianceTypeActivity.class);
		
		// For example, tapping btn_tv sets typeCode to "1000" and goodType to "电视" before the
		// intent is sent.
		switch (v.getId()) {
		case R.id.btn_refrigerator:
			typeCode="1001";
			goodType="冰箱";
			break;
		case R.id.btn_washing:
			typeCode="1004";
			goodType="洗衣机";
			break;
		case R.id.btn_air:
			typeCode="1002";
			goodType="空调";
			break;
		case R.id.btn_tv:
			typeCode="1000";
			goodType="电视";
			break;
		case R.id.btn_computer:
			typeCode="1003";
			goodType="电脑";
			break;
		case R.id.btn_camera:
			typeCode="1006";
			goodType="数码相机";
			break;
		case R.id.btn_phone:
			typeCode="1005";
			goodType="手机";
			break;

		// An unmatched id leaves both fields as they were, so the intent carries the previous
		// values, or null if none.
		default:
			break;
		}
		
		it.putExtra("typeCode",typeCode);
		it.putExtra("goodType", goodType);
		startActivity(it);
	}

}
