/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: an image handed to an analyser, here always made from a bitmap.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    /** 0: an ARGB bitmap (1 would be BGR bytes). */
    public int getRecMode() {
        return 0;
    }

    /** Null: a bitmap frame holds no raw bytes. */
    public ByteBuffer getByteBuffer() {
        return null;
    }

    public Property acquireProperty() {
        return new Property(bitmap);
    }

    public static class Property {
        private final int width;
        private final int height;
        private final Ext ext;

        Property(Bitmap bitmap) {
            width = bitmap == null ? 0 : bitmap.getWidth();
            height = bitmap == null ? 0 : bitmap.getHeight();
            ext = new Ext(new Rect(0, 0, width, height));
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** 0: not rotated. */
        public int getQuadrant() {
            return 0;
        }

        public Ext getExt() {
            return ext;
        }

        public static class Ext {
            private final Rect rect;

            Ext(Rect rect) {
                this.rect = rect;
            }

            public Rect getRect() {
                return rect;
            }
        }
    }
}
