package com.torremex;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Starts the replacement server once and gives the tests the waits and the session set-up they share. */
@RunWith(RobolectricTestRunner.class)
// the JDK's own TLS on both ends: the server's handshakes fail under Conscrypt's EC parameters
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

    /**
     * Runs before each test class, in every subclass.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * The app's SQLite folder, as a device has it (both DBHelpers open this absolute path); the
     * test run starts as a fresh install, without an earlier run's database.
     */
    @Before
    public void makeDataFolder() {
        // Prefixed with "/data", so this is the absolute path the helpers open, not the
        // application's own data folder.
        File folder = new File("/data" + Environment.getDataDirectory() + "/com.quadatec.client");
        // The property lives for the whole JVM, so the database is deleted only before the first
        // test; later tests share it.
        if (System.getProperties().putIfAbsent("app.fresh.install", "1") == null) {
            new File(folder, "xiandou.db").delete();
            new File(folder, "xiandou.db-journal").delete();
        }
        // Created after the delete; SQLite will not make a missing parent folder.
        folder.mkdirs();
    }

    /**
     * JUnit makes a new instance per test, so this holds only the current test's activities.
     */
    private final List<Activity> shown = new ArrayList<Activity>();

    @Before
    public void watchActivities() {
        // Each test's application gets its own callback.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                shown.add(a);
            }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    /**
     * The app's timers (banner pages, clocks) keep posting after a test; with the test's windows
     * gone they lay nothing out while the next test's application is being set up.
     */
    @After
    public void closeWindows() {
        for (Activity a : shown) {
            View decor = a.getWindow().peekDecorView();
            // Activities that never made a window have no decor, and views already detached are
            // skipped.
            if (decor != null && decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
        }
    }

    /** SharedPreferencesUtils keeps the first context it is given: each test's application gets its own. */
    @Before
    public void forgetEarlierPreferences() throws Exception {
        java.lang.reflect.Field f = com.torremex.util.SharedPreferencesUtils.class.getDeclaredField("appSharedPreferences");
        f.setAccessible(true);
        // The static is cleared so the next call takes the new application's context.
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (server answers arrive on worker threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // A 15-second deadline on the wall clock, not on the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                // Checked only after a failed condition, so a condition true at once never waits.
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                // Runs what the main thread has been posted; the sleep gives worker threads time
                // to answer.
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail throws an Error, which passes this catch, so a timeout stays a test failure;
            // the condition's own exceptions are wrapped.
            throw new RuntimeException(e);
        }
    }

    /** The code that the server's SMS stand-in "sent" to the phone. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        Map<String, String> sent = (Map<String, String>) System.getProperties().get("stub.sms");
        // null when no code has been sent yet, or none to this phone.
        return sent == null ? null : sent.get(phone);
    }

    /** Logs in over the wire as the login fragments do and returns the token. */
    public static String token(String phone, String password) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        FormBody form = new FormBody.Builder().add("grant_type", "password").add("username", phone)
                .add("password", password).add("login_type", "02").add("app_type", "2").build();
        Request request = new Request.Builder()
                .url("https://www.app-backend.example/openapi/oauth/auth/oauth2/token").post(form).build();
        try (Response response = client.newCall(request).execute()) {
            // Throws JSONException if the body has no token, as on a wrong password.
            return new JSONObject(response.body().string()).getJSONObject("body").getString("access_token");
        }
    }

    /** Stores a saved session the way the login screens do, so WelcomeActivity routes to the role's home. */
    public static void saveSession(String uid, String phone, String password, String issettlement,
            String ischain, String parentid, String adminID) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the first run as done, so WelcomeActivity takes the saved-session route.
        app.getSharedPreferences("user_infoisFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        SharedPreferences.Editor e = app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        // A real login, so the stored ticket is one the server accepts.
        e.putString("uid", uid).putString("user_name", phone).putString("accessTicket", token(phone, password))
                .putString("issettlement", issettlement).putString("ischain", ischain)
                .putString("parentid", parentid).putString("adminID", adminID).commit();
    }

    /** The texts of the visible TextViews under a view, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Every text ends with " | ", so the result ends with one: "A | B | ".
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
