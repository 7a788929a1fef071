package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.List;

/**
 * A text that starts with its tags ("new", "hot", custom goods tags ...), each drawn as a filled
 * rounded label.
 */
public class TagTextView extends AppCompatTextView {
    private static final int TAG_BACKGROUND = Color.parseColor("#F2260B");

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the tags, one label each, then the content. */
    public void setTextWithTags(String content, List<String> tags) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String tag : tags) {
            int start = text.length();
            text.append(tag);
            text.setSpan(new RoundedTagSpan(TAG_BACKGROUND, Color.WHITE), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(" ");
        }
        if (content != null) {
            text.append(content);
        }
        setText(text);
    }
}
