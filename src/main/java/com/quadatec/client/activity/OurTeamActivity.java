/*
 * Shows a static page of three images and three fixed paragraphs, with a back button that closes
 * it; nothing is loaded or stored.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.util.Util;

public class OurTeamActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_our_team);
		// The back view is the only interactive element, and clicking it just finishes the
		// activity.
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView team_image1 = (ImageView) findViewById(R.id.team_image1);
		ImageView team_image2 = (ImageView) findViewById(R.id.team_image2);
		ImageView team_image3 = (ImageView) findViewById(R.id.team_image3);
		TextView team_text1 = (TextView) findViewById(R.id.team_text1);
		TextView team_text2 = (TextView) findViewById(R.id.team_text2);
		TextView team_text3 = (TextView) findViewById(R.id.team_text3);
		// Each image view gets its drawable through the shared Util helper, with this activity
		// passed as the context.
		Util.setBackgroundView(team_image1, this, R.drawable.team_image1);
		Util.setBackgroundView(team_image2, this, R.drawable.team_image2);
		Util.setBackgroundView(team_image3, this, R.drawable.team_image3);
		// The texts are hard-coded rather than taken from string resources, so changing them means
		// editing this code.
		team_text1.setText("闲豆回收为了给用户提供更为优质的上门回收服务，不同于其他企业的做法，" +
				"不使用社会上闲散的回收人员。而是创新的使用互联网＋的思路，依托移动互联网，线上打造高科技的服务平台，线下不计成本的自建回收员、物流团队。");
		team_text2.setText("每一个闲豆回收的回收员，都是公司的正式全职员工，每一个闲豆回收的回收员都需要无犯罪记录证明并且在公安备案登记，" +
				"每一个闲豆回收的回收员在上岗前都会经过专业的岗前培训。");
		team_text3.setText("目前闲豆回收已经拥有50余人的线下回收团队，拥有物流货车10余台。我们的目标只有一个，为您提供便捷、舒心的上门回收服务！");
	}

}
