/*
 * Web view client for an authorization page. It forwards page-finished events and load errors to
 * an AuthCallback. It also turns a navigation to any URL starting with the redirect prefix into a
 * result Bundle of that URL's query parameters, instead of loading the page. Each override runs
 * the WebViewHost behaviour first.
 */
package cn.jiguang.share.twitter.auth;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import cn.jiguang.share.android.ui.WebViewHost;
import cn.jiguang.share.twitter.util.UrlUtils;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

class AuthWebViewClient extends WebViewHost {
    private final String redirectPrefix;
    private final AuthCallback callback;

    public AuthWebViewClient(String redirectPrefix, AuthCallback callback) {
        super();
        this.redirectPrefix = redirectPrefix;
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        callback.onError(new AuthWebError(errorCode, description, failingUrl));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        //获取一个错误码并传递
        callback.onError(new AuthWebError(error.getPrimaryError(), null, null));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Example: a URL made of the prefix followed by ?a=1&b=2 yields a Bundle with keys a and
        // b. Returning true stops the web view from loading it.
        if (url.startsWith(redirectPrefix)) {
            final URI uri = URI.create(url);
            final TreeMap<String, String> qpMap = UrlUtils.parseQuery(uri, false);
            final Bundle result = new Bundle(qpMap.size());
            for (Map.Entry<String, String> entry : qpMap.entrySet()) {
                result.putString(entry.getKey(), entry.getValue());
            }
            callback.onResult(result);
            return true;
        }
        // Other URLs keep the default handling of WebViewHost.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
