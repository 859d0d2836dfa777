/*
 * Checks the welcome screen's two paths, chosen by the isFirst flag kept in the user_infoisFirst
 * preferences. On a first run, paging to the last of four pages leads home and clears the flag. On
 * a later run, a stored user is logged in again with a new ticket, and a failed login wipes the
 * stored uid and name.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.quadatec.client.QuadatecUserBase;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The older WelcomeActivity (nothing starts it): its pages on a first run, later its auto-login. */
public class WelcomeActivityTest extends QuadatecUserBase {

    /**
     * Opens a private preferences file by name; these tests use user_info for the session and
     * user_infoisFirst for the flag.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunShowsFourPagesAndTheLastLeadsHome() {
        WelcomeActivity w = open(WelcomeActivity.class, intent(WelcomeActivity.class));
        ViewPager pages = (ViewPager) ((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3, true); // swiped to the last page, which leads on once it settles
        // The smooth scroll only moves when computeScroll runs, so the loop alternates clock steps
        // and scroll steps until the screen finishes. It stops after at most 40 steps of 50 ms,
        // that is 2 s.
        for (int i = 0; i < 40 && !w.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            pages.computeScroll();
        }
        assertEquals(HomePageActivity.class.getName(), next(w).getComponent().getClassName());
        assertFalse(prefs("user_infoisFirst").getBoolean("isFirst", true));
    }

    @Test
    public void laterTheStoredUserIsLoggedInAgain() {
        login(intent(RegisterActivity.class), "13800000005");
        String ticket = prefs("user_info").getString("accessTicket", "");
        // Marks the first run as done so that the screen takes the auto-login path.
        prefs("user_infoisFirst").edit().putBoolean("isFirst", false).commit();
        WelcomeActivity w = open(WelcomeActivity.class, intent(WelcomeActivity.class));
        assertEquals(HomePageActivity.class.getName(), next(w).getComponent().getClassName());
        // A different ticket shows that the screen logged in anew rather than keeping the stored
        // one.
        assertNotEquals(ticket, prefs("user_info").getString("accessTicket", ""));
        assertEquals("13800000005", prefs("user_info").getString("user_name", ""));
    }

    @Test
    public void aFailedAutoLoginForgetsTheUser() {
        // A uid the server does not know makes the auto-login fail.
        prefs("user_info").edit().putString("uid", "U").putString("user_name", "13900000000").commit();
        prefs("user_infoisFirst").edit().putBoolean("isFirst", false).commit();
        WelcomeActivity w = open(WelcomeActivity.class, intent(WelcomeActivity.class));
        assertEquals(HomePageActivity.class.getName(), next(w).getComponent().getClassName());
        assertEquals("", prefs("user_info").getString("uid", null));
        assertEquals("", prefs("user_info").getString("user_name", null));
    }
}
