/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: a builder that puts a
 * WebView (with a thin progress bar and an error page) into the given container and loads a URL
 * in it; back goes back in the page history; the host's pause, resume and destroy reach the
 * WebView. The shrunk member names are the ones the app writes.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        /** Pages from files may not reach other files or other origins. */
        STRICT_CHECK
    }

    private final WebView webView;
    private final WebLifeCycle lifeCycle = new WebLifeCycle();

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    /** Starts building an AgentWeb inside the activity. */
    public static AgentBuilder a(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Handles the back key: goes back in the page history when it can. */
    public boolean a(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The WebView's lifecycle: a() resume, b() pause, c() destroy. */
    public WebLifeCycle b() {
        return lifeCycle;
    }

    public final class WebLifeCycle {
        public void a() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void b() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void c() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The container the web view is put in, with its layout params. */
        public IndicatorBuilder a(ViewGroup container, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(new CommonBuilder(activity, container, params));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        /** Colour and height (dp) of the progress bar over the page. */
        public CommonBuilder a(int color, int heightDp) {
            common.progressColor = color;
            common.progressHeightDp = heightDp;
            return common;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup container;
        private final ViewGroup.LayoutParams params;
        private int progressColor;
        private int progressHeightDp;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private v webCreator;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private int errorLayout;
        private int errorClickId;
        private SecurityType securityType;

        CommonBuilder(Activity activity, ViewGroup container, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.container = container;
            this.params = params;
        }

        public CommonBuilder a(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder a(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** A WebView to use instead of a created one. */
        public CommonBuilder a(WebView view) {
            this.webView = view;
            return this;
        }

        /** Taken and not used: the plain host has no interceptor (see an). */
        public CommonBuilder a(an interceptor) {
            return this;
        }

        /** Taken and not used: the plain host has no security checker (see aa). */
        public CommonBuilder a(aa checker) {
            return this;
        }

        /** Taken and not used: the plain host draws its own progress bar (see g). */
        public CommonBuilder a(g controller) {
            return this;
        }

        /** Links to other apps (not http, https or file) are not loaded in the page. */
        public CommonBuilder c() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder a(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Taken and not used: the plain host asks for no permission (see al). */
        public CommonBuilder a(al handler) {
            return this;
        }

        /** Taken and not used: the plain host handles only the back key itself (see am). */
        public CommonBuilder a(am handler) {
            return this;
        }

        public CommonBuilder a(v creator) {
            this.webCreator = creator;
            return this;
        }

        /** The layout shown when the page fails to load; a click on clickId (or anywhere) reloads. */
        public CommonBuilder a(int errorLayout, int clickId) {
            this.errorLayout = errorLayout;
            this.errorClickId = clickId;
            return this;
        }

        public CommonBuilder a(SecurityType type) {
            this.securityType = type;
            return this;
        }

        /** Finishes the settings. */
        public PreAgentWeb b() {
            return new PreAgentWeb(this);
        }
    }

    public static final class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        /** Puts the web view into the container. */
        public PreAgentWeb a() {
            if (agentWeb == null) {
                agentWeb = build(builder);
            }
            return this;
        }

        /** Loads the URL (none when it is null) and hands back the AgentWeb. */
        public AgentWeb a(String url) {
            a();
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    private static AgentWeb build(final CommonBuilder b) {
        final Activity activity = b.activity;
        final WebView webView = b.webView != null ? b.webView
                : (b.webCreator != null ? b.webCreator.a(activity) : new WebView(activity));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (b.securityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        final FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        if (b.progressColor != 0) {
            progress.setProgressTintList(ColorStateList.valueOf(b.progressColor));
        }
        float density = activity.getResources().getDisplayMetrics().density;
        frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Math.max(1, b.progressHeightDp) * density)));
        final View[] errorView = new View[1];

        final WebViewClient inner = b.webViewClient;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
                boolean web = scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                        || scheme.equals("about") || scheme.equals("javascript");
                if (!web && b.interceptUnknownUrl) {
                    if (b.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DIRECT) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException ignored) {
                            // no app handles the link: it stays unopened
                        }
                    }
                    return true;
                }
                return inner != null && inner.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (errorView[0] != null) {
                    frame.removeView(errorView[0]);
                    errorView[0] = null;
                }
                if (inner != null) {
                    inner.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (inner != null) {
                    inner.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && b.errorLayout != 0 && errorView[0] == null) {
                    View page = activity.getLayoutInflater().inflate(b.errorLayout, frame, false);
                    View clickable = b.errorClickId != 0 ? page.findViewById(b.errorClickId) : null;
                    (clickable != null ? clickable : page).setOnClickListener(v -> view.reload());
                    errorView[0] = page;
                    frame.addView(page);
                }
                if (inner != null) {
                    inner.onReceivedError(view, request, error);
                }
            }
        });
        if (b.webChromeClient != null) {
            webView.setWebChromeClient(b.webChromeClient);
        } else {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        b.container.addView(frame, b.params);
        return new AgentWeb(webView);
    }
}
