package com.quadatec.client.activity.fagment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.activity.RegisterActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The 我的 tab's account summary and log-out, and the ways it sends one to log in. */
public class PersonalInfoFragmentTest extends QuadatecUserBase {

    /** Logged in from the start: phone, balance, credits and address; logging out clears the session and opens the login. */
    @Test
    public void accountSummaryAndLogout() {
        noPlainHttp(); // the ticket and account data travel over TLS
        final Activity home = personalTab("13800000005");
        final View v = home.findViewById(R.id.content);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(v).matches(".*积分：\\d+ \\| .*") && ((TextView) v.findViewById(R.id.addr)).length() > 0;
            }
        });
        assertEquals("13800000005", ((TextView) v.findViewById(R.id.user_phone)).getText().toString());
        assertTrue(texts(v), texts(v).matches(".*余额：¥\\d+\\.\\d\\d \\| .*"));
        home.findViewById(R.id.logout).performClick();
        clickButton(waitForDialog("您确定要登出吗？"), "确定");
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", ""));
        assertEquals(RegisterActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(texts(v).contains("余额：-- | 积分：--"));
    }

    /** A guest sees 未登录 and no log-out; the account entries lead to the login. */
    @Test
    public void guestIsSentToLogIn() {
        Activity home = home(intent(HomePageActivity.class));
        home.findViewById(R.id.personal_info).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("未登录", ((TextView) home.findViewById(R.id.user_phone)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.logout).getVisibility());
        for (int id : new int[]{R.id.my_order, R.id.my_message, R.id.my_setting}) {
            home.findViewById(id).performClick();
            assertEquals(RegisterActivity.class.getName(), next(home).getComponent().getClassName());
        }
    }

    /** A ticket the server no longer knows (900902) brings the re-login dialog, which leads to the login. */
    @Test
    public void expiredTicketAsksToLogInAgain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("uid", "6D8A3F4B5E7A4D9C1B0A8F7E6D5C4B32").putString("user_name", "13800000005")
                .putString("accessTicket", "expired").commit();
        Activity home = home(intent(HomePageActivity.class));
        home.findViewById(R.id.personal_info).performClick();
        clickButton(waitForDialog("您的账号已过期，请重新登陆！"), "确定");
        assertEquals(RegisterActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
