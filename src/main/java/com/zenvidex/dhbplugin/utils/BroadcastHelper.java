package com.zenvidex.dhbplugin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * App broadcasts: the payload travels as the Serializable extra "data", which receivers read
 * with getSerializableExtra("data").
 */
public class BroadcastHelper {

    public static void register(Context context, String action, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(action));
    }

    public static void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        register(context, action, receiver);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /** Sends the action with data as its "data" extra; null data sends the action alone. */
    public static void send(Context context, Object data, String action) {
        Intent intent = new Intent(action);
        if (data instanceof Serializable) {
            intent.putExtra("data", (Serializable) data);
        }
        context.sendBroadcast(intent);
    }

    /** Sends a copy of the list, so the receivers get an ArrayList whatever list was passed. */
    public static void sendList(Context context, List<?> list, String action) {
        send(context, list == null ? null : new ArrayList<>(list), action);
    }
}
