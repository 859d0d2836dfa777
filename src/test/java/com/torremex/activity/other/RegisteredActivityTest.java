/*
 * Tests store registration through Robolectric. fill requests an SMS code and enters it along with
 * the other form fields, and pickArea works through the province, city and district dialogs in
 * turn. A successful registration opens the common home with the new user's values stored. The
 * message test fixes one problem per tap, so each check's toast appears in turn, ending with a
 * phone that already has an account.
 */
package com.torremex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.commonuser.CommonHomeActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Register a store with the SMS code and the area cascade, then its home. */
public class RegisteredActivityTest extends CommonUserBase {

    @Before
    public void forgetTheApplicationsOwnStart() {
        // Clearing the application's own start leaves next returning the intents these tests
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void registerWithAreaCascadeOpensNewUsersHome() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registered_tv).performClick();
        Activity a = open(RegisteredActivity.class, next(login));
        fill(a, "13911110001", "abc123");
        pickArea(a);
        // The area label joins the three picks with no separator. The stored addr then adds the
        // typed street address to it.
        assertEquals("北京市北京市朝阳区", ((TextView) a.findViewById(R.id.registered_diqu)).getText().toString());
        a.findViewById(R.id.registered_btn).performClick();
        open(CommonHomeActivity.class, next(a));
        SharedPreferences p = a.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals("13911110001", p.getString("user_name", ""));
        assertEquals("北京市北京市朝阳区望京路1号", p.getString("addr", ""));
        assertFalse(p.getString("accessTicket", "").isEmpty());
    }

    @Test
    public void registrationChecksShowTheirMessages() throws Exception {
        Activity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        // The three-character password is refused first, because the accepted length is 6 to 12.
        fill(a, "13911110002", "abc");
        a.findViewById(R.id.registered_btn).performClick();
        waitForToast("密码位数为6-12");
        type(a, R.id.registered_password, "abc123");
        a.findViewById(R.id.registered_btn).performClick();
        waitForToast("请选择所属地区");
        pickArea(a);
        // Typing the other of 111111 and 222222 makes the code wrong whatever the server sent.
        type(a, R.id.input_code, smsCode("13911110002").equals("111111") ? "222222" : "111111");
        a.findViewById(R.id.registered_btn).performClick();
        waitForToast("验证码错误");
        // a phone that has an account already
        fill(a, "13800000006", "abc123");
        a.findViewById(R.id.registered_btn).performClick();
        waitForToast("手机号码已存在");
        assertFalse(a.isFinishing());
    }

    /** Asks for the SMS code of phone and fills the form with it (the area is picked apart). */
    private static void fill(Activity a, String phone, String password) {
        type(a, R.id.login_name, phone);
        a.findViewById(R.id.get_code).performClick();
        waitForToast("验证码发送成功");
        type(a, R.id.input_code, smsCode(phone));
        type(a, R.id.registered_password, password);
        type(a, R.id.registered_name, "望京回收站");
        type(a, R.id.registered_addr, "望京路1号");
        type(a, R.id.registered_bdname, "张三");
    }

    /** The area cascade: the first province, city and district that the server offers. */
    private static void pickArea(Activity a) {
        a.findViewById(R.id.registered_addr_rl).performClick();
        // The dialogs open one after another. Each wait matches the dialog's title, so a click
        // never lands on the previous level's dialog while it is still the latest.
        for (final String title : new String[]{"请选择省", "请选择市", "请选择区"}) {
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                    return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
                }
            });
            // Item 0 is the first entry the server lists for that level.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
