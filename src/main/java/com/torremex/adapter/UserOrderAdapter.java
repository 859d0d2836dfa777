/*
 * Binds orders to list rows whose layout depends on the order's state code. A completed order
 * shows finish date and time, amount, recycler name, goods lines and an evaluation badge. The
 * other handled states show only the appointment date and time plus, where relevant, the recycler
 * name or the cancel reason. getView fills a recycled row through its ViewHolder and sets each
 * section's visibility in every branch, while addView1 builds one goods line per suborder. The
 * mode string given to the constructor changes how a completed order's status and evaluation badge
 * are labelled.
 */
package com.torremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.entity.OrderDetail;
import com.torremex.entity.SuborderVO;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description 回收人员--订单列表
 */
public class UserOrderAdapter extends BaseAdapter<OrderDetail> {
	
	/**
	 * Date in the row header for completed orders; both formatters receive finishtime parsed as
	 * epoch milliseconds.
	 */
	private SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy.MM.dd");
	/**
	 * Hour-minute pattern for the service time of a completed order.
	 */
	private SimpleDateFormat simpleDateFormatTime =new SimpleDateFormat("HH:mm");
	
	public UserOrderAdapter(Context context, String str) {
		super(context,str);
	}
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and the view lookups happen only for a fresh row; a recycled row brings its
		// holder back from the tag, so every visibility and text below must be set again for the
		// new position.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = inflater.inflate(R.layout.item_user_order2, null);
			holder.item_order_time = (TextView) contentView.findViewById(R.id.item_order_time);
			holder.item_order_amount = (TextView) contentView.findViewById(R.id.item_order_amount);
			holder.item_order_status = (TextView) contentView.findViewById(R.id.item_order_status);
			holder.item_order_evaluated = (TextView) contentView.findViewById(R.id.item_order_evaluated);
			holder.item_order_reuser = (TextView) contentView.findViewById(R.id.item_order_reuser);
			holder.item_order_retime = (TextView) contentView.findViewById(R.id.item_order_retime);
			holder.item_order_reason = (TextView) contentView.findViewById(R.id.item_order_reason);
			holder.item_order_amount_rl = (RelativeLayout) contentView.findViewById(R.id.item_order_amount_rl);
			holder.item_order_goods_ll = (LinearLayout) contentView.findViewById(R.id.item_order_goods_ll);
			holder.item_order_evaluated_ll =  (RelativeLayout) contentView.findViewById(R.id.item_order_evaluated_ll);
			holder.item_order_user_rl =  (RelativeLayout) contentView.findViewById(R.id.item_order_user_rl);
			holder.item_order_reason_rl =  (LinearLayout) contentView.findViewById(R.id.item_order_reason_rl);
			holder.img1 = (ImageView) contentView.findViewById(R.id.item_order_img1);
			holder.img2 = (ImageView) contentView.findViewById(R.id.item_order_img2);
			
