/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: a captured Chinese ID card: the text read from it and its picture.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {
    public String name;
    public String idNum;
    public Bitmap cardBitmap;
}
