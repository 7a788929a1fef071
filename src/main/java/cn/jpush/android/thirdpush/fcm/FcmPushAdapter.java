/*
 * Connects the FCM helper to the overridden methods of its superclass. Most overrides forward the
 * context to a static FcmPushHelper call or return one of its fields, so the helper's cached
 * support flag and its platform value back those answers.
 */
package cn.jpush.android.thirdpush.fcm;

import android.content.Context;

import cn.jpush.android.api.h;

public class FcmPushAdapter extends h {

	@Override
	public void a(Context context) {
		FcmPushHelper.init(context);

	}

	@Override
	public String b(Context context) {
		return FcmPushHelper.getToken(context);
	}

	@Override
	public boolean b() {
		return true;
	}

	/**
	 * Goes through init, so the first query runs the manifest, class and Play services check, and
	 * later queries reuse the cached flag.
	 */
	@Override
	public boolean c(Context context) {
		return FcmPushHelper.isSupport(context);
	}

	@Override
	public byte d(Context context) {
		return FcmPushHelper.getPlatform(context);
	}

	@Override
	public void e(Context context) {
		FcmPushHelper.register(context);
	}

	 
	@Override
	public String a() {
		return FcmPushHelper.PLATFORM_NAME;
	}

	/**
	 * The int argument is ignored and no helper call is made.
	 */
	@Override
	public void a(Context context, int i) {
		// bypass

	}

	@Override
	public String h(Context context) {
		return FcmPushHelper.appKeyName;
	}

	@Override
	public String i(Context context) {
		return FcmPushHelper.appIdName;
	}

	@Override
	public boolean j(Context context) {
		return FcmPushHelper.needClearRid(context);
	}
}
