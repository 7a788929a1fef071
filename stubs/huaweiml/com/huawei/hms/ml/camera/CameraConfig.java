/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: how the kit's camera is to be opened (mode 1 preview stream, 0 photo; preview size wanted;
 * recording hint).
 */
package com.huawei.hms.ml.camera;

import android.graphics.Point;

public class CameraConfig {
    private final int cameraMode;
    private final Point expectSize;
    private final boolean recordingHint;

    private CameraConfig(Factory factory) {
        cameraMode = factory.cameraMode;
        expectSize = factory.expectSize;
        recordingHint = factory.recordingHint;
    }

    public Point getCameraExpectSize() {
        return expectSize;
    }

    public static class Factory {
        private int cameraMode;
        private Point expectSize;
        private boolean recordingHint;

        public Factory setCameraMode(int cameraMode) {
            this.cameraMode = cameraMode;
            return this;
        }

        public Factory setCameraExpectSize(Point expectSize) {
            this.expectSize = expectSize;
            return this;
        }

        public Factory setRecordingHint(boolean recordingHint) {
            this.recordingHint = recordingHint;
            return this;
        }

        public CameraConfig create() {
            return new CameraConfig(this);
        }
    }
}
