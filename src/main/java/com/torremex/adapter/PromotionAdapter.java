/*
 * Shows a list of in-memory bitmaps, one ImageView per row. It inflates itme_promotion_view only
 * when no view is offered for reuse, and keeps the ImageView in a tagged holder.
 */
package com.torremex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torremex.R;

public class PromotionAdapter extends BaseAdapter<Bitmap>{

	public PromotionAdapter(Context context, String string) {
		super(context, string);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.itme_promotion_view, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_promotion);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only non-null bitmaps are set, and a null entry makes no call on the image view.
		if (itemList.get(position)!=null) {
			holder.imageView.setImageBitmap(itemList.get(position));
		}
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView imageView;
	}

}
