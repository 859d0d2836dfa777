/*
 * Sends each call through the shared okhttp3 client without the onBefore and onAfter calls that
 * okhttputils makes around a request.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the small okhttputils replacement: runs a built request on okhttp3's threads; a failure,
 * a non-2xx answer or a parse error goes to onError, the parsed answer to onResponse, both on the
 * main thread.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        // Always 0 here; okhttputils passes the id set on the builder.
        final int id = 0;
        OkHttpUtils.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    sendError(call, new IOException("HTTP " + response.code() + " from " + request.url()));
                    return;
                }
                try {
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e);
                }
            }

            private void sendError(final Call call, final Exception e) {
                OkHttpUtils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }
        });
    }
}
