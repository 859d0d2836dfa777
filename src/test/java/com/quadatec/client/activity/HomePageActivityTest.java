package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.dbService.entityDbService.MessageService;
import com.quadatec.client.entity.Message;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older home: its three tabs, its banners, unread-message dot and update check. */
public class HomePageActivityTest extends QuadatecUserBase {

    /** Started by its Intent, the home shows 回收, 活动 and 我的 and switches between them; the booking button only on 回收. */
    @Test
    public void threeTabsSwitch() {
        Activity home = open(HomePageActivity.class, intent(HomePageActivity.class));
        View v = home.getWindow().getDecorView();
        assertTrue(texts(v).contains("回收 | 活动 | 我的"));
        // the background art is decoded at half size, as its decoding options ask
        int full = BitmapFactory.decodeStream(home.getResources().openRawResource(R.drawable.half_cycle_background)).getWidth();
        assertEquals(full / 2, ((BitmapDrawable) home.findViewById(R.id.bottom_background).getBackground()).getBitmap().getWidth());
        waitForText(v, "立即登录"); // 回收 (RecoveryFragment) for a guest
        home.findViewById(R.id.promotion).performClick();
        waitForText(v, "进行中的活动");
        assertEquals(View.GONE, home.findViewById(R.id.btn_layout).getVisibility());
        home.findViewById(R.id.personal_info).performClick();
        waitForText(v, "未登录");
        assertFalse(texts(v).contains("进行中的活动"));
        home.findViewById(R.id.recovery).performClick();
        waitForText(v, "立即登录");
        assertFalse(texts(v).contains("未登录"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_layout).getVisibility());
    }

    /**
     * From the app's start: logged in, the home shows the running campaigns' banners with their
     * images, stores the user's messages and shows the unread dot; the server's version is the app's
     * own, so no update is asked for.
     */
    @Test
    public void homeFromStart() {
        final MessageService messages = new MessageService(RuntimeEnvironment.getApplication());
        messages.deleteMessageByCreateTime(Long.MAX_VALUE); // a device with no stored messages
        final Activity home = homeAs("13800000005");
        final ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return banners.getAdapter().getCount() == 4 // two fixed pages and the two banner images
                        && home.findViewById(R.id.message_flag).getVisibility() == View.VISIBLE;
            }
        });
        StringBuilder stored = new StringBuilder();
        for (Message m : messages.getMessage()) stored.append(m.getMsgcontent());
        assertTrue(stored.toString().contains("您已提现33.50元。"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A guest's home asks no one to log in again: the closed-days request needs no ticket. */
    @Test
    public void guestIsNotAskedToLogInAgain() {
        final Activity home = open(HomePageActivity.class, guest());
        final ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return banners.getAdapter().getCount() == 4;
            }
        });
        assertNull(ShadowDialog.getLatestDialog());
    }
}
