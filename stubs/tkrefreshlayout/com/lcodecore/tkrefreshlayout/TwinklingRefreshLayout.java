// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): wraps one scrolling
// view; pulled down at its top it refreshes, pulled up at its end it loads more, and it tells
// its listener, which ends each with g() or h().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.b.a_2;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout header;
    private final FrameLayout footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private View content;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean floatRefresh;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pull; // 1 = pulling down, -1 = pulling up, 0 = none

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads none of the XML attributes passed in attrs, so the header and footer heights
     * and the enable flags keep the values set in code. The real TwinklingRefreshLayout takes them
     * from its styleable attributes.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = a_2.a(context, 60);
        footerHeight = a_2.a(context, 50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new FrameLayout(context);
        footer = new FrameLayout(context);
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachContent();
    }

    private void attachContent() {
        if (getChildCount() > 0) {
            content = getChildAt(0);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
            show(0);
        }
    }

    public void setHeaderView(View view) {
        header.removeAllViews();
        if (view != null) {
            header.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setBottomView(View view) {
        footer.removeAllViews();
        if (view != null) {
            footer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** With float refresh the header shows over the content, which then stays in place. */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    /** Starts a refresh as if the user had pulled the header down. */
    public void e() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        show(headerHeight);
        if (listener != null) listener.onRefresh(this);
    }

    /** Ends the refresh: the header goes back up. */
    public void g() {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        if (!loading) show(0);
        if (wasRefreshing && listener != null) listener.c(this, 0f);
    }

    /** Ends the loading of more: the footer goes away. */
    public void h() {
        loading = false;
        if (!refreshing) show(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null || refreshing || loading) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    pull = 1;
                } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                    pull = -1;
                }
                break;
            default:
                break;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pull == 0) {
            return super.onTouchEvent(event);
        }
        float offset = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull > 0) {
                    offset = Math.max(0, offset);
                    show((int) offset);
                    if (listener != null) listener.a(this, offset / headerHeight);
                } else {
                    show((int) Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pull;
                pull = 0;
                if (direction > 0 && offset >= headerHeight) {
                    refreshing = true;
                    show(headerHeight);
                    if (listener != null) listener.onRefresh(this);
                } else if (direction < 0 && -offset >= footerHeight) {
                    loading = true;
                    show(-footerHeight);
                    if (listener != null) listener.onLoadMore(this);
                } else {
                    show(0);
                    if (direction > 0 && listener != null) listener.c(this, 0f);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the content by offset (positive: header shows, negative: footer shows). */
    private void show(int offset) {
        // Every move happens at once, with no animation. This holds for a pull, for e(), and for
        // the ends by g() and h(). The real layout animates its header and footer into place and
        // back.
        if (content != null && !floatRefresh) {
            content.setTranslationY(offset);
        }
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(Math.min(offset, headerHeight) - headerHeight);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY(footerHeight + Math.max(offset, -footerHeight));
    }
}
