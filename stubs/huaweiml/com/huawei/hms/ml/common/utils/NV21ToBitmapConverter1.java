/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: turns an NV21 camera frame into an ARGB bitmap, rotated by the given degrees (0, 90, 180,
 * 270) and scaled to the asked size.
 */
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class NV21ToBitmapConverter1 {
    public NV21ToBitmapConverter1(Context context) {
    }

    public Bitmap convert(byte[] nv21, int width, int height, int outWidth, int outHeight, int rotation) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (nv21[j * width + i] & 0xff) - 16);
                int uv = uvRow + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        if (outWidth != width || outHeight != height) {
            matrix.postScale(outWidth * 1f / width, outHeight * 1f / height);
        }
        if (rotation % 360 != 0) {
            matrix.postRotate(rotation);
        }
        return matrix.isIdentity() ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }
}
