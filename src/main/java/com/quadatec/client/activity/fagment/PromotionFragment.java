/*
 * Shows a promotion screen with three tappable views, and each tap opens PromotionListActivity
 * with a "type" extra naming the view that was tapped.
 */
package com.quadatec.client.activity.fagment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadatec.client.R;
import com.quadatec.client.activity.PromotionListActivity;

public class PromotionFragment extends Fragment implements View.OnClickListener{

	private Context context;
	/**
	 * One Intent serves every tap, and putExtra replaces the earlier "type" value, so each launch
	 * carries only the latest choice.
	 */
	Intent intent=new Intent();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_promotion, container, false);
		context=getActivity();
		view.findViewById(R.id.will).setOnClickListener(this);
		view.findViewById(R.id.processing).setOnClickListener(this);		
		view.findViewById(R.id.complete).setOnClickListener(this);	
		// The target is set only once the activity context exists, so onClick depends on
		// onCreateView having run first.
		intent.setClass(context, PromotionListActivity.class);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Any other view ID matches no case and launches nothing.
		switch (v.getId()) {
		case R.id.will:
			intent.putExtra("type", "will");
			startActivity(intent);
			break;
		case R.id.processing:
			intent.putExtra("type", "processing");
			startActivity(intent);
			break;
		case R.id.complete:
			intent.putExtra("type", "complete");
			startActivity(intent);
			break;
		}
	}
}
