package cn.veltelio.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Gets a routed link with its query parameters.
 */
public interface MWLinkCallback {
	void onLink(Map<String, String> params, Uri uri, Context context);
}
