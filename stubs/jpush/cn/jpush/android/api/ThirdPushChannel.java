/*
 * Stand-in for JPush (cn.jpush.android): the base of a third-party push channel adapter that the
 * JPush core loads. No JPush core runs here to load one.
 */
package cn.jpush.android.api;

import android.content.Context;

public abstract class ThirdPushChannel {
    public abstract void init(Context context);

    public abstract String getToken(Context context);

    public abstract boolean isSupported(Context context);

    public abstract byte getPlatformType(Context context);

    public abstract void register(Context context);

    public abstract String getPlatformName();

    public abstract String getAppId(Context context);

    public abstract String getAppKey(Context context);

    public abstract boolean isRegistered(Context context);

    public abstract void setPushStatus(Context context, int status);
}
