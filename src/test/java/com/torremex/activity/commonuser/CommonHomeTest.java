/*
 * Checks that the common user's home shows both per-kilo prices and waits until the booking button
 * is enabled. It then checks that the version info is hidden and that a booking click shows the
 * schedule confirmation dialog.
 */
package com.torremex.activity.commonuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.torremex.CommonUserBase;
import com.torremex.R;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The common home's recycling tab. */
public class CommonHomeTest extends CommonUserBase {

    @Test
    public void homeShowsPricesStatusAndSchedule() throws Exception {
        CommonHomeActivity home = home5();
        View root = home.getWindow().getDecorView();
        waitForText(root, "1.20元/公斤");
        waitForText(root, "2.50元/公斤");
        final Button book = (Button) home.findViewById(R.id.btn_recycle);
        // The button's enabled state is the signal that the home's status has loaded; the click
        // comes only after it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return book.isEnabled();
            }
        });
        assertEquals(View.GONE, home.findViewById(R.id.version_info).getVisibility());
        book.performClick();
        waitForDialog("您的回收频率设置成功，我们将每周一、周四 07:00-12:00 为您服务");
    }
}
