package com.rs.dhb.view;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Shows a goods tag picture (new, hot, promotion ...) in place of the characters it spans.
 */
public class TagSpan extends ImageSpan {
    public TagSpan(Context context, int drawableId) {
        super(context, drawableId, ImageSpan.ALIGN_BASELINE);
    }
}
