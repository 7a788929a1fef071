package com.rs.dhb.home.view.horizontalpage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out in horizontal pages of rows x columns, row by row within a page: item i sits on
 * page i / (rows * columns), row (i % (rows * columns)) / columns, column i % columns. Each item is
 * a column's width (the list's width over `columns`); page k starts at k times the list's width.
 * PagingScrollHelper snaps it page by page.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private int offsetX;
    private int rowHeight;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        offsetX = Math.max(0, Math.min(offsetX, maxOffset(count)));
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int cellWidth = innerWidth / columns;
        // A list of fixed height splits it among the rows; otherwise a row is the tallest item.
        rowHeight = getHeightMode() == View.MeasureSpec.EXACTLY ? innerHeight / rows : 0;
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = recycler.getViewForPosition(i);
            addView(views[i]);
            measureChildWithMargins(views[i], innerWidth - cellWidth, rowHeight > 0 ? innerHeight - rowHeight : 0);
            if (getHeightMode() != View.MeasureSpec.EXACTLY) {
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(views[i]));
            }
        }
        int perPage = rows * columns;
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + (i / perPage) * getWidth() + (i % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (i % perPage) / columns * rowHeight;
            layoutDecoratedWithMargins(views[i], left, top, left + getDecoratedMeasuredWidth(views[i]),
                    top + getDecoratedMeasuredHeight(views[i]));
        }
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // A list that wraps its height keeps room for all its rows, filled or not.
        setMeasuredDimension(chooseSize(wSpec, getPaddingLeft() + childrenBounds.width() + getPaddingRight(), getMinimumWidth()),
                chooseSize(hSpec, rows * rowHeight + getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
    }

    private int maxOffset(int count) {
        int pages = (count + rows * columns - 1) / (rows * columns);
        return Math.max(0, (pages - 1) * getWidth());
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-offsetX, Math.min(dx, maxOffset(state.getItemCount()) - offsetX));
        offsetX += delta;
        offsetChildrenHorizontal(-delta);
        return delta;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return maxOffset(state.getItemCount()) + getWidth();
    }
}
