/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves.
 */
package com.just.agentweb;

/** Holds how a link to another app (not http, https or file) is opened. */
public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        /** Hands the link to the app that handles it. */
        DIRECT,
        /** Ignores the link. */
        DISALLOW
    }
}
