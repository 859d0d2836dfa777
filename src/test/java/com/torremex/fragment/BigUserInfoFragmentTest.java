/*
 * Tests the store user's profile tab on the activity that store() gives. The helper profile opens
 * the tab and waits for a text inside myorder_content. The helper tap clicks a view and returns
 * the Intent that next yields, so each check reads the screen the click asked for. One test walks
 * through the order shortcuts, the wallet and logout; the other clears the stored user first and
 * expects the wallet to lead to login.
 */
package com.torremex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.torremex.R;
import com.torremex.StoreBase;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.commonuser.NewStatementActivity;
import com.torremex.activity.commonuser.UserOrderAllActivity;
import com.torremex.activity.other.LoginActivity;

import org.junit.Test;

/** The store's profile tab: order shortcuts, wallet, log out. */
public class BigUserInfoFragmentTest extends StoreBase {

    /**
     * Returns the same activity so a caller can open the tab and keep the activity in one
     * expression. The waited-for text shows the tab has filled in.
     */
    private static BigClientBaseActivity profile(BigClientBaseActivity a, String shows) {
        a.findViewById(R.id.text_personal).performClick();
        waitForText(a.findViewById(R.id.myorder_content), shows);
        return a;
    }

    private static Intent tap(BigClientBaseActivity a, int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    @Test
    public void storeOpensItsOrdersAndWalletAndLogsOut() throws Exception {
        BigClientBaseActivity a = profile(store(), "13800000004");
        // The expected string lists the tab's texts in order, each followed by " | ", the last one
        // included.
        assertEquals("结算门店 | 13800000004 | 我的订单 | 待确认 | 待服务 | 待支付 | 待评价 | 我的钱包 | 退出登录 | ",
                texts(a.findViewById(R.id.myorder_content)));
        int[] shortcuts = {R.id.my_order, R.id.user_order_confirm, R.id.user_order_served, R.id.user_order_pay,
                R.id.user_order_evaluated};
        // Flags pair with shortcuts by index: my_order expects "05", user_order_confirm "01", and
        // so on to user_order_evaluated with "04". Every shortcut opens UserOrderAllActivity.
        String[] flags = {"05", "01", "02", "03", "04"};
        for (int i = 0; i < shortcuts.length; i++) {
            Intent orders = tap(a, shortcuts[i]);
            assertEquals(UserOrderAllActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(flags[i], orders.getStringExtra("flag"));
        }
        assertEquals(NewStatementActivity.class.getName(), tap(a, R.id.wallte).getComponent().getClassName());

        a.findViewById(R.id.logout).performClick();
        clickButton(waitForDialog("您确定要登出吗？"), "确定");
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // Here the whole user_info file must be empty after logout, not just free of uid.
        assertTrue(a.getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void afterALogoutElsewhereTheShortcutsLeadToTheLogin() throws Exception {
        BigClientBaseActivity a = store();
        // commit empties the stored user before the tab is opened, so the tab shows 未登录 instead of
        // a phone number.
        a.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
        profile(a, "未登录");
        assertEquals(LoginActivity.class.getName(), tap(a, R.id.wallte).getComponent().getClassName());
    }
}
