/*
 * Dialog button handler that closes the dialog and lets the WebView continue loading past the SSL
 * error the dialog was shown for.
 */
package cn.jiguang.share.android.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import java.lang.reflect.Method;

class SslProceedListener implements DialogInterface.OnClickListener {
    final WebViewHost owner;
    final SslErrorHandler handler;

    SslProceedListener(WebViewHost owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // proceed is looked up and called through reflection. Any failure is only printed,
            // which leaves the error request neither proceeded nor cancelled.
            Method method = handler.getClass().getMethod("proceed");
            method.setAccessible(true);
            method.invoke(handler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
