/*
 * Returns the shared MWLinkManager singleton and ignores the context; the private constructor
 * throws to block instantiation.
 */
package cn.veltelio;

import android.content.Context;

import cn.veltelio.mlink.exception.MLinkException;

@Deprecated
public class MWLinkFactory {

	private MWLinkFactory() {
		throw new MLinkException("MLinkAPIFactory should not be instantiated");
	}

	public static MWLinkApi getLinkApi(Context context) {
		return MWLinkManager.getInstance();
	}
}
