/*
 * Each cell's offsets depend only on its column, so every cell loses the same total width and
 * every row after the first gets a top gap.
 */
package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid with spanCount columns: 8dp between columns and rows.
 */
public class HomeBrandGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;

    public HomeBrandGridItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) (8 * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and gap 16px, columns get left/right of 0/11, 5/6 and 10/0, so each
        // inner gap sums to 16 despite integer division.
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.top = position >= spanCount ? gap : 0;
    }
}
