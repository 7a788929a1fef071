/*
 * Deprecated entry point. Its init ignores the given configuration and initialises the shared
 * LinkRouter with MWConfiguration.getContext(), serialised by the class lock. The config lookups
 * always return an empty string.
 */
package cn.veltelio;

import cn.jiguang.jmlinksdk.api.LinkRouterProvider;

/**
 * {@link #getVersion()}:返回当前版本号<br/>
 * {@link #init(MWConfiguration)} : 初始化相关配置<br/>
 */
@Deprecated
public final class MWSdk {

	public static synchronized void init(MWConfiguration configuration) {
		MWLog.checkInit();
		LinkRouterProvider.get().init(MWConfiguration.getContext());
	}

	public static String getVersion() {
		MWLog.checkInit();
		return "1.2.4";
	}

	public static String getConfig(String name) {
		MWLog.warnDeprecated();
		return "";
	}

	/**
	 * defaultValue is never returned; the result is the empty string for any name.
	 */
	public static String getConfigWithDefault(String name, String defaultValue) {
		MWLog.warnDeprecated();
		return "";
	}
}
