/*
 * Tests the app's start screen under Robolectric. It checks the first-run permission request, the
 * half-size page art, the guest home and the cleared first-run flag. It also checks that a saved
 * session picks a role-specific home with a working token, and that cancelling the
 * denied-permissions dialog closes the screen. The start() helper grants every permission before
 * building the activity, so later-start tests see only the routing.
 */
package com.torremex.activity.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.quadatec.client.activity.HomePageActivity;
import com.torremex.CommonUserBase;
import com.torremex.R;
import com.torremex.StartApp;
import com.torremex.activity.chainuser.ALLBigClientHomeActivity;
import com.torremex.activity.chainuser.BigClientBaseActivity;
import com.torremex.activity.chainuser.NewBigClientHomeActivity;
import com.torremex.activity.commonuser.CommonHomeActivity;

import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start. A first run pages through the welcome pages; a later one routes a saved session. */
public class WelcomeActivityTest extends CommonUserBase {
    /**
     * assertArrayEquals is order-sensitive, so the activity must request exactly these five, in
     * this order; the same array is granted in start() and denied in the last test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void forgetTheApplicationsOwnStart() {
        // The application's own startup may already have queued a started activity; clearing it
        // means each test sees only the intents its own activities launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void firstRunShowsPagesAndPermissionRequestThenGuestHome() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup() runs create, start and resume, so the request made during that lifecycle is
        // already recorded here.
        assertArrayEquals(PERMISSIONS, shadowOf(welcome).getLastRequestedPermission().requestedPermissions);
        // the first page's art is decoded at half size, as its decoding options ask
        int full = BitmapFactory.decodeStream(welcome.getResources().openRawResource(R.drawable.welcome_01)).getWidth();
        // Takes the first child of the content frame as the pager, and its first child as the
        // first page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        // For example, art 1080 pixels wide decoded at full size must show up 540 wide on the
        // page.
        assertEquals(full / 2, ((BitmapDrawable) pager.getChildAt(0).findViewById(R.id.image).getBackground()).getBitmap().getWidth());
        Intent home = StartApp.throughWelcome(welcome);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // The default of true makes a missing key fail the test, so the flag must have been
        // written as false.
        assertFalse(welcome.getSharedPreferences("user_infoisFirst", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }

    @Test
    public void laterStartOpensStoredRoleHomeWithStoredToken() throws Exception {
        saveSession(UID5, "13800000005", "user123", "N", "N", "", "");
        assertEquals(CommonHomeActivity.class.getName(), start().getComponent().getClassName());
        // a request without a ticket in its body: the server knows the caller by the bearer alone
        final String[] me = new String[1];
        // The callback stores either the body or the failure code in a one-element array, since an
        // anonymous class cannot reassign a local.
        PacHttpClient.invokeRequest(RuntimeEnvironment.getApplication(),
                new URL("https://www.app-backend.example/openapi/customer/service/XD0020"), null, new RequestCallback() {
                    public void onSuccess(String body) {
                        me[0] = body;
                    }

                    public void onFail(String code, String msg) {
                        me[0] = code;
                    }
                });
        // Polls until one of the two callbacks has run.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return me[0] != null;
            }
        });
        // If onFail ran, me[0] holds a code rather than JSON, so parsing or the uid lookup throws
        // and the test fails.
        assertEquals(UID5, new JSONObject(me[0]).getJSONObject("body").getString("uid"));
    }

    @Test
    public void storedRoleDecidesTheHome() throws Exception {
        String chain = "3A5F0C1E2B4D4A6F8E9D7C6B5A4F3E21", admin = "B00197046FDC4958B9721E97DB0A4485";
        // Each assertion checks the home chosen from the session saved just before it.
        saveSession(chain, "13800000002", "chain123", "Y", "Y", chain, "");
        assertEquals(NewBigClientHomeActivity.class.getName(), start().getComponent().getClassName());
        saveSession("4B6E1D2F3C5E4B7A9F8E6D5C4B3A2F10", "13800000003", "branch123", "Y", "Y", chain, "");
        assertEquals(BigClientBaseActivity.class.getName(), start().getComponent().getClassName());
        saveSession("5C7F2E3A4D6F4C8B0A9F7E6D5C4B3A21", "13800000004", "store123", "Y", "N", "", "");
        assertEquals(BigClientBaseActivity.class.getName(), start().getComponent().getClassName());
        saveSession(admin, "13800000001", "admin123", "", "", "", admin);
        assertEquals(ALLBigClientHomeActivity.class.getName(), start().getComponent().getClassName());
        // logged out (no stored phone) after the first run: the guest home
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(HomePageActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsShowTheReasonAndCancelCloses() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        int[] denied = new int[PERMISSIONS.length];
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every slot must be set
        // to denied.
        for (int i = 0; i < denied.length; i++) denied[i] = PackageManager.PERMISSION_DENIED;
        welcome.onRequestPermissionsResult(999, PERMISSIONS, denied);
        Dialog d = waitForDialog("应用缺少定位、电话或存储权限，请在设置-应用权限中开启");
        clickButton(d, "取消");
        assertTrue(welcome.isFinishing());
        // The first queued start is the system permission request made during setup.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        // Nothing else was queued, so cancelling opened no other screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** A later start with the permissions granted: the intent of the screen WelcomeActivity leads to. */
    static Intent start() {
        // Granted before the activity is built, so its setup() lifecycle finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }
}
