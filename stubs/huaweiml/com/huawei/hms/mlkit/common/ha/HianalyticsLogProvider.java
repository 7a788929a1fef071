/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: starts and ends usage-analytics records. No analytics service runs here: nothing is sent,
 * the timers only note when they started.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();
    private final Map<String, Long> timers = new HashMap<>();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public HianalyticsLog logBegin(Context context, Bundle arguments) {
        return new HianalyticsLog();
    }

    public void logEnd(HianalyticsLog log) {
        if (log != null) log.endTime = System.currentTimeMillis();
    }

    public synchronized void initTimer(String module) {
        timers.put(module, System.currentTimeMillis());
    }

    public synchronized void reportAndCancelTimer(String module) {
        timers.remove(module);
    }
}
