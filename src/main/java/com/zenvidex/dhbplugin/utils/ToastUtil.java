package com.zenvidex.dhbplugin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvidex.dhbplugin.view.IconToast;

/**
 * 提示工具: short toasts, the icon toast, and the two small actions that sit beside them.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the request layer's failure callbacks run on OkHttp's worker thread: a toast needs the main looper
            new Handler(Looper.getMainLooper()).post(() -> show(context, message));
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToastLong(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showIconToast(Context context, String message, int iconRes) {
        if (context == null) {
            return;
        }
        new IconToast(context, message, iconRes).show();
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The login account as typed, without the spaces inside it; null stays null. */
    public static String formatAccount(String account) {
        return account == null ? null : account.replaceAll("\\s", "");
    }
}
