package com.zenvidex.dhbplugin.net;

/**
 * Receives the outcome of a request; the int is the request code the caller sent it with.
 */
public interface NetworkCallback {

    void networkSuccess(int requestCode, Object result);

    void networkFailure(int requestCode, Object error);
}
