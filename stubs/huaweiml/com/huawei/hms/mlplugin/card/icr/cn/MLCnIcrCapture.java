/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: captures a Chinese ID card with the camera and reads it. No camera and no recognition engine
 * can be had here: capture answers through the callback's onFailure, with no picture, on the main
 * thread.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLCnIcrCapture {
    /** Answered to onFailure: no capture service is available. */
    public static final int ERROR_UNAVAILABLE = -1;

    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    public boolean isFront() {
        return config.isFront();
    }

    public void capture(final CallBack callBack, Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(ERROR_UNAVAILABLE, null);
            }
        });
    }

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
