/*
 * Checks that the profile tab shows the user's phone number, and that the profile screen shows the
 * role and phone and loads the address. It then checks that the address row opens the address
 * editor with the address id extra and the same address.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.generaluser.MyAddressEditActivity;

import org.junit.Test;

/** The profile with the user's address (PUB0013), reached from the profile tab. */
public class UserInfoActivityTest extends CommonUserBase {

    @Test
    public void profileShowsTheUserAndOpensTheAddress() throws Exception {
        CommonHomeActivity home = home5();
        home.findViewById(R.id.text_personal).performClick();
        waitForText(home.getWindow().getDecorView(), "13800000005");
        home.findViewById(R.id.user_info_user).performClick();
        UserInfoActivity u = open(UserInfoActivity.class, next(home));
        waitForText(u.findViewById(R.id.user_info_addr), ADDR5);
        String shown = texts(u.getWindow().getDecorView());
        // Passing shown as the message prints all the visible text if the assertion fails.
        assertTrue(shown, shown.contains("普通用户 | 13800000005"));

        u.findViewById(R.id.user_info_address).performClick();
        Intent edit = next(u);
        // The address row hands its id to the editor through the "uaid" extra.
        assertEquals("A0000005", edit.getStringExtra("uaid"));
        MyAddressEditActivity a = open(MyAddressEditActivity.class, edit);
        assertTrue(texts(a.findViewById(R.id.user_addr)).contains(ADDR5));
    }
}
