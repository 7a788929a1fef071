/*
 * Stand-in for JPush (cn.jpush.android), under the shrunk name its callers use
 * (cn.jpush.android.l.a_2): a stored plug-in setting, the same thing as
 * cn.jpush.android.storage.SettingKey.
 */
package cn.jpush.android.l;

import cn.jpush.android.storage.SettingKey;

public class a_2 extends SettingKey {
    private a_2() {
        super("plugin_rid_digest");
    }

    /** The digest of the push settings that the stored registration id was made with. */
    public static a_2 a() {
        return new a_2();
    }

    /** Sets the value to store. */
    public a_2 a(String value) {
        value(value);
        return this;
    }
}
