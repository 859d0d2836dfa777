package com.torremex.activity.chainuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.fragment.BigUserInfoFragment;
import com.torremex.fragment.NewBigClientCountFragment;

/**
 * 大客户首页 (settlement users and branch stores): two tabs, the store statistics and the profile,
 * sharing the container R.id.myorder_content. The statistics tab has its own title bar with 退出.
 */
public class BigClientBaseActivity extends BaseActivity implements View.OnClickListener {
	private TextView tab_count, text_personal;
	private NewBigClientCountFragment newBigClientCountFragment;
	private BigUserInfoFragment bigUserInfoFragment;

	@Override
	protected void initVarianles() {
		// Each fragment is created once, so every tab switch reuses the same instance.
		newBigClientCountFragment = new NewBigClientCountFragment();
		bigUserInfoFragment = new BigUserInfoFragment();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_big_client_base);
		tab_count = (TextView) findViewById(R.id.tab_count);
		text_personal = (TextView) findViewById(R.id.text_personal);
		tab_count.setOnClickListener(this);
		text_personal.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		showTab(tab_count, newBigClientCountFragment);// 默认统计页
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_count:
			showTab(tab_count, newBigClientCountFragment);
			break;
		case R.id.text_personal:
			showTab(text_personal, bigUserInfoFragment);
			break;
		}
	}

	/** Colours the chosen tab and puts its fragment into the container unless it is already there. */
	private void showTab(TextView tab, Fragment fragment) {
		// Both tabs are recoloured every time, so exactly one shows the highlight colour.
		tab_count.setTextColor(getResources().getColor(tab == tab_count ? R.color.newapp : R.color.gray_black));
		text_personal.setTextColor(getResources().getColor(tab == text_personal ? R.color.newapp : R.color.gray_black));
		// Tapping the current tab again skips a redundant replace. replace removes the other
		// fragment, so its view is rebuilt when that tab comes back.
		if (!fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.myorder_content, fragment).commit();
		}
	}
}
