/*
 * Tests the wallet reached from the profile tab for a store, a branch and a common user, and a
 * chain head's unbilled tab started directly by intent. wallet() opens the wallet and waits for
 * its figures. clickRow() waits for rows, clicks one and returns the intent it started;
 * PaymentedStatementTest uses both. The tests check the totals and account info, drill from an
 * unpaid bill to its stores, one store's orders and one order, and check that the unbilled amounts
 * match the sum of the listed orders.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torremex.StoreBase;
import com.torremex.R;
import com.torremex.entity.BillVO;
import com.torremex.entity.OrderVO;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The wallet (我的钱包) from the profile tabs, its account info and its unpaid bills. */
public class WalletTest extends StoreBase {
    /** The profile tab's 我的钱包 (wallte), its figures loaded. */
    static NewStatementActivity wallet(Activity home) {
        home.findViewById(R.id.text_personal).performClick();
        // The profile tab is switched in before the wallet entry is clicked, so the looper runs
        // first.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.wallte).performClick();
        final NewStatementActivity w = open(NewStatementActivity.class, next(home));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // An empty all_money text means the figures have not loaded yet.
                return text(w, R.id.all_money).length() > 0;
            }
        });
        return w;
    }

    /** Waits for the list's adapter and clicks its row i. */
    static Intent clickRow(final Activity a, final ListView l, int i) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wait only guarantees at least one row, so i must still be below the count
                // when the row is clicked.
                return l.getAdapter() != null && l.getAdapter().getCount() > 0;
            }
        });
        // getView builds the row here, so the click works even if the list has not laid that child
        // out; the same i is passed as both position and id.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        return next(a);
    }

    @Test
    public void walletFiguresAndAccountInfo() throws Exception {
        NewStatementActivity w = wallet(store());
        // The total is the paid amount plus the unpaid amount: 2881.55 + 573.85 = 3455.40.
        assertEquals("3455.40", text(w, R.id.all_money));
        assertEquals("2881.55", text(w, R.id.paymented_money));
        assertEquals("573.85", text(w, R.id.unpayment_money));
        w.findViewById(R.id.rl_account).performClick();
        AccountInfoActivity info = open(AccountInfoActivity.class, next(w));
        waitForText(info.findViewById(R.id.content), "合同金额：50000\n结算日：每月15日\n结算周期：半月\n结算电话：010-62000000");
        assertTrue(text(info, R.id.content).startsWith("收款户名：--\n支付宝：--"));
    }

    @Test
    public void unpaidBillsDrillDownToStoresOrdersAndDetail() throws Exception {
        NewStatementActivity w = wallet(branch());
        w.findViewById(R.id.rl_unpayment).performClick();
        UnpaymentStatementActivity un = open(UnpaymentStatementActivity.class, next(w));
        assertEquals("416.75", text(un, R.id.fragment_money));
        // the chain's bill is paid by store (paystyle 04): its stores, one store's orders, one order
        ListView bills = (ListView) un.findViewById(R.id.fragment_statement_lv);
        // Row 0 is the chain's bill, which opens a list of stores rather than orders.
        PaymentedStoreActivity stores = open(PaymentedStoreActivity.class, clickRow(un, bills, 0));
        ListView parts = (ListView) stores.findViewById(R.id.incomleteson_list);
        waitForText(parts, "连锁一分店");
        assertEquals(2, parts.getAdapter().getCount());
        // the store picker (门店) keeps the part of the store chosen
        stores.findViewById(R.id.rl_store).performClick();
        // The picker's list is inside the dialog that the store label opens, and its adapter
        // arrives later.
        ListView picker = (ListView) waitForDialog("").findViewById(R.id.pop_recycler_lv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return picker.getAdapter() != null;
            }
        });
        // Picker row 1 is the branch; clicking its item_pop_ll chooses it.
        picker.getAdapter().getView(1, null, picker).findViewById(R.id.item_pop_ll).performClick();
        assertEquals("连锁一分店", text(stores, R.id.tv_store));
        // Choosing a store narrows the parts list from two rows to one.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return parts.getAdapter().getCount() == 1;
            }
        });
        assertEquals("连锁一分店", ((BillVO) parts.getAdapter().getItem(0)).getNickname());
        PaymentOrderListActivity orders = open(PaymentOrderListActivity.class, clickRow(stores, parts, 0));
        ListView ol = (ListView) orders.findViewById(R.id.incomleteson_list);
        OrderDetailActivity detail = open(OrderDetailActivity.class, clickRow(orders, ol, 0));
        assertEquals(4, ol.getAdapter().getCount());
        waitForText(detail.getWindow().getDecorView(),
                "¥ " + String.format("%.2f", ((OrderVO) ol.getAdapter().getItem(0)).getAmount()) + "元");

        // orders in no bill yet: their sum is the balance less what is billed
        un.findViewById(R.id.wait_served).performClick();
        ShadowLooper.idleMainLooper();
        // The unbilled total is then checked as a fixed figure for the branch.
        assertEquals("424.65", text(un, R.id.fragment_money));
        ListView unbilled = (ListView) un.findViewById(R.id.fragment_statement_lv);
        // Opening a detail from row 0 checks that unbilled rows can be clicked through.
        open(OrderDetailActivity.class, clickRow(un, unbilled, 0));
        assertEquals(4, unbilled.getAdapter().getCount());
    }

    /** The common user's wallet (UserInfoFragment's entry): 未出账单金额 is the sum of the unbilled orders. */
    @Test
    public void unbilledAmountIsTheBalanceLessTheBilled() throws Exception {
        NewStatementActivity w = wallet(home5());
        w.findViewById(R.id.rl_unpayment).performClick();
        UnpaymentStatementActivity un = open(UnpaymentStatementActivity.class, next(w));
        un.findViewById(R.id.wait_served).performClick();
        ShadowLooper.idleMainLooper();
        final ListView l = (ListView) un.findViewById(R.id.fragment_statement_lv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return l.getAdapter() != null;
            }
        });
        double sum = 0;
        // The amounts are summed as doubles and formatted to two decimals, which absorbs small
        // floating-point error such as 17.4999 becoming 17.50.
        for (int i = 0; i < l.getAdapter().getCount(); i++) sum += ((OrderVO) l.getAdapter().getItem(i)).getAmount();
        assertEquals(String.format("%.2f", sum), text(un, R.id.fragment_money));
    }

    /** A chain head's unbilled tab (its wallet is reached by no screen: started as NewStatementActivity does). */
    @Test
    public void aChainHeadSeesEachStoresUnbilledOrders() throws Exception {
        saveSession(CHAIN, "13800000002", "chain123", "Y", "Y", CHAIN, "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UnpaymentStatementActivity.class)
                .putExtra("balance", "0").putExtra("orderInBillNotPay", "0");
        UnpaymentStatementActivity un = Robolectric.buildActivity(UnpaymentStatementActivity.class, i).setup().get();
        un.findViewById(R.id.wait_served).performClick();
        ShadowLooper.idleMainLooper();
        // For a chain head the unbilled tab shows the ll_statement section.
        assertEquals(View.VISIBLE, un.findViewById(R.id.ll_statement).getVisibility());
        ListView l = (ListView) un.findViewById(R.id.fragment_statement_lv);
        waitForText(l, "连锁一分店");
        // The list holds one row for each of the chain's two stores.
        assertEquals(2, l.getAdapter().getCount());
        // The row order is not fixed, so the branch row is found by uid; if row 0 is not the
        // branch, row 1 is assumed.
        int branch = BRANCH.equals(((OrderVO) l.getAdapter().getItem(0)).getUid()) ? 0 : 1;
        UnpaymentOrderListActivity orders = open(UnpaymentOrderListActivity.class, clickRow(un, l, branch));
        ListView ol = (ListView) orders.findViewById(R.id.fragment_statement_lv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ol.getAdapter() != null;
            }
        });
        double sum = 0;
        for (int k = 0; k < ol.getAdapter().getCount(); k++) {
            OrderVO o = (OrderVO) ol.getAdapter().getItem(k);
            // Every order on this screen must belong to the branch that was clicked.
            assertEquals(BRANCH, o.getUid());
            sum += o.getAmount();
        }
        // The store row's amount equals the sum of its orders within 0.005, half a cent, which
        // covers the error of summing doubles.
        assertEquals(((OrderVO) l.getAdapter().getItem(branch)).getAmount(), sum, 0.005);
    }
}
