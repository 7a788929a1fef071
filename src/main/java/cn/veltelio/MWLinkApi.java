/*
 * Deprecated deep-link contract: start with init, register handlers per key or as a default, route
 * incoming URIs, attach listeners globally or per scene, and read back params. MWLinkManager, the
 * implementation shown, forwards only some of these to a LinkRouter. Its appKey, channel, value,
 * buildLink and onActivity* methods answer with warnings and empty results.
 */
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.veltelio.mlink.MWLinkCallback;
import cn.veltelio.mlink.MWLinkListener;

import org.json.JSONObject;

@Deprecated
public interface MWLinkApi {

	void init(Context context);

	void setCallbackForKey(String key, MWLinkCallback callback);

	void setCallback(MWLinkCallback callback);

	void handleUri(Context context, Uri uri);

	void handleDeepLink(Uri uri);

	String getAppKey();

	String getChannel();

	boolean isReady();

	boolean isDebugMode();

	void clearListener();

	void reset();

	String getValue(String key);

	void setScene(int scene);

	void registerScene(int scene, MWLinkListener listener);

	void setLinkListener(MWLinkListener mwLinkListener);

	void setLinkListenerWithContext(Context context, MWLinkListener mwLinkListener);

	String getParam(String name);

	String buildLink(JSONObject builder);

	void onActivityLink(Activity activity, String link);

	void onActivityData(Activity activity, JSONObject jsonObject);

}
