/*
 * Authorization page like the URL-based one, but it takes the address from the listener's
 * getAuthUrl and also turns on WebView database storage. setListener and setWebClient must be
 * called before onCreate, which builds the view and starts loading at once. onDestroy removes and
 * destroys the WebView and then lets the base class finish.
 */
package cn.jiguang.share.weibo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jiguang.share.android.auth.AuthView;
import cn.jiguang.share.android.ui.WebViewHost;

public class WebAuthPage extends AuthBasePage {

	private WebView webView;

	private WebViewHost webClient;

	public WebAuthPage() {
		super();
	}


	@Override
	public void onCreate() {
		super.onCreate();
		AuthView authView = new AuthView(context);

		webView = authView.getWebView();
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setSavePassword(false);
		// Database files go in the app's private "database" directory, obtained through getDir.
		webSettings.setDatabasePath(context.getDir("database",Context.MODE_PRIVATE).getPath());

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		if (null != webClient) {
			webClient.setContext(context);
		}
		webView.setWebViewClient(webClient);

		View contentView = createContentView();
		authView.addView(contentView, 0);
		context.setContentView(authView);
		// The listener must already be set, because its auth URL is read here.
		webView.loadUrl(listener.getAuthUrl());
	}

	public void setWebClient(WebViewHost webViewClient) {
		this.webClient = webViewClient;
	}

	@Override
	public void onDestroy() {
		try {
			ViewGroup vg = (ViewGroup) webView.getParent();
			vg.removeView(webView);
		}catch (Exception e) {
		}

		// Destroys the view after it has been removed, then sets webView to null so later calls
		// see no WebView.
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


}
