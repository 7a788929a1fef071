/*
 * Reserves a strip of fixed height under each row of a RecyclerView and paints it in one colour.
 * The Builder turns a dimen resource into the strip height in pixels and then builds the
 * decoration. getItemOffsets makes room for the strip and onDraw fills that same room, so both
 * must use the same height.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given colour and height (a dimen resource) under every row of a vertical
 * list.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private HorizontalDividerItemDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets an offset, so the strip sits below each row and nothing is added
        // above the first row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip is drawn from the child's bottom edge into the height that getItemOffsets
            // reserved, between the parent's left and right padding.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color = 0xffcccccc;
        private int sizeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int dimenResId) {
            this.sizeResId = dimenResId;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // The strip is never thinner than one pixel: with no size set, or with a dimen that
            // rounds to 0 px, the height is 1.
            int height = sizeResId != 0 ? Math.max(1, context.getResources().getDimensionPixelSize(sizeResId)) : 1;
            return new HorizontalDividerItemDecoration(color, height);
        }
    }
}
