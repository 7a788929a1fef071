package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.util.CameraPermission;
import com.huawei.hms.mlsdk.common.MLFrame;

/**
 * Card photo-pointing capture class.
 * Use static methods to obtain the single instance.
 */
public class MLGcrCapture {

    /**
     * Process-wide entry point. It holds a single callback and user parameter, and each capture
     * call replaces those of the previous one.
     */
    private static final String TAG = "MLGcrPlugin";

    /**
     * Error code used when no callback is set or recognition fails.
     */
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Whether it is a preview mode.
     */
    public static final String PREVIEW_KEY = "isPreviewMode";

    /**
     * The default configs apply until the package-private setters replace them.
     */
    private MLGcrCaptureConfig cardConfig = new MLGcrCaptureConfig.Factory().create();

    private MLGcrCaptureUIConfig uiConfig = new MLGcrCaptureUIConfig.Factory().create();

    private Object userField;

    /**
     * The holder class, and so the instance, is created on the first getInstance call.
     */
    static class LazyHolder {
        private static MLGcrCapture INSTANCE = new MLGcrCapture();

        private LazyHolder() {
        }
    }

    private MLGcrCapture.Callback detectorCallback;

    private MLGcrCapture() {
    }

    /**
     * Obtain the single instance of MLGcrCapture.
     * It is thread-safe.
     *
     * @return The MLGcrCapture instance.
     */
    public synchronized static MLGcrCapture getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Detect a card from a preview stream for recognition.
     *
     * @param context The context of the current page, which cannot be null.
     * @param param   User-defined parameters.
     * @param callback The callback to receive the result.
     */
    public void capturePreview(Context context, Object param, Callback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::capturePreview illegal arguments");
        }
        // Stored before the permission check, so onDenied reaches this callback.
        this.detectorCallback = callback;
        this.userField = param;
        if ((CameraPermission.isGranted())) {
            Intent intent = new Intent(context, CaptureActivity.class);
            // true makes CaptureActivity run in preview mode (1).
            intent.putExtra(PREVIEW_KEY, true);
            context.startActivity(intent);
        } else {
            SmartLog.e(TAG, "MLGcrCapture::capturePreview no camera permission");
            this.onCameraDenied();
        }
    }

    /**
     * Detect a card from a photo taken by the user.
     *
     * @param context The context of the current page, which cannot be null.
     * @param param User-defined parameters.
     * @param callback The callback to receive the result.
     */
    public void capturePhoto(Context context, Object param, Callback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::capturePhoto illegal arguments");
        }
        this.detectorCallback = callback;
        this.userField = param;
        if ((CameraPermission.isGranted())) {
            Intent intent = new Intent(context, CaptureActivity.class);
            intent.putExtra(PREVIEW_KEY, false);
            context.startActivity(intent);
        } else {
            SmartLog.e(TAG, "MLGcrCapture::capturePhoto no camera permission");
            this.onCameraDenied();
        }
    }

    /**
     * Recognize a card from an image.
     *
     * @param bitmap Picture.
     * @param param User-defined parameters.
     * @param callback The callback to receive the result.
     */
    public void captureImage(Bitmap bitmap, Object param, Callback callback) {
        if (bitmap == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::captureImage illegal arguments");
        }
        this.detectorCallback = callback;
        this.userField = param;
        // No camera permission check is made here. The result arrives asynchronously through
        // listeners that receive the same bitmap.
        FrameAnalyzer frameAnalyzer = new FrameAnalyzer();
        MLFrame mlFrame = MLFrame.fromBitmap(bitmap);
        frameAnalyzer.analyzer.asyncAnalyseFrame(mlFrame)
                .addOnSuccessListener(new FrameAnalyzer.SuccessListener(bitmap))
                .addOnFailureListener(new FrameAnalyzer.FailureListener(bitmap));
    }

    /**
     * Returns the resource ID of the back button.
     */
    public int getBackButtonResId() {
        return uiConfig.getBackButtonResId();
    }

    public int getPhotoButtonResId() {
        return uiConfig.getPhotoButtonResId();
    }

    public int getTorchOffResId() {
        return uiConfig.getTorchOffResId();
    }

    public String getLanguage() {
        return cardConfig.getLanguage();
    }

    public String getTipText() {
        return uiConfig.getTipText();
    }

    public int getTorchOnResId() {
        return uiConfig.getTorchOnResId();
    }

    public int getTipTextColor() {
        return uiConfig.getTipTextColor();
    }

    public int getScanBoxCornerColor() {
        return uiConfig.getScanBoxCornerColor();
    }

    public int getOrientation() {
        return uiConfig.getOrientation();
    }

    /**
     * Returns the scan box's ratio to the screen, not the screen's own aspect ratio.
     */
    public float getScreenRatio() {
        return uiConfig.getScanBoxScreenRatio();
    }

    public float getAspectRatio() {
        return uiConfig.getScanBoxAspectRatio();
    }

    /**
     * Called when the user cancels the page recognition.
     */
    public void onCardDetectedCanceled() {
        // Without a callback, cancellation is silently dropped.
        if (this.detectorCallback != null) {
            this.detectorCallback.onCanceled();
        }
    }

    /**
     * Set the card capture configuration.
     *
     * @param cardConfig Configuration defined in this class.
     */
    void setGcrCaptureConfig(MLGcrCaptureConfig cardConfig) {
        this.cardConfig = cardConfig;
    }

    /**
     * Set the card capture UI configuration.
     *
     * @param uiConfig Configuration defined in this class.
     */
    void setGcrCaptureUIConfig(MLGcrCaptureUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * Called when the card recognition failure information is sent to developers.
     *
     * @param bitmap Snapshot
     */
    void onCardDetectedFailed(Bitmap bitmap) {
        // Always reports DEFAULT_ERROR_CODE (-1), whatever the cause.
        if (this.detectorCallback != null) {
            this.detectorCallback.onFailure(DEFAULT_ERROR_CODE, bitmap);
        }
    }

    /**
     * Called when the card recognition success information is sent to developers.
     *
     * @param result Return card information after the card is recognized.
     * @return The value returned by the callback, or -1 when no callback is set.
     */
    int onCardDetectedSuccess(MLGcrCaptureResult result) {
        if (this.detectorCallback == null) {
            return DEFAULT_ERROR_CODE;
        }
        // An incomplete result is only logged. The callback still receives it.
        if (result.cardBitmap == null || result.text == null) {
            SmartLog.w(TAG, "MLGcrCapture::onCardDetectedSuccess result invalid");
        }
        return this.detectorCallback.onResult(result, this.userField);
    }

    /**
     * Called when you are denied to use a camera.
     */
    private void onCameraDenied() {
        if (this.detectorCallback != null) {
            this.detectorCallback.onDenied();
        }
    }

    /**
     * Exactly one of these methods is invoked for each outcome, and only on the most recently
     * registered callback.
     */
    public interface Callback {
        /**
         * Return the information after recognizing the card.
         *
         * @param info If the recognition is successful, the result is returned in this class.
         * @param obj The user-defined parameter passed when the capture was started.
         * @return Result code.
         */
        int onResult(MLGcrCaptureResult info, Object obj);

        /**
         * Called when the user cancels card recognition with the BACK button.
         */
        void onCanceled();

        /**
         * Returns when the user has denied the camera access permission.
         */
        void onDenied();

        /**
         * This method is called when snapshots fail to recognize the card.
         *
         * @param retCode Error code.
         * @param bitmap Picture.
         */
        void onFailure(int retCode, Bitmap bitmap);
    }
}
