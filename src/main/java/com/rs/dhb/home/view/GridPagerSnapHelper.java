/*
 * Snaps a RecyclerView by whole pages, where a page is rowCount × columnCount consecutive adapter
 * positions. On a fling, findTargetSnapPosition picks the first position of the next or current
 * page from the child with the smallest start edge and the fling direction. The scroller from
 * createSnapScroller scrolls there and, once the target view is found, finishes with the distance
 * from calculateDistanceToFinalSnap. When scrolling settles without a fling, findSnapView picks
 * the child nearest the start edge, and the same distance calculation aligns it.
 * OrientationHelpers are cached per layout manager.
 */
package com.rs.dhb.home.view;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * RecyclerView网格布局专用的SnapHelper一页滚动组件。
 * 功能：为GridLayoutManager布局提供一页滚动功能。
 */
public class GridPagerSnapHelper extends SnapHelper {

    /**
     * Upper bound in milliseconds for calculateTimeForScrolling, and also the numerator of the
     * per-pixel speed.
     */
    private static final int MAX_SCROLL_TIME = 100;

    private int columnCount = 1;
    private int rowCount = 1;

    /**
     * rowCount × columnCount must be positive, since findTargetSnapPosition divides positions by
     * it.
     */
    public GridPagerSnapHelper(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Nullable
    private OrientationHelper verticalHelper;
    @Nullable
    private OrientationHelper horizontalHelper;

    /**
     * Kept from attachToRecyclerView because the snap scroller needs its context and current
     * layout manager.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * 判断最终停止时要滚动的距离。
     *
     * @param layoutManager RecyclerView的LayoutManager布局管理器
     * @param targetView SnapHelper处理后的item项
     * @return 返回值：int[2]：[左右的上下]滚动的位置升降，即剩余的距离。
     */
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Each axis the layout manager cannot scroll gets 0, so onTargetFound moves only along
        // scrollable axes.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = computeDistanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = computeDistanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * 找到需要对齐的View，即与start边界最近的子View。
     *
     * @param layoutManager RecyclerView的LayoutManager布局管理器
     * @return SnapHelper处理后的item项
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A manager reporting both directions is treated as vertical; one scrolling neither way
        // yields null, which SnapHelper takes as nothing to snap.
        if (layoutManager.canScrollVertically()) {
            return findNearestView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findNearestView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    /**
     * 判断targetView应该移动到什么位置。
     *
     * @param layoutManager RecyclerView的LayoutManager布局管理器
     * @param velocityX X轴速率
     * @param velocityY Y轴速率
     * @return int类型，targetView应该移动到layout上index的位置。
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        View targetView;
        if (layoutManager.canScrollVertically()) {
            targetView = findTopmostView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            targetView = findTopmostView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            targetView = null;
        }

        if (targetView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(targetView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        boolean forward;
        // Example with 2 rows and 4 columns (page size 8): topmost position 13 is on page 1, so a
        // forward fling targets 16 and any other velocity targets 8.
        final int page = currentPosition / (columnCount * rowCount);
        if (layoutManager.canScrollHorizontally()) {
            // Zero velocity counts as backward, which keeps the current page.
            forward = velocityX > 0;
        } else {
            forward = velocityY > 0;
        }

        boolean reverseLayout = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            // A negative scroll vector toward the last item means the layout is reversed, so
            // forward steps back one page: from page 1, forward gives 0 and backward gives 8.
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        return reverseLayout
                ? (forward ? page-1 : page)*(columnCount * rowCount)
                : (forward ? page+1 : page)*(columnCount * rowCount);
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Without a ScrollVectorProvider no scroller is made, and SnapHelper then leaves the fling
        // unhandled.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // Called once the target view is found during the smooth scroll. Its distance to
                // the start edge becomes the rest of the scroll, timed by the larger axis
                // distance.
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero time means no distance is left, so the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 100 / 480 ≈ 0.21 ms, so 1000 pixels
                // would take about 209 ms before the cap below.
                return MAX_SCROLL_TIME / (float) displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // In LinearSmoothScroller, calculateTimeForDeceleration builds on this value, so
                // the cap also bounds the final snap.
                return Math.min(MAX_SCROLL_TIME, super.calculateTimeForScrolling(dx));
            }
        };
    }

    /**
     * 计算[左右的上下]滚动的位置的升降，即剩余的距离。
     * 对滚动距离的计算使用verticalHelper/horizontalHelper的getDecoratedStart函数来实现。
     *
     * @param layoutManager RecyclerView的LayoutManager布局管理器
     * @param targetView SnapHelper处理后的item项
     * @param helper 使用的OrientationHelper辅助工具类
     * @return 滚动的位置的升降，即剩余的距离
     */
    private int computeDistanceToStart(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // Positive when the view starts past the content start. For example, decorated start 150
        // with 20 px start padding and clipToPadding gives 130 to scroll forward.
        return helper.getDecoratedStart(targetView)
                - (layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0);
    }

    /**
     * 寻找与start边界最近的子View。
     * 距离使用helper的getDecoratedStart函数来计算。
     *
     * @param layoutManager RecyclerView的LayoutManager布局管理器
     * @return 与start边界最近的View对象
     */
    @Nullable
    private View findNearestView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestView = null;
        // With clipToPadding off, children may draw under the padding, so distances are measured
        // from 0 instead.
        int start = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int absDistanceToStart = Math.abs(childStart - start);
            // Strict comparison keeps the earlier child on ties.
            if (absDistanceToStart < absClosest) {
                absClosest = absDistanceToStart;
                closestView = child;
            }
        }
        return closestView;
    }

    /**
     * 从子控件的最上方找到一个View.
     *
     * @param layoutManager RecyclerView的LayoutManager布局管理器
     * @return 最上方的View对象
     */
    @Nullable
    private View findTopmostView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        int topmost = Integer.MAX_VALUE;
        View topmostView = null;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            // Unlike findNearestView, this takes the raw smallest start, which can be negative for
            // a child partly scrolled off, so the page is judged from the leading child.
            int childStart = helper.getDecoratedStart(child);
            if (childStart < topmost) {
                topmost = childStart;
                topmostView = child;
            }
        }
        return topmostView;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the layout manager changes, since a helper is bound to the manager it was
        // created for.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

}
