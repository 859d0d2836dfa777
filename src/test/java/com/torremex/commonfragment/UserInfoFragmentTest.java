/*
 * Drives the ordinary user's home screen through its profile tab in two tests. Each test opens the
 * tab by clicking text_personal and waits for known text to appear in the view tree. It then
 * clicks a row and checks the Intent that next returns for the screen the click started. The
 * logout step depends on the confirmation dialog being answered before that Intent is read.
 */
package com.torremex.commonfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.commonuser.CommonHomeActivity;
import com.torremex.activity.generaluser.MyAddressEditActivity;
import com.torremex.activity.other.LoginActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The profile tab (XD0011 balance, PUB0012 status, PUB0005 service phone, log out). */
public class UserInfoFragmentTest extends CommonUserBase {

    @Test
    public void showsBalanceStatusAndPhoneDialsAndLogsOut() throws Exception {
        CommonHomeActivity home = home5();
        home.findViewById(R.id.text_personal).performClick();
        // Waiting for the service phone text anywhere under the decor view keeps the later checks
        // from running before the tab has shown its data.
        waitForText(home.getWindow().getDecorView(), "400-0000000");
        final TextView balance = (TextView) home.findViewById(R.id.user_info_tv);
        // The balance may appear later than the phone, so the test polls until it reads as digits,
        // a point, exactly two digits and 元: "12.50元" passes, while "12.5元" and "12元" do not.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return balance.getText().toString().matches("\\d+\\.\\d\\d元");
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_statistical).getVisibility());

        home.findViewById(R.id.recycle_center_phone_ll).performClick();
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent carries the shown number with its hyphen dropped: "400-0000000" becomes
        // tel:4000000000.
        assertEquals("tel:4000000000", dial.getDataString());

        // Logout goes through a confirmation dialog. After 确定 the test expects the login screen to
        // start, the home activity to finish and uid to be gone from the user_info preferences.
        home.findViewById(R.id.logout).performClick();
        clickButton(waitForDialog("您确定要登出吗？"), "确定");
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(home.getSharedPreferences("user_info", Context.MODE_PRIVATE).contains("uid"));
    }

    /** The frequency row asks for an address first when the user has none. */
    @Test
    public void withoutAnAddressTheFrequencyRowLeadsToTheAddressScreen() throws Exception {
        CommonHomeActivity home = home6();
        home.findViewById(R.id.text_personal).performClick();
        // For this user the tab shows the phone 13800000006, which marks the tab as loaded before
        // the frequency row is tapped.
        waitForText(home.getWindow().getDecorView(), "13800000006");
        home.findViewById(R.id.my_statistical).performClick();
        assertEquals(MyAddressEditActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
