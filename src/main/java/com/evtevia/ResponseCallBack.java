/*
 * Passes the raw OkHttp Response through unparsed, so subclasses receive it as their result.
 */
package com.evtevia;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ResponseCallBack extends Callback<Response> {
    @Override
    public Response parseNetworkResponse(Response response, int id) throws Exception {
        return response;
    }

}
