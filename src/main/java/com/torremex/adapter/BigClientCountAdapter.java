/*
 * Binds per-date goods counts to list rows, and opens an order screen for a row's date. getView
 * inflates item_big_client_count only when no view is offered for reuse, and caches its text views
 * in a ViewHolder stored as the view tag. It then fills the date and three quantities from
 * itemList. Each bind gives the more-link a fresh listener carrying that row's GoodsCountVO, which
 * goes into the launched Intent along with the inherited string field.
 */
package com.torremex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.activity.chainuser.BigClientOrdeActivity;
import com.torremex.entity.GoodsCountVO;
import com.torremex.util.Util;

public class BigClientCountAdapter extends BaseAdapter<GoodsCountVO> {

	public BigClientCountAdapter(Context context, String string) {
		super(context, string);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LinearLayout.inflate(context,
					R.layout.item_big_client_count, null);
			holder.item_bigclient_count_date = (TextView) convertView
					.findViewById(R.id.item_bigclient_count_date);
			holder.item_bigclient_count_spume = (TextView) convertView
					.findViewById(R.id.item_bigclient_count_carton);
			holder.item_bigclient_count_redbox = (TextView) convertView
					.findViewById(R.id.item_bigclient_count_blackbox);
			holder.item_bigclient_count_bluebox = (TextView) convertView
					.findViewById(R.id.item_bigclient_count_bluebox);
			holder.item_bigclient_count_more = (TextView) convertView
					.findViewById(R.id.item_bigclient_count_more);
			convertView.setTag(holder);
		} else {
			// A recycled row already holds its looked-up views in the tag, so findViewById runs
			// only once for each inflated layout.
			holder = (ViewHolder) convertView.getTag();
		}
		if(itemList.get(position).getBelong_time()!=null&&!"".equals(itemList.get(position).getBelong_time())&&!"null".equals(itemList.get(position).getBelong_time())){
			// A belong_time of the form A-B-C shows as B.C, using the second and third
			// dash-separated parts. A null, empty or literal "null" value gives a blank date
			// instead.
			String[] date=itemList.get(position).getBelong_time().split("-");
			holder.item_bigclient_count_date.setText(date[1]+"."+date[2]);
		}else{
			holder.item_bigclient_count_date.setText("");
		}
		
		// Each quantity is formatted by Util.getMyFloat and then given a kg suffix.
		holder.item_bigclient_count_spume.setText(Util.getMyFloat(itemList.get(position).getBoxes_quantity())+"kg");
		holder.item_bigclient_count_redbox.setText(Util.getMyFloat(itemList.get(position).getBlackbasket_quantity())+"kg");
		holder.item_bigclient_count_bluebox.setText(Util.getMyFloat(itemList.get(position).getBluebasket_quantity())+"kg");
		
		// The listener is replaced on every bind, so a recycled row opens the date of the item it
		// now shows, not the item it first displayed.
		holder.item_bigclient_count_more
				.setOnClickListener(new myOnItemClickListener(itemList.get(position)));
		return convertView;
	}

	class myOnItemClickListener implements View.OnClickListener {
		GoodsCountVO incomplete;

		myOnItemClickListener(GoodsCountVO incomplete) {
			this.incomplete = incomplete;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, BigClientOrdeActivity.class);
			// The raw belong_time is sent unformatted, and uid carries the inherited string field.
			intent.putExtra("date", incomplete.getBelong_time());
			intent.putExtra("uid", string);
			context.startActivity(intent);
		}
	}

	class ViewHolder {
		TextView item_bigclient_month;
		TextView item_bigclient_count_date;
		TextView item_bigclient_count_spume;
		TextView item_bigclient_count_redbox;
		TextView item_bigclient_count_bluebox;
		TextView item_bigclient_count_more;

	}
}
