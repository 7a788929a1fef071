/*
 * Stand-in for Umeng share (com.umeng.socialize): an image to share; with no share service
 * here, nothing reads it.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
