package com.torremex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start (not a test: run it with `-Dtest=StartApp`): Robolectric creates the application
 * from the manifest, the launcher activity starts, and a first run is followed through the welcome
 * pages to the screen they lead to. Prints each screen and saves target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // display frames come only as the clock moves on (the home screen's waves repeat forever)
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(welcome, "welcome");

        // the permission request, answered as Android does when the user allows all
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        for (int i = 0; i < asked.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode, asked, granted);

        // page on through the welcome pages, one display frame (16 ms) at a time, until the last one leads on
        ViewPager pager = find(welcome.getWindow().getDecorView());
        while (!welcome.isFinishing()) {
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next, true);
            for (int i = 0; i < 100 && !welcome.isFinishing() && pager.getScrollX() != next * pager.getWidth(); i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            System.out.println("page " + pager.getCurrentItem());
        }
        Intent home = shadowOf(welcome).getNextStartedActivity();
        final Activity screen = Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        // let the screen's first server answers arrive
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        show(screen, "start");
    }

    private static ViewPager find(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = find(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Draws the window into a bitmap. */
    private static Bitmap draw(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    private static void show(Activity a, String name) throws Exception {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        System.out.println("screen: " + a.getClass().getName());
        System.out.println("texts: " + texts(a.getWindow().getDecorView()));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            draw(a).compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
