/*
 * Stand-in for JPush (cn.jpush.android): the push plug-ins' stored settings, in the app's
 * SharedPreferences.
 */
package cn.jpush.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PluginSettings {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_plugin_settings", Context.MODE_PRIVATE);
    }

    public static String get(Context context, SettingKey key) {
        return prefs(context).getString(key.name, null);
    }

    public static void put(Context context, SettingKey[] keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (SettingKey key : keys) {
            editor.putString(key.name, key.value);
        }
        editor.apply();
    }
}
