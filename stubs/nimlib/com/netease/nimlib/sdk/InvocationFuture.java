// Stand-in for the NetEase NIM SDK (com.netease.nimlib), an IM sign-in and messaging service that
// is not rebuilt here: the served basesdk needs its native libraries, which the JVM host cannot load.
package com.netease.nimlib.sdk;

/** A pending NIM request; its result goes to the callback set on it. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
