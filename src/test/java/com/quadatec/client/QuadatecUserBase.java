package com.quadatec.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quadatec.client.activity.HomePageActivity;
import com.quadatec.client.activity.RegisterActivity;
import com.torremex.CommonUserBase;
import com.torremex.activity.other.WelcomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

/**
 * Older-tree tests: from the app's start a guest reaches HomePageActivity, logs in on RegisterActivity
 * with phone and SMS code, and opens the 我的 tab.
 */
public abstract class QuadatecUserBase extends CommonUserBase {

    /** From the app's start to HomePageActivity's 我的 tab, logged in as phone, its balance shown. */
    public static Activity personalTab(String phone) {
        Activity home = homeAs(phone);
        home.findViewById(R.id.personal_info).performClick();
        waitForText(home.getWindow().getDecorView(), "余额：¥");
        return home;
    }

    /**
     * HomePageActivity's endless wave animation as Android runs it (a frame at each draw) instead of
     * Robolectric's stepping, which otherwise never lets the main looper go idle.
     */
    @Before
    public void realViewAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    private static final String PLAIN_HTTP_PORT = System.getProperty("http.proxyPort");

    /** From here on plain http reaches no server (its proxy port is closed): what still answers came over TLS. */
    public static void noPlainHttp() {
        System.setProperty("http.proxyPort", "9");
    }

    @After
    public void plainHttpAgain() {
        System.setProperty("http.proxyPort", PLAIN_HTTP_PORT);
    }

    /** From the app's start to HomePageActivity, logged in as phone on RegisterActivity. */
    public static Activity homeAs(String phone) {
        Activity guest = home(guest());
        guest.findViewById(R.id.personal_info).performClick();
        ShadowLooper.idleMainLooper();
        guest.findViewById(R.id.wallte).performClick(); // a guest is sent to log in
        return home(login(next(guest), phone));
    }

    /** From the app's start as a guest: the intent for HomePageActivity that WelcomeActivity starts. */
    public static Intent guest() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user_infoisFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the application opens WelcomeActivity, which takes a guest to HomePageActivity
        Activity welcome = open(WelcomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next(welcome);
    }

    /** Logs in on the RegisterActivity that i starts, with phone and its SMS code; the intent it goes on with. */
    public static Intent login(Intent i, String phone) {
        Activity r = open(RegisterActivity.class, i);
        ((TextView) r.findViewById(R.id.login_name)).setText(phone);
        r.findViewById(R.id.get_code).performClick();
        waitForToast("验证码发送成功");
        ((TextView) r.findViewById(R.id.input_code)).setText(smsCode(phone));
        r.findViewById(R.id.register_btn).performClick();
        return next(r);
    }

    /** An intent for c, as Android starts a screen, once the application's own start of WelcomeActivity is set aside. */
    public static Intent intent(Class<? extends Activity> c) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** The intent that home starts, home paused and stopped as Android does when that screen comes up (its waves stop). */
    public static Intent leave(Activity home) {
        Intent i = next(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        return i;
    }

    /** HomePageActivity resumed but never laid out: on screen its endless wave animation keeps the main looper busy. */
    public static Activity home(Intent i) {
        return Robolectric.buildActivity(HomePageActivity.class, i).create().start().resume().get();
    }
}
