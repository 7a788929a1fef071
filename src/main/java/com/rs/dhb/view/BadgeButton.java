package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The title bar's right-hand button; its badge is drawn by the screen's BadgeView.
 */
public class BadgeButton extends Button {
    public BadgeButton(Context context) {
        super(context);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
