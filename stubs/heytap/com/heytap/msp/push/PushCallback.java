/*
 * Stand-in for HeyTap (OPPO) push (com.heytap.msp.push), which no registry here serves: the
 * callback HeytapPushManager.register answers through.
 */
package com.heytap.msp.push;

public interface PushCallback {
    /** responseCode 0 and a registration id when registered; otherwise an error code and null. */
    void onRegister(int responseCode, String registerId);
}
