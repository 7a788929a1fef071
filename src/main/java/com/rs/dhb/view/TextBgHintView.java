/*
 * Adds one rounded, white-text label to a right-aligned LinearLayout and rewrites it as the pager
 * reports pages. The pager calls initView once with the page count, then setCurrent on each page
 * change.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

/**
 * Page indicator of the goods pictures: "2/5" in white on a dark rounded background, at the
 * bottom right of the pager.
 */
public class TextBgHintView extends LinearLayout implements HintView {
    private TextView textView;
    private int length;

    public TextBgHintView(Context context, int textSize) {
        super(context);
        setGravity(Gravity.END);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Every size derives from textSize in pixels. With 24 px, the sides get 12 px, the top and
        // bottom 6 px, the corner radius is 24 px, and the right and bottom margins are 24 px.
        int padding = textSize / 2;
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#80000000"));
        background.setCornerRadius(textSize);
        textView.setBackground(background);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, textSize, textSize);
        addView(textView, lp);
    }

    @Override
    public void initView(int length, int gravity) {
        // The count is stored before setCurrent(0) so that the first label reads "1/n".
        this.length = length;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // The index is zero-based, so current 1 with length 5 shows "2/5".
        textView.setText((current + 1) + "/" + length);
    }
}
