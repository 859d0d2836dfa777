/*
 * Drives the login screen through Robolectric in both of its modes, via smsCodeLogin and
 * passwordLogin. It checks which home each role lands on and what user_info keeps. The landing
 * screen is read from the next started intent, so each test first clears the application's own
 * start to make sure the intent inspected is the one the login started. The check tests enter bad
 * data and match the toast each entry gives.
 */
package com.torremex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.chainuser.ALLBigClientHomeActivity;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.chainuser.NewBigClientHomeActivity;
import com.torremex.activity.commonuser.CommonHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Log in by SMS code or by password and land on the home of the user's role. */
public class LoginActivityTest extends CommonUserBase {

    @Before
    public void forgetTheApplicationsOwnStart() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void smsCodeLoginOpensCommonHome() throws Exception {
        Activity a = smsCodeLogin("13800000005");
        // open resolves the next intent into the common home, and the login screen is expected to
        // be finishing by then.
        open(CommonHomeActivity.class, next(a));
        assertTrue(a.isFinishing());
        SharedPreferences p = a.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals(UID5, p.getString("uid", ""));
        assertEquals("13800000005", p.getString("user_name", ""));
        assertEquals("N", p.getString("issettlement", ""));
        // The access ticket is only checked as non-empty because its value comes from the server.
        assertFalse(p.getString("accessTicket", "").isEmpty());
    }

    @Test
    public void adminSmsCodeLoginIsKeptForTheNextStart() throws Exception {
        Activity a = smsCodeLogin("13800000001");
        assertEquals(ALLBigClientHomeActivity.class.getName(), home(a));
        // the welcome pages were seen at the first run
        a.getSharedPreferences("user_infoisFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        // After the welcome flag is set, WelcomeActivityTest.start is expected to route by the
        // login saved above.
        assertEquals(ALLBigClientHomeActivity.class.getName(), WelcomeActivityTest.start().getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensChainHeadHome() throws Exception {
        Activity a = passwordLogin("13800000002", "chain123");
        Intent home = next(a);
        // The lookup defaults to true, so a false result shows the chain head's intent set admin
        // to false explicitly.
        assertFalse(home.getBooleanExtra("admin", true));
        open(NewBigClientHomeActivity.class, home);
        SharedPreferences p = a.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals("3A5F0C1E2B4D4A6F8E9D7C6B5A4F3E21", p.getString("parentid", ""));
        assertEquals("Y", p.getString("ischain", ""));
    }

    @Test
    public void eachRoleLandsOnItsHome() throws Exception {
        // Store and branch users share one base home. Only the admin goes to the all-clients home
        // and also has adminID stored.
        assertEquals(BigClientBaseActivity.class.getName(), home(passwordLogin("13800000004", "store123")));
        assertEquals(BigClientBaseActivity.class.getName(), home(passwordLogin("13800000003", "branch123")));
        Activity admin = passwordLogin("13800000001", "admin123");
        assertEquals(ALLBigClientHomeActivity.class.getName(), home(admin));
        assertEquals("B00197046FDC4958B9721E97DB0A4485",
                admin.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("adminID", ""));
    }

    @Test
    public void smsCodeChecksShowTheirMessages() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.get_code).performClick();
        waitForToast("请输入手机号码");
        type(a, R.id.login_name, "12345678901");
        a.findViewById(R.id.get_code).performClick();
        waitForToast("您输入的手机号码不规范");
        type(a, R.id.login_name, "13800000006");
        a.findViewById(R.id.get_code).performClick();
        waitForToast("验证码发送成功");
        // Whichever code the server sent, the other of 111111 and 222222 is typed, so the code
        // entered is always wrong.
        type(a, R.id.input_code, smsCode("13800000006").equals("111111") ? "222222" : "111111");
        a.findViewById(R.id.login_btn).performClick();
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void passwordChecksShowTheirMessages() throws Exception {
        // Each passwordLogin call builds a new login screen, so every toast belongs to its own
        // screen.
        passwordLogin("", "user456");
        waitForToast("请输入用户名");
        passwordLogin("13800000006", "");
        waitForToast("请输入密码");
        // A known phone with a wrong password keeps the screen open. An unknown phone gets a
        // separate message.
        Activity a = passwordLogin("13800000006", "user123");
        waitForToast("账号或密码错误");
        assertFalse(a.isFinishing());
        passwordLogin("13899999999", "user456");
        waitForToast("账号不存在");
    }

    /** LoginActivity after a tap on log-in with this phone and the code the server sent it. */
    private static Activity smsCodeLogin(String phone) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_name, phone);
        a.findViewById(R.id.get_code).performClick();
        waitForToast("验证码发送成功");
        type(a, R.id.input_code, smsCode(phone));
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    /** LoginActivity on its password tab, after a tap on log-in with these entries. */
    private static Activity passwordLogin(String phone, String password) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen switches to the password tab and the looper is idled before the password
        // fields are filled.
        a.findViewById(R.id.tab_password).performClick();
        ShadowLooper.idleMainLooper();
        type(a, R.id.login_password_name, phone);
        type(a, R.id.login_password_pwd, password);
        a.findViewById(R.id.password_login_btn).performClick();
        return a;
    }

    private static String home(Activity a) {
        // Only the target class of the next started intent is compared. Its extras are ignored.
        return next(a).getComponent().getClassName();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
