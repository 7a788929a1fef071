/*
 * Hosts a WebView that shows either a help page or the dealer registration page, chosen by the
 * "action" extra. The page talks back through a JavaScript object named "backapp": back() closes
 * the screen, and finishReg(u) returns u to the caller as an OK result. The hardware back key
 * first walks the WebView's history before leaving the activity.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.umeng.analytics.MobclickAgent;

public class RegistH5Activity extends DHBActivity {

    @BindView(R.id.regist_h5_web)
    WebView webView;
    private static final String TAG="RegistH5Activity";

    /**
     * Created on the main thread. JavascriptInterface methods are called on a WebView background
     * thread, so they post here to call finish and setResult on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_h5);
        ButterKnife.bind(this);

        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void setupWebView() {

        // Remote WebView debugging is turned on only when d.a is true and the device runs API 19
        // or later, where that call exists.
        if (d.a) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // "help".equals(action) is null-safe. A null or any other action loads the registration
        // page with the current company id, and only "help" loads the help page with the session
        // skey.
        String action = getIntent().getStringExtra("action");
        if ("help".equals(action))
            webView.loadUrl(C.H5Url + "/html/common/help_document.html?from=android&skey=" + AppGlobals.skey);
        else
            webView.loadUrl(C.H5Url + "/html/common/reg_dealer.html?company_id=" + C.getCurrentCompanyId() + "&from=android");
        // Pages reach the methods of BackApp marked @JavascriptInterface as window.backapp.
        webView.addJavascriptInterface(new BackApp(), "backapp");

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history. Otherwise the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class BackApp {
        @JavascriptInterface
        public void back() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void finishReg(final String u) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("finishReg", u);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
