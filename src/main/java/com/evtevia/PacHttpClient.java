package com.evtevia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>Describe: 自定义网络框架</p>
 * POSTs a request's JSON on a pool thread and answers on the main thread: onSuccess(whole response)
 * when head.rtnCode is "000000", else onFail(rtnCode, rtnMsg); "111111" when the server can't be
 * reached or answers no envelope.
 */
public class PacHttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ThreadPoolExecutor pool;
    private static OkHttpClient client;
    private static String authorization = "";
    private static String appType = "";

    /** Builds the thread pool from the config; later calls keep the pool already built. */
    public static synchronized void init(PacHttpClientConfig config) {
        // Sizes, keep-alive and queue are fixed when the pool is built, so a config passed after
        // the first call has no effect.
        if (pool == null) {
            pool = new ThreadPoolExecutor(config.corePoolZie, config.maxPoolSize, config.keepAliveTime,
                    config.timeUnit, config.blockingQueue);
        }
    }

    /** Builds the http client; auth is the Authorization value to start with. */
    public static synchronized void initOK(String auth) {
        // Each call replaces the client, so a later initOK drops the earlier instance and resets
        // the Authorization value.
        client = new OkHttpClient();
        authorization = auth;
    }

    /** The Authorization value and app type sent with each later request. */
    public static synchronized void changeBearer(String auth, String type) {
        authorization = auth;
        appType = type;
    }

    public static void invokeRequest(Context context, final URL url, final JSONObject object, final RequestCallback callback) {
        // Both checks run under the class lock so two first requests can't each build a pool or
        // client. init and initOK take the same lock, which the holder may re-enter.
        synchronized (PacHttpClient.class) {
            if (pool == null) init(new PacHttpClientConfig(context));
            if (client == null) initOK(authorization);
        }
        // The body is serialized here on the caller's thread; a null object is sent as an empty
        // JSON object.
        final Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, object == null ? "{}" : object.toString()));
        // Headers are read when the request is built, so a later changeBearer doesn't affect it.
        // An empty or null value sends no header.
        if (authorization != null && !"".equals(authorization)) builder.header("Authorization", authorization);
        if (appType != null && !"".equals(appType)) builder.header("app_type", appType);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // These defaults stand when the call throws or the reply has no head object. Any
                // exception lands in the catch, and the callback gets 111111.
                String code = "111111";
                String message = "无法连接到服务器，请检查网络";
                String text = null;
                try {
                    Response response = client.newCall(builder.build()).execute();
                    try {
                        String body = response.body().string();
                        JSONObject head = new JSONObject(body).getJSONObject("head");
                        // optString gives "" for a missing field, so a head without rtnCode fails
                        // with an empty code.
                        code = head.optString("rtnCode");
                        message = head.optString("rtnMsg");
                        // Only 000000 sets text; any other code goes to onFail even when a body
                        // came back.
                        if ("000000".equals(code)) text = body;
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback always runs on the main looper, so it may touch views.
                final String result = text, failCode = code, failMessage = message;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(failCode, failMessage);
                        }
                    }
                });
            }
        });
    }
}
