/*
 * Decides once per process whether FCM can be used, and wraps Firebase token, registration and
 * refresh calls. init caches the result of checkSupport in supported, guarded by initialized, and
 * isSupport and register call init first so the flag is set before it is read. Support needs the
 * plugin messaging service in the manifest, API 14 or later, the FirebaseInstanceId class, and a
 * system Google Play services package new enough for the app's gms version meta-data.
 */
package cn.jpush.android.thirdpush.fcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import cn.jpush.android.t.b_2;

public class FcmPushHelper {
	/**
	 * Meaningful only after initialized is true; it stays false while init has not completed.
	 */
	private static boolean supported;
	public static final String PLATFORM_NAME = "FCM".toLowerCase();
	private static boolean initialized;
	public static String appKeyName = "fcm_appkey";
	public static String appIdName = "fcm_appid";
	private static String label = "";
	private static int iconRes = -1;

	public static boolean isSupport(final Context context) {
		init(context);
		return supported;
	}

	/**
	 * Synchronized so concurrent first calls run the check once. A null context returns without
	 * setting initialized, so the next call retries; an exception from checkSupport also leaves it
	 * unset and propagates.
	 */
	public synchronized static void init(final Context context) {

		if (initialized) {
			return;
		}

		if (context == null) {
			b_2.c("FCMPushHelper", "context is null");
			return;
		}
		supported = checkSupport(context);
		b_2.c("FCMPushHelper", (supported ? "support " : "not support ")
				+ PLATFORM_NAME);

		initialized = true;

	}

	/**
	 * init runs first; a failure inside FirebaseApp.initializeApp is caught here and does not
	 * propagate.
	 */
	public static void register(final Context context) {
		b_2.c("FCMPushHelper", "register");
		init(context);
		try {
			FirebaseApp.initializeApp(context);
		} catch (Throwable e) {
			b_2.h("FCMPushHelper", "register error:"+e.getMessage());
		}

	}

	public static boolean checkSupport(final Context context) {

		if (context == null) {
			b_2.h("FCMPushHelper", "context was null");
			return false;
		}
		return checkServiceAndDependencies(context);
	}

	private static boolean checkServiceAndDependencies(final Context context) {
		boolean usable = false;
		
		final boolean hasService = hasService(context,   "cn.jpush.android.service.PluginFCMMessagingService");

		if (hasService) {
			// Reached only when the service is declared; below API 14 it returns false before any
			// class or package lookup.
			if (Build.VERSION.SDK_INT < 14) {
				b_2.h("FCMPushHelper", "Os version is lower 14 ,will not use fcm");
				return false;
			}
			try {

				// Short-circuit order means the Play services check runs only once the Firebase
				// class loads. A missing class is rethrown as RuntimeException instead of giving
				// false, so a missing dependency surfaces as an exception.
				if (hasFirebaseInstanceId() && isGooglePlayServicesAvailable(context)) {
					usable = true;
				}

			} catch (final Throwable t) {
				b_2.j("FCMPushHelper",
						"Please check *.jar files your project depends on, can't load class - com.google.firebase.iid.FirebaseInstanceId \nerror:"
								+ t);
				throw new RuntimeException(
						"Please check *.jar files your project depends on.", t);
			}
		} else {
            b_2.c("FCMPushHelper", "AndroidManifest.xml missing service: cn.jpush.android.platforms.PluginFCMMessagingService");
        }

		return usable;
	}

