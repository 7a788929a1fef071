/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the look of the card capture page. Resource ids of 0 make the page use its own icons; the
 * scan box takes 0.8 of the screen's short side at the shape of an ID-1 card (85.6 x 54 mm).
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Color;

public class MLGcrCaptureUIConfig {
    private final Factory f;

    private MLGcrCaptureUIConfig(Factory factory) {
        f = factory;
    }

    public int getBackButtonResId() {
        return f.backButtonResId;
    }

    public int getPhotoButtonResId() {
        return f.photoButtonResId;
    }

    public int getTorchOnResId() {
        return f.torchOnResId;
    }

    public int getTorchOffResId() {
        return f.torchOffResId;
    }

    public String getTipText() {
        return f.tipText;
    }

    public int getTipTextColor() {
        return f.tipTextColor;
    }

    public int getScanBoxCornerColor() {
        return f.scanBoxCornerColor;
    }

    public int getOrientation() {
        return f.orientation;
    }

    public float getScanBoxScreenRatio() {
        return f.scanBoxScreenRatio;
    }

    public float getScanBoxAspectRatio() {
        return f.scanBoxAspectRatio;
    }

    public static class Factory {
        private int backButtonResId;
        private int photoButtonResId;
        private int torchOnResId;
        private int torchOffResId;
        private String tipText = "Place the card inside the frame";
        private int tipTextColor = Color.WHITE;
        private int scanBoxCornerColor = Color.GREEN;
        private int orientation;
        private float scanBoxScreenRatio = 0.8f;
        private float scanBoxAspectRatio = 85.6f / 54f;

        public MLGcrCaptureUIConfig create() {
            return new MLGcrCaptureUIConfig(this);
        }
    }
}
