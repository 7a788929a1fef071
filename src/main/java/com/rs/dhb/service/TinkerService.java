/*
 * Stand-in for the hot-patch (Tinker) service: the patch engine is not rebuilt here, so the
 * service has no patch to fetch or apply and stops at once.
 */
package com.rs.dhb.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TinkerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
