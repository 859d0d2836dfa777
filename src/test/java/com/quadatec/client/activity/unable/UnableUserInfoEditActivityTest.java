/*
 * Drives the older address editor for a freshly registered user. It loads the service areas and a
 * shop picture, and it refuses to pick a building or to save before a community is chosen. On the
 * picker page the test chooses province, city, district and zone, then a community, and back in
 * the editor a building and a unit before saving; a typed address is saved as given. Each save is
 * checked by opening home, which reads the default address back into user_info.
 */
package com.quadatec.client.activity.unable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.activity.RegisterActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older address editor and its area pickers (nothing starts them), for a new user of this tree. */
public class UnableUserInfoEditActivityTest extends QuadatecUserBase {

    /** The editor as the 我的 tab starts its newer twin: with the address id and text, both empty for a new user. */
    static UnableUserInfoEditActivity editor() {
        // Registers a new phone each time, so the user starts with no address.
        login(intent(RegisterActivity.class), "13900000018");
        return open(UnableUserInfoEditActivity.class, intent(UnableUserInfoEditActivity.class)
                .putExtra("uaid", "").putExtra("orderadtextvalue", ""));
    }

    /**
     * Looks only at the newest dialog, so it must be called after the loading dialog has been
     * shown.
     */
    static void waitForLoaded() {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing(); // the progress dialog, until the level arrives
            }
        });
    }

    static void pick(Activity a, int button, String item) {
        a.findViewById(button).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item must match a listed entry exactly, since indexOf returns -1 otherwise.
        shadowOf(d).clickOnItem(Arrays.asList(shadowOf(d).getItems()).indexOf(item));
        waitForLoaded();
    }

    /** The address that the older home reads back from the server as the user's default. */
    static void waitForSavedAddress(final String text) {
        // Starting home makes it fetch the default address and store it under addr, which is
        // polled until it equals the expected text.
        home(intent(com.quadatec.client.activity.HomePageActivity.class));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(RuntimeEnvironment.getApplication()
                        .getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("addr", ""));
            }
        });
    }

    @Test
    public void pickAreasAndCommunityThenSaveTheAddress() {
        final UnableUserInfoEditActivity edit = editor();
        waitForText(edit.findViewById(R.id.service_area), "目前服务区域：朝阳区、海淀区、");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) edit.findViewById(R.id.map_image)).getDrawable() != null; // the shop picture
            }
        });
        // Before a community is chosen, both the building picker and saving are refused with a
        // toast.
        edit.findViewById(R.id.new_louhao).performClick();
        waitForToast("请先选择小区");
        edit.findViewById(R.id.Settlement).performClick();
        waitForToast("请您先选择小区");

        edit.findViewById(R.id.new_xiaoqu).performClick();
        UnableUserInfoEditAddrActivity areas = open(UnableUserInfoEditAddrActivity.class, next(edit));
        waitForLoaded();
        pick(areas, R.id.userinfo_sheng, "北京市");
        pick(areas, R.id.userinfo_shi, "北京市");
        pick(areas, R.id.userinfo_qu, "朝阳区");
        pick(areas, R.id.userinfo_quan, "望京");
        ListView houses = (ListView) areas.findViewById(R.id.house_list);
        waitForText(houses, "望京西园 | 花家地 | ");
        // Choosing the first community closes the picker page and sends the choice back to the
        // editor.
        houses.performItemClick(houses.getChildAt(0), 0, 0);
        assertTrue(areas.isFinishing());
        waitForText(edit.findViewById(R.id.new_xiaoqu), "北京市朝阳区望京望京西园"); // the community broadcast
        pick(edit, R.id.new_louhao, "1号楼"); // the community's building, then one of its units
        pick(edit, R.id.new_danyuan, "2单元");

        ((TextView) edit.findViewById(R.id.new_menpaihao)).setText("301");
        edit.findViewById(R.id.Settlement).performClick();
        waitForToast("更新成功！");
        assertTrue(edit.isFinishing());
        // The saved text joins the area names, the community, building and unit, and the door
        // number, in that order.
        waitForSavedAddress("北京市朝阳区望京望京西园1号楼2单元301");
    }

    @Test
    public void aTypedAddressIsSavedAsItIs() {
        UnableUserInfoEditActivity edit = editor();
        edit.findViewById(R.id.custom_address).performClick();
        // Switching to a typed address hides the picker block, so only the typed text is checked
        // and saved.
        assertEquals(android.view.View.GONE, edit.findViewById(R.id.content_ll).getVisibility());
        edit.findViewById(R.id.Settlement).performClick();
        waitForToast("请输入地址");
        ((TextView) edit.findViewById(R.id.custom_address_value)).setText("北京市海淀区中关村东路1号院");
        edit.findViewById(R.id.Settlement).performClick();
        waitForToast("更新成功！");
        waitForSavedAddress("北京市海淀区中关村东路1号院");
    }
}
