/*
 * WebView subclass whose overrides mostly just log a deprecation warning. Script interfaces,
 * scroll changes and touch events stop here instead of reaching WebView. The scroll listener and
 * page fields are never set by this class.
 */
package cn.veltelio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

@Deprecated
@SuppressLint("ViewConstructor")
public class MWWebView extends WebView {

	public static final int MODE_LINK = 2;
	public static final int MODE_TITLE = 3;

	private static final int STATE_IDLE = 1;

	public String pageUrl;
	public Uri pageUri;
	public String pageTitle;

	public MWWebView(Activity activity) {
		super(activity);
		MWLog.warnDeprecated();
	}

	@Override
	public void destroy() {
		super.destroy();
		MWLog.warnDeprecated();
	}

	@Override
	public void addJavascriptInterface(Object object, String name) {
		// super is not called, so no JavaScript interface is added to the page.
		MWLog.warnDeprecated();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		MWLog.warnDeprecated();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true without calling super, which consumes every touch, so the WebView's own
		// touch handling, such as scrolling, does not run.
		MWLog.warnDeprecated();
		return true;
	}

	public void setOnScrollChangedCallback(final MWScrollListener listener) {
		MWLog.warnDeprecated();
	}

	/**
	 * Inner, non-static class, so it can only be created through an existing MWWebView instance;
	 * both callbacks warn and then defer to WebChromeClient.
	 */
	public class MWWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			MWLog.warnDeprecated();
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			MWLog.warnDeprecated();

			super.onReceivedTitle(view, title);
		}
	}

	public interface MWScrollListener {

		void onScrollEdge(boolean isAtEnd);
	}
}
