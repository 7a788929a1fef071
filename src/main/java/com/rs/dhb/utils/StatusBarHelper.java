/*
 * Makes an activity's status bar translucent so its layout draws beneath it.
 */
package com.rs.dhb.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏：让页面内容延伸到透明的状态栏下。
 */
public class StatusBarHelper {

    public static void setStatusBar(Activity activity) {
        // The flag exists only from KitKat on, so older devices keep their normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
