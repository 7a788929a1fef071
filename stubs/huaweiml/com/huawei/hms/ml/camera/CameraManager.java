/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the kit's camera,
 * on the device camera (android.hardware.Camera). Opening it picks the supported preview size
 * nearest the one asked for, shows the preview on the page's surface and posts that size to the
 * size listener; captureImage takes a picture and hands it, decoded, to the picture listener. The
 * torch status is "torch" (flash on) or anything else (off).
 */
package com.huawei.hms.ml.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraManager {
    private final Context context;
    private final CameraConfig config;
    private CameraSizeListener sizeListener;
    private PictureListener pictureListener;
    private String torchStatus = "off";
    private Camera camera;

    public CameraManager(Context context, CameraConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setCameraSizeListener(CameraSizeListener listener) {
        sizeListener = listener;
    }

    public void setPictureListener(PictureListener listener) {
        pictureListener = listener;
    }

    public void initCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("the camera cannot be opened", e);
            }
            if (camera == null) {
                throw new IOException("no camera is available");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearest(parameters.getSupportedPreviewSizes(), config.getCameraExpectSize());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        applyTorch();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        if (sizeListener != null) {
            Camera.Size preview = camera.getParameters().getPreviewSize();
            sizeListener.postPreviewSize(new Point(preview.width, preview.height));
        }
    }

    private static Camera.Size nearest(List<Camera.Size> sizes, Point wanted) {
        if (sizes == null || wanted == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width * size.height - wanted.x * wanted.y)
                    < Math.abs(best.width * best.height - wanted.x * wanted.y)) {
                best = size;
            }
        }
        return best;
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void captureImage() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (pictureListener != null) {
                    pictureListener.onPicture(picture);
                }
            }
        });
    }

    public String getTorchStatus() {
        return torchStatus;
    }

    public void setTorchStatus(String status) {
        torchStatus = status;
        applyTorch();
    }

    private void applyTorch() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = "torch".equals(torchStatus) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onPause() {
        release();
    }

    public void onDestroy() {
        release();
        sizeListener = null;
        pictureListener = null;
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public interface CameraSizeListener {
        void postPreviewSize(Point previewSize);
    }

    public interface PictureListener {
        void onPicture(Bitmap picture);
    }
}
