/*
 * Describes a web page share with a single link, stores it in a Bundle under one key, and checks
 * it before sending: the link must be non-empty and at most 10240 characters.
 */
package cn.jiguang.share.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.JLogger;

public class WebpageMessage implements ShareObject {

    @Override
    public String getTypeName() {
        return "WXWebpageObject";
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("_wxwebpageobject_webpageUrl", webpageUrl);
    }

    @Override
    public int getType() {
        return 5;
    }

    public String webpageUrl;

    @Override
    public ErrorCodeEnum checkArgs() {
        // The outer test catches both failure cases and the inner test tells them apart. A null or
        // empty url returns URL_EMPTY, and only an over-long one reaches the size error.
        if (webpageUrl == null || webpageUrl.length() == 0 || webpageUrl.length() > 10240) {
            if (TextUtils.isEmpty(webpageUrl)) {
                JLogger.alert("WXWebpageObject", "checkArgs fail, webpageUrl is invalid, url can not be empty");
                return ErrorCodeEnum.URL_EMPTY;
            }

            JLogger.alert("WXWebpageObject", "checkArgs fail, webpageUrl is invalid, url is too long . The limit of length is 10K");
            return ErrorCodeEnum.URL_SIZE_OUT_LIMIT;
        }

        return ErrorCodeEnum.OK;
    }
}
