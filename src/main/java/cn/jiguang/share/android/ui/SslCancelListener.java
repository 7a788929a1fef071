/*
 * Dialog button handler that closes the dialog and cancels the WebView's pending SSL error
 * request, so the page load stops.
 */
package cn.jiguang.share.android.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final WebViewHost owner;
    final SslErrorHandler handler;

    SslCancelListener(WebViewHost owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.cancel();
    }

}
