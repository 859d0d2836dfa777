package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Register or log in with phone and SMS code on RegisterActivity. */
public class RegisterActivityTest extends QuadatecUserBase {

    static SharedPreferences session() {
        // This is the file the app keeps the logged-in user in; an empty default means the key was
        // never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** From the app's start a guest taps 未登录 on 我的; a new phone registers with its code and is logged in. */
    @Test
    public void newPhoneRegistersAndLogsIn() {
        Activity guest = home(guest());
        guest.findViewById(R.id.personal_info).performClick();
        // Running the main looper lets the switch to 我的 finish before user_phone is clicked.
        ShadowLooper.idleMainLooper();
        guest.findViewById(R.id.user_phone).performClick();
        Intent next = login(next(guest), "13900000016");
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000016", session().getString("user_name", ""));
        assertFalse(session().getString("uid", "").isEmpty());
        Activity home = home(next);
        home.findViewById(R.id.personal_info).performClick();
        // The phone and balance fill in from server answers after the tab shows, so they are
        // waited for, not read at once.
        waitForText(home.getWindow().getDecorView(), "13900000016 | ");
        waitForText(home.getWindow().getDecorView(), "余额：¥0.00");
    }

    /** A wrong code is refused with the server's 验证码错误; nothing is stored and no screen follows. */
    @Test
    public void wrongCodeRefused() {
        Activity r = open(RegisterActivity.class, intent(RegisterActivity.class));
        ((TextView) r.findViewById(R.id.login_name)).setText("13800000005");
        r.findViewById(R.id.get_code).performClick();
        waitForToast("验证码发送成功");
        // Adding 1 modulo 1000000 keeps the code six digits and never equal to the real one:
        // 123456 becomes 123457, and 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(smsCode("13800000005")) + 1) % 1000000);
        ((TextView) r.findViewById(R.id.input_code)).setText(wrong);
        r.findViewById(R.id.register_btn).performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(r).getNextStartedActivity());
        assertEquals("", session().getString("uid", ""));
        assertEquals("", session().getString("accessTicket", ""));
    }

    /** Eleven digits that are no mobile number get no code. */
    @Test
    public void malformedPhoneGetsNoCode() {
        Activity r = open(RegisterActivity.class, intent(RegisterActivity.class));
        ((TextView) r.findViewById(R.id.login_name)).setText("12345678901");
        r.findViewById(R.id.get_code).performClick();
        waitForToast("您输入的手机号码不规范");
        // A null code means the server never sent one for this number.
        assertNull(smsCode("12345678901"));
    }
}
