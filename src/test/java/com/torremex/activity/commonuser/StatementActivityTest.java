package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torremex.CommonUserBase;
import com.torremex.R;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The month's statement (cash-out bills) of 13800000005; nothing starts StatementActivity, so its Intent does. */
public class StatementActivityTest extends CommonUserBase {

    /** Shows the statement of the month of day (the year arrows, then the month) and waits for its rows. */
    static ListView month(StatementActivity s, LocalDate day) {
        final ListView l = (ListView) s.findViewById(R.id.incomleteson_list);
        // answers to earlier requests come first: a late one would cover the month asked for
        ListAdapter before;
        // Repeats until one 300 ms round passes with no new adapter, so earlier answers are
        // drained first.
        do {
            before = l.getAdapter();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        } while (l.getAdapter() != before);
        final ListAdapter shown = l.getAdapter();
        // Only one step back is taken, so the day must be in this year or the last.
        if (day.getYear() < LocalDate.now().getYear()) s.findViewById(R.id.statement_year_left).performClick();
        // The month buttons are looked up by name, statement_month1 to statement_month12.
        s.findViewById(s.getResources().getIdentifier("statement_month" + day.getMonthValue(), "id",
                s.getPackageName())).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A new adapter with rows means the asked-for month has arrived.
                return l.getAdapter() != shown && l.getAdapter().getCount() > 0;
            }
        });
        return l;
    }

    /**
     * Index of the first row whose text starts with start, or -1 if none does.
     */
    static int row(ListView l, String start) {
        for (int k = 0; k < l.getAdapter().getCount(); k++) {
            // Builds each row fresh, so rows scrolled out of view are checked too.
            if (texts(l.getAdapter().getView(k, null, l)).startsWith(start)) return k;
        }
        return -1;
    }

    @Test
    public void monthsStatementDownToAnOrder() throws Exception {
        saveSession(UID5, "13800000005", "user123", "N", "N", "", "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StatementActivity.class);
        final StatementActivity s = Robolectric.buildActivity(StatementActivity.class, i).setup().get();
        waitForText(s.findViewById(R.id.statement_year), String.valueOf(LocalDate.now().getYear()));
        // Going past the current year is refused.
        s.findViewById(R.id.statement_year_rigth).performClick();
        waitForToast("已达到最大年份");

        // the bill applied for five days ago is not paid yet
        ListView l = month(s, LocalDate.now().minusDays(5));
        StringBuilder rows = new StringBuilder();
        for (int k = 0; k < l.getAdapter().getCount(); k++) rows.append(texts(l.getAdapter().getView(k, null, l)));
        assertTrue(rows.toString().contains("未打款"));

        // the one of 36 days ago is paid; its row opens its two orders, an order its detail
        final ListView m = month(s, LocalDate.now().minusDays(36));
        // A row starts with its date in dots followed by the amount.
        final String day = LocalDate.now().minusDays(36).toString().replace("-", ".") + " | ¥ ";
        // a late answer for the month before may still show first; a cash-out made by another
        // test may add a bill of that month's orders
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return row(m, day) >= 0;
            }
        });
        int k = row(m, day);
        l = m;
        View row = l.getAdapter().getView(k, null, l);
        // A bill's orders start collapsed.
        assertEquals(View.GONE, row.findViewById(R.id.item_order_goods_ll).getVisibility());
        row.findViewById(R.id.item_statement_all).performClick();
        // The row is rebuilt after the click, so the expanded state is read from the adapter
        // rather than from the old view.
        LinearLayout orders = (LinearLayout) l.getAdapter().getView(k, null, l).findViewById(R.id.item_order_goods_ll);
        assertEquals(View.VISIBLE, orders.getVisibility());
        // The paid bill covers two orders.
        assertEquals(2, orders.getChildCount());
        orders.getChildAt(0).findViewById(R.id.item_statement_orderdetail).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, next(s));
        waitForText(detail.getWindow().getDecorView(), "回收人员：张师傅");
    }
}
