/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): hands on the reply body as a String. The app's
 * callbacks take it as an Object and cast it.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
