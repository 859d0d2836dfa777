/*
 * Tests the order lists by state. A store session is opened through the welcome screen and then
 * goes to My orders. There the All tab counts 39 orders, loads ten per page as the list is
 * scrolled to its end, drops back to ten on a pull-down, and each other tab shows rows of its own
 * state. With no active network, the list opened on tab "02" shows a toast and gets no adapter.
 * The helpers poll a tab label's count and the list's row count, and they scroll and drag the list
 * the way a finger would.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.other.WelcomeActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The orders of each state with their counts, ten a page, through the pull-to-refresh list. */
public class UserOrderAllActivityTest extends CommonUserBase {
    /**
     * The uid of the store account whose session the first test saves.
     */
    static final String STORE = "5C7F2E3A4D6F4C8B0A9F7E6D5C4B3A21";

    @Test
    public void storeOrdersByStateWithCountsPagesAndRefresh() throws Exception {
        saveSession(STORE, "13800000004", "store123", "Y", "N", "", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing earlier started intents makes next() return the intent that this welcome screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BigClientBaseActivity base = open(BigClientBaseActivity.class,
                next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        base.findViewById(R.id.text_personal).performClick();
        ShadowLooper.idleMainLooper();
        base.findViewById(R.id.my_order).performClick();
        UserOrderAllActivity a = open(UserOrderAllActivity.class, next(base));
        // The All tab is the one selected on opening.
        assertEquals(View.VISIBLE, a.findViewById(R.id.all_img).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.wait_confirm_img).getVisibility());

        // 39 orders at ten per page give 10, 20 and 30 rows, and the fourth page brings only 9
        // more for 39.
        assertEquals(39, count(a, R.id.all_tv));
        waitForRows(a, 10);
        for (int rows : new int[]{20, 30, 39}) {
            scrollToEnd(a);
            waitForRows(a, rows);
        }
        // After a pull-down the list holds only the first page again.
        pullDown(a.findViewById(R.id.refreshable_view));
        waitForRows(a, 10);

        int[][] tabs = {{R.id.wait_confirm, R.id.wait_confirm_tv}, {R.id.wait_served, R.id.wait_served_tv},
                {R.id.wait_pay, R.id.wait_pay_tv}, {R.id.wait_evaluated, R.id.wait_evaluated_tv}};
        String[] states = {"待确认", "待服务", "待支付", "待评价"};
        for (int t = 0; t < 4; t++) {
            a.findViewById(tabs[t][0]).performClick();
            // Each tab is checked on the first page: Math.min(10, n) expects 4 rows for a tab
            // counting 4 and 10 rows for one counting 25.
            ShadowLooper.idleMainLooper(); // the new tab's list is in place, empty until its answer
            waitForRows(a, Math.min(10, count(a, tabs[t][1])));
            // The spaces and bars around the state make it match a whole field, not a part of
            // another text.
            assertTrue(texts(a.findViewById(R.id.order_list)).contains(" | " + states[t] + " | "));
        }
    }

    @Test
    public void withoutNetworkATabSaysSoAndLoadsNothing() throws Exception {
        saveSession(UID5, "13800000005", "user123", "N", "N", "", "");
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the screen sees no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserOrderAllActivity a = open(UserOrderAllActivity.class,
                new Intent(app, UserOrderAllActivity.class).putExtra("flag", "02"));
        waitForToast("无网络");
        assertNull(((ListView) a.findViewById(R.id.order_list)).getAdapter());
    }

    /** The count a tab label shows ("12\n全部"), once the counts have come. */
    static int count(final UserOrderAllActivity a, final int label) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The label contains a newline only once the counts have arrived; before that the
                // split below would have nothing to parse.
                return ((TextView) a.findViewById(label)).getText().toString().contains("\n");
            }
        });
        // "12\n全部" splits to "12", which gives 12; a non-numeric first part throws
        // NumberFormatException.
        return Integer.parseInt(((TextView) a.findViewById(label)).getText().toString().split("\n")[0]);
    }

    static void waitForRows(final UserOrderAllActivity a, final int rows) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListView l = (ListView) a.findViewById(R.id.order_list);
                return l.getAdapter() != null && l.getAdapter().getCount() == rows;
            }
        });
    }

    /** Scrolls the list to its end as a finger would; the layout then asks for the next page. */
    static void scrollToEnd(UserOrderAllActivity a) {
        ListView l = (ListView) a.findViewById(R.id.order_list);
        // canScrollVertically(1) asks about downward scrolling, so the loop stops at the bottom;
        // rows added by a page that arrives meanwhile are scrolled through too.
        while (l.canScrollVertically(1)) {
            l.scrollListBy(l.getHeight());
            // Running the looper after each step lets the list lay out and fire its scroll
            // callbacks before the next check.
            ShadowLooper.idleMainLooper();
        }
    }

    /** A pull down at the list's top. */
    static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // There is only a DOWN at y 50 and an UP at y 250, 200 ms later, with no MOVE between; the
        // refresh relies on reading the 200-pixel drop from these two events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 250, 0));
    }
}
