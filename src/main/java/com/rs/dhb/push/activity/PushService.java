/*
 * Runs as a bound service that hands clients an AIDL binder for push events. Clients register
 * PushCallback objects and receive the push registration id, or set and clear aliases through
 * PushManager. onBind reads the registration id and caches it in a field. Listeners registered
 * after that read get the id passed to them through the callback list.
 */
package com.rs.dhb.push.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.rs.dhb.PushAidl;
import com.rs.dhb.PushCallback;
import com.rs.dhb.push.PushManager;

public class PushService extends Service {

    /**
     * Stays null until onBind runs; while it is null, registering a listener sends nothing.
     */
    private String registrationId;
    /**
     * RemoteCallbackList tracks the binder behind each client callback and drops a callback once
     * its process dies.
     */
    private RemoteCallbackList<PushCallback> callbacks = new RemoteCallbackList<PushCallback>();
    private Binder binder;

    public PushService() {
        binder = new PushAidl.Stub() {
            @Override
            public void notifyEvent(int type, long viewId, boolean clickState, float x, double y, String title) throws RemoteException {

            }

            @Override
            public synchronized void registerListener(PushCallback callback) throws RemoteException {
                callbacks.register(callback);
                final int size = callbacks.beginBroadcast();
                for (int i = 0; i < size; i++) {
                    final PushCallback broadcastItem = callbacks.getBroadcastItem(i);
                    if (broadcastItem != null && registrationId != null) {
                        try {
                            broadcastItem.callback(registrationId);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Must pair with beginBroadcast above or the next broadcast on this list fails.
                callbacks.finishBroadcast();
                Log.e("PushService", "registerListener");
            }

            @Override
            public void unregisterListener(PushCallback callback) throws RemoteException {
                callbacks.unregister(callback);
            }

            @Override
            public void setAliases(String[] aliases) throws RemoteException {
                // Runs on a binder thread; the aliases go to PushManager with the application
                // context.
                PushManager.setAliases(getApplicationContext(), aliases);
            }

            @Override
            public void clearAliases() throws RemoteException {
                PushManager.clearAliases(getApplicationContext());
            }

        };
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Re-read on each bind call, so registrations after a bind pass on the id as PushManager
        // reports it at that moment.
        registrationId = PushManager.getRegistrationId(getApplicationContext());
        Log.e("PushService", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("PushService", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("PushService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("PushService", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

}
