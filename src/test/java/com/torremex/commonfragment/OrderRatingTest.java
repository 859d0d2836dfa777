/*
 * Tests rating a completed order from the user's order screen. orders opens that screen from a
 * profile-tab entry and checks the flag extra that names its tab. loaded waits for the list's
 * adapter, and position and flagged find rows by order id, or by completed state and rating flag.
 * Rating from the to-rate tab removes the order and lowers the tab's count. The all-orders tab
 * shows rated orders read-only, rates unrated completed ones, and opens nothing for other orders.
 */
package com.torremex.commonfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.commonuser.CommonHomeActivity;
import com.torremex.activity.commonuser.UserOrderAllActivity;
import com.torremex.entity.OrderDetail;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Rating a completed order, from the to-rate tab and from the all-orders tab. */
public class OrderRatingTest extends CommonUserBase {

    @Test
    public void ratingAnOrderStoresItAndItLeavesTheToRateTab() throws Exception {
        UserOrderAllActivity a = orders(home5(), R.id.user_order_evaluated, "04");
        final ListView list = loaded(a);
        // The count taken here is compared after rating. For example, 3 rows before the rating
        // means the wait expects 2 rows and a label of 2\n待评价.
        final int before = list.getCount();
        String oid = ((OrderDetail) list.getItemAtPosition(0)).getOid();
        shadowOf(list).performItemClick(0);
        // The dialog is found by its text, and its field and yes button are then reached by id.
        Dialog d = waitForDialog("评价订单");
        ((EditText) d.findViewById(R.id.dialog_et)).setText("称重准确");
        d.findViewById(R.id.dialog_evaluated_yes).performClick();
        waitForToast("添加评价成功");
        final TextView label = (TextView) a.findViewById(R.id.wait_evaluated_tv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == before - 1 && label.getText().toString().equals((before - 1) + "\n待评价");
            }
        });

        // The rated order is found by oid in the all tab, because its position there can differ.
        a.findViewById(R.id.all).performClick();
        ShadowLooper.idleMainLooper();
        ListView all = loaded(a);
        shadowOf(all).performItemClick(position(all, oid));
        // A rated order opens a dialog with a 关闭 button that shows the stored rating text.
        assertEquals("称重准确", ((EditText) waitForDialog("关闭").findViewById(R.id.dialog_et)).getText().toString());
    }

    @Test
    public void anEmptyRatingIsRefused() throws Exception {
        CommonHomeActivity home = home5();
        ListView list = loaded(orders(home, R.id.user_order_evaluated, "04"));
        int before = list.getCount();
        shadowOf(list).performItemClick(0);
        Dialog d = waitForDialog("评价订单");
        ((EditText) d.findViewById(R.id.dialog_et)).setText("   ");
        d.findViewById(R.id.dialog_evaluated_yes).performClick();
        waitForToast("请输入评价内容");
        assertTrue(d.isShowing());
        clickButton(d, "取消");
        assertFalse(d.isShowing());
        // Reopening the tab from the same home shows the same count, so the order was left
        // unrated.
        assertEquals(before, loaded(orders(home, R.id.user_order_evaluated, "04")).getCount());
    }

    /** In the all-orders tab a rated order shows its rating read-only, an unfinished one opens nothing. */
    @Test
    public void theAllTabRatesOnlyCompletedOrdersAndShowsRatingsReadOnly() throws Exception {
        UserOrderAllActivity a = orders(home5(), R.id.my_order, "05");
        final ListView list = loaded(a);
        // The latest dialog is recorded before the tap, so assertSame shows that tapping row 0
        // opened no dialog.
        Dialog latest = ShadowDialog.getLatestDialog();
        shadowOf(list).performItemClick(0); // booked for the coming days ("01")
        assertSame(latest, ShadowDialog.getLatestDialog());

        // A completed order flagged 1 opens a read-only dialog, with the field disabled and the no
        // button hidden.
        shadowOf(list).performItemClick(flagged(list, "1"));
        Dialog d = waitForDialog("关闭");
        assertFalse(d.findViewById(R.id.dialog_et).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_evaluated_no).getVisibility());
        clickButton(d, "关闭");

        // The oid is kept because the list refreshes after the rating.
        final String oid = ((OrderDetail) list.getItemAtPosition(flagged(list, "0"))).getOid();
        shadowOf(list).performItemClick(flagged(list, "0"));
        d = waitForDialog("提交");
        ((EditText) d.findViewById(R.id.dialog_et)).setText("师傅守时");
        d.findViewById(R.id.dialog_evaluated_yes).performClick();
        waitForToast("添加评价成功");
        // The wait ends once the refreshed list shows the same order flagged 1.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((OrderDetail) list.getItemAtPosition(position(list, oid))).getEvaluateFlag());
            }
        });
    }

    /** The profile tab's order entry opens the order screen on the tab its flag names. */
    static UserOrderAllActivity orders(CommonHomeActivity home, int entry, String flag) {
        home.findViewById(R.id.text_personal).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(entry).performClick();
        Intent i = next(home);
        // The entry's intent must carry the tab's flag: 04 for the to-rate entry and 05 for all
        // orders, as the tests pass them.
        assertEquals(flag, i.getStringExtra("flag"));
        return open(UserOrderAllActivity.class, i);
    }

    static ListView loaded(UserOrderAllActivity a) {
        final ListView l = (ListView) a.findViewById(R.id.order_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return l.getAdapter() != null;
            }
        });
        return l;
    }

    static int position(ListView l, String oid) {
        for (int i = 0; i < l.getCount(); i++) {
            if (((OrderDetail) l.getItemAtPosition(i)).getOid().equals(oid)) return i;
        }
        // Reaching this line means no row in the list has that oid.
        throw new AssertionError(oid + " not listed");
    }

    /** The first completed order with this rating flag. */
    static int flagged(ListView l, String flag) {
        for (int i = 0; i < l.getCount(); i++) {
            OrderDetail o = (OrderDetail) l.getItemAtPosition(i);
            // Only rows in state 03 qualify. A matching flag on an order in any other state is
            // skipped.
            if ("03".equals(o.getState()) && flag.equals(o.getEvaluateFlag())) return i;
        }
        throw new AssertionError("no order flagged " + flag);
    }
}
