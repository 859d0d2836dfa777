package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.entity.CreateOrder;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;

import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 我的 → my orders: the hub, the in-progress and completed lists and both detail screens. */
public class MyOrderActivityTest extends QuadatecUserBase {

    /** The completed orders, newest first, and one's goods lines, total, collector and payment. */
    @Test
    public void completedOrdersAndDetail() throws Exception {
        // This user's seeded history holds three completed orders, and the first row is expected
        // to be the newest one.
        Activity home = personalTab("13800000005");
        ListView rows = orders(home, R.id.order_done, "已完成");
        assertEquals(3, rows.getAdapter().getCount());
        String first = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(first, first.contains("订单号：1715994000001 | 生活废旧 | ") && first.contains("回收金额：¥ 50.00 | 已完成"));
        rows.getAdapter().getView(0, null, rows).performClick();
        // The row's context is the list activity, so the detail's start intent is read from that
        // activity and not from the home screen.
        Activity detail = open(MyOrderDetailedActivity.class, next((Activity) rows.getContext()));
        // The detail fills in from a server answer. Waiting for the total keeps texts() from
        // reading a half-empty screen.
        waitForText(detail.getWindow().getDecorView(), "合计：¥50.00");
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("订单号：1715994000001 | 支付方式：转钱包 | 回收员：张师傅 | 工号：1001 | 纸箱 | 25.0公斤 | ¥1.2 | 家电 | 1.0台 | ¥20.0"));
    }

    /** An order that OD0004 makes is in progress, waiting to be taken, and its detail shows no collector yet. */
    @Test
    public void newOrderInProgress() throws Exception {
        Activity home = personalTab("13900000017"); // a new user, registered on the way
        // A freshly registered user has no address, and placeOrder() takes the first entry of the
        // address list, so one must be set first.
        post("USERP0009", JsonObjectService.setCustomAddress(session().getString("accessTicket", ""), "北京市海淀区中关村1号"));
        String oid = placeOrder();

        ListView rows = orders(home, R.id.order_doing, "进行中");
        assertEquals(1, rows.getAdapter().getCount());
        String row = texts(rows.getAdapter().getView(0, null, rows));
        // The row shows the order number as the oid without its first character. Come time "1" on
        // 2099-01-02 must show as "2099-01-02 08:00~12:00".
        assertTrue(row, row.contains("订单号：" + oid.substring(1) + " | 生活废旧 | ") && row.contains("上门时间：2099-01-02 08:00~12:00 | 等待接收"));
        rows.getAdapter().getView(0, null, rows).performClick();
        Activity detail = open(MyOrderDetailingActivity.class, next((Activity) rows.getContext()));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单号：" + oid.substring(1)));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_1).getVisibility());
    }

    /** An order in progress, with no finish time yet, listed above the completed ones leaves them all shown. */
    @Test
    public void completedOrdersBesideOneInProgress() throws Exception {
        Activity home = personalTab("13800000005");
        placeOrder();
        // This user and count match completedOrdersAndDetail. The new unfinished order must
        // neither add a row here nor push one out.
        assertEquals(3, orders(home, R.id.order_done, "已完成").getAdapter().getCount());
    }

    /** OD0004 at the user's first address, as the booking screens send it; returns the new oid. */
    static String placeOrder() throws Exception {
        String ticket = session().getString("accessTicket", "");
        CreateOrder order = new CreateOrder();
        order.setRETYPE("01");
        order.setGOOD_NUM("9999");
        order.setCOME_DATE("2099-01-02");
        order.setCOME_TIME("1");
        // This is get(0) on the user's address list. It fails for a user with no address, so
        // callers must make sure one exists.
        order.setADDRESS_ID(JsonAnalytical.getAddress(post("USERP0017", JsonObjectService.getAddr(session().getString("uid", ""), ticket))).get(0).getUaid());
        order.setSETTLEMENT("01");
        return JsonAnalytical.getUid(post("OD0004", JsonObjectService.toCreateOrder(order, ticket)));
    }

    static SharedPreferences session() {
        // This is the same preferences file the app keeps its session in, with uid, accessTicket
        // and user_name.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** From 我的: the order hub, then the list behind one of its entries, loaded. */
    static ListView orders(Activity home, int entry, String title) {
        home.findViewById(R.id.my_order).performClick();
        Activity hub = open(MyOrderActivity.class, next(home));
        hub.findViewById(entry).performClick();
        Activity list = open(MyOrderListActivity.class, next(hub));
        // MyOrderListActivity serves both lists, so the title proves which entry was opened.
        assertTrue(texts(list.getWindow().getDecorView()).startsWith("返回 | " + title));
        final ListView rows = (ListView) list.findViewById(R.id.order_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set only once the server's answer is in. Reading rows before that
                // would find no adapter.
                return rows.getAdapter() != null;
            }
        });
        return rows;
    }

    /** A request to the server as this tree sends it. */
    static String post(String code, JSONObject request) throws Exception {
        return new HttpUrlConnectionService().doPost(request, new URL("http://api.example/userservice/service/" + code));
    }
}
