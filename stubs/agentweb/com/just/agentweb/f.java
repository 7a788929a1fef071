/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

/** The default WebView creator (shrunk name, as the app writes it): a plain framework WebView. */
public final class f implements v {

    private f() {
    }

    public static v a() {
        return new f();
    }

    @Override
    public WebView a(Context context) {
        return new WebView(context);
    }
}
