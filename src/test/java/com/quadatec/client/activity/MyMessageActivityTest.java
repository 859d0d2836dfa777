package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.dbService.entityDbService.MessageService;
import com.quadatec.client.entity.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The messages that the home fetches, listed, opened and marked read. */
public class MyMessageActivityTest extends QuadatecUserBase {
    MessageService messages;

    /** A device with no stored messages (the database file outlives a test). */
    @Before
    public void noMessages() {
        messages = new MessageService(RuntimeEnvironment.getApplication());
        // The largest time makes this delete every stored message, whatever its time.
        messages.deleteMessageByCreateTime(Long.MAX_VALUE);
    }

    /** From 我的: the list shows each message with its status line; opening 我的消息 marks them read; a message opens its detail. */
    @Test
    public void listedOpenedMarkedRead() {
        final Activity home = homeAs("13800000005");
        // The dot shows once the fetched messages are stored, so there is something to list.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.message_flag).getVisibility() == View.VISIBLE;
            }
        });
        home.findViewById(R.id.personal_info).performClick();
        // Runs the tab switch, so the my_message button is in place.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.my_message).performClick();
        // Opening 我的消息 marks the messages read before the list screen is created.
        assertFalse(messages.isHaveUnReadMessage());
        Activity list = open(MyMessageActivity.class, next(home));
        ListView rows = (ListView) list.findViewById(R.id.message_list);
        StringBuilder all = new StringBuilder();
        int order = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds every row, including rows that are not laid
            // out.
            String row = texts(rows.getAdapter().getView(i, null, rows));
            all.append(row);
            // If no row matches, order stays -1.
            if (row.contains("详情：您的订单已完成，回收金额50.00元。")) order = i;
        }
        // The text has two spaces after 您的订单已完成, as the rows show it.
        assertTrue(all.toString(), all.toString().contains("您的订单已完成  | ") && all.toString().contains("您的余额发生改变 | ")
                && all.toString().contains("您的积分发生改变 | "));
        rows.getAdapter().getView(order, null, rows).performClick();
        Activity detail = open(MyMessageDetailActivity.class, next(list));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("您的订单已完成  | ") && shown.contains("您的订单已完成，回收金额50.00元。订单号：1715994000001"));
        detail.findViewById(R.id.content_message).performClick(); // an order message leads to the completed orders
        assertTrue(next(detail).getBooleanExtra("complete", false));
    }

    /** Fetched again, stored messages keep their read state and the new ones are stored unread. */
    @Test
    public void fetchedAgainKeepsReadStateAndAddsNew() {
        messages.saveMessage(Arrays.asList(message("M1"), message("M2")));
        messages.setMessageRead();
        // Saving the same messages again keeps their read state.
        messages.saveMessage(Arrays.asList(message("M1"), message("M2")));
        assertFalse(messages.isHaveUnReadMessage());
        messages.saveMessage(Arrays.asList(message("M3"), message("M1"), message("M2"))); // newest first, as the server sends them
        assertTrue(messages.isHaveUnReadMessage());
        ArrayList<Message> stored = messages.getMessage();
        assertEquals(3, stored.size());
        // The newest message is listed first.
        assertEquals("M3", stored.get(0).getMsgid());
    }

    static Message message(String id) {
        Message m = new Message();
        m.setMsgid(id);
        m.setMsgtypecode("02");
        m.setMsgcode("1716606000002");
        // Creation time is now plus the id's digits, so M3 is 2 ms newer than M1. The id must be
        // one letter then digits, or parseInt throws.
        m.setCreatetime(System.currentTimeMillis() + Integer.parseInt(id.substring(1)));
        m.setMsgcontent("内容" + id);
        m.setState("01");
        return m;
    }
}
