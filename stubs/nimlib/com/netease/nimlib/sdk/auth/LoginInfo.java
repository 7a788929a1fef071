// Stand-in for the NetEase NIM SDK (com.netease.nimlib), an IM sign-in and messaging service that
// is not rebuilt here: the served basesdk needs its native libraries, which the JVM host cannot load.
package com.netease.nimlib.sdk.auth;

/** An IM account and its token. */
public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
