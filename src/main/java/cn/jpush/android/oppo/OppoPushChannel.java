/*
 * Adapts the HeytapPushManager push SDK to the ThirdPushManager contract. Most methods delegate to
 * OppoPushHelper, which keeps process-wide static state and initializes itself lazily. stopPush
 * and resumePush call the SDK directly and log any Throwable instead of propagating it.
 * isAvailable returns true unconditionally; whether the device can use this channel is decided by
 * isSupport, and onRegisterResult does nothing.
 */
package cn.jpush.android.oppo;

import android.content.Context;

import cn.jpush.android.api.ThirdPushManager;
import cn.jpush.android.helper.Logger;

import com.heytap.msp.push.HeytapPushManager;

public class OppoPushChannel extends ThirdPushManager {

    private static final String TAG = "OPushManager";

    @Override
    public String getName() {
        return "OPPO";
    }

    @Override
    public void init(Context context) {
        OppoPushHelper.init(context);
    }

    @Override
    public String getRegistrationId(Context context) {
        return OppoPushHelper.getRegisterId(context);
    }

    @Override
    public boolean isSupport(Context context) {
        // The first call runs OppoPushHelper.init, so the support check happens once and its
        // result is cached for the process.
        return OppoPushHelper.isOppoEnabled(context);
    }

    @Override
    public byte getPlatformType(Context context) {
        return OppoPushHelper.getPushType(context);
    }

    @Override
    public void register(Context context) {
        OppoPushHelper.register(context);
    }

    @Override
    public void stopPush(Context context) {
        Logger.debug(TAG, "stopPush");
        // Catching Throwable also covers an SDK class that is missing at runtime, so the caller is
        // not crashed.
        try {
            HeytapPushManager.pausePush();
        } catch (Throwable e) {
            Logger.error(TAG, "stopPush error#" + e);
        }
    }

    @Override
    public void resumePush(Context context) {
        Logger.debug(TAG, "resumePush");
        try {
            HeytapPushManager.resumePush();
        } catch (Throwable e) {
            Logger.error(TAG, "resumePush error#" + e);
        }

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getAppKey(Context context) {
        return OppoPushHelper.getAppKey(context);
    }

    @Override
    public String getAppId(Context context) {
        return OppoPushHelper.getAppId(context);
    }

    @Override
    public boolean needClearRid(Context context) {
        // True means the stored credential digest no longer matches the current configuration; see
        // OppoPushHelper.clearStaleRegId.
        return OppoPushHelper.clearStaleRegId(context);
    }

    @Override
    public void onRegisterResult(Context context, int registerRes) {

    }
}
