/*
 * Static helper holding the channel's process-wide state. init runs once: it stores the
 * application context and marks the channel supported only if HeytapPushManager reports support
 * and the manifest declares an enabled service subclassing CompatibleDataMessageCallbackService.
 * The key, id and secret are read lazily from manifest meta-data into static fields, with a prefix
 * stripped. register requires all three before calling HeytapPushManager.register. clearStaleRegId
 * hashes them together with the JPush config to detect a configuration change since the last
 * stored digest.
 */
package cn.jpush.android.oppo;

import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.JPushConfig;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.OppoPushCallback;
import cn.jpush.android.storage.PluginSettings;
import cn.jpush.android.storage.SettingKey;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OppoPushHelper {
    private static String tag = "OPushHelper";
    /**
     * Set only after a non-null context has been processed, so a call with a null context leaves
     * init retryable.
     */
    private static boolean initialized;
    /**
     * Stays false unless checkOppoSupport returned true during init.
     */
    private static boolean supported;
    public static Context applicationContext;
    private static String APPKEY_META_KEY = "OPPO_APPKEY";
    private static String APPID_META_KEY = "OPPO_APPID";
    private static String APPSECRET_META_KEY = "OPPO_APPSECRET";
    private static String appSecret;
    private static String appKey;
    private static String appId;

    public static void init(Context context) {
        if (initialized) return;
        if (context == null) {
            Logger.debug(tag, "context is null");
            return;
        }
        applicationContext = context.getApplicationContext();
        // checkOppoSupport throws when SDK classes cannot load; that exception leaves init before
        // initialized is set.
        if (checkOppoSupport(context)) {
            supported = true;
        }

        Logger.debug(tag, (supported ? "support " : "not support ") + "OPPO");
        initialized = true;
    }

    private static boolean checkOppoSupport(Context context) {
        boolean support = false;
        try {
            HeytapPushManager.init(context, true);
            if (HeytapPushManager.isSupportPush()) {
                // Device support alone is not enough; the app's manifest must also declare the
                // callback service.
                if (hasPushService(context)) {
                    support = true;
                }
            } else {
                support = false;
                Logger.info(tag, "should not Use OPush");
            }
        } catch (Throwable e) {
            Logger.alert(tag, "Please check *.jar files your project depends on, can't load class - com.heytap.msp.push.HeytapPushManager \n" + "error:" + e);
            // Rethrowing makes a missing SDK jar fail loudly instead of being reported as merely
            // unsupported.
            throw new RuntimeException("Please check *.jar files your project depends on.", e);
        }
        return support;

    }

    private static boolean hasPushService(Context context) {
        ServiceInfo pushService = findServiceInfo(context, context.getPackageName(), CompatibleDataMessageCallbackService.class);
        if (pushService == null) {
            Logger.error(tag, "AndroidManifest.xml missing service extends oppo's PushService");
            return false;
        }
        Logger.debug(tag, "found service:" + pushService.name);
        return true;
    }

    /**
     * Returns the first enabled service of the package whose class loads through type's class
     * loader and is assignable to type. Returns null for bad parameters, a package with no
     * services, or a failed lookup.
     */
    private static ServiceInfo findServiceInfo(Context context, String packageName, Class<? extends Service> type) {
        if (context == null || TextUtils.isEmpty(packageName) || type == null) {
            Logger.warn(tag, "Action - hasComponent, invalid param, context:" + context + ",packageName:" + packageName + "" + type);
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            if (info.services == null || info.services.length == 0) {
                return null;
            }
            for (ServiceInfo si : info.services) {
                try {
                    // initialize=false loads the class without running its static initializers.
                    // Services whose classes fail to load are skipped by the empty catch.
                    Class<?> sc = Class.forName(si.name, false, type.getClassLoader());
                    if (type.isAssignableFrom(sc) && si.enabled) {

                        return si;
                    }
                } catch (Throwable throwable) {
                }
            }
        } catch (Throwable e) {
            Logger.error(tag, "getReceiver error:" + e);
        }
        return null;
    }

    public static boolean isOppoEnabled(Context context) {
        // init runs first so supported is current; after an init that returned early on a null
        // context this is false.
        init(context);
        return supported;
    }

    public static void register(Context context) {
        init(context);
        try {
            String oppoAppkey = getAppKey(context);
            String oppoAppid = getAppId(context);
            String appSecret = getAppSecret(context);
            Logger.debug(tag, "oppoAppkey:" + oppoAppkey + ",oppoAppid:" + oppoAppid + ",appSecret:" + (TextUtils.isEmpty(appSecret) ? "" : "***"));
            // If any one credential is missing, registration is skipped with an alert rather than
            // passed to the SDK.
            if (TextUtils.isEmpty(oppoAppkey) || TextUtils.isEmpty(oppoAppid) || TextUtils.isEmpty(appSecret)) {
                Logger.alert(tag, "oppo sdk appkey 、appid appSecret or was empty,please check your manifest config");
                return;
            }
            // Only the key and secret go to the SDK; the id is checked above but not passed.
            HeytapPushManager.register(context, oppoAppkey, appSecret, new OppoPushCallback());
        } catch (Throwable e) {
            Logger.exception(tag, "#unexpected - register error:", e);
        }
    }

    private static String getAppSecret(Context context) {
        // Each getter reloads all three fields when its own is empty, so a value that stays
        // missing triggers a meta-data reread on every call.
        if (TextUtils.isEmpty(appSecret)) {
            loadMetaData(context);
        }
        return appSecret;
    }

    public static String getAppKey(Context context) {
        if (TextUtils.isEmpty(appKey)) {
            loadMetaData(context);
        }
        return appKey;
    }

    public static byte getPushType(Context context) {
        // Constant result; the context argument is ignored.
        return 4;
    }

    public static String getAppId(Context context) {
        if (TextUtils.isEmpty(appId)) {
            loadMetaData(context);
        }
        return appId;
    }

    private static void loadMetaData(Context context) {
        if (context == null) {
            Logger.warn(tag, "context was null");
            return;
        }
        try {
            ApplicationInfo ai;
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                Logger.warn(tag, "metadata: Can not get metaData from ApplicationInfo");
                return;
            }
            Bundle metaData = ai.metaData;
            if (metaData == null) {
                Logger.debug(tag, "NO meta data defined in manifest.");
                return;
            }

            // Bundle.getString yields null for an absent key or a non-string value, and such
            // values end up null below.
            appKey = metaData.getString(APPKEY_META_KEY);
            appId = metaData.getString(APPID_META_KEY);
            appSecret = metaData.getString(APPSECRET_META_KEY);

            // Manifest values carry a 3-character prefix that is stripped here
            if (TextUtils.isEmpty(appKey) || appKey.length() <= 3) {
                Logger.warn(tag, "metadata: " + APPKEY_META_KEY + " - not defined in manifest");
                appKey = null;
            } else {
                // Example: "abcKEY123" becomes "KEY123"; a value of three characters or fewer is
                // treated as undefined and nulled.
                appKey = appKey.substring(3, appKey.length());
            }
            if (TextUtils.isEmpty(appId) || appId.length() <= 3) {
                Logger.warn(tag, "metadata: " + APPID_META_KEY + " - not defined in manifest");
                appId = null;
            } else {
                appId = appId.substring(3, appId.length());
            }
            if (TextUtils.isEmpty(appSecret) || appSecret.length() <= 3) {
                Logger.warn(tag, "metadata: " + APPSECRET_META_KEY + " - not defined in manifest");
                appSecret = null;
            } else {
                appSecret = appSecret.substring(3, appSecret.length());
            }
        } catch (Throwable e) {
            // Fields assigned before the exception keep their new values; the rest keep their old
            // ones.
            Logger.warn(tag, "load plugin sdk config info error:" + e);
        }
        Logger.debug(tag, APPKEY_META_KEY + " value:" + appKey);
        Logger.debug(tag, APPID_META_KEY + " value:" + appId);
        // An empty secret is logged as its raw null or empty value, and any other value is masked.
        Logger.debug(tag, APPSECRET_META_KEY + " value:" + (TextUtils.isEmpty(appSecret) ? appSecret : "***"));
    }

    public static String getRegisterId(Context context) {
        // The context is unused; the ID comes from whatever the SDK currently holds.
        return HeytapPushManager.getRegisterID();
    }

    // Compares the stored config digest with the current one to decide whether the plugin rid is stale
    public static boolean clearStaleRegId(Context context) {
        String appKey = getAppKey(context);
        String appId = getAppId(context);
        String appSecret = getAppSecret(context);
        // Without full credentials there is no digest to compare, so nothing is reported stale.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Logger.verbose(tag, "OPPOappkey 、 appid  or appSecret is empty,need not clear plugin rid");
            return false;
        }
        String jPushAppkey = JPushConfig.getAppKey(context);
        if (TextUtils.isEmpty(jPushAppkey)) {
            Logger.verbose(tag, "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        String oldDigest = PluginSettings.get(context, SettingKey.ridDigestKey());
        // The digest input joins all six values, so changing any credential, the JPush appkey, the
        // seed or the salt changes the input.
        String currentDigest = OppoPushChannel.digest(appKey + appId + appSecret + jPushAppkey + JPushConfig.getSeed() + JPushConfig.getSalt());
        // On the first run the digest is only stored and false is returned, so an existing
        // registration id is kept.
        if (TextUtils.isEmpty(oldDigest)) {
            PluginSettings.put(context, new SettingKey[]{SettingKey.ridDigestKey().value(currentDigest)});
        } else {
            // An empty current digest against a stored one returns true without overwriting the
            // stored digest.
            if (TextUtils.isEmpty(currentDigest)) {
                return true;
            }
            // After a mismatch the new digest is saved, so later calls return false until the
            // configuration changes again.
            if (!TextUtils.equals(oldDigest, currentDigest)) {
                PluginSettings.put(context, new SettingKey[]{SettingKey.ridDigestKey().value(currentDigest)});
                return true;
            }
        }
        return false;
    }
}
