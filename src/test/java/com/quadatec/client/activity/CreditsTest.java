/*
 * Robolectric tests of credits for a logged-in user and for a saved session with none. The balance
 * is followed from MyCreditsActivity through the buy screen to the goods list, where one item is
 * redeemed. The balance then drops on MyCreditsActivity and the spend shows in
 * MyCreditListActivity. Other tests check that the goods list refuses an empty choice or one
 * beyond the balance.
 */
package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Credits, their history, and goods for credits. */
public class CreditsTest extends QuadatecUserBase {

    static int credits(Activity a) {
        waitForText(a.findViewById(R.id.credit_total), "您的积分为：");
        // The prefix 您的积分为： is six characters, so substring(6) keeps just the number. For example,
        // 您的积分为：120 gives 120. Anything after the prefix that is not an integer makes parseInt
        // throw.
        return Integer.parseInt(((TextView) a.findViewById(R.id.credit_total)).getText().toString().substring(6));
    }

    /** The goods page, its opening notice closed, with the catalogue listed. */
    static MyCreditsToGoodsActivity goods(Intent i) {
        MyCreditsToGoodsActivity g = open(MyCreditsToGoodsActivity.class, i);
        // The latest dialog is taken to be the notice the goods page opens with; closing it
        // exposes the list.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.dialog_close).performClick();
        waitForText(g.findViewById(R.id.my_credit_to_goods_list), "积分／次");
        return g;
    }

    /** Row position's plus or minus button of the goods list. */
    static void tap(Activity g, int position, int button) {
        ListView list = (ListView) g.findViewById(R.id.my_credit_to_goods_list);
        // getChildAt counts the list's attached child views, not adapter positions, so position
        // must be a row on screen.
        list.getChildAt(position).findViewById(button).performClick();
    }

    @Test
    public void redeemGoodsForCreditsAndSeeItInTheHistory() {
        Activity home = personalTab("13800000005");
        noPlainHttp(); // the ticket travels over TLS
        home.findViewById(R.id.my_total).performClick();
        // A controller is kept, not just the activity, so the same MyCreditsActivity can be paused
        // and resumed once the goods are redeemed.
        ActivityController<MyCreditsActivity> c = Robolectric.buildActivity(MyCreditsActivity.class, next(home)).setup();
        int before = credits(c.get());

        c.get().findViewById(R.id.credit_buy_btn).performClick();
        MyCreditsBuySomethingActivity buy = open(MyCreditsBuySomethingActivity.class, next(c.get()));
        // The buy screen and the goods screen each load the balance themselves and must agree with
        // the first screen.
        assertEquals(before, credits(buy));
        buy.findViewById(R.id.credit_list_btn).performClick();
        MyCreditsToGoodsActivity g = goods(next(buy));
        assertEquals(before, credits(g));
        tap(g, 2, R.id.plus); // 抽纸, 20 a piece
        assertTrue(texts(g.findViewById(R.id.my_credit_to_goods_list)).contains("抽纸 | 20积分／次 | － | 1 | ＋ | 需要:20积分"));
        g.findViewById(R.id.submit_credit).performClick();
        waitForToast("兑换成功");
        assertTrue(g.isFinishing());

        // Resuming reloads the balance. For example, 120 before a 20-credit item must show 100.
        c.pause().resume();
        waitForText(c.get().findViewById(R.id.credit_total), "您的积分为：" + (before - 20));
        c.get().findViewById(R.id.credit_list_btn).performClick();
        MyCreditListActivity list = open(MyCreditListActivity.class, next(c.get()));
        waitForText(list.findViewById(R.id.order_credit_list), "积分花费");
        ListView rows = (ListView) list.findViewById(R.id.order_credit_list);
        // The newest history row comes first and records the 20 credits just spent.
        assertTrue(texts(rows.getChildAt(0)).startsWith("花 | 积分花费 |  - 20 | 流水号："));
    }

    /** Nothing chosen, or more than the credits allow, is refused before anything is sent. */
    @Test
    public void redeemingNeedsAChoiceWithinTheCredits() throws Exception {
        // The session saved here belongs to an account with no credits, as the next assertion
        // checks.
        saveSession("7E9B4A5C6F8B4EAD2C1B9A8F7E6D5C43", "13800000006", "user456", "N", "N", "", "");
        MyCreditsToGoodsActivity g = goods(intent(MyCreditsToGoodsActivity.class));
        assertEquals(0, credits(g));
        tap(g, 0, R.id.minus);
        waitForToast("已达到最小值");
        g.findViewById(R.id.submit_credit).performClick();
        waitForToast("请至少选择一个物品");
        // With no credits, even one unit of the first item goes beyond the balance.
        tap(g, 0, R.id.plus);
        g.findViewById(R.id.submit_credit).performClick();
        waitForToast("您使用的积分已超出");
        // Every refusal leaves the goods page open.
        assertTrue(!g.isFinishing());
    }
}
