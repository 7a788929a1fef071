/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the application context the kit works in, which the host app hands in when it initialises the kit; nothing initialises it here.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;

public class MLApplication {
    private static final MLApplication INSTANCE = new MLApplication();
    private Context appContext;

    public static MLApplication getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }
}
