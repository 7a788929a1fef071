package com.rs.dhb.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.rs.dhb.PushAidl;
import com.rs.dhb.PushCallback;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.push.activity.PushService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's side of push: starts JPush, binds the push service (PushAidl) and hands it the
 * callbacks that get the registration id, and sets the alias and the message-type tags.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    static final int SEQUENCE_ALIAS = 1;
    static final int SEQUENCE_TAGS = 2;

    private static final PushManager INSTANCE = new PushManager();
    private static PushAidl pushAidl;
    private static boolean bound;
    private static final List<PushCallback> callbacks = new ArrayList<>();

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pushAidl = PushAidl.Stub.asInterface(service);
            for (PushCallback callback : new ArrayList<>(callbacks)) {
                registerListener(callback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            pushAidl = null;
        }
    };

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts JPush for the signed-in account. */
    public static void init() {
        JPushInterface.init(AppGlobals.appContext);
    }

    /**
     * Binds the push service; the callback gets the registration id as soon as the service has
     * one.
     */
    public static void register(Context context, PushCallback callback) {
        Context app = context.getApplicationContext();
        JPushInterface.init(app);
        callbacks.add(callback);
        if (pushAidl != null) {
            registerListener(callback);
        } else if (!bound) {
            bound = app.bindService(new Intent(app, PushService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    private static void registerListener(PushCallback callback) {
        try {
            pushAidl.registerListener(callback);
        } catch (RemoteException e) {
            Log.e(TAG, "registerListener", e);
        }
    }

    /** Drops the callbacks and unbinds the push service. */
    public static void unbind() {
        for (PushCallback callback : callbacks) {
            if (pushAidl != null) {
                try {
                    pushAidl.unregisterListener(callback);
                } catch (RemoteException e) {
                    Log.e(TAG, "unregisterListener", e);
                }
            }
        }
        callbacks.clear();
        if (bound) {
            AppGlobals.appContext.unbindService(connection);
            bound = false;
        }
        pushAidl = null;
    }

    /** Signed out: no more pushes for this account, and the shown ones go. */
    public static void clearAll() {
        clearAliases(AppGlobals.appContext);
        JPushInterface.cleanTags(AppGlobals.appContext, SEQUENCE_TAGS);
        JPushInterface.clearAllNotifications(AppGlobals.appContext);
    }

    /** Leaving the buyer side: clears it all and lets the push service go. */
    public static void reset() {
        clearAll();
        unbind();
    }

    /** The message types the account receives become its push tags. */
    public static void handleTitles(String[] titles) {
        JPushInterface.setTags(AppGlobals.appContext, SEQUENCE_TAGS, new HashSet<>(Arrays.asList(titles)));
    }

    /** JPush keeps one alias per device: the first one given. */
    public static void setAliases(Context context, String[] aliases) {
        if (aliases != null && aliases.length > 0) {
            JPushInterface.setAlias(context, SEQUENCE_ALIAS, aliases[0]);
        }
    }

    public static void clearAliases(Context context) {
        JPushInterface.deleteAlias(context, SEQUENCE_ALIAS);
    }

    public static String getRegistrationId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
