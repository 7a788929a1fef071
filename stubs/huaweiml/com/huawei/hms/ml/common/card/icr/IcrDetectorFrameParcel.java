/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: one frame handed to the ID card decoder: a bitmap, or NV21 bytes with their size,
 * rotation and the area to read.
 */
package com.huawei.hms.ml.common.card.icr;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class IcrDetectorFrameParcel {
    public byte[] bytes;
    public Bitmap bitmap;
    public int format;
    public Rect rect;
    public int width;
    public int height;
    public int rotation;

    public static class Builder {
        private final IcrDetectorFrameParcel frame = new IcrDetectorFrameParcel();

        public Builder setBytes(byte[] bytes) {
            frame.bytes = bytes;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public Builder setFormat(int format) {
            frame.format = format;
            return this;
        }

        public Builder setRect(Rect rect) {
            frame.rect = rect;
            return this;
        }

        public Builder setWidth(int width) {
            frame.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            frame.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            frame.rotation = rotation;
            return this;
        }

        public IcrDetectorFrameParcel build() {
            return frame;
        }
    }
}
