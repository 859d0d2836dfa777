/*
 * Drives the wallet screens against the server: reading the balance, binding an Alipay account,
 * withdrawing, and finding that withdrawal in both history lists. It also covers the refusals for
 * no money, no bound account, bad amounts and mismatched accounts. The main test keeps the wallet
 * in an ActivityController so that back() can run it through pause, stop, restart and resume,
 * which makes it read the account again. The other tests seed a session with saveSession and open
 * one screen directly.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The wallet of 我的, binding Alipay, withdrawing to it, and the account history. */
public class WalletTest extends QuadatecUserBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first row of a history list, as shown. */
    static String firstRow(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.account_detail_list);
        // Builds the view for row 0 straight from the adapter instead of reading a laid-out child,
        // so it needs no layout pass. It does need at least one row, which history() waits for.
        return texts(list.getAdapter().getView(0, null, list));
    }

    /**
     * Opens the history list behind the given wallet button and waits until a row showing 流水号
     * appears, so that firstRow has data to read.
     */
    static AccountDetailListActivity history(Activity wallet, int button) {
        wallet.findViewById(button).performClick();
        AccountDetailListActivity h = open(AccountDetailListActivity.class, next(wallet));
        waitForText(h.findViewById(R.id.account_detail_list), "流水号");
        return h;
    }

    @Test
    public void bindAlipayWithdrawAndSeeItInTheHistory() {
        Activity home = personalTab("13800000005");
        home.findViewById(R.id.wallte).performClick();
        // Built by hand rather than with open so that the controller stays at hand for back().
        ActivityController<WalletActivity> c = Robolectric.buildActivity(WalletActivity.class, next(home)).setup();
        WalletActivity wallet = c.get();
        waitForText(wallet.findViewById(R.id.balance), "￥");
        // Drops the currency sign and parses the rest, so ￥12.50 gives 12.5 and the later wait can
        // expect the balance less one.
        double balance = Double.parseDouble(text(wallet, R.id.balance).substring(1));

        wallet.findViewById(R.id.alipay_id).performClick();
        BindAlipayActivity bind = open(BindAlipayActivity.class, next(wallet));
        ((TextView) bind.findViewById(R.id.alipay_id)).setText("u5@example.com");
        ((TextView) bind.findViewById(R.id.alipay_id_repeat)).setText("u5@example.com");
        bind.findViewById(R.id.confirm).performClick();
        // Binding reports to the server and then finishes, so the test waits for that before
        // leaving the screen.
        waitUntilFinished(bind);

        // Returning makes the wallet reload, so the withdrawal screen receives the newly bound
        // account.
        back(c);
        wallet.findViewById(R.id.to_cash).performClick();
        ToCashActivity cash = open(ToCashActivity.class, next(wallet));
        assertEquals("u5@example.com", text(cash, R.id.alipay_id));
        ((TextView) cash.findViewById(R.id.amount)).setText("1");
        cash.findViewById(R.id.confirm).performClick();
        Intent done = next(cash);
        assertEquals(FinishActivity.class.getName(), done.getComponent().getClassName());
        // This extra tells the finish screen that it follows a withdrawal.
        assertTrue(done.getBooleanExtra("ToCashActivity", false));

        back(c);
        // an answer to an earlier request may still show first
        waitForText(wallet.findViewById(R.id.balance), "￥" + String.format("%.2f", balance - 1));
        // With a balance of 12.50, the wait above expects ￥11.50. The withdrawal history then
        // shows the 1 as 1.0, and the payment history shows it as an outgoing -1.0.
        assertTrue(firstRow(history(wallet, R.id.withdrawals)).contains("提现金额：￥1.0"));
        String row = firstRow(history(wallet, R.id.payments));
        assertTrue(row, row.contains("支出：网络提现 | -1.0"));
    }

    /** No money, no withdrawal; an unbound Alipay leads to binding one instead. */
    @Test
    public void withdrawalNeedsMoneyAndABoundAlipay() throws Exception {
        // A session for a user with no money: the wallet shows ￥0.00, and withdrawing stops at a
        // toast.
        saveSession("7E9B4A5C6F8B4EAD2C1B9A8F7E6D5C43", "13800000006", "user456", "N", "N", "", "");
        WalletActivity empty = open(WalletActivity.class, intent(WalletActivity.class));
        waitForText(empty.findViewById(R.id.balance), "￥0.00");
        empty.findViewById(R.id.to_cash).performClick();
        waitForToast("您的钱包余额为0！");

        // A second user who has money but no bound account, so withdrawing opens the binding
        // screen instead.
        saveSession("5C7F2E3A4D6F4C8B0A9F7E6D5C4B3A21", "13800000004", "store123", "Y", "N", "", "");
        WalletActivity unbound = open(WalletActivity.class, intent(WalletActivity.class));
        waitForText(unbound.findViewById(R.id.balance), "￥");
        unbound.findViewById(R.id.to_cash).performClick();
        BindAlipayActivity bind = open(BindAlipayActivity.class, next(unbound));
        assertEquals("当前无帐号", text(bind, R.id.current_alipay));
    }

    /**
     * ToCashActivity as the wallet starts it: no amount is refused, more than the balance is cut to it;
     * the server refuses 0, and any amount while no Alipay account is bound.
     */
    @Test
    public void withdrawalAmountChecks() throws Exception {
        saveSession("5C7F2E3A4D6F4C8B0A9F7E6D5C4B3A21", "13800000004", "store123", "Y", "N", "", "");
        // Started with the two extras the wallet passes, an account and a balance of 50.0, so the
        // amount checks run without the wallet.
        Intent i = intent(ToCashActivity.class)
                .putExtra("AlipayId", "u4@example.com").putExtra("balanceD", 50.0);
        ToCashActivity cash = open(ToCashActivity.class, i);
        cash.findViewById(R.id.confirm).performClick();
        waitForToast("请输入金额");
        ((TextView) cash.findViewById(R.id.amount)).setText("80");
        // Typing 80 over a 50.0 balance is cut back to the balance at once, shown as the double's
        // text 50.0.
        assertEquals("50.0", text(cash, R.id.amount));
        ((TextView) cash.findViewById(R.id.amount)).setText("0");
        cash.findViewById(R.id.confirm).performClick();
        waitForToast("请输入正确的提现金额");
        ((TextView) cash.findViewById(R.id.amount)).setText("5");
        cash.findViewById(R.id.confirm).performClick();
        // Although the extra names an account, this user has none bound on the server, so even 5
        // is refused.
        waitForToast("请设置您的支付宝帐号");
    }

    @Test
    public void bindingRefusesAnEmptyOrUnmatchedAccount() {
        BindAlipayActivity bind = open(BindAlipayActivity.class,
                intent(BindAlipayActivity.class).putExtra("AlipayId", "old@example.com"));
        // The account passed in the extra is shown as the current one before anything is typed.
        assertEquals("当前支付宝帐号 :  old@example.com", text(bind, R.id.current_alipay));
        bind.findViewById(R.id.confirm).performClick();
        waitForToast("请输入完整的帐号");
        ((TextView) bind.findViewById(R.id.alipay_id)).setText("a@example.com");
        ((TextView) bind.findViewById(R.id.alipay_id_repeat)).setText("b@example.com");
        bind.findViewById(R.id.confirm).performClick();
        waitForToast("您输入的帐号不一致");
    }

    /** Back on the wallet, which reads the account again when it shows. */
    static void back(ActivityController<WalletActivity> c) {
        TextView balance = (TextView) c.get().findViewById(R.id.balance);
        // Blanking the balance first means the wait below passes only once the reload has written
        // a fresh value.
        balance.setText("");
        // Runs the same lifecycle steps that returning from another screen would.
        c.pause().stop().restart().start().resume();
        waitForText(balance, "￥");
    }

    /**
     * Waits until the activity has called finish, as a screen does after a successful save.
     */
    static void waitUntilFinished(final Activity a) {
        waitUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }
}
