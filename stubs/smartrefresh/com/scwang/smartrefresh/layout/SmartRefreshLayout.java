/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * wraps one content view; a pull down at its top shows a spinner and calls the refresh listener
 * until the refresh is finished, a pull up at its end calls the load-more listener.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

public class SmartRefreshLayout extends FrameLayout implements j {

    private final ProgressBar header;
    private final int touchSlop;
    private final float triggerDistance;
    private d onRefreshListener;
    private b_2 onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private float downY;
    private int dragDirection; // 1 = pulling down, -1 = pulling up, 0 = none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs goes only to FrameLayout, so srl options set in XML, such as srlEnableLoadMore,
     * have no effect, unlike the library, which reads them. A plain ProgressBar replaces the
     * library's header view, and no footer view is added.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        int size = (int) (36 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = (int) (8 * density);
        addView(header, lp);
    }

    public SmartRefreshLayout a(d listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(b_2 listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout b(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout c() {
        refreshing = false;
        header.setVisibility(GONE);
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        return this;
    }

    @Override
    public boolean h() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.bringToFront();
        View content = content();
        if (content != null) {
            content.setTranslationY(triggerDistance);
        }
        if (onRefreshListener != null) {
            onRefreshListener.a(this);
        }
    }

    /** The content always fills the layout, whatever size its own layout params ask for. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    /** The content view: the first child that is not the spinner. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && loadMoreEnabled && !content.canScrollVertically(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dragDirection == 1 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(dy / 2) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                content.setTranslationY(0);
                if (far && dragDirection == 1) {
                    startRefresh();
                } else if (far && dragDirection == -1 && onLoadMoreListener != null) {
                    // Here, load more only calls the listener once on release. No footer shows and
                    // no loading state is kept, unlike the library, which holds its footer in a
                    // loading state until loading is finished.
                    onLoadMoreListener.a(this);
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
