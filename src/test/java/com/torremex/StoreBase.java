package com.torremex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import com.torremex.activity.chainuser.ALLBigClientHomeActivity;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.chainuser.NewBigClientHomeActivity;
import com.torremex.activity.other.WelcomeActivity;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Store and super-admin tests: start at the app's start with the session their login leaves. */
public abstract class StoreBase extends CommonUserBase {
    public static final String ADMIN = "B00197046FDC4958B9721E97DB0A4485", CHAIN = "3A5F0C1E2B4D4A6F8E9D7C6B5A4F3E21",
            STORE = "5C7F2E3A4D6F4C8B0A9F7E6D5C4B3A21", BRANCH = "4B6E1D2F3C5E4B7A9F8E6D5C4B3A2F10";
    /** The server's seed orders are dated relative to today. */
    public static final LocalDate TODAY = LocalDate.now();

    /** The super-admin (the login stores adminID): WelcomeActivity leads to the customer list. */
    public static ALLBigClientHomeActivity admin() throws Exception {
        // The admin id serves as both uid and adminID; settlement, chain and parent are empty.
        saveSession(ADMIN, "13800000001", "admin123", "", "", "", ADMIN);
        return open(ALLBigClientHomeActivity.class, fromStart());
    }

    /** The settlement store 13800000004 at its home (statistics tab). */
    public static BigClientBaseActivity store() throws Exception {
        // A settlement store outside a chain.
        saveSession(STORE, "13800000004", "store123", "Y", "N", "", "");
        nickname("结算门店");
        return open(BigClientBaseActivity.class, fromStart());
    }

    /** The chain's branch store 13800000003 at its home (its log-in keeps no parentid). */
    public static BigClientBaseActivity branch() throws Exception {
        // Chain member with an empty parentid, as its login leaves it.
        saveSession(BRANCH, "13800000003", "branch123", "Y", "Y", "", "");
        nickname("连锁一分店");
        return open(BigClientBaseActivity.class, fromStart());
    }

    /** The chain head 13800000002 at its home (the chain's stores). */
    public static NewBigClientHomeActivity chainHead() throws Exception {
        // The chain head is its own parent: parentid equals its uid.
        saveSession(CHAIN, "13800000002", "chain123", "Y", "Y", CHAIN, "");
        nickname("连锁总店");
        return open(NewBigClientHomeActivity.class, fromStart());
    }

    /** The store name that the login keeps from XD0020 as "username". */
    private static void nickname(String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("username", name).commit();
    }

    /** Runs WelcomeActivity with its permissions granted; the intent of the screen it leads to. */
    private static Intent fromStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the application's own start
        // Cleared first so the intent taken is the one WelcomeActivity starts.
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /** The text of the TextView id under a's window. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until a statistics screen has its range and its progress dialog has closed. */
    public static void loaded(final Activity a) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // A range in the label and no dialog showing; no dialog at all counts as closed.
                return text(a, R.id.title_big_client_month).length() > 0 && (d == null || !d.isShowing());
            }
        });
    }

    /** Picks day in the date dialog of a statistics screen's begin or end label and confirms it. */
    public static void pick(Activity a, int label, LocalDate day) {
        a.findViewById(label).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.date)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.findViewById(R.id.dialog_date_yes).performClick();
    }

    /**
     * Picks a range, then a start after its end, which is refused, then the first range's end: the
     * screen asks for the range its labels show, the first one again.
     */
    public static void refusedStartLeavesTheAcceptedOne(Activity a) {
        pick(a, R.id.title_big_client_begin, TODAY.minusDays(4));
        loaded(a);
        // The total for the first range, to compare once the refused start is undone.
        String total = text(a, R.id.title_client_all);
        pick(a, R.id.title_big_client_end, TODAY.minusDays(2));
        loaded(a);
        pick(a, R.id.title_big_client_begin, TODAY.minusDays(1));
        // Confirming the refusal leaves the labels as they were.
        clickButton(waitForDialog("起始日期应该比终止日期小，请重新选择日期"), "确定");
        pick(a, R.id.title_big_client_end, TODAY);
        loaded(a);
        // LocalDate prints as yyyy-MM-dd, so the labels must use that form.
        assertEquals(TODAY.minusDays(4) + " " + TODAY, text(a, R.id.title_big_client_year) + " " + text(a, R.id.title_big_client_month));
        // Equal totals show the screen asked for the first range again, not for the refused start.
        assertEquals(total, text(a, R.id.title_client_all));
    }
}
