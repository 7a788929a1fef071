/*
 * Stand-in for JPush (cn.jpush.android): the app's JPush settings. The app key is the
 * JPUSH_APPKEY meta-data of the manifest (null when absent). Seed and salt are values of the
 * JPush core, which does not run here: they are empty.
 */
package cn.jpush.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class JPushConfig {
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.getString("JPUSH_APPKEY");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSeed() {
        return "";
    }

    public static String getSalt() {
        return "";
    }
}
