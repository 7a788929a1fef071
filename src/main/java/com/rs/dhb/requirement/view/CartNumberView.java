package com.rs.dhb.requirement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity stepper: "-", the count, "+". A step that would go above the maximum or below zero is
 * refused (onAddFailed / onDelFaild); a tap on the count goes to the click listener (the callers
 * open an input there).
 */
public class CartNumberView extends LinearLayout {
    /** When set, the count is only shown and the callers give it no input on click. */
    public boolean isHintMode;
    private final TextView countView;
    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private IOnAddDelListener onAddDelListener;

    public CartNumberView(Context context) {
        this(context, null);
    }

    public CartNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView del = button("-");
        countView = button("0");
        TextView add = button("+");
        del.setOnClickListener(v -> {
            if (count - 1 < 0) {
                if (onAddDelListener != null) {
                    onAddDelListener.onDelFaild(count, IOnAddDelListener.FailType.COUNT_MIN);
                }
                return;
            }
            setCount(count - 1);
            if (onAddDelListener != null) {
                onAddDelListener.onDelSuccess(count);
            }
        });
        add.setOnClickListener(v -> {
            if (count + 1 > maxCount) {
                if (onAddDelListener != null) {
                    onAddDelListener.onAddFailed(count, IOnAddDelListener.FailType.COUNT_MAX);
                }
                return;
            }
            setCount(count + 1);
            if (onAddDelListener != null) {
                onAddDelListener.onAddSuccess(count);
            }
        });
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        countView.setText(String.valueOf(count));
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnAddDelListener(IOnAddDelListener onAddDelListener) {
        this.onAddDelListener = onAddDelListener;
    }

    /** A tap on the count. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        countView.setOnClickListener(listener);
    }
}
