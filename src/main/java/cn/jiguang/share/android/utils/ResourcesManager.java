/*
 * Loads images from the app's assets folder as Bitmaps or Drawables and checks whether an asset
 * path exists. loadDrawable builds on loadBitmap and adapts the result to the screen, either as a
 * nine-patch or as a plain bitmap. assetExists probes a path by opening the asset and closing it
 * again.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

public class ResourcesManager {

    /**
     * Load an image from assets.
     */
    public static Bitmap loadBitmap(Context context, String filepath) {
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            JLogger.alert("ResourcesManager", "AssetManager is null");
            return null;
        }
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // filepath is relative to the assets root, e.g. "images/icon.png"; a missing asset
            // throws IOException, which is printed and leaves bitmap null.
            inputStream = assetManager.open(filepath);
            if (inputStream != null) {
                // decodeStream yields null for data it cannot decode, so callers must handle null
                // even when the asset exists.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    public static Drawable loadDrawable(Context context, String filepath, boolean isNinepatch) {
        Bitmap bitmap = loadBitmap(context, filepath);
        // Null from loadBitmap is passed on, whether the asset was missing or undecodable.
        if (bitmap == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Drawable drawable;
        if (isNinepatch) {
            Configuration config = context.getResources().getConfiguration();
            // A Resources built over the same assets with the screen's metrics and configuration
            // backs the nine-patch.
            Resources res2 = new Resources(context.getAssets(), dm, config);
            drawable = new NinePatchDrawable(res2, bitmap,
                    bitmap.getNinePatchChunk(), new Rect(0, 0, 0, 0), null);
        } else {
            // Marking the bitmap with the screen density makes BitmapDrawable draw it at its pixel
            // size with no density scaling.
            bitmap.setDensity(dm.densityDpi);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }

        return drawable;
    }

    public static boolean assetExists(Context context, String filepath) {
        if (context == null || TextUtils.isEmpty(filepath)) {
            return false;
        }
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return false;
        }
        InputStream inputStream = null;
        try {
            // Opening succeeds only for an existing asset; the stream is closed in finally before
            // true reaches the caller.
            inputStream = assetManager.open(filepath);
            JLogger.info("ResourcesManager", "file [" + filepath + "] existed");
            return true;
        } catch (IOException ex) {
            JLogger.info("ResourcesManager", "file [" + filepath + "] NOT existed");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return false;
    }
}
