/*
 * Draws the photo button as a bitmap centred on the canvas origin; the caller translates the
 * canvas to the button's centre first. If the given resource ID decodes to null, the built-in
 * photo image is used instead.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.R;

public final class PhotoButton extends ViewButton {
    public PhotoButton(int width, int height) {
        super(width, height);

    }

    public final void drawPhotoButton(Canvas canvas, Context context, int photoResId) {
        canvas.save();
        float dimensionAdjust = -1.0F;
        float dimensionTwo = 2.0F;
        // Float division keeps the half pixel, so a width of 45 shifts by -22.5, where the integer
        // shift in BackButton gives -23.
        canvas.translate(dimensionAdjust * width / dimensionTwo,
                dimensionAdjust * height / dimensionTwo);
        Bitmap buttonBitmap = BitmapFactory.decodeResource(context.getResources(), photoResId);
        if (buttonBitmap == null) {
            SmartLog.w("MLGcrPlugin", "photoResId is illegal, use default value instead");
            buttonBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.mlkit_gcr_photo);
        }
        drawBitmapInRect(canvas, buttonBitmap, width, height);
        canvas.restore();
    }
}
