/*
 * Passes both constructors straight to LinearLayoutManager and changes no layout behaviour, so it
 * lays out exactly as the base class does.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's linear layout manager for its RecyclerViews.
 */
public class DHBLinearLayoutManager extends LinearLayoutManager {

    public DHBLinearLayoutManager(Context context) {
        super(context);
    }

    public DHBLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
