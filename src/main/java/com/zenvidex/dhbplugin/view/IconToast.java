/*
 * Builds a toast whose view is a vertical dark panel with an icon over a white centred message,
 * shown briefly at the screen centre. Sizes are given in dp and turned into pixels with the
 * display density.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast that shows an icon above its message on a dark rounded panel, built in code.
 */
public class IconToast extends Toast {

    public IconToast(Context context, CharSequence message, int iconRes) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 this gives 32 px of padding, and below it a 16 px corner radius and a 16 px
        // gap between icon and text.
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 204 of 255 leaves the black about 80 percent opaque, so what lies behind shows
        // faintly.
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, (int) (8 * density), 0, 0);
        layout.addView(text);

        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }
}
