package com.rs.dhb.home.view.horizontalpage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll by whole pages (one page is the list's width, or height when the
 * layout is vertical): when a scroll ends, it settles on the nearest page.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private boolean vertical;

    private final RecyclerView.OnScrollListener snapListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int size = pageSize();
                if (size > 0) {
                    int offset = offset();
                    int target = Math.round((float) offset / size) * size;
                    if (target != offset) {
                        view.smoothScrollBy(vertical ? 0 : target - offset, vertical ? target - offset : 0);
                    }
                }
            }
        }
    };

    public void attachRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(snapListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(snapListener);
        updateLayoutManager();
    }

    /** Reads the orientation of the list's current layout manager. */
    public void updateLayoutManager() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        vertical = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /** Shows page `page` at once. */
    public void scrollToPosition(int page) {
        int size = pageSize();
        int delta = page * size - offset();
        if (delta != 0) {
            recyclerView.scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        }
    }

    private int pageSize() {
        return vertical ? recyclerView.getHeight() : recyclerView.getWidth();
    }

    private int offset() {
        return vertical ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
    }
}
