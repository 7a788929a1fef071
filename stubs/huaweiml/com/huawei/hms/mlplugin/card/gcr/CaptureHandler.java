/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: drives a card
 * capture page once its camera is open: a capture request asks the camera for a picture, which is
 * handed to the card analysis (FrameAnalyzer, answering MLGcrCapture's callback) before the page
 * closes; the decode thread runs until it is sent its quit message (the only message it is ever
 * sent).
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.concurrent.CountDownLatch;

final class CaptureHandler extends Handler {
    final CameraManager cameraManager;
    final DecodeThread decodeThread = new DecodeThread();
    private final CaptureActivity activity;

    CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        cameraManager.setPictureListener(new CameraManager.PictureListener() {
            @Override
            public void onPicture(Bitmap picture) {
                analyse(picture);
            }
        });
    }

    void start() {
        decodeThread.start();
    }

    void restart() {
    }

    void requestCapture() {
        cameraManager.captureImage();
    }

    private void analyse(Bitmap picture) {
        new FrameAnalyzer().analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(picture))
                .addOnSuccessListener(new FrameAnalyzer.SuccessListener(picture))
                .addOnFailureListener(new FrameAnalyzer.FailureListener(picture));
        activity.finish();
    }

    static final class DecodeThread extends Thread {
        private final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Looper.myLooper().quit();
                }
            };
            ready.countDown();
            Looper.loop();
        }

        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }
    }
}
