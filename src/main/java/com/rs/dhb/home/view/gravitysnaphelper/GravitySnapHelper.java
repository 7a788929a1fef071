/*
 * Extends LinearSnapHelper so that a horizontal list settles with an item's start or end on the
 * padded edge. findSnapView picks the first or last visible item, or its neighbour when that item
 * is mostly scrolled out. calculateDistanceToFinalSnap returns how far the list must scroll to
 * line the chosen item up. Both methods share one cached OrientationHelper.
 */
package com.rs.dhb.home.view.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a horizontal list so that an item's start (Gravity.START) or end (Gravity.END) lines up
 * with the list's edge when a fling ends.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;
    private OrientationHelper helper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Rebuilt only when the layout manager changes. It is always a horizontal helper, so all
     * snapping is measured along the x axis.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper h = helper(layoutManager);
        // Example with START: a child whose decorated start is 30 px and whose padding start is 16
        // px gives 14, scrolling the list 14 px so the child meets the padding.
        int distance = gravity == Gravity.END
                ? h.getDecoratedEnd(targetView) - h.getEndAfterPadding()
                : h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        return new int[]{distance, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        // Any gravity other than END is handled as START.
        int position = gravity == Gravity.END ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        // NO_POSITION means nothing is laid out; returning null tells the snap helper there is
        // nothing to snap to.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        OrientationHelper h = helper(layoutManager);
        // A half-hidden edge item gives way to its neighbour.
        if (gravity != Gravity.END && h.getDecoratedEnd(child) < h.getDecoratedMeasurement(child) / 2
                && position + 1 < manager.getItemCount()) {
            return manager.findViewByPosition(position + 1);
        }
        // For END, the visible part is getEnd minus the child's start. Example: a 200 px item with
        // only 80 px showing is under half, so the item before it is chosen.
        if (gravity == Gravity.END && h.getEnd() - h.getDecoratedStart(child) < h.getDecoratedMeasurement(child) / 2
                && position - 1 >= 0) {
            return manager.findViewByPosition(position - 1);
        }
        return child;
    }
}
