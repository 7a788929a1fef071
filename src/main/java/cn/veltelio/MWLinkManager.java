/*
 * Singleton adapter that maps the deprecated MWLinkApi onto a LinkRouter, which is taken from
 * LinkRouterProvider when the instance is built. Forwarding methods first call MWLog.checkInit and
 * then do nothing if the router is null. Callbacks and listeners are wrapped in LinkHandler and
 * LinkListener objects that look up MWConfiguration.getContext() at delivery time, so any Context
 * passed to these methods is ignored. Methods with no router counterpart only warn and return null
 * or false.
 */
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.jiguang.jmlinksdk.api.LinkHandler;
import cn.jiguang.jmlinksdk.api.LinkListener;
import cn.jiguang.jmlinksdk.api.LinkRouter;
import cn.jiguang.jmlinksdk.api.LinkRouterProvider;
import cn.veltelio.mlink.MWLinkCallback;
import cn.veltelio.mlink.MWLinkListener;

import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class MWLinkManager implements MWLinkApi {

	/**
	 * Created lazily by getInstance on first use and then shared by every caller, including
	 * MWLinkFactory.
	 */
	private static volatile MWLinkManager instance = null;

	/**
	 * Fetched once per instance. If the provider yields null, every forwarding method becomes a
	 * no-op, isReady returns false and getParam returns null.
	 */
	private LinkRouter linkApi = LinkRouterProvider.get();

	private MWLinkManager() {
	}

	public static MWLinkManager getInstance() {
		if (instance == null) {
			instance = new MWLinkManager();
		}
		return instance;
	}

	@Override
	public void init(Context context) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.start();
		}
	}

	@Override
	public void setCallbackForKey(String key, final MWLinkCallback callback) {
		MWLog.checkInit();
		if (linkApi != null) {
			// The null check runs on each delivery, so a null callback still registers a handler
			// that silently drops matching links.
			linkApi.register(key, new LinkHandler() {
				@Override
				public void handle(Map<String, String> map, Uri uri) {
					if (callback != null) {
						callback.onLink(map, uri, MWConfiguration.getContext());
					}
				}
			});
		}
	}

	@Override
	public void setCallback(final MWLinkCallback callback) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.registerDefault(new LinkHandler() {
				@Override
				public void handle(Map<String, String> map, Uri uri) {
					if (callback != null) {
						callback.onLink(map, uri, MWConfiguration.getContext());
					}
				}
			});
		}
	}

	@Override
	public void handleUri(Context context, Uri uri) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.route(uri);
		}
	}

	@Override
	public void handleDeepLink(Uri uri) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.route(uri);
		}
	}

	@Override
	public boolean isReady() {
		MWLog.checkInit();
		if (linkApi != null) {
			return linkApi.isReady();
		}
		return false;
	}

	@Override
	public void clearListener() {
		MWLog.checkInit();
		if (linkApi != null) {
			// Clearing is done by handing the router a null listener rather than an empty one.
			linkApi.setListener(null);
		}
	}

	@Override
	public void setScene(int scene) {
		MWLog.checkInit();
		if (linkApi != null) {
			// Registers the scene with a null listener, so outcomes for that scene reach no
			// MWLinkListener through this call.
			linkApi.registerScene(scene, null);
		}
	}

	@Override
	public void setLinkListener(final MWLinkListener listener) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.setListener(new LinkListener() {
				@Override
				public void onSuccess() {
					if (listener != null) {
						listener.onSuccess(MWConfiguration.getContext());
					}
				}

				@Override
				public void onFailure() {
					if (listener != null) {
						listener.onFailure();
					}
				}
			});
		}
	}

	@Override
	public void registerScene(int scene, final MWLinkListener listener) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.registerScene(scene, new LinkListener() {
				@Override
				public void onSuccess() {
					if (listener != null) {
						listener.onSuccess(MWConfiguration.getContext());
					}
				}

				@Override
				public void onFailure() {
					if (listener != null) {
						listener.onFailure();
					}
				}
			});
		}
	}

	@Override
	public void setLinkListenerWithContext(Context context, final MWLinkListener listener) {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.setListener(new LinkListener() {
				@Override
				public void onSuccess() {
					if (listener != null) {
						listener.onSuccess(MWConfiguration.getContext());
					}
				}

				@Override
				public void onFailure() {
					if (listener != null) {
						listener.onFailure();
					}
				}
			});
		}
	}

	@Override
	public String getAppKey() {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getChannel() {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public boolean isDebugMode() {
		MWLog.warnDeprecated();
		return false;
	}

	@Override
	public void reset() {
		MWLog.checkInit();
		if (linkApi != null) {
			linkApi.reset();
		}
	}

	@Override
	public String getValue(String key) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getParam(String key) {
		MWLog.checkInit();
		if (linkApi != null) {
			return linkApi.getParam(key);
		}
		return null;
	}

	@Override
	public String buildLink(JSONObject builder) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public void onActivityLink(Activity activity, String url) {
		MWLog.warnDeprecated();
	}

	@Override
	public void onActivityData(Activity activity, JSONObject jsonObject) {
		MWLog.warnDeprecated();
	}
}
