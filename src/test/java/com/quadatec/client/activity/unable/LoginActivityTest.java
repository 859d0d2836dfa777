/*
 * Checks the older password login. A right password stores a ticket in user_info and opens home,
 * while an empty field or a wrong password is refused with a toast and the screen stays. Of the
 * other buttons, WeChat shows a toast, Weibo and QQ do nothing, and the register button opens
 * registration.
 */
package com.quadatec.client.activity.unable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older password login (nothing starts it), and its WeChat and Weibo buttons with no app to hand over to. */
public class LoginActivityTest extends QuadatecUserBase {

    /**
     * Fills both fields and taps login without waiting; each caller then waits for its own toast.
     */
    static void type(LoginActivity a, String name, String password) {
        ((TextView) a.findViewById(R.id.login_name)).setText(name);
        ((TextView) a.findViewById(R.id.login_password)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void passwordLoginStoresTheTicketAndOpensHome() {
        LoginActivity a = open(LoginActivity.class, intent(LoginActivity.class));
        type(a, "13800000005", "user123");
        waitForToast("登陆成功");
        assertEquals(HomePageActivity.class.getName(), next(a).getComponent().getClassName());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString("accessTicket", "").isEmpty());
    }

    @Test
    public void emptyFieldsWrongPasswordAndTheOtherButtons() {
        LoginActivity a = open(LoginActivity.class, intent(LoginActivity.class));
        type(a, "13800000005", "");
        waitForToast("请输入用户名或密码");
        type(a, "13800000005", "wrong1");
        waitForToast("密码错误"); // the server's refusal is shown and the screen stays
        a.findViewById(R.id.login_we_chat).performClick(); // the WeChat stand-in: no app takes the request
        waitForToast("TestLogin");
        a.findViewById(R.id.login_weibo).performClick(); // Weibo and QQ: nothing
        a.findViewById(R.id.login_qq).performClick();
        // The latest toast is still the one from the WeChat button, which shows that Weibo and QQ
        // showed none.
        assertEquals("TestLogin", ShadowToast.getTextOfLatestToast());
        // peek leaves the queue as it is. Neither the wrong password nor any of the three buttons
        // started a screen.
        assertNull(shadowOf(a).peekNextStartedActivity());
        a.findViewById(R.id.btn_regis).performClick();
        assertEquals(RegisterActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
