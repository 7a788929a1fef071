/*
 * Enumerates five result constants, each with a fixed integer code from 0 to 4, readable
 * in-package through getCode.
 */
package cn.jiguang.share.android.utils;

public enum ShareResultCode {
    SHARE(0),

    SUCC(1),

    FAIL(2),

    CANCEL(3),

    UNKOWN(4);

    private int code;

    private ShareResultCode(int code) {
        this.code = code;
    }

    int getCode() {
        return this.code;
    }
}
