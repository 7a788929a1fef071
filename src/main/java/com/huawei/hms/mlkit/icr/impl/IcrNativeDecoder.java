/*
 * Thin bridge to the native engine delegate: load creates it and loads its library, recognize maps
 * the options to a country type and side flag, and unload frees the model. Failures in load and
 * unload are raised as RemoteException, and load must come before the other two.
 */
package com.huawei.hms.mlkit.icr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;

public class IcrNativeDecoder {

    private IcrEngineDelegate engine = null;

    public void load(Context context) throws RemoteException {
        engine = new IcrEngineDelegate();
        if (!engine.loadLibrary(context)) {
            throw new RemoteException("Load so failed.");
        }
    }

    public IcrRawResult recognize(Bitmap bitmap, IcrDetectorOptionsParcel options, boolean isBGR) {
        if (bitmap == null) {
            // A null bitmap skips the engine and yields an empty raw result.
            return new IcrRawResult();
        }
        // Without options the engine gets country type 1 and the front side; with options, any
        // side type other than exactly FRONT, null included, selects the back.
        int countryType = 1;
        boolean isFrontSide = true;
        if (options != null) {
            countryType = CountryCodeConverter.toCountryType(options.countryCode);
            isFrontSide = "FRONT".equals(options.sideType);
        }
        return engine.recognize(bitmap, countryType, isFrontSide, isBGR);
    }

    public boolean unload() throws RemoteException {
        if (engine.unloadModel() != 0) {
            throw new RemoteException("Unload icr Model failed.");
        }
        return true;
    }
}
