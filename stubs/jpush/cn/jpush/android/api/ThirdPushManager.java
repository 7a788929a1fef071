/*
 * Stand-in for JPush (cn.jpush.android): the base of a vendor push channel (such as the OPPO one)
 * that the JPush core loads. No JPush core runs here to load one.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.security.MessageDigest;

public abstract class ThirdPushManager {
    public abstract String getName();

    public abstract void init(Context context);

    public abstract String getRegistrationId(Context context);

    public abstract boolean isSupport(Context context);

    public abstract byte getPlatformType(Context context);

    public abstract void register(Context context);

    public abstract void stopPush(Context context);

    public abstract void resumePush(Context context);

    public abstract boolean isAvailable();

    public abstract String getAppKey(Context context);

    public abstract String getAppId(Context context);

    public abstract boolean needClearRid(Context context);

    public abstract void onRegisterResult(Context context, int registerRes);

    /** Lowercase hex MD5 of the UTF-8 text; null when it cannot be made. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
