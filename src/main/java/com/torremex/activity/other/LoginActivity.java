package com.torremex.activity.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.fragment.LoginPasswordFragment;
import com.torremex.fragment.LoginPhoneFragment;

/**
 * 登录: two tabs, SMS-code login and password login, sharing the container R.id.myorder_content.
 * The fragments do the login and, once a home screen is started, close this activity through
 * MyActivityManage.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView tab_phone, tab_password;
	private LoginPhoneFragment loginPhoneFragment;
	private LoginPasswordFragment loginPasswordFragment;

	@Override
	protected void initVarianles() {
		loginPhoneFragment = new LoginPhoneFragment();
		loginPasswordFragment = new LoginPasswordFragment();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login_tabs);
		tab_phone = (TextView) findViewById(R.id.tab_phone);
		tab_password = (TextView) findViewById(R.id.tab_password);
		tab_phone.setOnClickListener(this);
		tab_password.setOnClickListener(this);
		// Back simply closes login and returns to the previous screen.
		findViewById(R.id.title_activity_back).setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// SMS-code login is the default tab.
		showTab(tab_phone, loginPhoneFragment);// 默认验证码登录
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_activity_back:
			finish();
			break;
		case R.id.tab_phone:
			showTab(tab_phone, loginPhoneFragment);
			break;
		case R.id.tab_password:
			showTab(tab_password, loginPasswordFragment);
			break;
		}
	}

	/** Colours the chosen tab and puts its fragment into the container unless it is already there. */
	private void showTab(TextView tab, Fragment fragment) {
		// Only the chosen tab gets R.color.newapp.
		tab_phone.setTextColor(getResources().getColor(tab == tab_phone ? R.color.newapp : R.color.gray_black));
		tab_password.setTextColor(getResources().getColor(tab == tab_password ? R.color.newapp : R.color.gray_black));
		// A tab that is already shown is not replaced again.
		if (!fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.myorder_content, fragment).commit();
		}
	}
}
