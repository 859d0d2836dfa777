/*
 * Tests the address editor in two ways. The first test goes from the pick-up screen: it saves an
 * address, which shows the confirm button, then changes it and checks that the stored uaid stays
 * the same while addr is replaced. The second opens the editor directly for a stored session and
 * checks that each picker, and saving, is refused until the one before it is filled.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The address, by district, business district and community, set and then changed from the pick-up screen. */
public class MyAddressEditActivityTest extends BookingBase {

    @Test
    public void setThenChangeFromStart() {
        ActivityController<ChooseTimeAndAddressActivity> c = booking("13717170006");
        View v = c.get().getWindow().getDecorView();
        waitForToast("解析失败"); // no address yet: nothing to book
        // With no address, confirm stays hidden, so no booking can be sent.
        assertEquals(View.GONE, c.get().findViewById(R.id.confirm).getVisibility());
        setAddress(c, "朝阳区", "望京", "望京西园", "3号楼502");
        waitForText(v, "北京市朝阳区【望京】 | 望京西园3号楼502");
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.confirm).getVisibility());
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The uaid from the first save is kept, to show that the second save edits this address
        // rather than adding another.
        String uaid = p.getString("uaid", "");
        setAddress(c, "海淀区", "五道口", "华清嘉园", "1号楼101");
        waitForText(v, "北京市海淀区【五道口】 | 华清嘉园1号楼101");
        assertEquals(uaid, p.getString("uaid", "")); // the same address, changed
        // On screen the address is split over two views. In the preferences it is stored as a
        // single string.
        assertEquals("北京市海淀区【五道口】华清嘉园1号楼101", p.getString("addr", ""));
    }

    @Test
    public void refusesAnUnfinishedAddress() throws Exception {
        // A session is stored directly, so the editor opens without going through the login
        // screens.
        saveSession(UID5, "13800000005", "user123", "N", "N", "", "");
        Activity e = open(MyAddressEditActivity.class, intent(MyAddressEditActivity.class).putExtra("uaid", "A0000005")
                .putExtra("orderadtextvalue", ADDR5));
        assertEquals(ADDR5, ((TextView) e.findViewById(R.id.user_addr)).getText().toString());
        // Each picker needs the one before it: business district needs a district, and community
        // needs a business district. Saving needs a community.
        e.findViewById(R.id.new_danyuan).performClick();
        waitForToast("请先选择区县");
        e.findViewById(R.id.new_xiaoqu).performClick();
        waitForToast("请先选择地区");
        e.findViewById(R.id.Settlement).performClick();
        waitForToast("请您先选择小区");
        pick(e.findViewById(R.id.new_louhao), "海淀区");
        pick(e.findViewById(R.id.new_danyuan), "中关村");
        pick(e.findViewById(R.id.new_xiaoqu), "科学院南路");
        // All three pickers are set but no room is typed, so saving is still refused and the
        // editor does not finish.
        e.findViewById(R.id.Settlement).performClick();
        waitForToast("请输入详细地址");
        assertFalse(e.isFinishing());
    }
}
