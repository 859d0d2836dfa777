/*
 * Robolectric tests of the recycling schedule screens reached from CommonHomeActivity. For an
 * account without a schedule, a weekly choice and a settlement are set and submitted. Reopening
 * the screen then shows the request as pending and no longer editable. For an account with a
 * confirmed schedule, the schedule is shown with 申请修改 and can be rebuilt from the day and time
 * wheels. FrequencyActivity shows the same stored setting. The helpers reopen the picker until its
 * code lists have loaded, fill the day list's rows and drag a wheel by whole rows with touch
 * events.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The recycling frequency, time slot and settlement (FrequencySettingActivity, FrequencyActivity). */
public class FrequencySettingTest extends CommonUserBase {

    /** 13800000006 has an address but no schedule yet: booking leads here; the choice is stored and shown back. */
    @Test
    public void setsTheFrequencyAndShowsItBack() throws Exception {
        CommonHomeActivity home = home(UID6, "13800000006", "user456", "新用户", "北京市朝阳区【望京】花家地5号楼", "");
        final Button book = (Button) home.findViewById(R.id.btn_recycle);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Booking stays disabled until the home has loaded the account, so clicking
                // earlier would start nothing.
                return book.isEnabled();
            }
        });
        book.performClick();
        FrequencySettingActivity f = open(FrequencySettingActivity.class, next(home));
        // With no schedule stored, the screen opens prompting for one and shows the settlement
        // row.
        waitForToast("请设置回收频率");
        assertEquals(View.VISIBLE, f.findViewById(R.id.setting_settlement_ll).getVisibility());
        f.findViewById(R.id.setting_btn).performClick();
        // Submitting before a mode is chosen is refused with a toast, before anything is sent.
        waitForToast("请选择回收频率方式");

        f.findViewById(R.id.setting_cycle).performClick();
        AlertDialog d = picker(f);
        ListView days = (ListView) d.findViewById(R.id.dialog_cycle_lv);
        // Rows 0 and 2 of the day list are checked; the text then reads 每周一、周三.
        check(days, 0);
        check(days, 2);
        // One row up on the time wheel selects 不限时段, as the text read back shows.
        drag(d.findViewById(R.id.loopView), 1);
        d.findViewById(R.id.dialog_days_confirm).performClick();
        assertEquals("每周一、周三不限时段服务", text(f, R.id.setting_time));
        f.findViewById(R.id.setting_cash).performClick();
        f.findViewById(R.id.setting_btn).performClick();
        clickButton(waitForDialog("回收频率提交成功，正在等待客服审核"), "确定");
        assertTrue(f.isFinishing());
        // The settlement choice is kept on the device under SETTLEMENT as 01.
        assertEquals("01", home.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("SETTLEMENT", ""));

        // shown back: waiting for the service staff, nothing to edit; the settlement kept
        FrequencySettingActivity again = open(FrequencySettingActivity.class, new Intent(home, FrequencySettingActivity.class));
        // A pending request opens with a dialog naming it, and the screen offers no submit and no
        // day button.
        waitForDialog("您申请的每周一、周三 不限时段 服务 正在等待客服确认");
        assertEquals("每周一、周三 不限时段 服务", text(again, R.id.setting_time));
        assertEquals(View.GONE, again.findViewById(R.id.setting_btn).getVisibility());
        assertFalse(again.findViewById(R.id.setting_days).isEnabled());
        // The settlement button keeps the newapp colour, which marks it as the chosen one.
        assertEquals(again.getResources().getColor(R.color.newapp),
                ((Button) again.findViewById(R.id.setting_cash)).getCurrentTextColor());
    }

    /** A confirmed schedule (13800000005, from the profile tab) shows and may be changed; the day wheels pick codes. */
    @Test
    public void aConfirmedScheduleOffersAChangeByDays() throws Exception {
        CommonHomeActivity home = home5();
        // The schedule entry sits on the profile tab, which must be shown and loaded first.
        home.findViewById(R.id.text_personal).performClick();
        waitForText(home.getWindow().getDecorView(), "回收频率");
        home.findViewById(R.id.my_statistical).performClick();
        FrequencySettingActivity f = open(FrequencySettingActivity.class, next(home));
        waitForText(f.findViewById(R.id.setting_time), "每周一、周四 07:00-12:00 服务");
        assertEquals("申请修改", text(f, R.id.setting_btn));

        f.findViewById(R.id.setting_days).performClick();
        // Switching to the by-days mode clears the shown schedule until the picker is confirmed.
        assertEquals("", text(f, R.id.setting_time));
        AlertDialog d = picker(f);
        // The days wheel moves up one row and the time wheel down one; together they give
        // 每隔6天13:00-18:00服务.
        drag(d.findViewById(R.id.loopView_days), 1);
        drag(d.findViewById(R.id.loopView_time), -1);
        d.findViewById(R.id.dialog_days_confirm).performClick();
        assertEquals("每隔6天13:00-18:00服务", text(f, R.id.setting_time));
    }

    /** FrequencyActivity, started by its intent, shows the stored setting with its settlement; its mode buttons and picker answer. */
    @Test
    public void frequencyActivityShowsTheSettingAndOpensItsPicker() throws Exception {
        CommonHomeActivity home = home5();
        FrequencyActivity f = open(FrequencyActivity.class, new Intent(home, FrequencyActivity.class));
        waitForText(f.findViewById(R.id.setting_time), "每周一、周四 07:00-12:00 服务");
        // The settlement and the weekly mode of the stored schedule both show in the newapp
        // colour.
        assertEquals(f.getResources().getColor(R.color.newapp), ((Button) f.findViewById(R.id.setting_cash)).getCurrentTextColor());
        assertEquals(f.getResources().getColor(R.color.newapp), ((Button) f.findViewById(R.id.setting_cycle)).getCurrentTextColor());
        f.findViewById(R.id.setting_days).performClick();
        // Tapping the by-days button turns it to the newapp colour.
        assertEquals(f.getResources().getColor(R.color.newapp), ((Button) f.findViewById(R.id.setting_days)).getCurrentTextColor());
        assertTrue(picker(f).findViewById(R.id.loopView_days) != null);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the schedule row until the code lists have arrived and the picker opens. */
    private static AlertDialog picker(final android.app.Activity f) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Each check taps again, because the row opens no picker until the codes behind it
                // have arrived.
                f.findViewById(R.id.setting_rl).performClick();
                return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        // The dialog returned is the latest AlertDialog, the one the condition found showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void check(ListView list, int row) {
        // The dialog's list is never laid out, so its rows are filled in before getChildAt can
        // reach them.
        shadowOf(list).populateItems();
        ((CheckBox) list.getChildAt(row).findViewById(R.id.item_cycle_ck)).performClick();
    }

    /** Drags a wheel up by rows (down for negative) and lets go. */
    private static void drag(View wheel, int rows) {
        // One row is taken as 36 scaled pixels. With a scaledDensity of 2, a drag of one row moves
        // from y = 300 to y = 228, and a drag of -1 rows moves to y = 372.
        float h = 36 * wheel.getResources().getDisplayMetrics().scaledDensity, y = 300;
        long t = SystemClock.uptimeMillis();
        // Down, move and up all carry the same time t and an x of 0; only y changes.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y - rows * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y - rows * h, 0));
    }
}
