package cn.veltelio;

import android.content.Context;

/**
 * The configuration handed to MWSdk.init: it keeps the application context that the link
 * callbacks receive.
 */
@Deprecated
public class MWConfiguration {
	private static Context context;

	public MWConfiguration(Context context) {
		MWConfiguration.context = context == null ? null : context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
