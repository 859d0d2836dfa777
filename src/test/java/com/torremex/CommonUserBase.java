package com.torremex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torremex.activity.commonuser.CommonHomeActivity;
import com.torremex.activity.other.WelcomeActivity;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Common-user tests: start at the app's start with the session a login leaves, and follow the screens. */
public abstract class CommonUserBase extends AppTestBase {
    public static final String UID5 = "6D8A3F4B5E7A4D9C1B0A8F7E6D5C4B32", UID6 = "7E9B4A5C6F8B4EAD2C1B9A8F7E6D5C43";
    public static final String ADDR5 = "北京市朝阳区【望京】望京西园2号楼301";

    /** 13800000005 (address, confirmed schedule) at the common home. */
    public static CommonHomeActivity home5() throws Exception {
        return home(UID5, "13800000005", "user123", "普通用户", ADDR5, "A0000005");
    }

    /** 13800000006 (no address, no schedule) at the common home. */
    public static CommonHomeActivity home6() throws Exception {
        return home(UID6, "13800000006", "user456", "新用户", "", "");
    }

    /**
     * Saves the session with what XD0020 adds at log-in (nickname, address text and id), runs
     * WelcomeActivity with its permissions granted and opens the home it leads to.
     */
    public static CommonHomeActivity home(String uid, String phone, String password, String nickname,
            String addr, String uaid) throws Exception {
        // Common users: settlement and chain both "N", no parent or admin id.
        saveSession(uid, phone, password, "N", "N", "", "");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("username", nickname)
                .putString("addr", addr).putString("uaid", uaid).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the application's own start
        Intent i = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        // Fails here if the session leads to another home, such as a store's.
        assertEquals(CommonHomeActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(CommonHomeActivity.class, i).setup().get();
    }

    /** The intent of the next activity that a starts, once it starts one. */
    public static Intent next(final Activity a) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Peek leaves the intent queued, so the get below returns the same one.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        // Takes the intent off the queue, so another next(a) waits for a later start.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the activity of an intent as Android would. */
    public static <T extends Activity> T open(Class<T> c, Intent i) {
        // A wrong screen fails here rather than later with a cast.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Waits until the visible texts under v contain text. */
    public static void waitForText(final View v, final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(v).contains(text);
            }
        });
    }

    public static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Exact match on the latest toast only; a toast replaced before a check is missed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for a shown dialog whose texts contain text and returns it. */
    public static Dialog waitForDialog(final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // A dismissed dialog is not taken; its texts need only contain text.
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the button with this text in dialog d. */
    public static void clickButton(Dialog d, String text) {
        // With no Button of exactly that text, find returns null and the click throws.
        find(d.getWindow().getDecorView(), text).performClick();
        // Runs what the click posted, such as the dialog's dismissal.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        // Only Buttons with exactly this text; the first found depth-first wins.
        if (v instanceof Button && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
