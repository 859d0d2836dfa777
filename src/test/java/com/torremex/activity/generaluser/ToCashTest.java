/*
 * Tests cashing out a user's orders. orders opens the cash-out order list from the profile tab and
 * waits until the list has an adapter or the order_content view is shown. The main test unchooses
 * one order and checks the total, then sees confirming refused while no card is bound. It binds a
 * card from the cash screen, cashes out, and reopens the list to find only the unchosen order. Two
 * shorter tests cover cashing out with nothing chosen and a typed amount that is capped at the
 * chosen total.
 */
package com.torremex.activity.generaluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.commonuser.CommonHomeActivity;
import com.torremex.activity.commonuser.ToCashOrderActivtiy;
import com.torremex.entity.OrderDetail;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Cash out chosen orders to the bound bank card, from the profile tab's 提取现金 (my_message). */
public class ToCashTest extends CommonUserBase {

    /** The profile tab of 13800000005's home, and the cash-out order list it opens. */
    static ToCashOrderActivtiy orders(CommonHomeActivity home) {
        home.findViewById(R.id.text_personal).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.my_message).performClick();
        final ToCashOrderActivtiy a = open(ToCashOrderActivtiy.class, next(home));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Either condition ends the wait, so the helper returns whether or not the list
                // gets an adapter.
                return ((ListView) a.findViewById(R.id.order_list)).getAdapter() != null
                        || a.findViewById(R.id.order_content).getVisibility() == View.VISIBLE;
            }
        });
        return a;
    }

    @Test
    public void cashOutChosenOrdersToBoundBankCard() throws Exception {
        CommonHomeActivity home = home5();
        ToCashOrderActivtiy orders = orders(home);
        ListView list = (ListView) orders.findViewById(R.id.order_list);
        int n = list.getAdapter().getCount();
        // At least two orders are needed, one to leave out and one or more to cash. The final
        // check expects exactly one order to remain.
        assertTrue(n >= 2);
        // all start chosen; taking the first out leaves the others' sum
        View first = list.getAdapter().getView(0, null, list);
        // Tapping a row's item_order_rl toggles its choice, which here unchooses the first order.
        first.findViewById(R.id.item_order_rl).performClick();
        double sum = 0;
        // The expected sum skips index 0. For example, amounts 10.00 and 5.50 at positions 1 and 2
        // sum to 15.5, which is shown as ￥15.50元.
        for (int i = 1; i < n; i++) sum += ((OrderDetail) list.getAdapter().getItem(i)).getAmount();
        TextView amount = (TextView) orders.findViewById(R.id.order_amount);
        assertEquals("￥" + String.format("%.2f", sum) + "元", amount.getText().toString());
        orders.findViewById(R.id.order_tocash).performClick();

        // The tap on order_tocash starts the cash screen. A controller is used so the screen's
        // lifecycle can be cycled after the card is bound.
        Intent i = next(orders);
        ActivityController<ToCashActivity> c = Robolectric.buildActivity(ToCashActivity.class, i).setup();
        final ToCashActivity cash = c.get();
        // The cash screen shows the amount with two decimals but without the currency sign and
        // unit that the list uses.
        assertEquals(String.format("%.2f", sum), ((TextView) cash.findViewById(R.id.amount)).getText().toString());
        // no bank card bound yet: confirming is refused
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return cash.findViewById(R.id.binding_03).getVisibility() == View.VISIBLE;
            }
        });
        cash.findViewById(R.id.confirm).performClick();
        waitForToast("请选择提现方式");

        // bind a card from here and come back
        cash.findViewById(R.id.binding_03).performClick();
        BindBankActivity bind = open(BindBankActivity.class, next(cash));
        ((EditText) bind.findViewById(R.id.bank_id_uname)).setText("普通用户");
        ((EditText) bind.findViewById(R.id.bank_id_addr)).setText("望京支行");
        ((EditText) bind.findViewById(R.id.bank_id)).setText("6222021234567890123");
        ((EditText) bind.findViewById(R.id.bank_id_repeat)).setText("6222021234567890123");
        bind.findViewById(R.id.confirm).performClick();
        final BindBankActivity b = bind;
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return b.isFinishing();
            }
        });
        // Cycling the lifecycle lets the cash screen show the newly bound card, which appears in
        // full in cash_to_03.
        c.pause().stop().restart().resume();
        waitForText(cash.findViewById(R.id.cash_to_03), "6222021234567890123");

        cash.findViewById(R.id.confirm).performClick();
        // Pressing 确定 in the success dialog is expected to finish both the cash screen and the
        // order list.
        clickButton(waitForDialog("提现申请已成功，我们会在每周三处理您的请求"), "确定");
        assertTrue(cash.isFinishing() && orders.isFinishing());

        // the cashed-out orders have left the list: only the one left out remains
        ListView after = (ListView) orders(home).findViewById(R.id.order_list);
        assertEquals(1, after.getAdapter().getCount());
        assertEquals(((OrderDetail) list.getAdapter().getItem(0)).getOid(),
                ((OrderDetail) after.getAdapter().getItem(0)).getOid());
    }

    @Test
    public void cashingOutNothingIsRefused() throws Exception {
        ToCashOrderActivtiy orders = orders(home5());
        ((CheckBox) orders.findViewById(R.id.order_ck)).setChecked(false);
        orders.findViewById(R.id.order_tocash).performClick();
        waitForToast("请选择你要提现的订单");
    }

    /** The amount field (editable: the layout is shared with the older ToCashActivity) keeps within the total. */
    @Test
    public void aTypedAmountIsCappedAtTheChosenTotal() throws Exception {
        ToCashOrderActivtiy orders = orders(home5());
        String total = ((TextView) orders.findViewById(R.id.order_amount)).getText().toString();
        orders.findViewById(R.id.order_tocash).performClick();
        EditText amount = (EditText) open(ToCashActivity.class, next(orders)).findViewById(R.id.amount);
        // 99999 is more than the chosen total, so the field is rewritten to that total.
        // Reformatting the field into the list's ￥…元 form must match the list's text.
        amount.setText("99999");
        assertEquals(total, "￥" + String.format("%.2f", Double.parseDouble(amount.getText().toString())) + "元");
        // An amount under the total stays exactly as typed, with no reformatting to two decimals.
        amount.setText("0.5");
        assertEquals("0.5", amount.getText().toString());
    }
}
