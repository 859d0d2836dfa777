/*
 * Checks payout account binding through Robolectric. bindsEachKindOfAccount goes through the three
 * bind screens via bind, which opens a screen from a row of the list, fills and confirms it, then
 * cycles the list's lifecycle so the list shows the new account. The account info screen is
 * checked last. The other two tests build the bank bind screen alone through bindBank, then check
 * its empty-field messages in order and how the card number is grouped and labelled.
 */
package com.torremex.activity.generaluser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.commonuser.AccountInfoActivity;
import com.torremex.activity.commonuser.CommonHomeActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Payout accounts, from the profile tab's 收款方式 (my_cash). */
public class ReceiptTypeTest extends CommonUserBase {

    @Test
    public void bindsEachKindOfAccount() throws Exception {
        CommonHomeActivity home = home6();
        home.findViewById(R.id.text_personal).performClick();
        // The profile tab is tapped and the looper idled before my_cash is tapped, so the tab's
        // pending work is done first.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.my_cash).performClick();
        // The list screen is built with a controller rather than open, so that bind can drive its
        // lifecycle after each bind screen returns.
        ActivityController<ReceiptTypeActivity> c = Robolectric.buildActivity(ReceiptTypeActivity.class, next(home)).setup();
        ReceiptTypeActivity receipt = c.get();

        bind(c, R.id.alipay_rl, BindAlipayActivity.class, R.id.current_alipay, R.id.alipay_id, R.id.alipay_id_repeat, "u6@example.com");
        // Each row label is checked only after bind has restarted the list screen.
        waitForText(receipt.findViewById(R.id.alipay_tv), "已绑定 u6@example.com");
        bind(c, R.id.wechat_rl, BindWechatActivity.class, R.id.current_wechat, R.id.wechat_id, R.id.wechat_id_repeat, "wx_u6");
        waitForText(receipt.findViewById(R.id.wechat_tv), "已绑定 wx_u6");
        bind(c, R.id.bank_rl, BindBankActivity.class, R.id.current_bank, R.id.bank_id, R.id.bank_id_repeat, "6228481234567890");
        waitForText(receipt.findViewById(R.id.bank_tv), "已绑定 6228481234567890");
        // the account info screen names the card's bank
        Activity info = open(AccountInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class));
        waitForText(info.findViewById(R.id.content), "开户银行：中国农业银行");
    }

    /** Opens a bind screen from the list, enters the account twice, sends it and comes back. */
    private static void bind(ActivityController<ReceiptTypeActivity> c, int row, Class<? extends Activity> screen,
            int current, int field, int repeat, String account) {
        c.get().findViewById(row).performClick();
        final Activity bind = open(screen, next(c.get()));
        // Every bind screen must start with no account, so the user must have none of the three
        // kinds bound before the test.
        assertEquals("当前无帐号", ((TextView) bind.findViewById(current)).getText().toString());
        // Only the bank screen needs a holder name and a branch besides the account number and its
        // repeat.
        if (screen == BindBankActivity.class) {
            ((EditText) bind.findViewById(R.id.bank_id_uname)).setText("新用户");
            ((EditText) bind.findViewById(R.id.bank_id_addr)).setText("朝阳支行");
        }
        ((EditText) bind.findViewById(field)).setText(account);
        ((EditText) bind.findViewById(repeat)).setText(account);
        bind.findViewById(R.id.confirm).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        // Pausing, stopping, restarting and resuming the list screen runs the same lifecycle steps
        // as coming back to it from the bind screen.
        c.pause().stop().restart().resume();
    }

    /** BindBankActivity as ReceiptTypeActivity and ToCashActivity open it, with no card yet. */
    private static BindBankActivity bindBank() {
        // The empty AlipayId extra matches how the two screens named above open the bank screen
        // when no card is bound.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BindBankActivity.class).putExtra("AlipayId", "");
        return Robolectric.buildActivity(BindBankActivity.class, i).setup().get();
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsMessage() {
        BindBankActivity bind = bindBank();
        // With every field empty the holder name is reported first. Filling each field in turn
        // moves the message on, so the order is holder name, then branch, then account.
        bind.findViewById(R.id.confirm).performClick();
        waitForToast("请输入开户人姓名");
        ((EditText) bind.findViewById(R.id.bank_id_uname)).setText("新用户");
        bind.findViewById(R.id.confirm).performClick();
        waitForToast("请输入开户行支行信息");
        ((EditText) bind.findViewById(R.id.bank_id_addr)).setText("朝阳支行");
        bind.findViewById(R.id.confirm).performClick();
        waitForToast("请输入完整的帐号");
    }

    @Test
    public void theBankIsNamedFromTheCardNumber() {
        BindBankActivity bind = bindBank();
        EditText card = (EditText) bind.findViewById(R.id.bank_id);
        TextView bank = (TextView) bind.findViewById(R.id.band);
        // Nine digits are grouped in fours with spaces, so 622848123 becomes 6228 4812 3, and the
        // recognised prefix makes the bank label appear with a name.
        card.setText("622848123");
        assertEquals("6228 4812 3", card.getText().toString());
        assertEquals(View.VISIBLE, bank.getVisibility());
        assertEquals("中国农业银行", bank.getText().toString());
        // A number with an unrecognised prefix still shows the label, but with the unknown-bank
        // text.
        card.setText("123456789");
        assertEquals("未知银行", bank.getText().toString());
        // With only four digits the label is hidden again.
        card.setText("6228");
        assertEquals(View.GONE, bank.getVisibility());
    }
}
