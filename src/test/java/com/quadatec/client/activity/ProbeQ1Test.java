package com.quadatec.client.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torremex.AppTestBase;
import com.torremex.activity.other.WelcomeActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProbeQ1Test extends AppTestBase {

    @Test
    public void explore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user_infoisFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(w).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(w).getNextStartedActivity();
        System.out.println("NEXT " + next);
        final Activity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        System.out.println("TEXTS " + texts(home.getWindow().getDecorView()));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        home.findViewById(com.quadatec.client.R.id.personal_info).performClick();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        System.out.println("TEXTS2 " + texts(home.getWindow().getDecorView()));
        home.findViewById(com.quadatec.client.R.id.promotion).performClick();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        System.out.println("TEXTS3 " + texts(home.getWindow().getDecorView()));
    }
}
