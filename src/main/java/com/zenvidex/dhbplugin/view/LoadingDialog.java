package com.zenvidex.dhbplugin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框: one app-wide loading dialog (a spinner with an optional message, built in code).
 * show replaces the one that is showing; dismiss closes it. It shows only over a running
 * activity, since a window needs one. The other names are the same two operations.
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, (int) (10 * density), 0, 0);
            layout.addView(text);
        }
        // built in a local: a reply that closes the loading dialog may come from another thread
        Dialog shown = new Dialog(context);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setContentView(layout);
        Window window = shown.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        shown.setCanceledOnTouchOutside(false);
        // kept only once showing, so a close from another thread always finds it showing
        shown.show();
        synchronized (LoadingDialog.class) {
            dialog = shown;
        }
    }

    public static void dismiss() {
        Dialog current;
        synchronized (LoadingDialog.class) {
            current = dialog;
            dialog = null;
        }
        if (current != null) {
            try {
                if (current.isShowing()) {
                    current.dismiss();
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                // its screen's window is gone already (the screen was closed under it)
            }
        }
    }

    public static void showDialog(Context context, String message) { show(context, message); }
    public static void showLoading(Context context, String message) { show(context, message); }

    public static void dismissDialog() { dismiss(); }
    public static void dismissLoading() { dismiss(); }
    public static void hideLoading() { dismiss(); }
}
