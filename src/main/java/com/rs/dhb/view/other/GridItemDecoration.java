package com.rs.dhb.view.other;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a small gap around every cell of a goods grid or list.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space = (int) (4 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
