/*
 * Abstract presenter base that receives network callbacks and passes each success to parseData and
 * each failure to onFailed, keyed by request code, for subclasses to implement.
 */
package com.rs.dhb.daggerbase;

import com.zenvidex.dhbplugin.net.NetworkCallback;

public abstract class BaseNetworkPresenter<T extends BaseView> implements NetworkCallback {

	public T mActivity;
	@Override
	public void networkSuccess(int requestCode, Object result) {
		parseData(requestCode, result);
	}

	@Override
	public void networkFailure(int requestCode, Object error) {
		onFailed(requestCode, error);
	}

	public abstract void parseData(int requestCode, Object result);

	public abstract void onFailed(int requestCode, Object error);


}
