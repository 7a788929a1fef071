/*
 * Base for the on-screen buttons: it holds a width and height and scales a bitmap to that size at
 * the canvas origin.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ViewButton {
    int width; // width of the button.

    int height; // height of the button.

    public ViewButton(int width, int height) {
        this.width = width;
        this.height = height;

    }

    /**
     * The null source rectangle draws the whole bitmap, scaled to fill width by height from the
     * current origin.
     */
    protected static void drawBitmapInRect(Canvas canvas, Bitmap bitmap, int width, int height) {
        Rect dstRect = new Rect();
        dstRect.left = 0;
        dstRect.top = 0;
        dstRect.right = 0 + width;
        dstRect.bottom = 0 + height;

        canvas.drawBitmap(bitmap, null, dstRect, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

}
