package cn.jiguang.share.twitter.auth;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Hears the Twitter authorization web page: a page loaded, an error, or the redirect's query
 * parameters (the result).
 */
interface AuthCallback {
    void onPageFinished(WebView view, String url);

    void onError(AuthWebError error);

    void onResult(Bundle result);
}
