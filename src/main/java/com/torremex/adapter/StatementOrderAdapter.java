/*
 * Binds payment records to statement rows, each showing the record's creation date, paid amount
 * and payout-method icon, and able to expand into the record's orders. getView fills a recycled
 * row through its ViewHolder and rebuilds the nested order rows with addView1 on every bind. It
 * then picks expanded or collapsed from the record's checked flag. Tapping a row flips that flag
 * and calls notifyDataSetChanged, so the next getView pass redraws it. Tapping a nested order row
 * opens OrderDetailActivity for that order.
 */
package com.torremex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.activity.commonuser.OrderDetailActivity;
import com.torremex.entity.PaymentRecordOrderVO;
import com.torremex.entity.PaymentRecordVO;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description  对账--账单
 */
public class StatementOrderAdapter extends BaseAdapter<PaymentRecordVO> {
	
	/**
	 * Full date for the row header; createtime is parsed as epoch milliseconds before it reaches
	 * this formatter.
	 */
	private SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy.MM.dd");
	/**
	 * Month-and-day pattern used only for the nested order rows built in addView1.
	 */
	private SimpleDateFormat simpleDateFormatTime =new SimpleDateFormat("MM月dd日");
	
	public StatementOrderAdapter(Context context, String str) {
		super(context,str);
	}
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only when no recycled row is handed over; otherwise the
		// holder kept in the tag is reused, so each field below has to be set on every bind or the
		// row keeps data from another position.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = inflater.inflate(R.layout.item_statement_order, null);
			holder.item_order_time = (TextView) contentView.findViewById(R.id.item_order_time);
			holder.item_order_amount = (TextView) contentView.findViewById(R.id.item_order_amount);
			holder.item_order_status = (ImageView) contentView.findViewById(R.id.item_order_status);
			holder.item_order_type = (ImageView) contentView.findViewById(R.id.item_order_type);
			holder.item_order_goods_ll = (LinearLayout) contentView.findViewById(R.id.item_order_goods_ll);
			holder.item_statement_all = (RelativeLayout) contentView.findViewById(R.id.item_statement_all);
			contentView.setTag(holder);
		}else{
			holder = (ViewHolder) contentView.getTag();
		}
		
		// Null, empty and the literal text "null" all count as missing and show a dash
		// placeholder; any other value must parse as a long, or Long.parseLong throws
		// NumberFormatException.
		if (itemList.get(position).getCreatetime()!=null&&!"".equals(itemList.get(position).getCreatetime())&&!"null".equals(itemList.get(position).getCreatetime())) {
			holder.item_order_time.setText(simpleDateFormat.format(Long.parseLong(itemList.get(position).getCreatetime())));
		}else{
			holder.item_order_time.setText("- -");
		}
		holder.item_order_goods_ll.setVisibility(View.GONE);
			// Only a strictly positive amount is shown as money, e.g. 12.5 becomes "¥ 12.50元";
			// zero or a negative amount shows the not-paid-out label instead.
			if(itemList.get(position).getAmount()>0.00){
				String str="¥ "+String.format("%.2f", itemList.get(position).getAmount())+ "元";
				holder.item_order_amount.setText(str);
			}else{
				holder.item_order_amount.setText("未打款");
			}
			
			/** 申请的订单 */
			List<PaymentRecordOrderVO> paymentRecordVOsList=itemList.get(position).getPaymentRecordOrders();
			// The nested container is cleared before re-adding because a recycled row still holds
			// the previous record's children; the list is expected to be non-null, since size() is
			// called on it directly.
			if (paymentRecordVOsList.size()>0) {
				holder.item_order_goods_ll.setVisibility(View.VISIBLE);
				holder.item_order_goods_ll.removeAllViews();
				for (int i = 0; i < paymentRecordVOsList.size(); i++) {
					holder.item_order_goods_ll.addView(addView1(context,paymentRecordVOsList.get(i)));
				}
			}else{
				holder.item_order_goods_ll.removeAllViews();
				holder.item_order_goods_ll.setVisibility(View.GONE);
			}
			
			// This overrides the visibility chosen just above, so the order list is shown only
			// while the record is checked, and the arrow icon follows the same flag.
			if(itemList.get(position).isChecked()){
				holder.item_order_goods_ll.setVisibility(View.VISIBLE);
				holder.item_order_status.setBackgroundResource(R.drawable.icon_statement_dwon);
			}else{
				holder.item_order_goods_ll.setVisibility(View.GONE);
				holder.item_order_status.setBackgroundResource(R.drawable.icon_statement_rigths);
			}
			
			/** 打款方式 */
			if(itemList.get(position).getWithdrawalstype()!=null&&!"".equals(itemList.get(position).getWithdrawalstype())&&!"null".equals(itemList.get(position).getWithdrawalstype())){
				if("01".equals(itemList.get(position).getWithdrawalstype())){
					holder.item_order_type.setBackgroundResource(R.drawable.icon_statement_alipay); //支付宝
				}else if("02".equals(itemList.get(position).getWithdrawalstype())){
					holder.item_order_type.setBackgroundResource(R.drawable.icon_statement_wechat); //微信
				}else if("03".equals(itemList.get(position).getWithdrawalstype())){
					holder.item_order_type.setBackgroundResource(R.drawable.icon_statement_bank); //银行卡
				}
			}
		
		// A new listener is attached on each bind so the captured position matches the row's
		// current record; the click only flips the data flag, and notifyDataSetChanged triggers
		// the redraw that applies it.
		holder.item_statement_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemList.get(position).isChecked()){
					itemList.get(position).setIsChecked(false);
				}else{
					itemList.get(position).setIsChecked(true);
				}
				notifyDataSetChanged();
			}
		});
		return contentView;
	}
	
	/**
	 * Caches the view lookups for one row; it is created once per inflated row and stored as that
	 * row's tag.
	 */
	private class ViewHolder {
		TextView item_order_time; //时间
		TextView item_order_amount; //金额
		ImageView item_order_status; //状态
		ImageView item_order_type; //打款方式
		LinearLayout item_order_goods_ll; 
		RelativeLayout item_statement_all; //整行，点击展开/收起
	}
	
	
	/** 动态添加,对账页面:账单明细 item_statement_orderdetail.xml */
	private View addView1(final Context context,final PaymentRecordOrderVO paymentRecord){
		// Builds one order line with month-day date, a two-decimal amount and a click that starts
		// OrderDetailActivity with the order's oid under the extra key "oid"; the child is
		// inflated without a parent, so the MATCH_PARENT width params are set explicitly before it
		// is returned.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View childView = LayoutInflater.from(context).inflate(R.layout.item_statement_orderdetail, null);
		TextView date=(TextView) childView.findViewById(R.id.item_statement_date);
		TextView amount=(TextView) childView.findViewById(R.id.item_statement_amount);
		RelativeLayout item_statement_orderdetail=(RelativeLayout) childView.findViewById(R.id.item_statement_orderdetail);
		// The order date is boxed as a Long because DateFormat.format takes an Object that must be
		// a Number or a Date.
		date.setText(simpleDateFormatTime.format(new Long(paymentRecord.getOrderDate())));
		amount.setText("￥"+String.format("%.2f", paymentRecord.getOrderAmount())+"元");
		item_statement_orderdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(context, OrderDetailActivity.class);
				mIntent.putExtra("oid", paymentRecord.getOid());
				context.startActivity(mIntent);
			}
		});
		childView.setLayoutParams(layoutParams);
		return childView;
	}

}
