/*
 * Tests the super-admin's customer list from a saved session: searching it by name or pinyin
 * initials, jumping by the letter bar, acting as a chosen customer, logging out, and the version
 * check that runs as the list opens. Each test gets its activity from admin(), which goes through
 * WelcomeActivity. customers() waits for the server's rows, and actAs() follows a pick through its
 * confirmation dialog to the intent it starts.
 */
package com.torremex.activity.chainuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torremex.R;
import com.torremex.StoreBase;
import com.torremex.activity.other.LoginActivity;
import com.torremex.view.SideBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import server.Store;

/** The super-admin finds a customer, acts as it, the update check, log out. */
public class ALLBigClientHomeActivityTest extends StoreBase {

    /**
     * Waits for the last name in the list, so the server's rows have arrived before a test reads
     * or clicks them.
     */
    private static ListView customers(ALLBigClientHomeActivity a) {
        ListView lv = (ListView) a.findViewById(R.id.country_lvcountry);
        waitForText(lv, "连锁一分店");
        return lv;
    }

    private static void search(ALLBigClientHomeActivity a, String typed) {
        ((EditText) a.findViewById(R.id.center_ed)).setText(typed);
        // The filter is applied by clicking the search icon; searching for an empty text brings
        // the full list back, which the letter-bar step relies on.
        a.findViewById(R.id.center_img).performClick();
        ShadowLooper.idleMainLooper(); // the list lays out its new rows
    }

    /** Picks the customer in row and confirms the choice. */
    private static Intent actAs(ALLBigClientHomeActivity a, ListView lv, int row, String name) {
        shadowOf(lv).performItemClick(row);
        clickButton(waitForDialog("您选择的是：" + name), "确定");
        return next(a);
    }

    @Test
    public void adminFindsACustomerByNameOrLetterActsAsItAndLogsOut() throws Exception {
        ALLBigClientHomeActivity a = admin();
        ListView lv = customers(a);
        // Rows are sorted by letter, and a letter header shows only on the first row of its group,
        // so 连锁一分店 follows 连锁总店 without a second L.
        assertEquals("J | 结算门店 | 13800000004 | L | 连锁总店 | 13800000002 | 连锁一分店 | 13800000003 | ", texts(lv));
        search(a, "结算");
        assertEquals("J | 结算门店 | 13800000004 | ", texts(lv));
        search(a, "lsyfd"); // the name's pinyin initials
        assertEquals("L | 连锁一分店 | 13800000003 | ", texts(lv));
        search(a, "");
        SideBar bar = (SideBar) a.findViewById(R.id.sidrbar);
        // Touches the middle of L's band, since the bar is split evenly among its letters: for a
        // letter at index 2 of 10 on a 200 px bar, y = (2 + 0.5) * 200 / 10 = 50.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("L") + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        // The list jumps to L's first row, position 1, since the J group holds one row.
        assertEquals(1, lv.getSelectedItemPosition());

        Intent home = actAs(a, lv, 1, "连锁总店");
        assertEquals(NewBigClientHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("admin", false));
        Context app = RuntimeEnvironment.getApplication();
        // Acting as the chain head puts its uid into the saved session in place of the admin's.
        assertEquals(CHAIN, app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", ""));

        a.findViewById(R.id.title_activity_right).performClick();
        clickButton(waitForDialog("您确定要登出吗？"), "确定");
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void actingAsASettlementStoreOpensThatStoresStatistics() throws Exception {
        ALLBigClientHomeActivity a = admin();
        Intent home = actAs(a, customers(a), 0, "结算门店");
        BigClientBaseActivity b = open(BigClientBaseActivity.class, home);
        // The title uses the store's name, which shows the home was opened for the picked
        // customer.
        waitForText(b.getWindow().getDecorView(), "结算门店总回收量");
        assertEquals("结算门店", text(b, R.id.title_activity_content));
    }

    @Test
    public void onlyAnotherVersionIsOfferedAndAForcedOneEndsTheSession() throws Exception {
        // Util.isRunning shows the dialog only while a task of the app runs, as on a device
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), ALLBigClientHomeActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        ALLBigClientHomeActivity a = admin();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The check's answer shows only in the log; waiting for it keeps the no-dialog
                // assertion below from passing before any answer exists.
                for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Tag")) {
                    if (l.msg.startsWith("版本号：1.0")) return true; // the check's answer has arrived
                }
                return false;
            }
        });
        customers(a);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(texts(d.getWindow().getDecorView()).contains("新版本"));

        // Store.data is the stub server's live data, so the next version check answers with 9.9
        // and a forced update.
        JsonObject version = Store.data.getAsJsonObject("version");
        version.addProperty("version", "9.9");
        version.addProperty("updateFlag", "Y");
        try {
            a = Robolectric.buildActivity(ALLBigClientHomeActivity.class).setup().get();
            Dialog d = waitForDialog("闲豆检测到新版本:9.9");
            assertFalse(texts(d.getWindow().getDecorView()).contains("稍后"));
            clickButton(d, "立即升级");
        } finally {
            // Restored in finally because the server and its data outlast this test, and the other
            // tests expect no update dialog.
            version.addProperty("version", "1.0");
            version.addProperty("updateFlag", "N");
        }
        // Choosing the forced update clears the saved session and starts a view intent for the
        // download address.
        assertTrue(a.getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().isEmpty());
        Intent apk = next(a);
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals("https://www.appvendor.example/appdownload/client-android.apk", apk.getDataString());
    }
}
