/*
 * Shows a square clear icon in the right compound slot only while the field is focused and holds
 * text, and empties the field when a lift lands on that icon. Text changes and focus changes both
 * call initClear, so the icon follows typing and focus moves on its own.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field and tells the OnClearClickListener.
 */
public class ClearEditText extends EditText {

    public interface OnClearClickListener {
        void onClearClick();
    }

    private Drawable clearDrawable;
    private OnClearClickListener onClearClickListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A square as wide as the text size in pixels; the touch test below uses the same width as
        // the icon's width.
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, so an unfocused field starts without the icon.
        initClear();
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        onClearClickListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        initClear();
    }

    /** Shows the clear button when the field has focus and text, and hides it otherwise. */
    public void initClear() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = clearDrawable != null && hasFocus() && length() > 0;
        // The left, top and bottom drawables are passed back unchanged, and only the right slot is
        // replaced.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts when the icon is showing and the lift falls within the right padding plus
        // the icon width of the right edge: with width 300, right padding 10 and icon 40, any x
        // from 250 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires the text watcher, which hides the icon again before the listener
            // hears of it.
            setText("");
            if (onClearClickListener != null) {
                onClearClickListener.onClearClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
