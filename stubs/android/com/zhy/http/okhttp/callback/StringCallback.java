package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Part of the small okhttputils replacement: hands over the answer body as a String. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
