/*
 * Shows the bottle detail page. After the bottle layout is inflated, one large image and three
 * small icons get drawable backgrounds, and all three icons share the same bottles drawable. The
 * back view is routed to this activity's own onClick, which finishes it. Nothing is read from the
 * intent.
 */
package com.quadatec.client.activity.goodsInfoActivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.util.Util;

/**
 * The activity is its own click listener, so every view registered with this goes through the id
 * switch in onClick.
 */
public class GoodsBottleInfoActivity extends Activity implements View.OnClickListener {
    private SpannableStringBuilder ss;
    private String textStr;
    private SpannableStringBuilder s1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_bottle);

        ImageView image_goods = (ImageView) findViewById(R.id.image_goods);
        ImageView icon_image = (ImageView) findViewById(R.id.icon_image);
        ImageView icon_image1 = (ImageView) findViewById(R.id.icon_image1);
        ImageView icon_image2 = (ImageView) findViewById(R.id.icon_image2);
        // The large image gets the big bottle drawable, while the three icon views below each
        // reuse one smaller drawable.
        Util.setBackgroundView(image_goods, this, R.drawable.image_goods_bottles_big);
        Util.setBackgroundView(icon_image, this, R.drawable.image_goods_bottles);
        Util.setBackgroundView(icon_image1, this, R.drawable.image_goods_bottles);
        Util.setBackgroundView(icon_image2, this, R.drawable.image_goods_bottles);
        findViewById(R.id.back).setOnClickListener(this);
        TextView goods_price = (TextView) findViewById(R.id.goods_price);
    }


    @Override
    public void onClick(View v) {
        // Only the back id is handled here; a click from any other registered view falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
