package com.rs.dhb.base.callback;

/**
 * Work that DhbRxHelper.runInBackground runs off the main thread.
 */
public interface TaskCallback {
    void run() throws Exception;
}
