package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;

/** Q11: recycling statistics of 我的 — earnings per category from the finished orders, their total and count. */
public class MyStatisticsActivityTest extends QuadatecUserBase {

    @Test
    public void statisticsPerCategoryWithTotalAndOrderCount() {
        Activity home = personalTab("13800000005");
        home.findViewById(R.id.my_statistical).performClick();
        MyStatisticsActivity stats = open(MyStatisticsActivity.class, next(home));
        waitForText(stats.findViewById(R.id.statistics_list), "纸箱");
        String rows = texts(stats.findViewById(R.id.statistics_list));
        assertTrue(rows, rows.startsWith("纸箱 | 10.00公斤 | 12.00元 | 书报 | 5.00公斤 | 5.00元 | "));
        assertEquals("¥120.00", ((TextView) stats.findViewById(R.id.total)).getText().toString());
        waitForText(stats.findViewById(R.id.total_info), "3");
    }
}
