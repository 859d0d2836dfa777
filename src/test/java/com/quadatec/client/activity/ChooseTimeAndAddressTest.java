/*
 * Robolectric tests of ChooseTimeAndAddressActivity, the screen for picking a pick-up day, slot
 * and address. A logged-in booking checks the four day rows, a booked-out slot, a closed day and
 * the extras handed to CreateOrderActivity. An address posted straight to the user service,
 * outside the served areas, leaves no slot to pick. A guest who opens the screen from the home is
 * sent to RegisterActivity. Each test starts from the app's start or from an intent that sets the
 * application's own WelcomeActivity start aside.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.quadatec.client.R;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonObjectService;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pick-up day, slot and address; closed days, booked-out slots, an address outside the served areas. */
public class ChooseTimeAndAddressTest extends BookingBase {

    @Test
    public void bookFromStart() {
        noPlainHttp(); // the ticket and uid travel over TLS
        // The activity is reached through the booking path for this phone, after plain http is
        // shut off for the rest of the test.
        final Activity a = booking("13800000005").get();
        waitForText(a.getWindow().getDecorView(), "北京市朝阳区【望京】 | 望京西园2号楼301");
        // the rows are the next four days, the first one headed by tomorrow's date
        assertEquals(a.findViewById(R.id.today_image).getParent(), a.findViewById(R.id.date_name_tomorrow).getParent());
        RadioButton first = (RadioButton) a.findViewById(R.id.today_one);
        RadioButton evening = (RadioButton) a.findViewById(R.id.tomorrow_three);
        // The first slot of the first row starts checked, so an untouched booking already has a
        // time.
        assertTrue(first.isChecked());
        assertEquals("已约满", evening.getText().toString());
        assertFalse(evening.isEnabled());
        // the third day is closed: its picture instead of its slots
        assertEquals(View.GONE, a.findViewById(R.id.rg_choose_after_tomorrow).getVisibility());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) a.findViewById(R.id.after_tomorrow_image)).getDrawable() != null;
            }
        });
        // The second slot of the second row lies two days ahead, because the first row is headed
        // by tomorrow. Choosing it unchecks the default first slot.
        a.findViewById(R.id.tomorrow_two).performClick();
        assertFalse(first.isChecked());
        a.findViewById(R.id.confirm).performClick();
        Intent order = next(a);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        // The time extra is the second row's date followed by ",2,2", for example day(2) for the
        // slot picked above.
        assertEquals(day(2) + ",2,2", order.getStringExtra("time"));
        assertEquals("A0000005", order.getStringExtra("uaid"));
        assertEquals("北京市朝阳区【望京】望京西园2号楼301", order.getStringExtra("addressValue"));
    }

    @Test
    public void addressOutsideTheServedAreasHasNoSlot() throws Exception {
        // The intent that login returns is dropped; only the session it stores in user_info is
        // needed.
        login(intent(RegisterActivity.class), "13717170004");
        String ticket = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString("accessTicket", "");
        // Plain http still answers in this test, because noPlainHttp is not called here. The
        // address is set on the server before the screen asks for it.
        new HttpUrlConnectionService().doPost(JsonObjectService.setCustomAddress(ticket, "北京市朝阳区望京街1号"),
                new URL("http://www.freshmart.example/userservice/service/USERP0009"));
        final Activity a = open(ChooseTimeAndAddressActivity.class, intent(ChooseTimeAndAddressActivity.class).putExtra("typeCode", "9999"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The confirm button becoming visible marks the end of loading, even though no
                // slot can be picked.
                return a.findViewById(R.id.confirm).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(texts(a.getWindow().getDecorView()).contains("北京市朝阳区望京街1号"));
        assertFalse(a.findViewById(R.id.today_one).isEnabled());
        a.findViewById(R.id.confirm).performClick();
        waitForToast("非常抱歉，没有有效的上门时间");
        // The refusal stays on this screen: no next activity is queued.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void guestOpensBookingAndIsSentToLogInForTheAddress() {
        Activity home = home(guest());
        home.findViewById(R.id.btn).performClick();
        // leave pauses and stops the home as it hands over its intent, so the home's waves no
        // longer keep the main looper busy while the booking screen runs.
        Activity a = open(ChooseTimeAndAddressActivity.class, leave(home));
        // the refused account summary gives the account dialog, whose refused figures then ask to log in
        waitForDialog("由于长时间未操作，您的账号已过期，请重新登陆！");
        a.findViewById(R.id.address_ll).performClick();
        assertEquals(RegisterActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** The date n days from today, as the booking sends it. */
    static String day(int n) {
        // The long literal keeps n times a day's milliseconds in long arithmetic. For n = 2 it
        // adds 172,800,000 ms and formats the result in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + n * 86400000L);
    }
}
