/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the kit's camera. No camera can be had here: opening it fails with an IOException, so no
 * preview size is ever posted and no picture is taken; the torch only keeps the status asked for
 * ("torch" on, anything else off).
 */
package com.huawei.hms.ml.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    private final Context context;
    private final CameraConfig config;
    private CameraSizeListener sizeListener;
    private String torchStatus = "off";

    public CameraManager(Context context, CameraConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setCameraSizeListener(CameraSizeListener listener) {
        sizeListener = listener;
    }

    public void initCamera(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera is available");
    }

    public void stopPreview() {
    }

    public void captureImage() {
    }

    public String getTorchStatus() {
        return torchStatus;
    }

    public void setTorchStatus(String status) {
        torchStatus = status;
    }

    public void onPause() {
    }

    public void onDestroy() {
        sizeListener = null;
    }

    public interface CameraSizeListener {
        void postPreviewSize(Point previewSize);
    }
}
