package com.quadatec.client.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quadatec.client.R;
import com.torremex.AppTestBase;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class GoodsPriceTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("uid", "6D8A3F4B5E7A4D9C1B0A8F7E6D5C4B32").putString("user_name", "13800000005")
                .putString("accessTicket", token("13800000005", "user123")).commit();
        System.out.println("BEFORE SETUP");
        org.robolectric.android.controller.ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        System.out.println("AFTER SETUP");
        final Activity home = c.get();
        home.findViewById(R.id.goods_paper).performClick();
        c.pause().stop();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("NEXT " + next);
        final Activity price = Robolectric.buildActivity(GoodsPriceActivity.class, next).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(price.getWindow().getDecorView()).contains("¥");
            }
        });
        System.out.println("TEXTS " + texts(price.getWindow().getDecorView()));
        int[] ids = {R.id.goods_box, R.id.goods_newspaper, R.id.goods_tv, R.id.goods_bottle, R.id.goods_bag, R.id.banana, R.id.goods_foam};
        for (int id : ids) {
            price.findViewById(id).performClick();
            Thread.sleep(1500);
            ShadowLooper.idleMainLooper();
            System.out.println("TEXTS " + texts(price.getWindow().getDecorView()));
        }
    }
}
