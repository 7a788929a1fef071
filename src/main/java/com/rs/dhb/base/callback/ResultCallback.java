package com.rs.dhb.base.callback;

/**
 * Hands a result back to the screen that asked for it; each caller defines the code and the data.
 */
public interface ResultCallback {
    void callBack(int code, Object result);
}
