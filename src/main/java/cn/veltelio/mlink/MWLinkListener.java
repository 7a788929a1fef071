package cn.veltelio.mlink;

import android.content.Context;

/**
 * Told whether a link or a scene was handled.
 */
public interface MWLinkListener {
	void onSuccess(Context context);

	void onFailure();
}
