/*
 * Stand-in for JPush (cn.jpush.android): a named setting of the push plug-ins, with the value to
 * store under it.
 */
package cn.jpush.android.storage;

public class SettingKey {
    protected final String name;
    protected String value;

    protected SettingKey(String name) {
        this.name = name;
    }

    /** The digest of the push settings that the stored registration id was made with. */
    public static SettingKey ridDigestKey() {
        return new SettingKey("plugin_rid_digest");
    }

    public SettingKey value(String value) {
        this.value = value;
        return this;
    }
}
