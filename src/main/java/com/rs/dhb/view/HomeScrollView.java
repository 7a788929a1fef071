package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvidex.dhbplugin.view.ObservableScrollView;

/**
 * The legacy home page's outer scroll view; it reports its scrolling like ObservableScrollView.
 */
public class HomeScrollView extends ObservableScrollView {
    public HomeScrollView(Context context) {
        super(context);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
