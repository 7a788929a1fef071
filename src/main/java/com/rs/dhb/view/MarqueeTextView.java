package com.rs.dhb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways without end once startScroll() is called. The window
 * manager is kept for the screen width.
 */
public class MarqueeTextView extends TextView {
    private WindowManager windowManager;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void startScroll() {
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return isSelected();
    }
}
