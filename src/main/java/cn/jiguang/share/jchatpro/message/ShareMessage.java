/*
 * Wraps one MessageObject with sender settings and turns them into an Intent. The content first
 * writes its own extras and share type. Then the version, request id, auth, optional click and
 * failure settings, app name and calling package are added. validate requires auth and then defers
 * to the content's own check. buildIntent does not call validate, so callers must run it
 * separately.
 */
package cn.jiguang.share.jchatpro.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.AppInfo;
import cn.jiguang.share.android.utils.JLogger;

/**
 * Title: 分享消息实体类
 */
public class ShareMessage {

	public String appName;
	public String pkgNameOnClick; //收到消息后点击事件触发设置的包名到发起应用
	public String classNameOnClick; //收到消息后点击事件触发设置的类名到发起应用
	public String extraOnClick; //收到消息后点击事件触发设置的额外数据
	public String callbackUrlOnFail; //分享时传入失败跳转地址
	public String appUrlOnClick; //收到消息后点击事件跳转的应用地址
	public String auth;

	private MessageObject content;
	private long requestId;
	private String requestCallbackPkgName;

	public ShareMessage(MessageObject content) {
		this.content = content;
		// Seconds since the epoch at construction, e.g. 12345678 ms becomes 12345, so two messages
		// built in the same second share an id.
		this.requestId = System.currentTimeMillis() / 1000;
	}

	public Intent buildIntent(Context context) {
		Intent intent = new Intent();
		// Stays 0 when there is no content, so the receiver gets share_type 0.
		int shareType = 0;
		if (content != null) {
			content.putExtras(intent);
			shareType = content.getShareType();
		}

		intent.putExtra("version", 1);
		intent.putExtra("rid", requestId);
		intent.putExtra("auth", auth);

		intent.putExtra("share_type", shareType);
		// Optional values are added only when non-empty, so the receiver sees a missing key rather
		// than an empty string.
		if (!TextUtils.isEmpty(pkgNameOnClick)) {
			intent.putExtra("pkg_name_onclick", pkgNameOnClick);
		}
		if (!TextUtils.isEmpty(classNameOnClick)) {
			intent.putExtra("class_name_onclick", classNameOnClick);
		}
		if (!TextUtils.isEmpty(extraOnClick)) {
			intent.putExtra("extra_onclick", extraOnClick);
		}
		if (!TextUtils.isEmpty(callbackUrlOnFail)) {
			intent.putExtra("callback_url_onfail", callbackUrlOnFail);
		}
		if (!TextUtils.isEmpty(appUrlOnClick)) {
			intent.putExtra("app_url_onclick", appUrlOnClick);
		}
		//APP_NAME
		if (TextUtils.isEmpty(appName)) {
			// The filled-in name is stored in the field, so later calls reuse it instead of asking
			// AppInfo again.
			appName = AppInfo.getInstance().getAppName();
		}
		intent.putExtra("app_name", appName);

		// context must be non-null; its package name is kept in the field and sent as
		// request_callback_pkg_name.
		requestCallbackPkgName = context.getPackageName();
		intent.putExtra("request_callback_pkg_name", requestCallbackPkgName);
		JLogger.info("JCMessage", "intent data:" + intent);
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				// the auth value is not written to the log
				Object value = "auth".equals(key) ? "***" : bundle.get(key);
				JLogger.error("Bundle Content", "Key=" + key + ", content=" + value);
			}
		}

		return intent;
	}

	public ErrorCodeEnum validate() {
		// A missing auth fails with SHARE_FAIL before the content is checked at all.
		if (TextUtils.isEmpty(auth)) {
			JLogger.critical("JCMessage", "miss arg auth.");
			return ErrorCodeEnum.SHARE_FAIL;
		}

		if (content != null) {
			return content.validate();
		}
		// A message with no content passes once auth is set.
		return ErrorCodeEnum.OK;
	}
}
