/*
 * Fluent builder that keeps nothing: the constructor and every with* method only log a deprecation
 * warning. Each with* returns this, so chained calls still compile and run, but the context, key,
 * params, extras, tag, data and click listener are all discarded.
 */
package cn.veltelio;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class MWDeepLinkBuilder {

	public MWDeepLinkBuilder(Context context, String key) {
		MWLog.warnDeprecated();
	}

	public MWDeepLinkBuilder withJsonParams(JSONObject params) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withParams(Map<String, String> params) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withJsonExtras(JSONObject extras) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withExtras(Map<String, String> extras) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withTag(String tag) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withJsonData(JSONObject data) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withClickListener(View.OnClickListener listener) {
		MWLog.warnDeprecated();
		return this;
	}

	public MWDeepLinkBuilder withDefaults() {
		MWLog.warnDeprecated();
		return this;
	}
}
