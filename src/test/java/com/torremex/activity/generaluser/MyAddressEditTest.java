/*
 * Drives the address edit screen through Robolectric. One test reaches the screen from the home
 * screen's booking button and checks that the saved address lands in the user_info preferences.
 * The other opens the screen directly and checks each refusal message. Both walk the five-level
 * cascade through pickDownToTheStreet, which calls pick once per level, top to bottom, because
 * each level's list is only offered once the level above it is chosen.
 */
package com.torremex.activity.generaluser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.activity.commonuser.CommonHomeActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The pick-up address (province, city, area, site, street, room) through PUB0006, PUB0014 and PUB0013. */
public class MyAddressEditTest extends CommonUserBase {

    /** 13800000006 has no address: booking leads to the address screen, and the saved address becomes the user's. */
    @Test
    public void savesAnAddressPickedThroughTheCascade() throws Exception {
        CommonHomeActivity home = home6();
        final Button book = (Button) home.findViewById(R.id.btn_recycle);
        // The booking button is polled until it is enabled and only then tapped, so the tap
        // reaches a home screen that is ready to book.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return book.isEnabled();
            }
        });
        book.performClick();
        final MyAddressEditActivity a = open(MyAddressEditActivity.class, next(home));
        pickDownToTheStreet(a);
        ((EditText) a.findViewById(R.id.new_menpaihao)).setText("5号楼");
        // Saving completes asynchronously, so the test waits for the screen to finish before it
        // reads the stored values.
        a.findViewById(R.id.Settlement).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        SharedPreferences p = home.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Both province and city were picked as 北京市, yet the name appears once, followed by the
        // district, the bracketed area, the site and the typed room.
        assertEquals("北京市朝阳区【望京】花家地5号楼", p.getString("addr", ""));
        assertFalse(p.getString("uaid", "").isEmpty());
    }

    /** Each level needs the one above it, and saving needs a street and a room. */
    @Test
    public void refusesToSkipALevelOrSaveWithoutStreetAndRoom() throws Exception {
        CommonHomeActivity home = home6();
        // Empty uaid and orderadtextvalue extras open the form with nothing preselected, so every
        // level starts unset.
        MyAddressEditActivity a = open(MyAddressEditActivity.class, new Intent(home, MyAddressEditActivity.class)
                .putExtra("uaid", "").putExtra("orderadtextvalue", ""));
        // Tapping the district level before any province and city is picked, and then the area
        // level before any district, each gives its own message. Saving with no street gives a
        // third message.
        a.findViewById(R.id.new_louhao).performClick();
        waitForToast("请先选择省市");
        a.findViewById(R.id.new_danyuan).performClick();
        waitForToast("请先选择区县");
        a.findViewById(R.id.Settlement).performClick();
        waitForToast("请您先选择街道");
        pickDownToTheStreet(a);
        // The whole cascade is picked but the room field is still empty, so saving is refused
        // again with a different message.
        a.findViewById(R.id.Settlement).performClick();
        waitForToast("请输入详细地址");
    }

    private static void pickDownToTheStreet(MyAddressEditActivity a) {
        pick(a, R.id.new_sheng, "北京市");
        pick(a, R.id.new_city, "北京市");
        pick(a, R.id.new_louhao, "朝阳区");
        pick(a, R.id.new_danyuan, "望京");
        pick(a, R.id.new_xiaoqu, "花家地");
    }

    /** Taps a level until its list has arrived, then picks name from it. */
    private static void pick(final MyAddressEditActivity a, final int id, final String name) {
        // The tap is repeated inside the poll because a level's list may still be loading. When no
        // dialog shows, or its items lack name, the dialog is dismissed and the next poll taps
        // again.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                a.findViewById(id).performClick();
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d == null || !d.isShowing()) return false;
                // A dialog without a list view gives -1 and counts as not loaded yet. Otherwise
                // indexOf gives name's position among the items, for example 0 when 北京市 is listed
                // first.
                int i = d.getListView() == null ? -1 : Arrays.asList(shadowOf(d).getItems()).indexOf(name);
                if (i < 0) {
                    d.dismiss();
                    return false;
                }
                shadowOf(d).clickOnItem(i);
                return true;
            }
        });
    }
}
