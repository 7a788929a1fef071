package com.rs.dhb.file;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri of a local file that the camera, the cropper or another app may open: a content Uri from
 * the app's FileProvider (authority "<package>.fileprovider") on Android 7 and later, where file
 * Uris may not leave the app, and a file Uri before.
 */
public class FileProviderHelper {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
