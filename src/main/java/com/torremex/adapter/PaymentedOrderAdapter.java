/*
 * Renders OrderVO rows in item_statement_info in one of three layouts, chosen by the inherited
 * string field. Code 01 shows the nickname and the unbilled amount only, and hides the second and
 * third lines. Code 02 and any other value show the order code, finish time and amount, and 02
 * also shows the nickname when one is present. Amounts are formatted to two decimals, and times go
 * through one shared SimpleDateFormat.
 */
package com.torremex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.entity.OrderVO;

import java.text.SimpleDateFormat;

public class PaymentedOrderAdapter extends BaseAdapter<OrderVO> {

	public PaymentedOrderAdapter(Context context, String string) {
		super(context, string);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_statement_info, null);

			holder.item_tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
			
			holder.item_tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
			
			holder.item_tv3 = (TextView) convertView.findViewById(R.id.item_tv3);
			
			holder.item_tv_info = (TextView) convertView.findViewById(R.id.item_tv_info);
			
			holder.item_tv_uname = (TextView) convertView.findViewById(R.id.item_tv_uname);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The comparisons put the literal first, so a null string field falls through to the last
		// branch instead of throwing.
		OrderVO orderVO = itemList.get(position);
		
		if ("01".equals(string)) { //未出账金额
			
			holder.item_tv_uname.setVisibility(View.VISIBLE);
			holder.item_tv_uname.setText(orderVO.getNickname());
			
			holder.item_tv1.setText("未出账金额  "+String.format("%.2f", Double.valueOf(orderVO.getAmount()))+"元");
			holder.item_tv_info.setText("订单详情");
			holder.item_tv2.setVisibility(View.GONE);
			holder.item_tv3.setVisibility(View.GONE);
			
		}else if ("02".equals(string)) {
			// TextUtils.isEmpty treats null and empty alike, so a row without a nickname hides the
			// name line entirely.
			if (TextUtils.isEmpty(orderVO.getNickname())) {
				holder.item_tv_uname.setVisibility(View.GONE);
			}else {
				holder.item_tv_uname.setVisibility(View.VISIBLE);
				holder.item_tv_uname.setText(orderVO.getNickname());
			}
			
			holder.item_tv1.setText("订单号      "+orderVO.getOcode());
			try {
				// finishtime is parsed as epoch milliseconds. A null or non-numeric value throws,
				// and the catch shows -- in its place.
				holder.item_tv2.setText("结单时间    "+simpleDateFormat.format(Long.parseLong(orderVO.getFinishtime())));
			} catch (Exception e) {
				holder.item_tv2.setText("结单时间    --");
			}
			
			holder.item_tv3.setText("订单金额    "+String.format("%.2f", Double.valueOf(orderVO.getAmount()))+"元");
			holder.item_tv_info.setText("订单详情");
		}else {
			holder.item_tv_uname.setVisibility(View.GONE);
			holder.item_tv1.setText("订单号      "+orderVO.getOcode());
			try {
				holder.item_tv2.setText("结单时间    "+simpleDateFormat.format(Long.parseLong(orderVO.getFinishtime())));
			} catch (Exception e) {
				holder.item_tv2.setText("结单时间    --");
			}
			
			holder.item_tv3.setText("订单金额    "+String.format("%.2f", Double.valueOf(orderVO.getAmount()))+"元");
			holder.item_tv_info.setText("订单详情");
		}
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView item_tv_uname;
		TextView item_tv1;
		TextView item_tv2;
		TextView item_tv3;
		TextView item_tv_info;
	}
	
	/**
	 * This field is initialised while the adapter is constructed, so it is ready before the first
	 * getView call, and one instance is reused for every row's finish time.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
}
