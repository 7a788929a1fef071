/*
 * Authorization page that shows a caller-supplied URL in an embedded WebView, with the base class
 * header on top. setUrl and setWebClient must be called before onCreate, because onCreate builds
 * the view, attaches the client and loads the stored url right away. onDestroy detaches and
 * destroys the WebView before the base teardown runs.
 */
package cn.jiguang.share.weibo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jiguang.share.android.auth.AuthView;
import cn.jiguang.share.android.ui.WebViewHost;
import cn.jiguang.share.weibo.WeiboSettings;

public class UrlAuthPage extends AuthBasePage {

    private String url;

    private WebView webView;

    private WebViewHost webClient;

    private AuthView authView;

    public UrlAuthPage() {
        super();
    }


    /**
     * The WebView comes from AuthView. The header is inserted at index 0, so it comes before the
     * WebView inside that container, and the whole container becomes the host's content.
     */
    private void setupWebView() {
        authView = new AuthView(context);

        webView = authView.getWebView();
        WebSettings webSettings = webView.getSettings();
        // Requests carry the user agent from WeiboSettings instead of the WebView default.
        webSettings.setUserAgentString(WeiboSettings.getUserAgent());
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on for the login pages, and password saving is off.
        webSettings.setSavePassword(false);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // The context is passed to the client only if a client was set; a null client is still
        // handed to setWebViewClient.
        if (null != webClient) {
            webClient.setContext(context);
        }
        webView.setWebViewClient(webClient);

        View contentView = createContentView();
        authView.addView(contentView, 0);
        context.setContentView(authView);
    }

    @Override
    public void onCreate() {
        setupWebView();
        webView.loadUrl(url);
    }

    public void setWebClient(WebViewHost webViewClient) {
        this.webClient = webViewClient;
    }

    @Override
    public void onDestroy() {
        try {
            // Removes the view from its parent before it is destroyed; any exception here is
            // ignored so teardown goes on.
            ViewGroup vg = (ViewGroup) webView.getParent();
            vg.removeView(webView);
        }catch (Exception e) {
        }

        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            }catch (Exception e) {
            }
            webView = null;
        }
        super.onDestroy();
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
