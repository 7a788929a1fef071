/*
 * Full-screen landscape camera screen for card capture. onCreate reads the capture mode from the
 * intent, picks a camera resolution from device memory and lays a viewfinder over the preview. The
 * camera starts from onResume when the surface already exists and otherwise from surfaceCreated. A
 * CaptureHandler is created on the first start and restarted on later ones, and taps outside the
 * top-right area ask it for a capture. PreviewSizeListener resizes the preview container to the
 * camera's aspect ratio and publishes the size through a static latch that awaitPreviewSize blocks
 * on.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ml.camera.CameraConfig;
import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.util.ScanFrameUtils;
import com.huawei.hms.mlplugin.card.gcr.view.ViewfinderView;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * Activity for pointing to the card.
 * The user can take pictures for recognition or enter the recognition page through the preview mode
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Count of one, shared by all instances: after the first size is posted, later awaits return
     * at once with the latest previewSize.
     */
    private static final CountDownLatch sizeLatch = new CountDownLatch(1);
    private static Point previewSize;
    /**
     * True between surfaceCreated and surfaceDestroyed, which lets onResume start the camera
     * directly when the surface survived a pause.
     */
    private boolean surfaceReady = false;
    private CameraManager cameraManager;
    CaptureHandler captureHandler;
    MLGcrCapture capture;
    /**
     * 1 for preview mode, 0 for photo mode, as returned by parseCaptureMode.
     */
    private int captureMode;
    private FrameLayout container;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        captureMode = parseCaptureMode(getIntent());
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is in bytes, so this compares MiB: 1 GiB reads as 1024 and gets the 960 by 540
        // preview, while 4 GiB reads as 4096 and gets 1920 by 1080.
        if (mi.totalMem / 1024 / 1024 < 1500) {
            CameraConfig cameraConfig = new CameraConfig.Factory()
                    .setCameraMode(captureMode)
                    .setCameraExpectSize(new Point(960, 540))
                    .setRecordingHint(false)
                    .create();
            cameraManager = new CameraManager(getApplicationContext(), cameraConfig);
        } else {
            CameraConfig cameraConfig = new CameraConfig.Factory()
                    .setCameraMode(captureMode)
                    .setCameraExpectSize(new Point(1920, 1080))
                    .setRecordingHint(false)
                    .create();
            cameraManager = new CameraManager(getApplicationContext(), cameraConfig);
        }
        setContentView(R.layout.idcardpreview);
        container = (FrameLayout) findViewById(R.id.fl_id);
        surfaceView = (SurfaceView) findViewById(R.id.IDpreview_view);
        boolean isPreview = (captureMode == 1);
        viewfinder = new ViewfinderView(this, cameraManager, isPreview);
        viewfinder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(viewfinder);
        // The listener keeps the screen size measured now and fits every later preview size
        // against it.
        cameraManager.setCameraSizeListener(new PreviewSizeListener(
                container, ScanFrameUtils.getScreenSize(this)));
        capture = MLGcrCapture.getInstance();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface still alive from before a pause lets the camera restart at once; otherwise
        // surfaceCreated starts it once the holder reports a surface.
        if (surfaceReady) {
            startCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        cameraManager.onPause();
    }

    @Override
    protected final void onDestroy() {
        if (captureHandler != null) {
            // Shutdown order: stop the preview, ask the decode thread to quit, wait at most 500 ms
            // for it, then drop pending success and failure messages so none is handled after the
            // activity is gone.
            captureHandler.cameraManager.stopPreview();
            Message quit = Message.obtain(captureHandler.decodeThread.getHandler(), R.id.mlkit_gcr_quit);
            quit.sendToTarget();

            try {
                captureHandler.decodeThread.join(500L);
            } catch (InterruptedException e) {
                SmartLog.e("MLGcrPlugin", "CaptureActivityHandler::quitSynchronously InterruptedException occur");
            }
            captureHandler.removeMessages(R.id.mlkit_gcr_decode_succeeded);
            captureHandler.removeMessages(R.id.mlkit_gcr_decode_failed);
            captureHandler = null;
        }
        // The camera manager is destroyed even when no handler was ever created, for example when
        // initCamera failed.
        cameraManager.onDestroy();
        cameraManager = null;
        super.onDestroy();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag keeps the camera from being started twice for one surface.
        if (!surfaceReady) {
            surfaceReady = true;
            startCamera(surfaceHolder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        Point screenSize = ScanFrameUtils.getScreenSize(this);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_UP:
                // Taps in the top right corner are ignored.
                if (touchX <= (8 * screenSize.x) / 10.0F || touchY >= screenSize.y / 4.0F) {
                    if (captureHandler != null) {
                        captureHandler.requestCapture();
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports the cancel to the capture callback before the activity finishes.
        capture.onCardDetectedCanceled();
        super.onBackPressed();
    }

    /**
     * Blocks until the first preview size is posted, then returns the fitted container size, or
     * null if interrupted. The countdown runs on the UI thread, so calling this there before the
     * size arrives would never return.
     */
    public static Point awaitPreviewSize() {
        try {
            sizeLatch.await();
        } catch (InterruptedException e) {
            SmartLog.i("MLGcrPlugin", "CaptureActivity::getAdapterSize InterruptedException occur");
            return null;
        }
        return previewSize;
    }

    private static int parseCaptureMode(Intent intent) {
        // Starts as true, so an exception while reading the extra falls back to preview mode,
        // while a missing extra reads as false and gives photo mode 0.
        boolean isPreview = true;
        try {
            isPreview = intent.getBooleanExtra(MLGcrCapture.PREVIEW_KEY, false);
        } catch (Exception exception) {
            SmartLog.w("MLGcrPlugin", "CaptureActivity::getScreenOrientation getBooleanExtra isPreview occur Exception");
        }
        return isPreview ? 1 : 0;
    }

    private void startCamera(SurfaceHolder surfaceHolder) {
        // If the camera cannot be opened, the method returns early and no handler is created or
        // restarted.
        try {
            cameraManager.initCamera(surfaceHolder);
        } catch (IOException e) {
            SmartLog.e("MLGcrPlugin", "CaptureActivity::initCamera IOException occur");
            return;
        }

        // A handler from an earlier start is restarted rather than replaced by a second one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, cameraManager);
            captureHandler.start();
        } else {
            captureHandler.restart();
        }
    }

    /**
     * When the camera's preview size is known, the container is resized to keep the preview's aspect ratio.
     */
    static final class PreviewSizeListener implements CameraManager.CameraSizeListener {
        private FrameLayout container;
        private Point screenSize;
        private boolean portrait;

        /**
         * Constructor
         *
         * @param container View container
         * @param screenSize Screen size
         */
        public PreviewSizeListener(FrameLayout container, Point screenSize) {
            this.container = container;
            // portrait is always true here, so the preview ratio below is width over height.
            this.portrait = true;
            this.screenSize = screenSize;
        }

        @Override
        public final void postPreviewSize(final Point previewSize) {
            // Posted to the container so that the layout change and the latch release run on the
            // UI thread.
            container.post(new Runnable() {
                @Override
                public void run() {
                    int previewWidth = previewSize.x;
                    int previewHeight = previewSize.y;
                    SmartLog.d("MLGcrPlugin", "ScreenSize = " + PreviewSizeListener.this.screenSize.x + " x " + PreviewSizeListener.this.screenSize.y);
                    SmartLog.d("MLGcrPlugin", "PreviewSize = " + previewWidth + " x " + previewHeight);
                    float screenRatio = 1.0F * PreviewSizeListener.this.screenSize.x / PreviewSizeListener.this.screenSize.y;
                    float previewRatio;
                    if (PreviewSizeListener.this.portrait) {
                        previewRatio = 1.0F * previewWidth / previewHeight;
                    } else {
                        previewRatio = 1.0F * previewHeight / previewWidth;
                    }

                    int fixWidth;
                    int fixHeight;
                    // The container is scaled to cover the screen while keeping the preview ratio.
                    // For a 2340 by 1080 screen (about 2.17) and a 1920 by 1080 preview (about
                    // 1.78), the screen ratio is larger, so the width stays 2340 and the height
                    // becomes 2340 / 1.78, about 1316, which overflows the screen vertically.
                    if (screenRatio > previewRatio) {
                        fixWidth = PreviewSizeListener.this.screenSize.x;
                        fixHeight = (int) (PreviewSizeListener.this.screenSize.x / previewRatio);
                    } else if (screenRatio < previewRatio) {
                        fixWidth = (int) (PreviewSizeListener.this.screenSize.y * previewRatio);
                        fixHeight = PreviewSizeListener.this.screenSize.y;
                    } else {
                        fixWidth = PreviewSizeListener.this.screenSize.x;
                        fixHeight = PreviewSizeListener.this.screenSize.y;
                    }
                    SmartLog.d("MLGcrPlugin", "postPreviewSize fixWidth: " + fixWidth);
                    SmartLog.d("MLGcrPlugin", "postPreviewSize fixHeight: " + fixHeight);
                    ViewGroup.LayoutParams containerParams = PreviewSizeListener.this.container.getLayoutParams();
                    containerParams.width = fixWidth;
                    containerParams.height = fixHeight;
                    PreviewSizeListener.this.container.setLayoutParams(containerParams);
                    // The size is stored before countDown, so a thread released by the latch reads
                    // this value.
                    CaptureActivity.previewSize = new Point(fixWidth, fixHeight);
                    CaptureActivity.sizeLatch.countDown();
                }
            });
        }
    }
}
