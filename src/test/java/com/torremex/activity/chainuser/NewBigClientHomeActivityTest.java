/*
 * Robolectric tests for the chain head's list of stores and the statistics screen opened from one
 * of its rows. stores() waits for the branch's row text to appear, so rows 0 and 1 are both bound
 * before they are read. statistics() clicks a row, opens the intent that the click started and
 * waits for the screen to load. The checks cover the header date range, the row prefixes, that the
 * income on the home row matches the statistics total, the hiding of the separate today line, and
 * a refused start date.
 */
package com.torremex.activity.chainuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.StoreBase;
import com.torremex.entity.GoodsCountVO;

import java.time.LocalDate;

import org.junit.Test;

/** The chain head's stores with their income, and one store's statistics. */
public class NewBigClientHomeActivityTest extends StoreBase {
    private static ListView stores(NewBigClientHomeActivity h) {
        ListView lv = (ListView) h.findViewById(R.id.store_list);
        // Waiting for row 1's label means both rows exist before the callers read getChildAt(0)
        // and getChildAt(1).
        waitForText(lv, "连锁一分店总收入");
        return lv;
    }

    /** Opens the statistics of the store in row, as the chain's home does, once they have loaded. */
    private static NewBigClientCountActivity statistics(NewBigClientHomeActivity h, ListView lv, int row) {
        shadowOf(lv).performItemClick(row);
        // Robolectric only records started intents, so next(h) takes the intent from the row click
        // and open launches it.
        NewBigClientCountActivity c = open(NewBigClientCountActivity.class, next(h));
        loaded(c);
        return c;
    }

    private static float money(String shown) {
        // Drops the last character, the 元 sign, so "12.5元" becomes 12.5; an empty string throws
        // StringIndexOutOfBoundsException because the end index is -1.
        return Float.parseFloat(shown.substring(0, shown.length() - 1)); // "12.5元"
    }

    @Test
    public void chainHeadSeesItsStoresIncomeAndOneStoresStatistics() throws Exception {
        NewBigClientHomeActivity h = chainHead();
        ListView lv = stores(h);
        // The range runs from the first day of the current month to today.
        assertEquals(TODAY.withDayOfMonth(1) + " 至 " + TODAY, text(h, R.id.tv_date));
        assertEquals(View.VISIBLE, h.findViewById(R.id.title_activity_right).getVisibility()); // 退出, not back
        // Only the prefix is compared because each row's income figure comes after it.
        assertTrue(texts(lv.getChildAt(0)).startsWith("01 | 连锁总店总收入 | 今日无订单 | "));
        assertTrue(texts(lv.getChildAt(1)).startsWith("02 | 连锁一分店总收入 | 今日订单已完成 | "));

        String income = ((TextView) lv.getChildAt(0).findViewById(R.id.item_bigclient_home_all_money)).getText().toString();
        NewBigClientCountActivity c = statistics(h, lv, 0);
        assertEquals("连锁总店", text(c, R.id.title_activity_content));
        assertEquals(TODAY.withDayOfMonth(1).toString(), text(c, R.id.title_big_client_year));
        // Both texts are parsed before comparing, so "12.50元" and "12.5元" count as equal, with a
        // tolerance of 0.001.
        assertEquals(money(income), money(text(c, R.id.title_client_all)), 0.001);
        // On the statistics screen the right title button is hidden, the opposite of the home
        // screen.
        assertEquals(View.GONE, c.findViewById(R.id.title_activity_right).getVisibility());
    }

    @Test
    public void aStoreWithTodaysDayInTheListShowsNoSeparateTodayLine() throws Exception {
        NewBigClientHomeActivity h = chainHead();
        NewBigClientCountActivity c = statistics(h, stores(h), 1); // the branch finished an order today
        ListAdapter days = ((ListView) c.findViewById(R.id.big_client_count_lv)).getAdapter();
        // The last item in the day list is already today, so big_client_count_day must be hidden
        // rather than repeat today's figures.
        assertEquals(TODAY.toString(), ((GoodsCountVO) days.getItem(days.getCount() - 1)).getBelong_time());
        assertEquals(View.GONE, c.findViewById(R.id.big_client_count_day).getVisibility());
    }

    @Test
    public void aRefusedStartDateIsNotAskedFor() throws Exception {
        NewBigClientHomeActivity h = chainHead();
        refusedStartLeavesTheAcceptedOne(statistics(h, stores(h), 1)); // the branch: orders 4, 2 and 0 days ago
    }
}
