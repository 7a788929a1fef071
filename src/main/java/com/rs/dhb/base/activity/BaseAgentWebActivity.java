/*
 * Hosts an AgentWeb page inside an activity. Each setContentView overload first installs the
 * layout, then runs setupAgentWeb, which passes the subclass hooks (container, URL, clients,
 * handlers, error page) through one builder chain and keeps the result in agentWeb. Most hooks
 * default to null or to an empty implementation, so a subclass overrides only what it needs. The
 * key and lifecycle callbacks forward to agentWeb only when it exists, so an activity that never
 * calls setContentView keeps working with agentWeb null.
 */
package com.rs.dhb.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.aa;
import com.just.agentweb.al;
import com.just.agentweb.am;
import com.just.agentweb.an;
import com.just.agentweb.f;
import com.just.agentweb.g;
import com.just.agentweb.v;
import com.rs.dhb.R;

public abstract class BaseAgentWebActivity extends DHBActivity {
    protected AgentWeb agentWeb;
    private g indicatorController;
    /**
     * Created lazily by getErrorPageConfig and read once per setupAgentWeb, so changes made after
     * setContentView do not reach a page that is already built.
     */
    private ErrorPageConfig errorPageConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // setupAgentWeb runs after the layout is installed so that getContainer can look up a view
        // inside the new layout.
        setupAgentWeb();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same order as the resource overload. Each setContentView call builds a new AgentWeb and
        // replaces the previous agentWeb.
        setupAgentWeb();
    }

    protected void setupAgentWeb() {
        // The config is read at this point, so a subclass that wants a custom error page must set
        // it before setContentView, for example in an overridden getErrorPageConfig. progressColor
        // starts at 0 because its field has no initializer.
        ErrorPageConfig config = getErrorPageConfig();
        agentWeb = AgentWeb.a(this)//传入Activity
                .a(getContainer(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .a(getProgressColor(), getIndicatorHeight())//设置 WebView 进度条的颜色
                .a(getWebChromeClient())
                .a(getWebViewClient())//WebViewClient ， 与 WebView 使用一致
                .a(getWebView())//是否自定义 WebView
                .a(getWebInterceptor())
                .a(getSecurityChecker())
                .a(getIndicatorController())
                .c()
                .a(getOpenOtherPageWays())
                .a(getPermissionHandler())
                .a(getWebEventHandler())
                .a(getWebCreator())// 设置 WebCreator
                .a(config.errorPageLayout, config.progressColor)
                .a(AgentWeb.SecurityType.STRICT_CHECK)
                .b()
                .a()
                .a(getPageUrl());
    }

    @NonNull
    protected ErrorPageConfig getErrorPageConfig() {
        // Lazy creation means every caller within one activity gets the same instance.
        if (errorPageConfig == null) {
            errorPageConfig = new ErrorPageConfig();
        }
        return errorPageConfig;
    }

    protected AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @NonNull
    protected abstract ViewGroup getContainer();

    @Nullable
    protected abstract String getPageUrl();

    @Nullable
    protected aa getSecurityChecker() {
        return null;
    }

    @Nullable
    protected an getWebInterceptor() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When agentWeb.a returns true for the key, the event is consumed here and the activity's
        // default key handling is skipped.
        if (agentWeb != null && agentWeb.a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            // agentWeb stays null until setContentView has run, which is why this callback and the
            // other lifecycle callbacks check for null.
            agentWeb.b().b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.b().a();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.b().c();
        }
        super.onDestroy();
    }

    @Nullable
    public v getWebCreator() {
        return f.a();
    }

    @Nullable
    public g getIndicatorController() {
        return null;
    }

    @ColorInt
    protected int getProgressColor() {
        // The default progress color is pure red. A subclass can override this method to change
        // it.
        return Color.parseColor("#ff0000");
    }

    protected int getIndicatorHeight() {
        // Passed together with the progress color as the second argument of the same builder call.
        return 3;
    }

    @Nullable
    protected WebView getWebView() {
        return null;
    }

    @Nullable
    protected WebViewClient getWebViewClient() {
        return null;
    }

    @Nullable
    protected WebChromeClient getWebChromeClient() {
        return null;
    }

    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return null;
    }

    @NonNull
    protected al getPermissionHandler() {
        // Returns a new empty implementation on each call rather than null, so the builder always
        // receives a non-null object here. getWebEventHandler below follows the same pattern.
        return new al() {
        };
    }

    @NonNull
    protected am getWebEventHandler() {
        return new am() {

        };
    }

    protected void onPageFinished(WebView view, String url) {

    }

    @Nullable
    protected DownloadListener getDownloadListener() {
        return null;
    }


    /**
     * Holds the error page layout and color that setupAgentWeb passes to the builder.
     * errorPageLayout defaults to R.layout.agentweb_error_page and progressColor defaults to 0.
     */
    protected static class ErrorPageConfig {
        private int progressColor;
        private int errorPageLayout = R.layout.agentweb_error_page;

        public void setErrorPageLayout(int errorPageLayout) {
            this.errorPageLayout = errorPageLayout;
        }

        public void setProgressColor(int progressColor) {
            this.progressColor = progressColor;
        }
    }
}
