/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the native ID card engine. No recognition engine can be had here: there is nothing to load
 * or unload, and recognize hands back the picture it was given with no recognised text.
 */
package com.huawei.hms.mlkit.icr.impl;

import android.content.Context;
import android.graphics.Bitmap;

public class IcrEngineDelegate {
    public boolean loadLibrary(Context context) {
        return true;
    }

    public IcrRawResult recognize(Bitmap bitmap, int countryType, boolean isFrontSide, boolean isBGR) {
        IcrRawResult result = new IcrRawResult();
        result.cardBitmap = bitmap;
        return result;
    }

    public int unloadModel() {
        return 0;
    }
}
