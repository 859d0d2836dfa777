package com.quadatec.client.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Booking tests: the pick-up screen that the home's button opens, and the address set from it. */
public abstract class BookingBase extends QuadatecUserBase {

    /** From the app's start, logged in as phone, the pick-up screen that the home's button opens, its account dialog closed. */
    public static ActivityController<ChooseTimeAndAddressActivity> booking(String phone) {
        Activity home = homeAs(phone);
        home.findViewById(R.id.btn).performClick();
        // leave(home) stops the home's waves first; unlike home(), setup() lays this screen out.
        ActivityController<ChooseTimeAndAddressActivity> c = Robolectric.buildActivity(ChooseTimeAndAddressActivity.class, leave(home)).setup();
        // The account dialog opens over the screen on start, so it is closed before any click
        // reaches the screen.
        waitForDialog("关闭").findViewById(R.id.dialog_close).performClick();
        return c;
    }

    /** Sets the address from the pick-up screen's address line and waits until the screen, resumed, shows it. */
    public static void setAddress(ActivityController<ChooseTimeAndAddressActivity> booking, String district,
            String bd, String community, String room) {
        booking.get().findViewById(R.id.address_ll).performClick();
        // The screen is paused and resumed around the edit as Android would do, so its own resume
        // reloads and shows the new address.
        booking.pause();
        fillAddress(open(MyAddressEditActivity.class, next(booking.get())), district, bd, community, room);
        booking.resume();
        waitForText(booking.get().getWindow().getDecorView(), community + room);
    }

    /** Picks district, business district and community on the address screen, types the room and saves. */
    public static void fillAddress(final Activity edit, String district, String bd, String community, String room) {
        // The order matters: each list depends on the choice above it, and the address screen
        // refuses a pick out of order.
        pick(edit.findViewById(R.id.new_louhao), district);
        pick(edit.findViewById(R.id.new_danyuan), bd);
        pick(edit.findViewById(R.id.new_xiaoqu), community);
        ((TextView) edit.findViewById(R.id.new_menpaihao)).setText(room);
        edit.findViewById(R.id.Settlement).performClick();
        // The screen finishes only after the save is answered, so callers may read the stored
        // address after this returns.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
    }

    /** Clicks opener (again while its list is still loading) and then the entry item of the list dialog it shows. */
    public static void pick(final View opener, final String item) {
        // A click while the list is still loading can show a dialog without the item, so each
        // failed check clicks again. The latest dialog is the one used.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                CharSequence[] items = d instanceof AlertDialog && d.isShowing() ? shadowOf((AlertDialog) d).getItems() : null;
                if (items != null && Arrays.asList(items).contains(item)) return true;
                opener.performClick();
                return false;
            }
        });
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wait above guarantees the item is listed, so indexOf is never -1 here.
        shadowOf(d).clickOnItem(Arrays.asList(shadowOf(d).getItems()).indexOf(item));
    }
}
