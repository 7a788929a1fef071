/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: whether the app holds the camera permission, asked through the context the kit was
 * initialised with (MLApplication); without one it is not known to be granted.
 */
package com.huawei.hms.mlplugin.card.gcr.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.huawei.hms.mlsdk.common.MLApplication;

public class CameraPermission {
    public static boolean isGranted() {
        Context context = MLApplication.getInstance().getAppContext();
        return context != null && context.checkPermission(Manifest.permission.CAMERA,
                Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
