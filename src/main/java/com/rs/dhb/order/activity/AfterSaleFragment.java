/*
 * Shows an after-sale service web page inside a WebView, with the order data passed in the query
 * string. setBean appends the bean as JSON to url, and onCreateView then loads that url, so
 * setBean has to run first. The host activity must implement Callback2, because onCreateView casts
 * to it. The back key walks back through the page history and, once no history is left, sends the
 * task to the background.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.order.model.AfterSaleBean;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AfterSaleFragment extends DHBFragment {

    View rootView;
    @BindView(R.id.wb_content)
    WebView wbContent;

    private AfterSaleBean bean;
    /**
     * Base page address. setBean appends a "&params=" part to it before the page is loaded.
     */
    private String url = "https://www.sobot.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_SOBOT_DEPLOY_ID";
    private Callback2 host;

    /**
     * true hides the root view and false shows it. rootView exists only after onCreateView, so
     * this must not be called earlier.
     */
    public void setRootVisible(boolean i){
        if(i)
            rootView.setVisibility(View.GONE);
        else
            rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call appends another "&params=" section holding the bean as JSON. Call it once, and
     * before onCreateView, which loads url.
     */
    public void setBean(AfterSaleBean bean) {
        this.bean = bean;
        Gson gson = new Gson();
        // Uri.encode percent-escapes the JSON, so its quotes, braces and commas fit safely in the
        // query string.
        this.url += "&params=" + Uri.encode(gson.toJson(bean));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_after_sale, null);
        ButterKnife.bind(this, rootView);
        // Throws ClassCastException if the hosting activity does not implement Callback2.
        host = (Callback2) getActivity();
        initWebView();
        // Loads url as it stands at this moment; later changes to url do not reach the page.
        wbContent.loadUrl(url);
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        // 让WebView能够执行javascript
        wbContent.getSettings().setJavaScriptEnabled(true);
        // 设置缓存
        wbContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport together with overview mode below fits the page width to the screen.
        wbContent.getSettings().setUseWideViewPort(true);
        wbContent.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wbContent.getSettings().setLoadsImagesAutomatically(true);
        wbContent.getSettings().setNeedInitialFocus(true);
        wbContent.getSettings().setUseWideViewPort(true);
        wbContent.getSettings().setLoadWithOverviewMode(true);
        // DOM storage lets the page's scripts use local and session storage.
        wbContent.getSettings().setDomStorageEnabled(true);
        wbContent.getSettings().setBuiltInZoomControls(false);
        wbContent.getSettings().setSupportZoom(false);

        // These three settings stop the page and any file URLs from reading local files.
        wbContent.getSettings().setAllowFileAccess(false);
        wbContent.getSettings().setAllowFileAccessFromFileURLs(false);
        wbContent.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wbContent.requestFocusFromTouch();

        wbContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event acts, so the matching key-up does not trigger a second
                // back step.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && wbContent.canGoBack()) {
                        //返回上一页面
                        wbContent.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // With no web history left, the whole task moves to the background instead
                        // of finishing. The method then returns false, so the event still reaches
                        // other handlers.
                        getActivity().moveTaskToBack(true);
                    }
                }
                return false;
            }
        });

        // The String overload loads every link in this same WebView and reports it handled. The
        // request-based overload returns false, which leaves the WebView to load the link itself.
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                //使用WebView加载显示url
                wbContent.loadUrl(url);
                //返回true
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return false;
            }
        });

    }
}
