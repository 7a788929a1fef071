/*
 * Stand-in for JPush (cn.jpush.android): hears the HeyTap registration answer and keeps it.
 */
package cn.jpush.android.service;

import com.heytap.msp.push.PushCallback;

public class OppoPushCallback implements PushCallback {
    private static int lastResponseCode;
    private static String registerId;

    @Override
    public void onRegister(int responseCode, String registerId) {
        lastResponseCode = responseCode;
        OppoPushCallback.registerId = responseCode == 0 ? registerId : null;
    }
}
