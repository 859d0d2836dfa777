/*
 * Robolectric tests for the screen that lists one store's orders for one day. day() starts it with
 * the date and store uid extras the way the statistics row does. One test checks the title, the
 * single row and a click through to the order detail. The other checks that an empty day shows a
 * placeholder and hides the list.
 */
package com.torremex.activity.chainuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torremex.R;
import com.torremex.StoreBase;
import com.torremex.activity.commonuser.OrderDetailActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One store's orders of one day, opened by "更多" on a day of the statistics. */
public class BigClientOrdeActivityTest extends StoreBase {
    /** The intent that BigClientCountAdapter's "更多" builds. */
    private static BigClientOrdeActivity day(LocalDate date) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BigClientOrdeActivity.class);
        // LocalDate.toString gives the ISO year-month-day form with hyphens, which is the form the
        // screen is given here.
        i.putExtra("date", date.toString());
        i.putExtra("uid", STORE);
        return open(BigClientOrdeActivity.class, i);
    }

    @Test
    public void storeSeesTheOrdersOfADayAndOpensOne() throws Exception {
        LocalDate day = TODAY.minusDays(2);
        BigClientOrdeActivity a = day(day);
        ListView orders = (ListView) a.findViewById(R.id.order_list);
        // The expected order code is XD, then the day before the shown day written as eight digits
        // without hyphens, then the oid S037.
        String ocode = "XD" + day.minusDays(1).toString().replace("-", "") + "S037";
        waitForText(orders, ocode);
        assertEquals(day + "订单", text(a, R.id.title_activity_content));
        // The expected row texts are in layout order, separated by " | ", and the closing time
        // writes the date with dots instead of hyphens.
        assertEquals("订单号      " + ocode + " | 结单时间    " + day.toString().replace("-", ".") + " 10:22:00 | "
                + "订单金额    70.75元 | 订单详情 | ", texts(orders));
        shadowOf(orders).performItemClick(0);
        Intent detail = next(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries only the short oid S037, not the displayed XD order code.
        assertEquals("S037", detail.getStringExtra("oid"));
    }

    @Test
    public void aDayWithoutOrdersShowsNoData() throws Exception {
        // The test expects the day before today to have no orders for this store.
        BigClientOrdeActivity a = day(TODAY.minusDays(1));
        waitForText(a.getWindow().getDecorView(), "暂无数据");
        assertEquals(View.GONE, a.findViewById(R.id.order_list).getVisibility());
    }
}
