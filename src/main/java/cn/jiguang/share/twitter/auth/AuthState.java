/*
 * Tracks at most one pending authorization handler in an atomic reference, so concurrent authorize
 * calls cannot both record a handler. Callers start a flow with authorize, query it with
 * isAuthorizing and reset it with clear.
 */
package cn.jiguang.share.twitter.auth;

import android.app.Activity;

import cn.jiguang.share.android.utils.JLogger;

import java.util.concurrent.atomic.AtomicReference;

public class AuthState {
    final AtomicReference<AuthHandler> pendingHandler;

    public AuthState() {
        pendingHandler = new AtomicReference<>(null);
    }

    public void clear() {
        pendingHandler.set(null);
    }

    public boolean authorize(Activity activity, AuthHandler authHandler, ActivityResultListener activityResultListener) {

        // A call made while a handler is pending clears it and fails, so the following call starts
        // from an empty state.
        if (isAuthorizing()) {
            JLogger.trace("AuthState", "Authorize already in progress");
            clear();
            return false;
        }

        boolean authStarted = false;
        // The handler's own authorize runs first; its result is recorded only if no other thread
        // set a handler meanwhile.
        if (authHandler.authorize(activity, activityResultListener)) {
            authStarted = pendingHandler.compareAndSet(null, authHandler);
            if (!authStarted) {
                JLogger.trace("AuthState", "Failed to update authHandler, authorize already in progress.");
            }
        }
        if (!authStarted) {
            clear();
        }
        return authStarted;
    }

    public boolean isAuthorizing() {

        return pendingHandler.get() == null ? false : true;
    }
}
