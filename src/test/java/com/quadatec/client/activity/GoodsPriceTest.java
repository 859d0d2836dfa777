package com.quadatec.client.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;

public class GoodsPriceTest extends QuadatecUserBase {

    @Test
    public void explore() throws Exception {
        Activity home = homeAs("13800000005");
        home.findViewById(R.id.goods_paper).performClick();
        Activity price = open(GoodsPriceActivity.class, leave(home));
        View v = price.getWindow().getDecorView();
        waitForText(v, "¥");
        System.out.println("TEXTS " + texts(v));
        int[] ids = {R.id.goods_box, R.id.goods_newspaper, R.id.goods_tv, R.id.goods_bottle, R.id.goods_bag, R.id.banana, R.id.goods_foam};
        for (int id : ids) {
            price.findViewById(id).performClick();
            Thread.sleep(1500);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            System.out.println("TEXTS " + texts(v));
        }
        price.findViewById(R.id.next).performClick();
        System.out.println("NEXT " + next(price).getExtras());
    }
}
