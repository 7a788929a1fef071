package cn.jiguang.share.android.ui;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web client of the share pages: on a certificate error it asks the user whether to go on
 * (SslProceedListener) or stop loading (SslCancelListener).
 */
public class WebViewHost extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        new AlertDialog.Builder(view.getContext())
                .setMessage("证书验证失败，是否继续访问？")
                .setPositiveButton("继续", new SslProceedListener(this, handler))
                .setNegativeButton("取消", new SslCancelListener(this, handler))
                .setCancelable(false)
                .show();
    }
}
