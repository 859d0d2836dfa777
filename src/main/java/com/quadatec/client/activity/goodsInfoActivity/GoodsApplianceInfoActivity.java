/*
 * Shows a fixed detail page that uses the phone goods layout. It gives two image views drawable
 * backgrounds through Util.setBackgroundView, and tapping the back view closes the page. Nothing
 * is read from the intent.
 */
package com.quadatec.client.activity.goodsInfoActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadatec.client.R;
import com.quadatec.client.util.Util;

public class GoodsApplianceInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_goods_phone);
        ImageView image_goods = (ImageView) findViewById(R.id.image_goods);
        ImageView icon_image = (ImageView) findViewById(R.id.icon_image);
        Util.setBackgroundView(image_goods, this, R.drawable.image_goods_ph);
        Util.setBackgroundView(icon_image, this, R.drawable.image_goods_phone);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View v) {
                // Ends only this activity, so the screen beneath it on the back stack shows again.
                finish();
            }
        });
    }
}
