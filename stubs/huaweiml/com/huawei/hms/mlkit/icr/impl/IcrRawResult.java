/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the raw output of the ID card engine: the text fields it read, and the card picture.
 */
package com.huawei.hms.mlkit.icr.impl;

import android.graphics.Bitmap;

public class IcrRawResult {
    public String[] items;
    public Bitmap cardBitmap;
}
