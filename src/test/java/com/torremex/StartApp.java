package com.torremex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import com.torremex.activity.other.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start (not a test: run it with `-Dtest=StartApp`): Robolectric creates the application
 * from the manifest, the launcher activity starts, and a first run is followed through the welcome
 * pages to the screen they lead to. Prints each screen and saves target/screenshots/welcome.png
 * (the first page) and target/screenshots/start.png (the screen it leads to).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // display frames come only as the clock moves on (the home screen's waves repeat forever)
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " -> " + MyApplication.getContext().getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(welcome, "welcome");

        Intent home = throughWelcome(welcome);
        final Activity screen = Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        // let the screen's first server answers arrive
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        show(screen, "start");
    }

    /**
     * A first run of WelcomeActivity as a user goes through it: allows the permissions it asks for
     * (answered as Android does), pages on to the last page; the intent of the screen it leads to.
     */
    public static Intent throughWelcome(Activity welcome) {
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        shadowOf(welcome.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        for (int i = 0; i < asked.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
        shadowOf(welcome).getNextStartedActivity(); // the system's permission dialog
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode, asked, granted);

        // page on, one display frame (16 ms) at a time, until the last page leads on
        ViewPager pager = (ViewPager) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        long lastShown = 0;
        while (!welcome.isFinishing()) {
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next, true);
            for (int i = 0; i < 100 && !welcome.isFinishing() && pager.getScrollX() != next * pager.getWidth(); i++) {
                frame(welcome);
            }
            if (lastShown == 0 && pager.getScrollX() == 3 * pager.getWidth()) lastShown = SystemClock.uptimeMillis();
            frame(welcome);
            System.out.println("page " + pager.getCurrentItem());
        }
        // the last page stays two seconds on the clock, the screen drawn meanwhile, before it leads on
        assertTrue(SystemClock.uptimeMillis() - lastShown >= 2000);
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** One display frame: the clock moves on 16 ms and the window is drawn (scrolling views move when drawn). */
    private static void frame(Activity a) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        if (!a.isFinishing()) draw(a);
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
