package com.rs.dhb.home.view.horizontalpage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lays items out in horizontal pages of rows x columns: columns of `rows` items, each item a
 * column's width (the list's width over `columns`). PagingScrollHelper snaps it page by page.
 */
public class HorizontalPageLayoutManager extends GridLayoutManager {
    private final int columns;

    public HorizontalPageLayoutManager(int rows, int columns) {
        super(null, rows, GridLayoutManager.HORIZONTAL, false);
        this.columns = columns;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (getWidth() > 0) {
            lp.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns - lp.leftMargin - lp.rightMargin;
        }
        return super.checkLayoutParams(lp);
    }
}