			contentView.setTag(holder);
		}else{
			holder = (ViewHolder) contentView.getTag();
		}
		// State codes are compared as exact strings, and each branch sets every section's
		// visibility itself because the recycled row may last have shown an order in a different
		// state.
		if("03".equals(itemList.get(position).getState())){ //已完成
			holder.item_order_status.setText("已完成");
			holder.item_order_status.setTextColor(context.getResources().getColor(R.color.newapp));
			// Null, empty or the text "null" shows dash placeholders in both the header date and
			// service time; any other value must parse as a long or NumberFormatException is
			// thrown.
			if (itemList.get(position).getFinishtime()!=null&&!"".equals(itemList.get(position).getFinishtime())&&!"null".equals(itemList.get(position).getFinishtime())) {
				holder.item_order_time.setText(simpleDateFormat.format(Long.parseLong(itemList.get(position).getFinishtime())));
				holder.item_order_retime.setText("服务时间："+simpleDateFormatTime.format(Long.parseLong(itemList.get(position).getFinishtime())));
			}else{
				holder.item_order_time.setText("- -");
				holder.item_order_retime.setText("服务时间：- -");
			}
			
			// All sections are switched on here because one of the other state branches may have
			// hidden them on this recycled row.
			holder.item_order_reason_rl.setVisibility(View.GONE);
			holder.item_order_amount_rl.setVisibility(View.VISIBLE);
			holder.item_order_goods_ll.setVisibility(View.VISIBLE);
			holder.item_order_evaluated_ll.setVisibility(View.VISIBLE);
			holder.item_order_user_rl.setVisibility(View.VISIBLE);
			holder.img1.setVisibility(View.VISIBLE);
			holder.img2.setVisibility(View.VISIBLE);
			
			holder.item_order_reuser.setText("回收人员："+itemList.get(position).getUname());
			// The amount is always printed with two decimals and no zero check, e.g. 30 becomes "¥
			// 30.00元".
			String str="¥ "+String.format("%.2f", itemList.get(position).getAmount())+ "元";
			holder.item_order_amount.setText(str);
			
			/** 申请的订单 */
			List<SuborderVO> subordersList=itemList.get(position).getSuborders();
			// Goods lines are removed and rebuilt so a recycled row drops the lines of the order
			// it showed before; the list is expected to be non-null, and an empty one only hides
			// the container.
			if (subordersList.size()>0) {
				holder.item_order_goods_ll.setVisibility(View.VISIBLE);
				holder.item_order_goods_ll.removeAllViews();
				for (int i = 0; i < subordersList.size(); i++) {
					holder.item_order_goods_ll.addView(addView1(context,subordersList.get(i)));
				}
			}else{
				holder.item_order_goods_ll.setVisibility(View.GONE);
			}
			// The constructor's mode string wins over the order's own flags: "pay" forces the
			// to-pay label in red and hides the evaluation row, "evaluated" forces the to-evaluate
			// label and the red evaluate button, and any other mode falls through to PayFlag and
			// EvaluateFlag.
			if("pay".equals(string)){
				holder.item_order_status.setText("待支付");
				holder.item_order_status.setTextColor(context.getResources().getColor(R.color.red2));
				holder.item_order_evaluated_ll.setVisibility(View.GONE);
			}else if("evaluated".equals(string)){
				holder.item_order_status.setText("待评价");
				holder.item_order_status.setTextColor(context.getResources().getColor(R.color.red2));
				holder.item_order_evaluated.setText("评价");
				holder.item_order_evaluated.setTextColor(context.getResources().getColor(R.color.red2));
				holder.item_order_evaluated.setBackgroundResource(R.drawable.shape_rectangle_line);
			}else{
				// PayFlag "0" relabels the status as to-pay in red; "1" keeps the completed label
				// with the color already set at the top of this branch; a missing flag leaves that
				// completed label unchanged.
				String PayFlag=itemList.get(position).getPayFlag();
				if(PayFlag!=null&&!"".equals(PayFlag)&&!"null".equals(PayFlag)){
					if("0".equals(PayFlag)){
						holder.item_order_status.setText("待支付");
						holder.item_order_status.setTextColor(context.getResources().getColor(R.color.red2));
					}else if("1".equals(PayFlag)){
						holder.item_order_status.setText("已完成");
					}
				}
				// A missing EvaluateFlag is handled like "0", showing the red evaluate button with
				// the outlined background.
				String EvaluateFlag=itemList.get(position).getEvaluateFlag();
				if(EvaluateFlag!=null&&!"".equals(EvaluateFlag)&&!"null".equals(EvaluateFlag)){
					if(EvaluateFlag.equals("0")){ //0待评论，1已评论
						holder.item_order_evaluated.setText("评价");
						holder.item_order_evaluated.setTextColor(context.getResources().getColor(R.color.red2));
						holder.item_order_evaluated.setBackgroundResource(R.drawable.shape_rectangle_line);
					}else if(EvaluateFlag.equals("1")){
						holder.item_order_evaluated.setText("已评价");
						holder.item_order_evaluated.setTextColor(context.getResources().getColor(R.color.newapp));
						holder.item_order_evaluated.setBackgroundResource(R.drawable.shape_newapp_line);
					}
				}else{
					holder.item_order_evaluated.setText("评价");
					holder.item_order_evaluated.setTextColor(context.getResources().getColor(R.color.red2));
					holder.item_order_evaluated.setBackgroundResource(R.drawable.shape_rectangle_line);
				}
			}
		}else if("01".equals(itemList.get(position).getState())){ 
			holder.item_order_status.setText("待确认");
			holder.item_order_status.setTextColor(context.getResources().getColor(R.color.red2));
			// Pending states print comedate with each dash replaced by a dot, so a dash-separated
			// date shows dot-separated, and cometime as given; comedate must be non-null or
			// replace throws NullPointerException.
			holder.item_order_time.setText(itemList.get(position).getComedate().replace("-", "."));
			holder.item_order_retime.setText("服务时间："+itemList.get(position).getCometime());
			
			// Only status and appointment time stay visible; amount, goods, evaluation, recycler
			// and reason sections are all hidden.
			holder.item_order_amount_rl.setVisibility(View.GONE);
			holder.item_order_goods_ll.setVisibility(View.GONE);
			holder.item_order_evaluated_ll.setVisibility(View.GONE);
			holder.item_order_user_rl.setVisibility(View.GONE);
			holder.item_order_reason_rl.setVisibility(View.GONE);
			holder.img1.setVisibility(View.GONE);
			holder.img2.setVisibility(View.GONE);
		}else if("02".equals(itemList.get(position).getState())){ 
			// Same layout as the branch above, with only the status label differing.
			holder.item_order_status.setText("待服务");
			holder.item_order_status.setTextColor(context.getResources().getColor(R.color.red2));
			holder.item_order_time.setText(itemList.get(position).getComedate().replace("-", "."));
			holder.item_order_retime.setText("服务时间："+itemList.get(position).getCometime());
			
			holder.item_order_amount_rl.setVisibility(View.GONE);
			holder.item_order_goods_ll.setVisibility(View.GONE);
			holder.item_order_evaluated_ll.setVisibility(View.GONE);
			holder.item_order_user_rl.setVisibility(View.GONE);
			holder.item_order_reason_rl.setVisibility(View.GONE);
			holder.img1.setVisibility(View.GONE);
			holder.img2.setVisibility(View.GONE);
		}else if("04".equals(itemList.get(position).getState())){ 
			holder.item_order_status.setText("已取消");
			holder.item_order_status.setTextColor(context.getResources().getColor(R.color.newapp));
			holder.item_order_time.setText(itemList.get(position).getComedate().replace("-", "."));
			holder.item_order_retime.setText("服务时间："+itemList.get(position).getCometime());
			
			holder.item_order_amount_rl.setVisibility(View.GONE);
			holder.item_order_goods_ll.setVisibility(View.GONE);
			holder.item_order_evaluated_ll.setVisibility(View.GONE);
			holder.item_order_user_rl.setVisibility(View.GONE);
			holder.img1.setVisibility(View.GONE);
			holder.img2.setVisibility(View.GONE);
			// The cancelled state is the only one that shows the reason row, filled from
			// getReason.
			holder.item_order_reason_rl.setVisibility(View.VISIBLE);
			holder.item_order_reason.setText(itemList.get(position).getReason());
		}else if("05".equals(itemList.get(position).getState())){ 
			// Shares the waiting-for-service label with the state "02" branch but also shows the
			// recycler name row.
			holder.item_order_status.setText("待服务");
			holder.item_order_status.setTextColor(context.getResources().getColor(R.color.red2));
			holder.item_order_time.setText(itemList.get(position).getComedate().replace("-", "."));
			holder.item_order_retime.setText("服务时间："+itemList.get(position).getCometime());
			
			holder.item_order_amount_rl.setVisibility(View.GONE);
			holder.item_order_goods_ll.setVisibility(View.GONE);
			holder.item_order_evaluated_ll.setVisibility(View.GONE);
			holder.item_order_user_rl.setVisibility(View.VISIBLE);
			holder.item_order_reuser.setText("回收人员："+itemList.get(position).getUname());
			holder.img1.setVisibility(View.GONE);
			holder.img2.setVisibility(View.GONE);
			holder.item_order_reason_rl.setVisibility(View.GONE);
		}
		
		return contentView;
	}
	
	/**
	 * Holds one row's view references so getView skips findViewById on recycled rows.
	 */
	private class ViewHolder {
		TextView item_order_time; //时间
		TextView item_order_amount; //金额
		TextView item_order_status; //状态
		TextView item_order_retime; //服务时间
		TextView item_order_evaluated; //评价
		TextView item_order_reuser; //回收人员
		TextView item_order_reason; //取消原因
		ImageView img1; //图片
		ImageView img2; //图片
		RelativeLayout item_order_amount_rl; 
		LinearLayout item_order_goods_ll; 
		RelativeLayout item_order_evaluated_ll; 
		RelativeLayout item_order_user_rl; 
		LinearLayout item_order_reason_rl; 
	}
	
	/** 回收人，订单，item_order_goods.xml */
	private View addView1(Context context,SuborderVO suborder){
		// Builds one goods line: count and unit are joined with no separator, e.g. count 3 and
		// unit kg give "3kg", and price 2.5 gives "2.5元/kg"; the MATCH_PARENT width params are set
		// because the view is inflated without a parent.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View childView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
		TextView durGoodsName=(TextView) childView.findViewById(R.id.item_order_goodsname);
		TextView durGoodscount=(TextView) childView.findViewById(R.id.item_order_goodscount);
		TextView durGoodsprice=(TextView) childView.findViewById(R.id.item_order_goodsprice);
		durGoodsName.setText(suborder.getGoodname());
		durGoodscount.setText(suborder.getCount()+suborder.getUnit());
		durGoodsprice.setText(suborder.getPrice()+"元/"+suborder.getUnit());
		childView.setLayoutParams(layoutParams);
		return childView;
	}

}
