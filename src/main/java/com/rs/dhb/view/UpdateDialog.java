/*
 * Builds the dialog in code from a map of strings. Whether the update is forced is read from
 * "force" both in the constructor, which sets cancelability, and in onCreate, which decides on the
 * later button. The update button dismisses the dialog and returns the same map to the callback
 * with code 0. Missing values show as empty text.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

import java.util.Map;

/**
 * Tells of a new app version (data: version, size, content, force) and offers to update: the
 * update button hands over to the callback, which starts the download. A forced update
 * ("force" = "T") has no later button and cannot be cancelled.
 */
public class UpdateDialog extends Dialog {
    private final ResultCallback callback;
    private final Map<String, String> data;
    private int animationStyle;

    public UpdateDialog(Context context, int themeResId, ResultCallback callback, Map<String, String> data) {
        super(context, themeResId);
        this.callback = callback;
        this.data = data;
        // Set in the constructor, so data must not be null. A forced dialog ignores Back and taps
        // outside it.
        setCancelable(!isForced());
    }

    /** The window animation the dialog shows and hides with. */
    public void setAnimationStyle(int animationStyle) {
        // Must be called before the dialog is first shown, because onCreate applies it.
        this.animationStyle = animationStyle;
    }

    private boolean isForced() {
        // Only the exact string "T" forces the update. Null, "t" or any other value does not.
        return "T".equals(data.get("force"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#222222"));
        // value() turns a missing key into "", so the formatted title never shows "null".
        title.setText(context.getString(R.string.update_dialog_title, value("version")));
        root.addView(title);
        TextView size = new TextView(context);
        size.setTextColor(Color.parseColor("#666666"));
        size.setText(context.getString(R.string.update_dialog_size, value("size")));
        root.addView(size);
        TextView content = new TextView(context);
        content.setTextColor(Color.parseColor("#222222"));
        content.setPadding(0, padding / 2, 0, padding / 2);
        content.setText(value("content"));
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // A forced dialog offers only the update button, so it cannot be closed without updating.
        if (!isForced()) {
            Button later = new Button(context);
            later.setText(R.string.update_dialog_later);
            later.setOnClickListener(v -> dismiss());
            buttons.addView(later);
        }
        Button update = new Button(context);
        update.setText(R.string.update_dialog_update);
        update.setOnClickListener(this::onUpdate);
        buttons.addView(update);
        root.addView(buttons);
        // The width is 85% of the screen, for example 918 px on a 1080 px screen.
        setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (animationStyle != 0 && getWindow() != null) {
            getWindow().setWindowAnimations(animationStyle);
        }
    }

    private String value(String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    private void onUpdate(View view) {
        // The dialog is dismissed before the callback starts the download.
        dismiss();
        if (callback != null) {
            callback.callBack(0, data);
        }
    }
}
