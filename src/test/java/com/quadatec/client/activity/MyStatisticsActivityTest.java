/*
 * Checks the recycling statistics screen opened from the personal tab of a logged-in user. Once
 * the list has loaded, its rows, the money total and the order count must match the server's data
 * for that phone.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;

/** Recycling statistics of 我的 — earnings per category from the finished orders, their total and count. */
public class MyStatisticsActivityTest extends QuadatecUserBase {

    @Test
    public void statisticsPerCategoryWithTotalAndOrderCount() {
        Activity home = personalTab("13800000005");
        home.findViewById(R.id.my_statistical).performClick();
        MyStatisticsActivity stats = open(MyStatisticsActivity.class, next(home));
        waitForText(stats.findViewById(R.id.statistics_list), "纸箱");
        String rows = texts(stats.findViewById(R.id.statistics_list));
        // Each category gives three texts: the name, the weight or count with its unit, and the
        // earnings. The five earnings 42 + 5 + 50 + 3 + 20 add up to the 120.00 total checked
        // next.
        assertEquals("纸箱 | 35.00公斤 | 42.00元 | 书报 | 5.00公斤 | 5.00元 | 白筐（透明） | 20.00公斤 | 50.00元 | "
                + "瓶子 | 30.00个 | 3.00元 | 家电 | 1.00台 | 20.00元 | ", rows);
        assertEquals("¥120.00", ((TextView) stats.findViewById(R.id.total)).getText().toString());
        waitForText(stats.findViewById(R.id.total_info), "3");
    }
}
