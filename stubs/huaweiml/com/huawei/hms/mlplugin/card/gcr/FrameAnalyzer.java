/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: reads the text on a card picture, answering later through the listeners added to the
 * analysis. No text recognition engine can be had here: every analysis fails, and the failure
 * listener hands the picture it was given back to MLGcrCapture's failure callback, on the main
 * thread.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.mlsdk.common.MLFrame;

class FrameAnalyzer {
    final Analyzer analyzer = new Analyzer();

    interface OnSuccess {
        void onSuccess(MLGcrCaptureResult result);
    }

    interface OnFailure {
        void onFailure(Exception e);
    }

    static final class Analyzer {
        Analysis asyncAnalyseFrame(MLFrame frame) {
            return new Analysis(new IllegalStateException("no text recognition engine is available"));
        }
    }

    static final class Analysis {
        private final Exception failure;

        Analysis(Exception failure) {
            this.failure = failure;
        }

        Analysis addOnSuccessListener(OnSuccess listener) {
            return this;
        }

        Analysis addOnFailureListener(final OnFailure listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(failure);
                }
            });
            return this;
        }
    }

    static final class SuccessListener implements OnSuccess {
        private final Bitmap bitmap;

        SuccessListener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onSuccess(MLGcrCaptureResult result) {
            if (result.cardBitmap == null) result.cardBitmap = bitmap;
            MLGcrCapture.getInstance().onCardDetectedSuccess(result);
        }
    }

    static final class FailureListener implements OnFailure {
        private final Bitmap bitmap;

        FailureListener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onFailure(Exception e) {
            MLGcrCapture.getInstance().onCardDetectedFailed(bitmap);
        }
    }
}
