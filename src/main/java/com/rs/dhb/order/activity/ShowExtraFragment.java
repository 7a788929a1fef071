/*
 * Shows one address in a WebView built in code; newInstance puts the address in the arguments and
 * onCreateView loads it.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * 附件详情：在页面里打开附件的地址（图片或文档）。
 */
public class ShowExtraFragment extends DHBFragment {

    public static ShowExtraFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ShowExtraFragment fragment = new ShowExtraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setBackgroundColor(0xFFFFFFFF);
        // Overview mode and a wide viewport fit the page to the screen width, so a large image
        // shows whole; the zoom controls let the user enlarge it.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With a plain WebViewClient, links open inside this WebView instead of being passed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
