/*
 * Tests the paid bills screen reached from the store's wallet. It uses day mode by default and
 * month mode over a range chosen in number-picker dialogs. It drills from a bill to its orders and
 * one order's detail, opens the history entry, and checks that an end day before the start is
 * refused. pick() collects the dialog's NumberPickers depth-first and sets their values in that
 * order. rows() polls until a list holds exactly n items.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.torremex.R;
import com.torremex.StoreBase;
import com.torremex.entity.OrderVO;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Paid bills of the settlement store by day or by month (the AndroidPicker replacement), down to an order. */
public class PaymentedStatementTest extends StoreBase {

    static PaymentedStatementActivity paid() throws Exception {
        NewStatementActivity w = WalletTest.wallet(store());
        w.findViewById(R.id.rl_paymented).performClick();
        PaymentedStatementActivity p = open(PaymentedStatementActivity.class, next(w));
        rows((ListView) p.findViewById(R.id.incomleteson_list), 1); // today's payments first
        return p;
    }

    /** Opens the picker of a range label, turns its wheels (year, month[, day]) as a user does and confirms. */
    static void pick(Activity a, int label, int... values) throws Exception {
        a.findViewById(label).performClick();
        // Takes the dialog that the label click just showed; the label must open one, or an
        // earlier dialog would be used.
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The depth-first walk keeps child order, so values[0], values[1] and values[2] go to the
        // wheels in the order the dialog lays them out.
        find(d.getWindow().getDecorView(), wheels);
        // The private setValueInternal is called with notify set to true so the change listener
        // fires as it does for a finger turn; the public setValue does not notify.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Passing more values than there are wheels throws IndexOutOfBoundsException; passing
        // fewer leaves the later wheels unchanged.
        for (int i = 0; i < values.length; i++) turn.invoke(wheels.get(i), values[i], true);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main thread's pending work so the confirmed range is applied before the caller
        // reads the labels.
        ShadowLooper.idleMainLooper();
    }

    private static void find(View v, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup; matching it first keeps the walk out of its inner
        // views.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void rows(final ListView l, final int n) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The count must be exact, so a list that is still showing a different number of
                // rows keeps the wait going.
                return l.getAdapter() != null && l.getAdapter().getCount() == n;
            }
        });
    }

    @Test
    public void paidBillsByDayAndByMonth() throws Exception {
        PaymentedStatementActivity p = paid();
        ListView bills = (ListView) p.findViewById(R.id.incomleteson_list);
        // Day mode starts with today as the start date.
        assertEquals(TODAY.toString(), text(p, R.id.tv_stare));
        assertEquals(View.GONE, p.findViewById(R.id.ll_paymented).getVisibility());

        // by month, from the month of the payment made before bills to this one
        LocalDate from = TODAY.minusDays(60);
        // In month mode the pickers are given only a year and a month.
        p.findViewById(R.id.tv_month).performClick();
        pick(p, R.id.tv_stare, from.getYear(), from.getMonthValue());
        pick(p, R.id.tv_end, TODAY.getYear(), TODAY.getMonthValue());
        // %02d pads the month to two digits, so month 3 shows as 03.
        assertEquals(String.format("%d-%02d", from.getYear(), from.getMonthValue()), text(p, R.id.tv_stare));
        rows(bills, 3);
        waitForText(p.findViewById(R.id.ll_paymented), "支付时间");

        // Bill row 2 opens its order list, and that list's row 0 opens the order detail.
        PaymentOrderListActivity orders = open(PaymentOrderListActivity.class, WalletTest.clickRow(p, bills, 2));
        ListView ol = (ListView) orders.findViewById(R.id.incomleteson_list);
        OrderDetailActivity detail = open(OrderDetailActivity.class, WalletTest.clickRow(orders, ol, 0));
        // The detail's total is the order's amount to two decimals, so 17.5 shows as "¥ 17.50元".
        waitForText(detail.getWindow().getDecorView(),
                "¥ " + String.format("%.2f", ((OrderVO) ol.getAdapter().getItem(0)).getAmount()) + "元");

        p.findViewById(R.id.ll_paymented).performClick();
        HistoryOrderActivity history = open(HistoryOrderActivity.class, next(p));
        rows((ListView) history.findViewById(R.id.incomleteson_list), 7);
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        PaymentedStatementActivity p = paid();
        LocalDate before = TODAY.minusDays(1);
        // tv_date switches back to day mode, so each pick now sets year, month and day.
        p.findViewById(R.id.tv_date).performClick();
        pick(p, R.id.tv_stare, TODAY.getYear(), TODAY.getMonthValue(), TODAY.getDayOfMonth());
        pick(p, R.id.tv_end, before.getYear(), before.getMonthValue(), before.getDayOfMonth());
        // The start is today and the end is the day before, which must be refused with this toast.
        waitForToast("结束时间应大于开始时间");
    }
}
