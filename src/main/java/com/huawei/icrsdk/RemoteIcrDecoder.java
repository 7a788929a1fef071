/*
 * Loads an on-device card recognition decoder by reflection and passes detection calls to it,
 * keeping one wrapper per configuration name. getInstance keys the shared map by the static
 * configName, so setConfigName must run first to choose which reflection-configuration asset is
 * read. initialize reads the class name from that asset, creates the class as an
 * IRemoteIcrDecoderDelegate.Stub and calls its initial method. detect initializes on demand,
 * shrinks the frame bitmap, packs the frame into an IcrDetectorFrameParcel and hands it to the
 * delegate. release and destroy tear the delegate down, and the initialized flag controls both
 * paths.
 */
package com.huawei.icrsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.card.icr.IRemoteIcrDecoderDelegate;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteIcrDecoder {

    private static final String TAG = "MLICR_SDK_RemoteIcrDecoder";

    /**
     * Selects the detection base size: values below 1500 scale bitmaps toward a 720-pixel shorter
     * side, and all others toward 1080. Shared by every instance.
     */
    public static long resolutionLevel;

    /**
     * Process-wide name used as the map key in getInstance and as the asset name for instances
     * built without their own name.
     */
    public static String configName;

    /**
     * Holds one decoder per config name; getInstance adds entries and nothing here removes them.
     */
    public static HashMap<String, RemoteIcrDecoder> instances =
        new HashMap<String, RemoteIcrDecoder>();

    /**
     * Created by reflection in initialize; null until then, or when the class could not be loaded.
     */
    public IRemoteIcrDecoderDelegate.Stub remoteDecoder;

    /**
     * Set by initialize only when the delegate returns 0, and by detect on any non-negative code;
     * release clears it after destroy.
     */
    public boolean initialized = false;

    private String instanceConfigName;

    private boolean hasInstanceConfig = false;

    public RemoteIcrDecoder() {
    }

    /**
     * Fixes the asset name for this instance, so later changes to the static configName do not
     * affect readDecoderClassName.
     */
    public RemoteIcrDecoder(String configName) {
        this.instanceConfigName = configName;
        this.hasInstanceConfig = true;
    }

    /**
     * Reads the decoder implementation class name from the reflection configuration asset.
     *
     * @return class name, or an empty string if it could not be read
     */
    public String readDecoderClassName() {
        // The instance name wins over the static one; for a name such as idcard the asset opened
        // is reflection-configuration-idcard.json.
        String name = hasInstanceConfig ? instanceConfigName : configName;
        SmartLog.i(TAG, "reflection-configuration" + "-" + name + ".json");
        Context appContext = MLApplication.getInstance().getAppContext();
        String json = "";
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder resultStringBuilder = new StringBuilder();
        try {
            AssetManager mgr = appContext.getAssets();
            inputStreamReader = new InputStreamReader(mgr.open("reflection-configuration" + "-" + name + ".json"), "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                resultStringBuilder.append(line);
            }
        } catch (IOException e) {
            // If the asset is missing the builder stays empty, the JSON parse below fails and the
            // method returns an empty string.
            SmartLog.e(TAG, "getJsonString failed");
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "reader.close failed");
            }
        }
        json = resultStringBuilder.toString();
        String decoderClassName = "";
        try {
            // A parse error or a missing icrDecoderImpl key both give an empty name.
            JSONObject jsonObject = new JSONObject(json);
            // classpath
            decoderClassName = jsonObject.getString("icrDecoderImpl");
        } catch (JSONException e) {
            decoderClassName = "";
        }
        if (decoderClassName.isEmpty()) {
            SmartLog.i(TAG, "Failed to get reflection " + "" + " classpath");
            decoderClassName = "";
        }

        return decoderClassName;
    }

    /**
     * Set config name
     *
     * @param configName config name
     */
    public void setConfigName(String configName) {
        // Writes the static field, so it changes the key for every later getInstance call and the
        // asset of instances built without a name.
        RemoteIcrDecoder.configName = configName;
    }

    /**
     * Release on-device icr resource in sdk
     *
     */
    public synchronized void release(Context context) {
        // Only a successfully initialized delegate is destroyed; a second call does nothing.
        if (initialized) {
            destroy(context);
            initialized = false;
        }
    }

    /**
     * Get an instance of RemoteIcrDecoder for this config
     *
     * @return RemoteIcrDecoder instance
     */
    public static RemoteIcrDecoder getInstance() {
        // Looks up by the current static configName; a null name is a valid HashMap key and shares
        // one instance.
        String key = RemoteIcrDecoder.configName;
        if (instances.containsKey(key)) {
            return instances.get(key);
        }
        RemoteIcrDecoder decoder = new RemoteIcrDecoder(key);
        instances.put(key, decoder);
        return decoder;
    }

    public final IRemoteIcrDecoderDelegate.Stub createDecoder(String className) {
        IRemoteIcrDecoderDelegate.Stub decoder = null;
        try {
            // An empty className makes Class.forName throw ClassNotFoundException, which is
            // logged, and null is returned.
            Class<?> cls = Class.forName(className);
            Object instance = cls.newInstance();
            // A class that is not a Stub throws ClassCastException, which these catches do not
            // handle.
            decoder = (IRemoteIcrDecoderDelegate.Stub) instance;
        } catch (ClassNotFoundException e) {
            SmartLog.e(TAG, "ClassNotFoundException:" + e);
        } catch (IllegalAccessException e) {
            SmartLog.e(TAG, "IllegalAccessException:" + e);
        } catch (InstantiationException e) {
            SmartLog.e(TAG, "InstantiationException:" + e);
        }

        return decoder;
    }

    /**
     * Initialize the remote icr decoder.
     */
    public synchronized int initialize(Context context, IcrDetectorOptionsParcel options) {
        int res = -1;
        // The body runs once: it breaks after the call or returns from a catch.
        while (true) {
            SmartLog.i(TAG, "initial IS_REMOVED_DYNAMIC is true");
            try {
                // Each call builds a new delegate, replacing any earlier one; if createDecoder
                // returns null the initial call throws, is caught below and -1 is returned.
                remoteDecoder = createDecoder(readDecoderClassName());
                res = remoteDecoder.initial(ObjectWrapper.wrap(context), options);
                // Other result codes go back to the caller unchanged without marking the decoder
                // ready.
                if (res == 0) {
                    initialized = true;
                }
                break;
            } catch (Exception e) {
                SmartLog.d(TAG, "initial Exception e: " + e);
                return res;
            } catch (Throwable e) {
                SmartLog.d(TAG, "initial Throwable e: " + e);
                return res;
            }
        }
        return res;
    }

    /**
     * Invoke the remote decoder to detect on the given frame.
     */
    public synchronized IcrDetectorParcel detect(Context context, Bundle config, MLFrame frame,
        IcrDetectorOptionsParcel options) {
        // Initializes on first use; here any non-negative code from initialize counts as ready.
        if (!initialized) {
            int res = initialize(context, options);
            if (res >= 0) {
                initialized = true;
            }
        }
        // Callers get null when initialization failed.
        if (!initialized) return null;
        IcrDetectorFrameParcel frameParcel = null;
        while (true) {
            SmartLog.i(TAG, "detect IS_REMOVED_DYNAMIC is true");
            Bitmap bitmap = frame.readBitmap();
            int format = frame.getRecMode();
            if (bitmap != null) {
                // Downscale so that the shorter side does not exceed the base size
                int shortSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                float baseSize = resolutionLevel < 1500 ? 720f : 1080f;
                double scale = 1;
                // Example: resolutionLevel 1000 gives base 720, so a 1440x2000 bitmap has s = 2.0
                // and is scaled to 720x1000; a 600-pixel shorter side gives s below 1, scale stays
                // 1 and the bitmap is never enlarged.
                float s = shortSize * 1.0f / baseSize;
                scale = s < 1.0 ? 1 : s;
                if (scale > 1.0) {
                    bitmap =
                        Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale),
                            (int) (bitmap.getHeight() / scale), true);
                }
            }

            int width = 0;
            int height = 0;
            Rect rect = null;
            int quadrant = 0;
            ByteBuffer byteBuffer = frame.getByteBuffer();
            // Needs at least one pixel source; checkState throws before the try below, so that
            // exception reaches the caller.
            Preconditions.checkState(bitmap != null || byteBuffer != null,
                "bitmap and byteBuffer can't be empty at the same time");
            MLFrame.Property curProperty = frame.acquireProperty();
            MLFrame.Property.Ext imgDetProperty = frame.acquireProperty().getExt();

            // Width, height and quadrant come from the frame property, not from the possibly
            // scaled bitmap.
            width = curProperty.getWidth();
            height = curProperty.getHeight();
            rect = imgDetProperty.getRect();
            quadrant = curProperty.getQuadrant();

            // The buffer's backing array goes in next to the scaled bitmap, and the quadrant
            // becomes the parcel rotation.
            frameParcel = new IcrDetectorFrameParcel.Builder()
                .setBytes(byteBuffer == null ? null : byteBuffer.array()).setBitmap(bitmap)
                .setFormat(format).setRect(rect).setWidth(width).setHeight(height)
                .setRotation(quadrant).build();
            try {
                // Any delegate exception is logged and turned into a null result.
                return remoteDecoder.detect(config, frameParcel, options);
            } catch (Exception e) {
                SmartLog.d(TAG, "detect Exception  e: " + e);
                return null;
            }
        }
    }

    /**
     * Destroy the remote decoder.
     *
     */
    public synchronized int destroy(Context context) {
        int res = -1;
        // Runs once; errors, including a call with no delegate created, are logged and -1 is
        // returned.
        while (true) {
            SmartLog.i(TAG, "destroy IS_REMOVED_DYNAMIC is true");
            try {
                res = remoteDecoder.destroy();
                break;
            } catch (Exception e) {
                SmartLog.d(TAG, "destroy Exception e: " + e);
                break;
            } catch (Throwable e) {
                SmartLog.d(TAG, "destroy Throwable e: " + e);
                break;
            }
        }
        return res;
    }

    public synchronized void reset(Context context) {

    }
}
