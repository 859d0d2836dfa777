package com.quadatec.client.activity.unable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quadatec.client.QuadatecUserBase;
import com.quadatec.client.R;

import org.junit.Test;

/** 我的 → 设置 shows the service hotline and the version. */
public class SettingActivityTest extends QuadatecUserBase {

    /** The hotline, which dials, and the app's version, the newest the server knows. */
    @Test
    public void hotlineAndVersion() {
        Activity home = personalTab("13800000005");
        home.findViewById(R.id.my_setting).performClick();
        Activity settings = open(SettingActivity.class, next(home));
        // The version line comes with the server's answer, so wait for it before reading the whole
        // window.
        waitForText(settings.getWindow().getDecorView(), "已是最新版本");
        // The whole row is matched as one string, so the order of the labels is checked as well.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("服务热线 | 010－00000000 | 当前版本 | 1.0 | 已是最新版本"));
        settings.findViewById(R.id.service_tel).performClick();
        Intent dial = next(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number has none of the separators or the full-width dash shown on screen.
        assertEquals("tel:01000000000", dial.getDataString());
    }
}