	/**
	 * Never returns false: it returns true or throws, which lets the caller tell a missing jar
	 * apart from an unusable device.
	 */
	private static boolean hasFirebaseInstanceId() throws ClassNotFoundException {
		try {
			Class.forName("com.google.firebase.iid.FirebaseInstanceId");
			return true;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * True only when com.google.android.gms is a system app and its versionCode is at least this
	 * app's integer gms version meta-data; for example meta-data 100 with device versionCode 99
	 * gives false.
	 */
	private static boolean isGooglePlayServicesAvailable(Context context) {
		boolean isGoogleService = false;
		boolean isVersionSuitable = false;
		try {

			isGoogleService = (context.getPackageManager()
					.getApplicationInfo("com.google.android.gms", 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (!isGoogleService) {
				b_2.h("FCMPushHelper", "google play services is not system app!");
				return false;
			}
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// A null metaData bundle or a non-Integer value makes the next lines throw, and the
			// Throwable catch then returns false because isVersionSuitable is still false.
			Bundle bundle = ai.metaData;
			Object objVersion = bundle.get("com.google.android.gms.version");
			if (objVersion == null) {
				return false;
			}
			int version = (int) objVersion;
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo("com.google.android.gms", 0);
			isVersionSuitable = packageInfo.versionCode >= version;
			if (!isVersionSuitable) {
				b_2.h("FCMPushHelper", "google play services is out of date , please update.");
			}
		} catch (PackageManager.NameNotFoundException e) {
			b_2.d("FCMPushHelper", "no google play services in the device!");
		} catch (Throwable throwable) {
			b_2.d("FCMPushHelper", "get google play services error:" + throwable);
		}
		return isGoogleService && isVersionSuitable;
	}

	/**
	 * The context is unused; any failure leaves the token null, and null is returned.
	 */
	public static String getToken(Context context) {
		String token = null;
		try {
			token = FirebaseInstanceId.getInstance().getToken();
		} catch (Throwable throwable) {
			b_2.h("FCMPushHelper", "get fcm token error:" + throwable.getMessage());
		}
		b_2.d("FCMPushHelper", "fcm token is " + token);
		return token;
	}

	/**
	 * Returns true only when a previous value exists and the current one is empty or differs from
	 * it. An empty appkey or an empty previous value gives false. When the previous value is
	 * empty, or when the two differ, currentCompose is passed on before returning.
	 */
	public static boolean needClearRid(Context context) {
		String appkey = cn.jpush.android.t.a_2.c(context);
		if (TextUtils.isEmpty(appkey)) {
			b_2.f(
					"FCMPushHelper",
					"jpush appkey is empty,need not clear plugin rid");
			return false;
		}
		String preCompose = cn.jpush.android.l.b_2.a(context,
				cn.jpush.android.l.a_2.a());
		String currentCompose = FcmPushAdapter.a(appkey
				+ cn.jpush.android.t.a_2.a()
				+ cn.jpush.android.t.a_2.b());

		if (TextUtils.isEmpty(preCompose)) {
			cn.jpush.android.l.b_2.a(context,
					new cn.jpush.android.l.a_2[] { cn.jpush.android.l.a_2
							.a()
							.a(currentCompose) });
			return false;
		}
		if (TextUtils.isEmpty(currentCompose)) {
			return true;
		}
		if (!TextUtils.equals(preCompose, currentCompose)) {
			cn.jpush.android.l.b_2.a(context,
					new cn.jpush.android.l.a_2[] { cn.jpush.android.l.a_2
							.a()
							.a(currentCompose) });
			return true;
		}

		return false;
	}

	/**
	 * Any exception, including NameNotFoundException for an undeclared component, counts as
	 * absent.
	 */
	public static boolean hasService(Context context, String service) {
		try {
			context.getPackageManager().getServiceInfo(
					new ComponentName(context.getPackageName(), service),
					PackageManager.GET_META_DATA);
		} catch (Throwable throwable) {
			return false;
		}
		return true;

	}

	public static void doFCMPushMessage(Context context, String title, String msgId, int notiId, String action) {
		try {
			b_2.c("FCMPushHelper",
					"FCMPushMessage,content:" + title + ",msgid:" + msgId +",notiId:"+ notiId+",ation:"+action);

			// Nothing is forwarded for a null or empty action; the platform byte 8 is the same
			// value getPlatform returns.
			if (!TextUtils.isEmpty(action)) {
				Bundle bundle = new Bundle();
				bundle.putString("data", title);
				bundle.putString("msg_id", msgId);
				bundle.putInt("noti_id", notiId);
				bundle.putByte("platform", (byte) 8);
				FcmPushAdapter.a(context, action, bundle);
			}

		} catch (Throwable e) {
			b_2.g("FCMPushHelper", "doFCMPushMessage error:" + e.getMessage());
		}
	}
	public static byte getPlatform(Context context) {
		return 8;
	}

	public static String getAppLabel(final Context context) {
		if (TextUtils.isEmpty(label)) {
			loadAppInfo(context);
		}
		return label;

	}
	/**
	 * -1 marks the icon as not loaded, and if loadAppInfo fails it stays -1, so every call
	 * retries. getAppLabel treats the empty label the same way.
	 */
	public static int getAppIcon(final Context context) {
		if (iconRes < 0) {
			loadAppInfo(context);
		}

		return iconRes;
	}
	
	private static void loadAppInfo(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), 0);
			// The icon is set before the label, so a failing label lookup can leave the icon
			// loaded while the label stays empty.
			iconRes = appInfo.icon;
			label = context.getPackageManager().getApplicationLabel(appInfo)
					.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public static void onTokenRefresh(Context context, String rid) {

		try {
			// The new token goes under the key token, with the same platform byte 8 that messages
			// use.
			Bundle bundle = new Bundle();
			bundle.putString("token", rid);
			bundle.putByte("platform", (byte) 8);
			FcmPushAdapter.a(context, "action_register_token", bundle);
		} catch (Throwable e) {
			b_2.g("FCMPushHelper", "tokenRefesh error:"+e.getMessage());
		}

	}

}
