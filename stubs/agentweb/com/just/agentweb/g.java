/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves.
 */
package com.just.agentweb;

/**
 * A progress indicator controller handed to the AgentWeb builder (shrunk name, as the app writes it). The plain host
 * takes it and asks nothing of it: it loads pages in a WebView with its own defaults.
 */
public interface g {
}
