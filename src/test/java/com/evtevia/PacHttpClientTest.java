/*
 * Exercises PacHttpClient.invokeRequest under Robolectric and checks that both success and error
 * replies reach the callback on the main thread. call sends a request with an empty JSON object
 * and blocks in waitUntil until either callback has stored its result in the shared fields.
 */
package com.evtevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torremex.AppTestBase;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PacHttpClientTest extends AppTestBase {
    private String success, failCode, failMessage;
    private boolean onMainThread;

    private void call(String url) throws Exception {
        PacHttpClient.invokeRequest(RuntimeEnvironment.getApplication(), new URL(url), new JSONObject(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Records whether the result arrived on the main looper, for the assertions that
                // follow.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                success = result;
            }

            @Override
            public void onFail(String code, String message) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                failCode = code;
                failMessage = message;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Either branch ends the wait; JUnit creates a new instance for each test, so the
                // fields start out null.
                return success != null || failCode != null;
            }
        });
    }

    @Test
    public void currentTimeArrivesOnTheMainThread() throws Exception {
        call("https://www.service.example/openapi/main/service/PUB0002");
        assertTrue(onMainThread);
        // Checks that the returned currentdate starts with today's date in yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(new JSONObject(success).getJSONObject("body").getString("currentdate").startsWith(today));
    }

    @Test
    public void anErrorCodeReachesOnFail() throws Exception {
        // Set before call, so that the request goes out with these changed bearer settings.
        PacHttpClient.changeBearer("Bearer ", "2");
        call("https://www.app-backend.example/openapi/customer/service/XD0020");
        assertTrue(onMainThread);
        assertEquals("900902", failCode);
        assertTrue(failMessage.length() > 0);
    }
}
