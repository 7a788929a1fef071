/*
 * Stand-in for JPush (cn.jpush.android): the service an app declares for the JPush core. No JPush
 * core runs here to bind to it.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
