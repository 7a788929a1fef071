package cn.veltelio;

import android.util.Log;

/**
 * The SDK's own log: checkInit warns when a call comes before MWSdk.init gave it a context,
 * warnDeprecated marks a call that no longer does anything.
 */
final class MWLog {
	private static final String TAG = "MWSdk";

	private MWLog() {
	}

	static void checkInit() {
		if (MWConfiguration.getContext() == null) {
			Log.w(TAG, "MWSdk is not initialized, call MWSdk.init(new MWConfiguration(context)) first");
		}
	}

	static void warnDeprecated() {
		Log.w(TAG, "this method is deprecated and does nothing");
	}
}
