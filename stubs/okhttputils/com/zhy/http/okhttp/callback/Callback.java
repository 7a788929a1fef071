/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): the callback of a request. parseNetworkResponse
 * runs on OkHttp's worker thread; the other methods run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Called after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Download progress, from 0 to 1, with the total byte count. */
    public void inProgress(float progress, long total, int id) {
    }
}
