/*
 * Switches among three fragments in one container through showTab, which recolours the tab labels
 * and swaps in the chosen fragment. The fragments are created once in initVarianles and reused on
 * every switch. loadData runs after initViews, as BaseActivity orders them, so the first tab can
 * be shown at once with its views already found.
 */
package com.torremex.activity.commonuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.commonfragment.CommonRecoveryFragment;
import com.torremex.commonfragment.RecommendFragment;
import com.torremex.commonfragment.UserInfoFragment;

/**
 * 个人用户首页: three tabs (回收, 推荐有礼, 我的) sharing the container R.id.myorder_content; the
 * fragments cache their views, so switching back shows them as they were.
 */
public class CommonHomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The tab labels; showTab compares them by reference to decide which one to highlight.
	 */
	private TextView text_recovery, text_promotion, text_personal;
	private CommonRecoveryFragment commonRecoveryFragment;
	private RecommendFragment recommendFragment;
	private UserInfoFragment userInfoFragment;

	@Override
	protected void initVarianles() {
		// Each fragment is created once here and reused on every later tap of its tab.
		commonRecoveryFragment = new CommonRecoveryFragment();
		recommendFragment = new RecommendFragment();
		userInfoFragment = new UserInfoFragment();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_common_home);
		text_recovery = (TextView) findViewById(R.id.text_recovery);
		text_promotion = (TextView) findViewById(R.id.text_promotion);
		text_personal = (TextView) findViewById(R.id.text_personal);
		text_recovery.setOnClickListener(this);
		text_promotion.setOnClickListener(this);
		text_personal.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// Runs after initViews, so the label views already exist when they are coloured.
		showTab(text_recovery, commonRecoveryFragment);// 默认回收页
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; the three labels are the only views given this
		// listener.
		switch (v.getId()) {
		case R.id.text_recovery:
			showTab(text_recovery, commonRecoveryFragment);
			break;
		case R.id.text_promotion:
			showTab(text_promotion, recommendFragment);
			break;
		case R.id.text_personal:
			showTab(text_personal, userInfoFragment);
			break;
		}
	}

	/** Colours the chosen tab and puts its fragment into the container unless it is already there. */
	private void showTab(TextView tab, Fragment fragment) {
		// A label gets newapp when it is the chosen tab and gray_black otherwise, so exactly one
		// label is highlighted at a time.
		text_recovery.setTextColor(getResources().getColor(tab == text_recovery ? R.color.newapp : R.color.gray_black));
		text_promotion.setTextColor(getResources().getColor(tab == text_promotion ? R.color.newapp : R.color.gray_black));
		text_personal.setTextColor(getResources().getColor(tab == text_personal ? R.color.newapp : R.color.gray_black));
		// The isAdded check skips a transaction when the tapped tab is already showing. replace
		// removes whatever fragment held the container before.
		if (!fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.myorder_content, fragment).commit();
		}
	}
}
