/*
 * Opens each category info page in two ways. First it uses the shared GoodsInfoActivity with a
 * flag extra that chooses the page, then it builds each separate activity directly. Every page
 * must show its title after 返回, its text or its picture, and must finish when back is tapped.
 */
package com.quadatec.client.activity.goodsInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The category info pages (nothing starts them) each show their page. */
public class GoodsInfoActivityTest extends QuadatecUserBase {

    @Test
    public void eachPageShowsItsTitlePicturesAndText() {
        // Each row holds the flag, the title expected after 返回, and a piece of the text expected
        // in the price field.
        String[][] flags = {{"goods_bottle", "塑料瓶", "饮料瓶"}, {"goods_paper", "纸箱", "纸箱请"}, {"goods_newspaper", "书报", "书本报纸"},
                {"goods_phone", "家电数码", "7、确认价格后完成回收。"}, {"goods_clothes", "旧衣物", "旧衣物请"}};
        for (String[] f : flags) {
            Activity a = open(GoodsInfoActivity.class, intent(GoodsInfoActivity.class).putExtra("flag", f[0]));
            assertTrue(f[0], texts(a.getWindow().getDecorView()).startsWith("返回 | " + f[1] + " | "));
            assertTrue(f[0], ((TextView) a.findViewById(R.id.goods_price)).getText().toString().contains(f[2]));
            a.findViewById(R.id.back).performClick();
            assertTrue(a.isFinishing());
        }
        Class<?>[] pages = {GoodsApplianceInfoActivity.class, GoodsBookInfoActivity.class, GoodsBottleInfoActivity.class,
                GoodsBoxInfoActivity.class, GoodsClothesInfoActivity.class};
        String[] titles = {"家电数码", "书报", "塑料瓶", "纸箱", "旧衣物"};
        for (int i = 0; i < pages.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) pages[i]).setup().get();
            // These pages show no text other than the back label and the title, so the whole
            // window's texts are matched exactly.
            assertEquals("返回 | " + titles[i] + " | ", texts(a.getWindow().getDecorView()));
            assertNotNull(a.findViewById(R.id.image_goods).getBackground());
            a.findViewById(R.id.back).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
