package com.rs.dhb.view.imicon;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.utils.SobotChatHelper;

/**
 * The floating customer-service icon of the list, cart and order screens: the logo with its word that
 * opens the chat. The host places it (showIcon) when the company has chat switched on.
 */
public class IMIconController {
    public int iconSize;
    private final Context context;
    private TextView icon;

    public IMIconController(Context context) {
        this.context = context;
        this.iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    private TextView icon() {
        if (icon == null) {
            icon = new TextView(context);
            icon.setBackgroundResource(R.drawable.logo);
            icon.setText(R.string.kefu_qhe);
            icon.setTextColor(Color.WHITE);
            icon.setGravity(Gravity.CENTER);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SobotChatHelper.openChat(context, null);
                }
            });
        }
        if (icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        return icon;
    }

    /** Adds the icon to the root at the given position (pixels, from the root's top left). */
    public void showIcon(ViewGroup root, int x, int y) {
        TextView view = icon();
        root.addView(view, new ViewGroup.LayoutParams(iconSize, iconSize));
        view.setX(x);
        view.setY(y);
        view.setVisibility(View.VISIBLE);
    }

    /** Adds the icon to a container of the host's layout. */
    public void show(ViewGroup container) {
        container.addView(icon(), new FrameLayout.LayoutParams(iconSize, iconSize));
        icon.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }
}
