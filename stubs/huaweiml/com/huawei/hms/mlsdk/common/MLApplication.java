/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: holds the application context the kit works in, once the app has initialised it.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;

public class MLApplication {
    private static final MLApplication INSTANCE = new MLApplication();
    private Context appContext;

    public static MLApplication getInstance() {
        return INSTANCE;
    }

    public static MLApplication initialize(Context context) {
        INSTANCE.appContext = context.getApplicationContext();
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }
}
