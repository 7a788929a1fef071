/*
 * Draws the flash button with the image that matches the camera manager's current torch status.
 * The constructor decodes the default on and off bitmaps once and caches them. Each draw decodes
 * the caller's resource ID for the current state and falls back to the cached default when that
 * decode yields null. The bitmap is then centred on the canvas origin, which the caller has
 * already translated to the button's centre.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.R;

import java.util.HashMap;
import java.util.Map;

public final class TorchButton extends ViewButton {
    /**
     * Holds the default bitmaps under the keys "flashOn" and "flash"; the fallback lookups below
     * depend on these keys.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private CameraManager cameraManager; // Manage the camera of the device.

    public TorchButton(Context context, CameraManager cameraManager, int width, int height) {
        super(width, height);
        this.cameraManager = cameraManager;

        Bitmap bitmapOn = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.mlkit_gcr_torch_on);
        bitmapCache.put("flashOn", bitmapOn);

        Bitmap bitmapOff = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.mlkit_gcr_torch_off);
        bitmapCache.put("flash", bitmapOff);
    }


    public final void drawTorchButton(Canvas canvas, Context context, int torchOffResId,
            int torchOnResId) {
        // Without a camera manager there is no torch status to read, so nothing is drawn.
        if (cameraManager == null) {
            return;
        }

        Bitmap buttonBitmap;
        // Only the status string "torch" counts as on; any other value, null included, selects the
        // off image.
        boolean torchOn = "torch".equals(cameraManager.getTorchStatus());
        if (torchOn) {
            buttonBitmap = BitmapFactory.decodeResource(context.getResources(), torchOnResId);
            if (buttonBitmap == null) {
                SmartLog.w("MLGcrPlugin", "torchOnResId is illegal, use default value instead");
                buttonBitmap = this.bitmapCache.get("flashOn");
            }
        } else {
            buttonBitmap = BitmapFactory.decodeResource(context.getResources(), torchOffResId);
            if (buttonBitmap == null) {
                SmartLog.w("MLGcrPlugin", "torchOffResId is illegal, use default value instead");
                buttonBitmap = this.bitmapCache.get("flash");
            }
        }
        // The canvas state is saved only after decoding, so the early return above leaves no save
        // unmatched.
        canvas.save();
        int dimensionAdjust = -1;
        canvas.translate(dimensionAdjust * width >> 1, dimensionAdjust * height >> 1);
        drawBitmapInRect(canvas, buttonBitmap, width, height);
        canvas.restore();
    }
}
