/*
 * Tests the order detail screen, started with an "oid" extra under user 5's saved session. A known
 * order shows its status, date, collector, service time, two goods lines and the total. An unknown
 * oid shows the server's message as a toast and leaves the status text empty.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torremex.CommonUserBase;
import com.torremex.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One order with its goods (XD0007), opened by the "oid" extra as the order lists put it. */
public class OrderDetailActivityTest extends CommonUserBase {

    @Test
    public void showsTheOrderAndItsGoods() throws Exception {
        View root = detail("U002").getWindow().getDecorView();
        waitForText(root, "¥ 17.50元");
        // The order's date is 37 days before today, written with dots as yyyy.MM.dd.
        String day = LocalDate.now().minusDays(37).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // The total matches the goods: 12.5 kg at 1.2 gives 15.00, and 1.25 kg at 2.0 gives 2.50,
        // which makes 17.50.
        assertEquals("返回 | 订单详情 | 已完成 | " + day + " | 回收人员：李师傅 | 服务时间：15:10 | 纸箱 | 12.5公斤 | 1.2元/公斤 | "
                + "红筐 | 1.25公斤 | 2.0元/公斤 | ¥ 17.50元 | ", texts(root));
    }

    @Test
    public void anUnknownOrderShowsTheServersMessage() throws Exception {
        OrderDetailActivity a = detail("U999");
        waitForToast("订单不存在");
        assertEquals("", ((TextView) a.findViewById(R.id.item_order_status)).getText().toString());
    }

    static OrderDetailActivity detail(String oid) throws Exception {
        // The session is saved before the screen is built, so the screen is created under user 5.
        saveSession(UID5, "13800000005", "user123", "N", "N", "", "");
        return open(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("oid", oid));
    }
}
