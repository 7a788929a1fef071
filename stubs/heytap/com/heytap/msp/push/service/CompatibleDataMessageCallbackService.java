/*
 * Stand-in for HeyTap (OPPO) push (com.heytap.msp.push): the service an app declares to receive
 * HeyTap data messages. No HeyTap push service runs here to bind to it.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
