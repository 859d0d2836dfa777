package com.quadatec.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;
import com.quadatec.client.entity.Promotion;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Campaign lists and details by template, our team and the web page from the home's banner pages. */
public class PromotionListActivityTest extends QuadatecUserBase {

    /** From the 活动 tab: the running, upcoming and past campaigns, each opening its detail (templates 1-5). */
    @Test
    public void listsAndDetails() {
        Activity home = home(guest());
        home.findViewById(R.id.promotion).performClick();
        // Running the main looper lets the tab switch finish, so the 活动 entries are laid out
        // before they are clicked.
        ShadowLooper.idleMainLooper();
        assertEquals("旧物回收季 积分兑好礼 家电以旧换新", titles(home, R.id.processing, "进行中"));
        assertEquals("年终回馈", titles(home, R.id.will, "预告"));
        assertEquals("春季回收周", titles(home, R.id.complete, "往期"));
    }

    /** Opens the list behind a 活动 entry; each row's detail shows its campaign; the titles in order. */
    static String titles(Activity home, int entry, String title) {
        home.findViewById(entry).performClick();
        Activity list = open(PromotionListActivity.class, next(home));
        assertTrue(texts(list.getWindow().getDecorView()).startsWith("返回 | " + title));
        final ListView rows = (ListView) list.findViewById(R.id.promotion_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.getAdapter().getView(i, null, rows).performClick();
            // The item is read at the same position that was clicked, so the detail's title,
            // period and content must belong to this row's campaign.
            Promotion p = (Promotion) rows.getAdapter().getItem(i);
            Activity detail = open(PromotionActivity.class, next(list));
            assertTrue(texts(detail.getWindow().getDecorView()).contains(
                    p.getTitle() + " | " + p.getBegintime() + "~" + p.getEndtime() + " | " + p.getContent()));
            // Titles are joined with single spaces and no leading space, giving "A B C" for three
            // rows.
            titles.append(titles.length() == 0 ? "" : " ").append(p.getTitle());
        }
        return titles.toString();
    }

    /** The banner pages: the first opens the web page, the second our team, a banner its one campaign. */
    @Test
    public void bannerPages() {
        Activity home = open(HomePageActivity.class, guest());
        final ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The banners come from a server answer. Until all 4 pages exist, positions 0 to 2
                // may be missing.
                return banners.getAdapter().getCount() == 4;
            }
        });
        page(banners, 0).performClick();
        WebView web = (WebView) open(WebViewActivity.class, next(home)).findViewById(R.id.web_view);
        assertEquals("https://www.appserver.example/website/", shadowOf(web).getLastLoadedUrl());
        page(banners, 1).performClick();
        assertTrue(texts(open(OurTeamActivity.class, next(home)).getWindow().getDecorView()).contains("回收员"));
        page(banners, 2).performClick();
        Intent campaign = next(home);
        // Either running campaign is accepted on the third page.
        assertTrue(Arrays.asList("旧物回收季", "积分兑好礼").contains(((Promotion) campaign.getSerializableExtra("promotion")).getTitle()));
        // A single click must start exactly one screen, so nothing else may be queued.
        assertNull(shadowOf(home).getNextStartedActivity()); // one campaign per banner
    }

    /** The laid-out page at position p (the carousel also turns by itself every 3 s). */
    static View page(final ViewPager pager, final int p) {
        // This is a one-element array, because the anonymous Callable can only write to an
        // effectively final holder.
        final View[] found = new View[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The carousel may have turned since the last poll, so the page is set again on
                // every try, without animation.
                pager.setCurrentItem(p, false);
                ShadowLooper.idleMainLooper();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    // Pages lie side by side at full width, so page p starts at p × width; with
                    // width 480, page 2 starts at left 960.
                    if (pager.getChildAt(i).getLeft() == p * pager.getWidth()) found[0] = pager.getChildAt(i);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
