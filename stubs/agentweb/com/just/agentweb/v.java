/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

/** Creates the WebView an AgentWeb shows its pages in (shrunk name, as the app writes it). */
public interface v {
    WebView a(Context context);
}
