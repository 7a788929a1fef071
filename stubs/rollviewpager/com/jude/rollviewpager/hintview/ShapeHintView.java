/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which no registry here serves: a row of
 * dots, one drawable for the other pages and one for the page shown.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public abstract class ShapeHintView extends LinearLayout implements HintView {

    private ImageView[] dots = new ImageView[0];
    private Drawable normal;
    private Drawable focus;

    public ShapeHintView(Context context) {
        super(context);
    }

    /** The dot of a page that is not shown. */
    public abstract Drawable a();

    /** The dot of the page shown. */
    public abstract Drawable b();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        normal = a();
        focus = b();
        dots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(4, 0, 4, 0);
            dots[i].setImageDrawable(normal);
            addView(dots[i], lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(i == current ? focus : normal);
        }
    }
}
