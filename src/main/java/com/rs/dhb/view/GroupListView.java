package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The column of top categories in the two-level catalogue.
 */
public class GroupListView extends ListView {
    public GroupListView(Context context) {
        super(context);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
