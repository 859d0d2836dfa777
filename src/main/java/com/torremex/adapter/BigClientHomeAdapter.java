/*
 * Fills a ranked list of chain-owner rows with a two-digit rank, the owner's name with an income
 * label, today's order status and a rounded total. Each field read from ContractedChainUserVO
 * treats null, empty and the literal text "null" alike as missing, and shows a fixed fallback for
 * it.
 */
package com.torremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.entity.ContractedChainUserVO;

public class BigClientHomeAdapter extends BaseAdapter<ContractedChainUserVO> {
	public BigClientHomeAdapter(Context context, String string) {
		super(context, string);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_big_client_home_all,
					null);
			holder.item_bigclient_home_all_pai = (TextView) convertView
					.findViewById(R.id.item_bigclient_home_all_pai);
			holder.item_bigclient_home_all_name = (TextView) convertView
					.findViewById(R.id.item_bigclient_home_all_name);
			holder.item_bigclient_home_all_order = (TextView) convertView
					.findViewById(R.id.item_bigclient_home_all_order);
			holder.item_bigclient_home_all_money = (TextView) convertView
					.findViewById(R.id.item_bigclient_home_all_money);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// The rank is position plus one, zero-padded below ten: position 0 shows 01, position 8
		// shows 09 and position 9 shows 10.
		if(position<9){
			holder.item_bigclient_home_all_pai.setText("0" + (position + 1));
		}else{
			holder.item_bigclient_home_all_pai.setText(""+(position + 1));
		}
		

		if (itemList.get(position).getUsername() != null
				&& !"".equals(itemList.get(position).getUsername())
				&& !"null".equals(itemList.get(position).getUsername())) { // 链主名
			holder.item_bigclient_home_all_name.setText(itemList.get(position)
					.getUsername() + "总收入");
		} else {
			holder.item_bigclient_home_all_name.setText("--总收入");
		}

		String money = itemList.get(position).getTotalcount();
		if (money != null && !"".equals(money) && !"null".equals(money)) { // 总额
			// Rounds to two decimals through float. For example, 3.14159 gives round(314.159) =
			// 314, then 3.14. The float is printed as is, so 2.50 shows as 2.5.
			float totalMoney = Math.round(Float.valueOf(money) * 100) / 100f;
			holder.item_bigclient_home_all_money.setText(totalMoney + "元");
		} else {
			holder.item_bigclient_home_all_money.setText("0元");
		}

		String orders = itemList.get(position).getOrderstate();
		if (orders != null && !"".equals(orders) && !"null".equals(orders)) { // 今日订单
			// An orderstate of exactly 无 gets the same no-orders text as a missing value, and any
			// other text is appended after the today's-orders label.
			if (orders.equals("无")) {
				holder.item_bigclient_home_all_order.setText("今日无订单");
			} else {
				holder.item_bigclient_home_all_order.setText("今日订单" + orders);
			}
		} else {
			holder.item_bigclient_home_all_order.setText("今日无订单");
		}

		return convertView;
	}


	class ViewHolder {
		TextView item_bigclient_month;
		TextView item_bigclient_home_all_pai;
		TextView item_bigclient_home_all_name;
		TextView item_bigclient_home_all_order;
		TextView item_bigclient_home_all_money;
	}
}
