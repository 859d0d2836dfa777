/*
 * Shows a paid bill as the amount due plus one or two payment records. A paperflag of 99 means a
 * single payment: only the first slot is filled, and every second-payment view is hidden.
 * Otherwise both slots are shown and labelled. With flowStatus 03 the two payments are ordered by
 * time: finishtime with amount, and flowFinishTime with flowAmount. With any other status, the
 * second slot shows a pending label with the flow amount.
 */
package com.torremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.entity.BillVO;
import com.torremex.util.Util;

import java.text.SimpleDateFormat;

public class PaymentedStatementAdapter extends BaseAdapter<BillVO> {

	public PaymentedStatementAdapter(Context context, String string) {
		super(context, string);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_paymented_statement, null);
			holder.item_all_money = (TextView) convertView.findViewById(R.id.item_all_money);
			holder.item_tv_paper = (TextView) convertView.findViewById(R.id.item_tv_paper);
			holder.item_paper_time = (TextView) convertView.findViewById(R.id.item_paper_time);
			holder.item_paper_money = (TextView) convertView.findViewById(R.id.item_paper_money);
			holder.item_tv_other = (TextView) convertView.findViewById(R.id.item_tv_other);
			holder.item_other_time = (TextView) convertView.findViewById(R.id.item_other_time);
			holder.item_other_money = (TextView) convertView.findViewById(R.id.item_other_money);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BillVO billVO = itemList.get(position);
		holder.item_all_money.setText("应付金额    "+String.format("%.2f", Double.valueOf(billVO.getTheoryamount()))+"元");
		// Calling equals on the returned flag means paperflag must be non-null, and the same holds
		// for flowStatus below.
		if (billVO.getPaperflag().equals("99")) {
			holder.item_tv_paper.setVisibility(View.GONE);
			// With one payment the ordinal labels are hidden, leaving just the time and the paid
			// amount, and finishtime is read as epoch milliseconds.
			holder.item_paper_time.setText("支付时间    "+simpleDateFormat.format(Long.parseLong(billVO.getFinishtime())));
			holder.item_paper_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getAmount()))+"元");
			holder.item_tv_other.setVisibility(View.GONE);
			holder.item_other_time.setVisibility(View.GONE);
			holder.item_other_money.setVisibility(View.GONE);
		}else {
			// a recycled row may have these hidden
			holder.item_tv_paper.setVisibility(View.VISIBLE);
			holder.item_tv_other.setVisibility(View.VISIBLE);
			holder.item_other_time.setVisibility(View.VISIBLE);
			holder.item_other_money.setVisibility(View.VISIBLE);
			holder.item_tv_paper.setText("第一次支付");
			holder.item_tv_other.setText("第二次支付");
			if (billVO.getFlowStatus().equals("03")) {
				// the earlier payment is shown first
				if (Util.isTimeOneBigger(simpleDateFormat.format(Long.parseLong(billVO.getFinishtime())), simpleDateFormat.format(Long.parseLong(billVO.getFlowFinishTime())))) {
					// This branch runs when isTimeOneBigger returns true for finishtime followed
					// by flowFinishTime, both first formatted as strings. The flow payment then
					// takes the first slot, and the bill's own payment the second.
					holder.item_paper_time.setText("支付时间    "+simpleDateFormat.format(Long.parseLong(billVO.getFlowFinishTime())));
					holder.item_paper_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getFlowAmount()))+"元");
					holder.item_other_time.setText("支付时间    "+simpleDateFormat.format(Long.parseLong(billVO.getFinishtime())));
					holder.item_other_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getAmount()))+"元");
				} else {
					// Otherwise the bill's own payment stays in the first slot and the flow
					// payment goes in the second.
					holder.item_paper_time.setText("支付时间    "+simpleDateFormat.format(Long.parseLong(billVO.getFinishtime())));
					holder.item_paper_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getAmount()))+"元");
					holder.item_other_time.setText("支付时间    "+simpleDateFormat.format(Long.parseLong(billVO.getFlowFinishTime())));
					holder.item_other_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getFlowAmount()))+"元");
				}
			} else {
				holder.item_paper_time.setText("支付时间    "+simpleDateFormat.format(Long.parseLong(billVO.getFinishtime())));
				holder.item_paper_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getAmount()))+"元");
				// For any flowStatus other than 03, the second time is a fixed pending label and
				// flowFinishTime is not read. The amount still comes from flowAmount.
				holder.item_other_time.setText("支付时间    正在打款");
				holder.item_other_money.setText("实付金额    "+String.format("%.2f", Double.valueOf(billVO.getFlowAmount()))+"元");
			}
			
			
		}
		return convertView;
	}
	
	private class ViewHolder {
		TextView item_all_money;
		TextView item_tv_paper;
		TextView item_paper_time;
		TextView item_paper_money;
		TextView item_tv_other;
		TextView item_other_time;
		TextView item_other_money;
	}
	
	/**
	 * One formatter serves both the display and the comparison input, so the compared strings
	 * share the same year.month.day hour:minute:second layout.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
}
