/*
 * Acts as a push channel in which each overridden method passes its arguments straight to the
 * matching static ThirdPushHelper member and returns that result. It keeps no state or logic of
 * its own, so ThirdPushChannel callers reach the helper through it.
 */
package cn.jpush.android.thirdpush.channel;

import android.content.Context;

import cn.jpush.android.api.ThirdPushChannel;

public class ThirdPushAdapter extends ThirdPushChannel {


	@Override
	public void init(Context context) {
		ThirdPushHelper.init(context);
	}


	@Override
	public String getToken(Context context) {
		return ThirdPushHelper.getToken(context);
	}

	@Override
	public boolean isSupported(Context context) {
		return ThirdPushHelper.isSupported(context);
	}

	@Override
	public byte getPlatformType(Context context) {
		return ThirdPushHelper.getPlatformType(context);
	}

	@Override
	public void register(Context context) {
		ThirdPushHelper.register(context);
	}


	@Override
	public String getPlatformName() {
		// Returns a fixed constant rather than asking the helper per context, so the name is the
		// same for any Context.
		return ThirdPushHelper.PLATFORM_NAME;
	}

	@Override
	public String getAppId(Context context) {
		return ThirdPushHelper.getAppId(context);
	}

	@Override
	public String getAppKey(Context context) {
		return ThirdPushHelper.getAppKey(context);
	}


	@Override
	public boolean isRegistered(Context context) {
		return ThirdPushHelper.isRegistered(context);
	}

	@Override
	public void setPushStatus(Context context, int status) {
		ThirdPushHelper.setPushStatus(context, status);
	}

}
