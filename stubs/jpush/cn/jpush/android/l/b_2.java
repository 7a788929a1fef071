/*
 * Stand-in for JPush (cn.jpush.android), under the shrunk name its callers use
 * (cn.jpush.android.l.b_2): the plug-ins' stored settings; hands on to
 * cn.jpush.android.storage.PluginSettings.
 */
package cn.jpush.android.l;

import android.content.Context;

import cn.jpush.android.storage.PluginSettings;

public class b_2 {
    public static String a(Context context, a_2 key) {
        return PluginSettings.get(context, key);
    }

    public static void a(Context context, a_2[] keys) {
        PluginSettings.put(context, keys);
    }
}
