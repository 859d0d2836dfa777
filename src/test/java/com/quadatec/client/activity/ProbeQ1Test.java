package com.quadatec.client.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ProbeQ1Test extends QuadatecUserBase {

    static void settle(int n) throws Exception {
        for (int i = 0; i < n; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
    }

    @Test
    public void explore() throws Exception {
        Activity home = homeAs("13800000005");
        settle(30);
        View d = home.getWindow().getDecorView();
        System.out.println("HOME " + texts(d) + " dot=" + home.findViewById(R.id.message_flag).getVisibility());
        Intent n;
        while ((n = shadowOf(home).getNextStartedActivity()) != null) System.out.println("STARTED " + n);
        home.findViewById(R.id.personal_info).performClick();
        settle(20);
        System.out.println("MINE " + texts(d));
        home.findViewById(R.id.my_message).performClick();
        n = shadowOf(home).getNextStartedActivity();
        Activity msgs = open(MyMessageActivity.class, n);
        settle(5);
        System.out.println("MSGS " + texts(msgs.getWindow().getDecorView()));
        home.findViewById(R.id.my_order).performClick();
        Activity hub = open(MyOrderActivity.class, shadowOf(home).getNextStartedActivity());
        System.out.println("HUB " + texts(hub.getWindow().getDecorView()));
        hub.findViewById(R.id.order_done).performClick();
        Activity done = open(MyOrderListActivity.class, shadowOf(hub).getNextStartedActivity());
        settle(20);
        System.out.println("DONE " + texts(done.getWindow().getDecorView()));
        home.findViewById(R.id.my_setting).performClick();
        Activity set = open(com.quadatec.client.activity.unable.SettingActivity.class, shadowOf(home).getNextStartedActivity());
        settle(20);
        System.out.println("SET " + texts(set.getWindow().getDecorView()));
        home.findViewById(R.id.promotion).performClick();
        settle(5);
        System.out.println("PROMO " + texts(d));
        home.findViewById(R.id.recovery).performClick();
        settle(5);
        System.out.println("REC " + texts(d));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
