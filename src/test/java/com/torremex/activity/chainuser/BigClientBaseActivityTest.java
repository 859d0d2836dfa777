/*
 * Checks a settlement store's statistics screen against the stub server's seed orders, which are
 * dated relative to today. It covers the default range, the totals and daily rows for a picked
 * range, the orders behind a day, refused ranges, and a range with nothing finished. Each test
 * opens the store's home through store() and waits with loaded() before picking dates.
 */
package com.torremex.activity.chainuser;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torremex.R;
import com.torremex.StoreBase;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** A store's statistics (NewBigClientCountFragment) for a chosen date range. */
public class BigClientBaseActivityTest extends StoreBase {
    /**
     * Formats a day as the daily rows label it, with month and day padded to two digits: the fifth
     * of March gives 03.05.
     */
    static String mmdd(LocalDate d) {
        return String.format("%02d.%02d", d.getMonthValue(), d.getDayOfMonth());
    }

    @Test
    public void storeSeesTotalsGoodsAndDaysOfAChosenRange() throws Exception {
        BigClientBaseActivity a = store();
        loaded(a);
        // Until a date is picked, the range runs from the first of the month to today.
        assertEquals(TODAY.withDayOfMonth(1).toString(), text(a, R.id.title_big_client_year));
        assertEquals(TODAY.toString(), text(a, R.id.title_big_client_month));

        // the store's orders finished 4 and 2 days ago; today's order is still being served
        pick(a, R.id.title_big_client_begin, TODAY.minusDays(4));
        View stats = a.findViewById(R.id.big_client_count_ll);
        String shown = "结算门店总回收量 | 147.95元 | 45.0kg | 9.0kg | 6.0kg | 0.0kg | 6.0kg | 12.5kg | 9.0kg | 6个 | 30个 | "
                + "结算门店每日回收量 | " + mmdd(TODAY.minusDays(4)) + " | 25.0kg | 4.5kg | 0.0kg | 更多 | "
                + mmdd(TODAY.minusDays(2)) + " | 20.0kg | 4.5kg | 0.0kg | 更多 | " + mmdd(TODAY) + " | 今日订单进行中 | ";
        // waitForText lets the answer arrive; the equality then checks that nothing else shows
        // around it.
        waitForText(stats, shown);
        assertEquals(shown, texts(stats));

        ListView days = (ListView) a.findViewById(R.id.big_client_count_lv);
        // Child 1 is the second visible row, the day two days ago; its 更多 opens that day's orders.
        days.getChildAt(1).findViewById(R.id.item_bigclient_count_more).performClick();
        Intent orders = next(a);
        assertEquals(BigClientOrdeActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(TODAY.minusDays(2).toString(), orders.getStringExtra("date"));
        assertEquals(STORE, orders.getStringExtra("uid"));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        BigClientBaseActivity a = store();
        loaded(a);
        // The day before the first of the month is always before the default start, even when
        // today is the first.
        pick(a, R.id.title_big_client_end, TODAY.withDayOfMonth(1).minusDays(1));
        waitForDialog("终止日期应该比起始日期大，请重新选择日期");
        assertEquals(TODAY.toString(), text(a, R.id.title_big_client_month));
    }

    @Test
    public void aRefusedStartDateIsNotAskedFor() throws Exception {
        BigClientBaseActivity a = store();
        loaded(a);
        refusedStartLeavesTheAcceptedOne(a);
    }

    @Test
    public void aRangeWithoutFinishedOrdersShowsNoData() throws Exception {
        BigClientBaseActivity a = store();
        loaded(a);
        pick(a, R.id.title_big_client_begin, TODAY.minusDays(1));
        waitForText(a.getWindow().getDecorView(), "暂无数据");
        // Idles once more so any remaining posted work runs before the panel's visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.findViewById(R.id.big_client_count_ll).getVisibility());
        assertEquals(TODAY.minusDays(1).toString(), text(a, R.id.title_big_client_year));
    }
}
