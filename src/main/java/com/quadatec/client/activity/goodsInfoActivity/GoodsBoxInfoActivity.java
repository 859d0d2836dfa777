/*
 * Shows a fixed detail page that uses the paper layout. It sets drawable backgrounds on
 * image_goods and icon_image with Util.setBackgroundView and finishes when back is tapped. Nothing
 * is taken from the intent.
 */
package com.quadatec.client.activity.goodsInfoActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadatec.client.R;
import com.quadatec.client.util.Util;

public class GoodsBoxInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the lookups, because findViewById searches the view set here.
        setContentView(R.layout.activity_goods_paper);
        ImageView image_goods = (ImageView) findViewById(R.id.image_goods);
        ImageView icon_image = (ImageView) findViewById(R.id.icon_image);
        Util.setBackgroundView(image_goods, this, R.drawable.image_goods_clean);
        Util.setBackgroundView(icon_image, this, R.drawable.image_goods_paper);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
