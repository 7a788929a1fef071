/*
 * Draws the back button as a bitmap centred on the canvas origin; the caller translates the canvas
 * to the button's centre first. If the given resource ID decodes to null, the built-in back arrow
 * is used.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.R;

public final class BackButton extends ViewButton {
    public BackButton(int width, int height) {
        super(width, height);
    }

    public final void drawBackButton(Canvas canvas, Context context, int backResId) {
        canvas.save();
        int dimensionAdjust = -1;
        // Precedence makes this (-width) >> 1, a shift that rounds down, so a width of 45 shifts
        // by -23 and puts the bitmap's top-left half a button above and left of the centre.
        canvas.translate(dimensionAdjust * width >> 1, dimensionAdjust * height >> 1);
        Bitmap buttonBitmap = BitmapFactory.decodeResource(context.getResources(), backResId);
        if (buttonBitmap == null) {
            SmartLog.w("MLGcrPlugin", "backResId is illegal, use default value instead");
            buttonBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.mlkit_gcr_back_arrow);
        }
        drawBitmapInRect(canvas, buttonBitmap, width, height);
        canvas.restore();
    }
}
