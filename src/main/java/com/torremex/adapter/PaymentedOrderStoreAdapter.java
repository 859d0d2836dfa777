/*
 * Renders BillVO rows in item_statement_info in three modes, picked by the inherited string field.
 * Mode 01 shows the nickname, payment time and bill amount. Mode 02 shows the creation time, the
 * amount due and the billing period, and 03 is 02 plus the nickname. Each time and amount sits in
 * its own try, so one bad value turns only that line into --. Any other mode sets no text at all.
 */
package com.torremex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.entity.BillVO;

import java.text.SimpleDateFormat;

public class PaymentedOrderStoreAdapter extends BaseAdapter<BillVO> {

	public PaymentedOrderStoreAdapter(Context context, String string) {
		super(context, string);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_statement_info, null);
			holder.item_tv_uname = (TextView) convertView
					.findViewById(R.id.item_tv_uname);
			holder.item_tv1 = (TextView) convertView
					.findViewById(R.id.item_tv1);
			holder.item_tv2 = (TextView) convertView
					.findViewById(R.id.item_tv2);
			holder.item_tv3 = (TextView) convertView
					.findViewById(R.id.item_tv3);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BillVO bill = itemList.get(position);
		// Unlike the later checks, this one calls equals on the field itself, so the field must be
		// non-null before the first row is drawn.
		if (string.equals("01")) {
			holder.item_tv_uname.setVisibility(View.VISIBLE);
			holder.item_tv_uname.setText(bill.getNickname());
			try {
				// Long.parseLong fails on a null or non-numeric finishtime, and Double.valueOf
				// below fails on a bad theoryamount. Either exception is caught, and that line
				// shows -- instead.
				holder.item_tv1.setText("支付时间    "
						+ simpleDateFormat.format(Long.parseLong(bill.getFinishtime())));
			} catch (Exception e) {
				holder.item_tv1.setText("支付时间    --");
			}
			
			try {
				holder.item_tv2.setText("账单金额    "
						+ String.format("%.2f", Double.valueOf(bill.getTheoryamount())) + "元");
			} catch (Exception e) {
				holder.item_tv2.setText("账单金额    --");
			}
			
			// Mode 01 has no period line. Modes 02 and 03 set this line's visibility both ways, so
			// a row recycled from either of them is restored.
			holder.item_tv3.setVisibility(View.GONE);
			
		} else if ("02".equals(string)) {
			holder.item_tv_uname.setVisibility(View.GONE);
			try {
				holder.item_tv1.setText("生成时间    "
						+ simpleDateFormat.format(Long.parseLong(bill.getCreatetime())));
			} catch (Exception e) {
				holder.item_tv1.setText("生成时间    --");
			}
			
			try {
				holder.item_tv2.setText("应付金额    "
						+ String.format("%.2f", Double.valueOf(bill.getTheoryamount())) + "元");
			} catch (Exception e) {
				holder.item_tv2.setText("应付金额    --");
			}
			
			// The period line needs both ends. If either bound is null or empty the line is
			// hidden, rather than showing half a range.
			if (!TextUtils.isEmpty(bill.getMinOrderTime())&&!TextUtils.isEmpty(bill.getMaxOrderTime())) {
				holder.item_tv3.setVisibility(View.VISIBLE);
				holder.item_tv3.setText("账单周期    "+bill.getMinOrderTime()+"至"+bill.getMaxOrderTime());
			}else {
				holder.item_tv3.setVisibility(View.GONE);
			}
			
		}else if ("03".equals(string)) {
			holder.item_tv_uname.setVisibility(View.VISIBLE);
			holder.item_tv_uname.setText(bill.getNickname());
			try {
				holder.item_tv1.setText("生成时间    "
						+ simpleDateFormat.format(Long.parseLong(bill.getCreatetime())));
			} catch (Exception e) {
				holder.item_tv1.setText("生成时间    --");
			}
			
			try {
				holder.item_tv2.setText("应付金额    "
						+ String.format("%.2f", Double.valueOf(bill.getTheoryamount())) + "元");
			} catch (Exception e) {
				holder.item_tv2.setText("应付金额    --");
			}
			
			if (!TextUtils.isEmpty(bill.getMinOrderTime())&&!TextUtils.isEmpty(bill.getMaxOrderTime())) {
				holder.item_tv3.setVisibility(View.VISIBLE);
				holder.item_tv3.setText("账单周期    "+bill.getMinOrderTime()+"至"+bill.getMaxOrderTime());
			}else {
				holder.item_tv3.setVisibility(View.GONE);
			}
			
		}

		return convertView;
	}

	private class ViewHolder {
		TextView item_tv_uname;
		TextView item_tv1;
		TextView item_tv2;
		TextView item_tv3;
	}

	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy.MM.dd");
}
