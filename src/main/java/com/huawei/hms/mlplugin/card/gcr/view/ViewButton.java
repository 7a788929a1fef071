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
     * Scales the whole bitmap (null source rectangle) into width by height at the current canvas
     * origin, using an anti-aliased paint.
     */
    protected static void drawBitmapInRect(Canvas canvas, Bitmap bitmap, int width, int height) {
        Rect dstRect;
        Rect bBToDraw = new Rect();
        bBToDraw.left = 0;
        bBToDraw.top = 0;
        bBToDraw.right = 0 + width;
        bBToDraw.bottom = 0 + height;

        dstRect = bBToDraw;
        canvas.drawBitmap(bitmap, null, dstRect, new Paint(1));
    }

}
