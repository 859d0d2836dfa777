/*
 * One test runs from login to the price screen, opened from the home's cardboard tile. It clicks
 * each of the other seven category tiles and waits for that category's title and sample row. It
 * then checks that "next" passes on the goods code to the pick-up screen.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;

/** The prices of the eight categories, from the home's goods tiles. */
public class GoodsPriceTest extends QuadatecUserBase {

    @Test
    public void eachCategoryShowsItsPrices() {
        Activity home = homeAs("13800000005");
        home.findViewById(R.id.goods_paper).performClick();
        // leave() pauses and stops the home, so its wave animation no longer holds the main looper
        // while the price screen loads.
        Activity price = open(GoodsPriceActivity.class, leave(home));
        View v = price.getWindow().getDecorView();
        waitForText(v, "纸板价格一览 | 下一步 | 纸箱 | ¥1.20／公斤");
        int[] tiles = {R.id.goods_box, R.id.goods_newspaper, R.id.goods_tv, R.id.goods_bottle, R.id.goods_bag,
                R.id.goods_foam, R.id.banana};
        // Tile i pairs with two entries here: rows[2*i] is its title and rows[2*i+1] is a sample
        // row. For example, goods_tv (i = 2) expects 家电价格一览 and 电视 | ¥30.0 ~ ¥80.0／台.
        String[] rows = {"塑料筐价格一览", "红筐 | ¥2.00／公斤", "书报价格一览", "书报 | ¥1.00／公斤", "家电价格一览",
                "电视 | ¥30.0 ~ ¥80.0／台", "瓶子价格一览", "瓶子 | ¥0.10／个", "塑料价格一览", "塑料袋 | ¥0.60／公斤",
                "泡沫价格一览", "泡沫 | ¥0.80／公斤", "果箱价格一览", "香蕉箱 | ¥0.50／个"};
        for (int i = 0; i < tiles.length; i++) {
            price.findViewById(tiles[i]).performClick();
            waitForText(v, rows[2 * i]);
            waitForText(v, rows[2 * i + 1]);
        }
        // "箱" also finds 纸箱, which the fruit-box list leaves to the cardboard one
        assertFalse(texts(v).contains("纸箱"));
        price.findViewById(R.id.next).performClick();
        Intent booking = next(price);
        assertEquals(ChooseTimeAndAddressActivity.class.getName(), booking.getComponent().getClassName());
        // The code the price screen passes on is the same one that order() in the booking tests
        // puts in typeCode.
        assertEquals("9999", booking.getStringExtra("typeCode"));
    }
}
