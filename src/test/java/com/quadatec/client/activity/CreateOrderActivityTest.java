/*
 * Tests follow a booking through to its end and check what happens after it is sent. The first
 * test starts at the app's launch and goes through address, time and order screens to the finish
 * page, then checks that the page's clock keeps replacing its face and stops once the page is
 * destroyed. The other two log in on RegisterActivity and open the order screen with an intent
 * from order(). One checks that wallet settlement without Alipay asks the user to bind an account.
 * The other checks that a second order is refused while the first is still open. Each screen is
 * opened from the intent the previous one started, through next() and open().
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.quadatec.client.R;
import com.quadatec.client.view.draw;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

/** Confirming and submitting the booking, the finish page with its clock; settlement and the one-open-order rule. */
public class CreateOrderActivityTest extends BookingBase {

    @Test
    public void submitFromStart() throws Exception {
        // booking() hands back the controller, so that setAddress can pause and resume the pick-up
        // screen around the address editor.
        ActivityController<ChooseTimeAndAddressActivity> c = booking("13717170005");
        setAddress(c, "朝阳区", "望京", "花家地", "5号楼601");
        c.get().findViewById(R.id.confirm).performClick(); // the first morning, chosen by the screen
        Activity o = open(CreateOrderActivity.class, next(c.get()));
        String shown = texts(o.getWindow().getDecorView());
        assertTrue(shown, shown.contains("地址：北京市朝阳区【望京】花家地5号楼601"));
        assertTrue(shown, shown.contains(ChooseTimeAndAddressTest.day(1) + " （08:00~12:00）上门"));
        assertTrue(shown, shown.contains("现金结算"));
        o.findViewById(R.id.submit).performClick();
        // setup() brings the finish page all the way to visible, so its clock starts running as it
        // would on screen.
        ActivityController<FinishActivity> fc = Robolectric.buildActivity(FinishActivity.class, next(o)).setup();
        final Activity f = fc.get();
        assertTrue(c.get().isFinishing() && o.isFinishing()); // the booking screens closed behind the finish page
        assertTrue(texts(f.getWindow().getDecorView()).contains("预约成功！"));
        final ViewGroup clock = (ViewGroup) f.findViewById(R.id.clock);
        final View face = clock.getChildAt(0);
        assertTrue(face instanceof draw);
        // Polls until the view in slot 0 is a new object, which shows that the clock puts in a new
        // face rather than redrawing the old one.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return clock.getChildAt(0) != face; // a new face each second
            }
        });
        f.findViewById(R.id.finish_confirm).performClick();
        assertTrue(f.isFinishing());
        // After this, any tick would change child 0. Sleeping 1.5 s, longer than the one-second
        // tick, and then idling the looper runs every post that is due, so seeing the same face
        // proves the clock stopped.
        fc.pause().stop().destroy(); // as Android ends a finished page: its clock stops
        View last = clock.getChildAt(0);
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertTrue(clock.getChildAt(0) == last);
    }

    @Test
    public void walletWithoutAlipayAsksToBindOne() {
        // intent() clears the application's pending start of WelcomeActivity, so the login goes
        // straight to RegisterActivity without passing the home.
        login(intent(RegisterActivity.class), "13717170003");
        Activity o = open(CreateOrderActivity.class, order("U1"));
        o.findViewById(R.id.btn_to_wallet).performClick();
        Intent bind = next(o);
        assertEquals(BindAlipayActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("order", false));
        // The wallet choice leaves settlement shown as cash while no Alipay account is bound.
        assertTrue(texts(o.getWindow().getDecorView()).contains("现金结算"));
    }

    @Test
    public void secondOrderWaitsForTheFirst() {
        login(intent(RegisterActivity.class), "13717170002");
        // An empty uaid opens the editor for a new address. fillAddress waits until the editor
        // finishes, so the saved uaid can be read right after.
        fillAddress(open(MyAddressEditActivity.class, intent(MyAddressEditActivity.class).putExtra("uaid", "")),
                "海淀区", "中关村", "中关村东路", "8号楼201");
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Activity o = open(CreateOrderActivity.class, order(p.getString("uaid", "")));
        o.findViewById(R.id.submit).performClick();
        // The first order goes through to the finish page.
        assertEquals(FinishActivity.class.getName(), next(o).getComponent().getClassName());
        Activity again = open(CreateOrderActivity.class, order(p.getString("uaid", "")));
        again.findViewById(R.id.submit).performClick();
        // The second order is refused with a toast. The screen stays open and starts nothing.
        waitForToast("抱歉，您尚有订单未结算。");
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** The intent the pick-up screen builds for tomorrow morning at address uaid. */
    static Intent order(String uaid) {
        // intent() empties the queue of started activities first, so next() on the order screen
        // later sees only what that screen itself started.
        return intent(CreateOrderActivity.class).putExtra("uaid", uaid).putExtra("addressValue", "北京市")
                .putExtra("time", ChooseTimeAndAddressTest.day(1) + ",1,1").putExtra("typeCode", "9999");
    }
}
