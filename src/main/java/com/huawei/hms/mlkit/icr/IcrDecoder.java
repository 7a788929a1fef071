/*
 * Process-wide wrapper around the native ID card recognizer: initialize loads the native engine
 * once, detect runs it on a bitmap and maps its raw string items into an IcrDetectorParcel, and
 * release unloads it. The loaded flag on the singleton gates detect and release, so detect returns
 * null until initialize has succeeded and again after release. The raw result's item count decides
 * which side of the card gets filled in.
 */
package com.huawei.hms.mlkit.icr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.icr.impl.IcrNativeDecoder;
import com.huawei.hms.mlkit.icr.impl.IcrRawResult;

public class IcrDecoder {

    /**
     * Set only after the engine's load call returns without throwing; cleared by release.
     */
    private boolean loaded = false;

    private IcrNativeDecoder engine;

    private static final class IcrDecoderSingleton {
        private static IcrDecoder instance = new IcrDecoder();
    }

    private IcrDecoder() {
    }

    /**
     * Loads the engine only when not already loaded; later calls return 0 without touching it. If
     * load throws, loaded stays false, so a later call retries with a new engine.
     */
    public int initialize(Context context) throws RemoteException {
        if (!loaded) {
            engine = new IcrNativeDecoder();
            engine.load(context);
            loaded = true;
        }
        return 0;
    }

    public synchronized IcrDetectorParcel detect(Bitmap bitmap, IcrDetectorOptionsParcel options, boolean isBGR) {
        return loaded ? this.parseResult(engine.recognize(bitmap, options, isBGR), options) : null;
    }

    public static IcrDecoder getInstance() {
        return IcrDecoderSingleton.instance;
    }

    /**
     * Clears the flag before unloading, then maps the engine's unload result to 0 or -1; when
     * nothing is loaded it returns 0.
     */
    public synchronized int release() throws RemoteException {
        if (loaded) {
            loaded = false;
            return engine.unload() ? 0 : -1;
        }
        return 0;
    }

    /**
     * Any other item count, and null items, give back a parcel with no fields filled.
     */
    private IcrDetectorParcel parseResult(IcrRawResult result, IcrDetectorOptionsParcel options) {
        IcrDetectorParcel idCard = new IcrDetectorParcel();
        // Seven items hold the front side fields, three items the back side fields.
        if (result.items != null && result.items.length == 7) {
            fillFrontSideResult(idCard, result, options);
        } else if (result.items != null && result.items.length == 3) {
            fillBackSideResult(idCard, result, options);
        }
        return idCard;
    }

    private void fillFrontSideResult(IcrDetectorParcel card, IcrRawResult result, IcrDetectorOptionsParcel options) {
        card.name = result.items[0];
        card.sex = result.items[1];
        card.nation = result.items[2];
        card.birthday = result.items[3];
        card.address = result.items[4];
        card.idNum = result.items[5];
        // The last item is the engine's numeric status; if it is not a number the failure is only
        // logged and retCode keeps whatever value it already had.
        String errorCode = result.items[6];
        try {
            card.retCode = Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            SmartLog.e("NativeDecode", "Error===>" + e.getMessage());
        }
        // sideType 1 marks a recognized front side and is set only when the status parsed to 0.
        if (card.retCode == 0) {
            card.sideType = 1;
        }
        card.cardBitmap = result.cardBitmap;
    }

    private void fillBackSideResult(IcrDetectorParcel card, IcrRawResult result, IcrDetectorOptionsParcel options) {
        card.authority = result.items[0];
        card.validDate = result.items[1];
        String errorCode = result.items[2];
        try {
            card.retCode = Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            SmartLog.e("NativeDecode", "Error===>" + e.getMessage());
        }
        // The back side is marked 2 under the same zero-status rule.
        if (card.retCode == 0) {
            card.sideType = 2;
        }
        card.cardBitmap = result.cardBitmap;
    }
}
