/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): decodes the reply body into an
 * android.graphics.Bitmap. The app's callbacks take it as an Object and cast it.
 */
package com.zhy.http.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) throw new IOException("reply is not an image");
        return bitmap;
    }
}
