/*
 * Displays one promotion passed in the starting intent under the key promotion. Its template
 * number selects the layout and, for some templates, the drawables set behind particular views.
 * The title, date range and content are then filled in the same way for every layout.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.entity.Promotion;
import com.quadatec.client.util.Util;

import java.io.Serializable;

public class PromotionActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is cast straight to Promotion, so the caller must put a Promotion under this
		// key; when it is absent, nothing below runs.
		Serializable serializable = this.getIntent().getSerializableExtra(
				"promotion");
		Promotion promotion = (Promotion) serializable;
		if (promotion != null) {
			String templateBNo = promotion.getTemplateno();
			// A missing template number is handled before equals is called on it, and it gets the
			// same layout and backgrounds as template 1.
			if (null == templateBNo) {
				setContentView(R.layout.actvity_promotion_table1);
				TextView icon_image = (TextView) findViewById(R.id.icon_image);
				TextView icon_image1 = (TextView) findViewById(R.id.icon_image1);
				Util.setBackgroundView(icon_image, this,
						R.drawable.promotion_table1);
				Util.setBackgroundView(icon_image1, this,
						R.drawable.promotion_table1);
			} else if (templateBNo.equals("1")) {
				setContentView(R.layout.actvity_promotion_table1);
				TextView icon_image = (TextView) findViewById(R.id.icon_image);
				TextView icon_image1 = (TextView) findViewById(R.id.icon_image1);
				Util.setBackgroundView(icon_image, this,
						R.drawable.promotion_table1);
				Util.setBackgroundView(icon_image1, this,
						R.drawable.promotion_table1);
			} else if (templateBNo.equals("2")) {
				setContentView(R.layout.actvity_promotion_table2);
				TextView title = (TextView) findViewById(R.id.title);
				TextView icon_image1 = (TextView) findViewById(R.id.icon_image1);
				TextView icon_image = (TextView) findViewById(R.id.icon_image);
				Util.setBackgroundView(icon_image, this,
						R.drawable.promotion_table21);
				Util.setBackgroundView(icon_image1, this,
						R.drawable.promotion_table21);
				Util.setBackgroundView(title, this,
						R.drawable.promotion_table22);
			} else if (templateBNo.equals("3")) {
				setContentView(R.layout.actvity_promotion_table3);
				TextView title = (TextView) findViewById(R.id.title);
				Util.setBackgroundView(title, this,
						R.drawable.promotion_table3);
			} else if (templateBNo.equals("4")) {
				setContentView(R.layout.actvity_promotion_table4);
			} else if (templateBNo.equals("5")) {
				setContentView(R.layout.actvity_promotion_table5);
			} else {
				setContentView(R.layout.actvity_promotion_table1);
			}

			// These lookups run after setContentView in every branch, so each layout used must
			// define back, content, time and title views, or setText fails on a null view.
			findViewById(R.id.back).setOnClickListener(this);
			TextView contentTv = (TextView) findViewById(R.id.content);
			TextView timeTv = (TextView) findViewById(R.id.time);
			TextView titleTv = (TextView) findViewById(R.id.title);
			titleTv.setText(promotion.getTitle());
			// Start and end are joined with a tilde: a begin of 10:00 and an end of 18:00 show as
			// 10:00~18:00.
			timeTv.setText(promotion.getBegintime() + "~"
					+ promotion.getEndtime());
			contentTv.setText(promotion.getContent());

		}

	}

	@Override
	public void onClick(View v) {

		// Registered only on the back view, so any click closes the screen.
		PromotionActivity.this.finish();

	}

}
