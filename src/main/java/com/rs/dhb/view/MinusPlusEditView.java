package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quantity field of the seller's cart rows: InputView's minus, number and plus.
 */
public class MinusPlusEditView extends InputView {

    public MinusPlusEditView(Context context) {
        super(context);
    }

    public MinusPlusEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
