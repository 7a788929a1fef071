// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): what a refresh layout
// reports to; each method does nothing until overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    /** Pulled down far enough and let go: load the first page again. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled up at the end of the content: load the next page. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /** The header is being pulled down; fraction 1 is the refresh distance. */
    public void a(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /** The header goes back up after the pull; fraction 0 is when it is gone. */
    public void c(TwinklingRefreshLayout refreshLayout, float fraction) {
    }
}
