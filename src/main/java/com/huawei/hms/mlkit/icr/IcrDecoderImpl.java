/*
 * Remote-service entry point for ID card recognition. initial stores the caller's context, builds
 * the NV21 converter, may start an analytics log, and initializes the shared IcrDecoder. detect
 * turns each frame into a bitmap, hands it to that decoder and closes an analytics log around the
 * call, and destroy reports analytics and releases the decoder. initial must run before NV21
 * frames can be decoded, because the converter is created there. The analytics provider and log
 * are shared fields rewritten on every detect, so they are read under the same lock that writes
 * them.
 */
package com.huawei.hms.mlkit.icr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.card.icr.IRemoteIcrDecoderDelegate;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter1;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;

@KeepOriginal
public class IcrDecoderImpl extends IRemoteIcrDecoderDelegate.Stub {
    private static final String TAG = "IcrDecoderImpl";

    private Context context = null;
    private NV21ToBitmapConverter1 converter;

    private HianalyticsLogProvider instance = null;
    private HianalyticsLog haLog = null;

    public static IcrDecoderImpl getInstance() {
        return DecoderHolder.instance;
    }

    /**
     * Holds the lazily created singleton instance.
     */
    private static final class DecoderHolder {
        private static final IcrDecoderImpl instance = new IcrDecoderImpl();
    }

    /**
     * Maps rotation codes 1, 2 and 3 to 90, 180 and 270 degrees; 0 and any other value are
     * returned unchanged, so 0 stays 0 and 90 stays 90.
     */
    private static int convertRotation(int rotation) {
        // 0:0   1:90   2:180   3:270
        switch (rotation) {
            case 1:
                rotation = 90;
                break;
            case 2:
                rotation = 180;
                break;
            case 3:
                rotation = 270;
                break;
            default:
        }
        return rotation;
    }

    /**
     * Synchronized on the same object as detect's block, so the provider and log fields are
     * replaced together. The API name puts the options' country code between MLKit and ICR, so
     * options must not be null.
     */
    private synchronized void haStart(Context context, Bundle arguments, IcrDetectorOptionsParcel options) {
        instance = HianalyticsLogProvider.getInstance();
        // "MLKitICR" is moduleName, "MLKit" + options.countryCode + "ICR" is apiName, "2.0.3.303" is apkVersion
        haLog = instance.logBegin(context, arguments).setModuleName("MLKitICR").setApiName("MLKit" + options.countryCode + "ICR").setApkVersion("2.0.3.303");
    }

    @Override
    public int destroy() throws RemoteException {
        // Reports the timer started in initial, then returns release's 0 or -1.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitICR");
        return IcrDecoder.getInstance().release();
    }

    @Override
    public IcrDetectorParcel detect(Bundle arguments, IcrDetectorFrameParcel frame,
                                    IcrDetectorOptionsParcel options) throws RemoteException {
        // Both bundle and frame are required; a missing one reaches the remote caller as a
        // RemoteException.
        if (arguments == null) {
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        if (frame == null) {
            throw new RemoteException("Argument:frame must be mandatory");
        }
        long startTime = System.currentTimeMillis();
        final HianalyticsLogProvider haInstance;
        final HianalyticsLog detectHaLog;
        // Copies the log handles into locals under the lock, so a concurrent detect that rewrites
        // the fields cannot make this call end another call's log.
        synchronized (this) {
            haStart(context, arguments, options);
            haInstance = instance;
            detectHaLog = haLog;
        }
        IcrDetectorParcel parcel = null;
        if (frame.bitmap != null) {
            // Bitmap frames with format 1 are sent as BGR input; any other format is sent as not
            // BGR.
            parcel = (frame.format == 1) ? IcrDecoder.getInstance().detect(frame.bitmap, options, true)
                    : IcrDecoder.getInstance().detect(frame.bitmap, options, false);
        } else {
            // Convert the NV21 frame to a bitmap and crop it to the frame's rectangle.
            if (converter != null) {
                // NV21 bytes are converted at full frame size, with the rotation code turned into
                // degrees, then cropped to frame.rect; a rect of 100,50,740,450 gives a 640 by 400
                // crop starting at 100,50. The cropped bitmap is always sent as BGR.
                Bitmap bitmap = converter.convert(frame.bytes, frame.width, frame.height, frame.width, frame.height, convertRotation(frame.rotation));
                int left = frame.rect.left;
                int top = frame.rect.top;
                int right = frame.rect.right;
                int bottom = frame.rect.bottom;
                Bitmap subBitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                parcel = IcrDecoder.getInstance().detect(subBitmap, options, true);
            } else {
                // Without a prior initial no converter exists, so the frame is skipped and null is
                // returned.
                SmartLog.e(TAG, "NV21ToBitmapConverter1 is null");
            }
        }

        long endTime = System.currentTimeMillis();
        long detectTime = endTime - startTime;
        Log.d("ICR_detecttime:", detectTime + "");
        // The log is closed on every path that reaches here, including a null result.
        haInstance.logEnd(detectHaLog);
        return parcel;
    }

    /**
     * Local-context variant of the remote initial; options must be non-null because its bundle is
     * read, and the analytics log starts only when that bundle is present.
     */
    public int initial(Context context, IcrDetectorOptionsParcel options) throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer("MLKitICR");
        this.context = context;
        converter = new NV21ToBitmapConverter1(this.context);
        if (options.bundle != null) {
            haStart(this.context, options.bundle, options);
        }
        return IcrDecoder.getInstance().initialize(this.context);
    }

    @Override
    public int initial(IObjectWrapper object, IcrDetectorOptionsParcel options) throws RemoteException {
        long startTime = System.currentTimeMillis();
        HianalyticsLogProvider.getInstance().initTimer("MLKitICR");
        // The remote caller passes its context wrapped, and it is unwrapped before the converter
        // is built.
        this.context = (Context) ObjectWrapper.unwrap(object);
        converter = new NV21ToBitmapConverter1(this.context);
        if (options.bundle != null) {
            haStart(this.context, options.bundle, options);
        }
        // The logged time covers setup only, not the decoder initialization on the return line.
        long endTime = System.currentTimeMillis();
        long initialTime = endTime - startTime;
        Log.d("ICR_initialtime:", initialTime + "");
        return IcrDecoder.getInstance().initialize(this.context);
    }
}
