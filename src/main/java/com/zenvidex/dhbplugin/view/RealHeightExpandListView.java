package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that takes the full height of its expanded rows, so it can sit inside a
 * ScrollView or a list footer.
 */
public class RealHeightExpandListView extends ExpandableListView {

    public RealHeightExpandListView(Context context) {
        super(context);
    }

    public RealHeightExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
