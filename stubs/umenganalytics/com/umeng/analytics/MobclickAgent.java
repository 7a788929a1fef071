// Stand-in for Umeng analytics (com.umeng.analytics), a usage-statistics service that is not
// rebuilt here: the served analytics jar needs Umeng's common library, which the JVM host can't
// load. The page and session events are accepted and go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
