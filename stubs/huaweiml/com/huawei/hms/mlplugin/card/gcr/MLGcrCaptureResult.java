/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: a recognised card: its picture and the text read from it.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;

public class MLGcrCaptureResult {
    public Bitmap cardBitmap;
    public String text;
}
