/*
 * Tests that the promotion tab shows its image once the image has loaded, and that a referral
 * started from that tab is submitted and closes the screen. The second test expects an empty form,
 * a blank shop name and a ten-digit referred phone number each to be refused with a toast while
 * the screen stays open. fill() writes the six fields in a fixed order.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.torremex.CommonUserBase;
import com.torremex.R;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The promotion tab (PUB0002, XD0010 and its image) and a referral (XD0008). */
public class RecommendActivityTest extends CommonUserBase {

    @Test
    public void referralFromThePromotionTabIsStored() throws Exception {
        CommonHomeActivity home = home5();
        home.findViewById(R.id.text_promotion).performClick();
        final CommonHomeActivity h = home;
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ImageView img = (ImageView) h.findViewById(R.id.recomment_img);
                // Visibility alone is not enough; a BitmapDrawable shows that a bitmap has
                // actually been set on the view.
                return img != null && img.getVisibility() == View.VISIBLE && img.getDrawable() instanceof BitmapDrawable;
            }
        });
        home.findViewById(R.id.recommend_btn).performClick();
        RecommendActivity r = open(RecommendActivity.class, next(home));
        // The values go in this order: own name, own phone, own role, referred name, referred
        // phone, referred shop.
        fill(r, "张三", "13800000005", "普通用户", "李四", "13900000009", "李四商店");
        r.findViewById(R.id.btn_recommend).performClick();
        waitForToast("推荐信息提交成功");
        assertTrue(r.isFinishing());
    }

    /** Every field is needed, in order, and both phone numbers must be mobile numbers. */
    @Test
    public void emptyFieldsAndWrongPhonesAreRefused() throws Exception {
        CommonHomeActivity home = home5();
        RecommendActivity r = open(RecommendActivity.class, new Intent(home, RecommendActivity.class));
        r.findViewById(R.id.btn_recommend).performClick();
        waitForToast("请输入您的姓名");
        // The shop name is a single space, which is expected to be refused just like an empty
        // field.
        fill(r, "张三", "13800000005", "普通用户", "李四", "13900000009", " ");
        r.findViewById(R.id.btn_recommend).performClick();
        waitForToast("请输入您想推荐的人的企业、店铺名称");
        // 1390000000 has ten digits, one short of a mobile number.
        fill(r, "张三", "13800000005", "普通用户", "李四", "1390000000", "李四商店");
        r.findViewById(R.id.btn_recommend).performClick();
        waitForToast("请检查您想推荐的人的手机号是否正确");
        assertEquals(false, r.isFinishing());
    }

    private static void fill(RecommendActivity r, String... values) {
        // ids and values are paired by index; fewer than six values throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.recommend_uname, R.id.recommend_uphone, R.id.recommend_unickname, R.id.recommend_rname,
                R.id.recommend_rphone, R.id.recommend_rnickname};
        for (int i = 0; i < ids.length; i++) ((EditText) r.findViewById(ids[i])).setText(values[i]);
    }
}
