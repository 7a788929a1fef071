// Stand-in for the NetEase NIM SDK (com.netease.nimlib), an IM sign-in and messaging service that
// is not rebuilt here: the served basesdk needs its native libraries, which the JVM host cannot load.
package com.netease.nimlib.sdk.msg.model;

/** An IM message (none arrives here). */
public interface IMMessage {
}
