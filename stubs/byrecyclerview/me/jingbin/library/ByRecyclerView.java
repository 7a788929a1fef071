/*
 * Stand-in for ByRecyclerView (me.jingbin.library), which no registry here serves: a plain
 * RecyclerView. This app adds no header, footer, state, load-more or refresh row to it, so every
 * adapter position is a data row and the checks for those rows answer false.
 */
package me.jingbin.library;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ByRecyclerView extends RecyclerView {

    public ByRecyclerView(Context context) {
        super(context);
    }

    public ByRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ByRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the position is the load-more row. */
    public boolean b(int position) {
        return false;
    }

    /** Whether the position is the state (empty) row. */
    public boolean c(int position) {
        return false;
    }

    /** Whether the position is a footer row. */
    public boolean d(int position) {
        return false;
    }

    /** Whether the position is the pull-to-refresh row. */
    public boolean e(int position) {
        return false;
    }

    /** Whether the position is a header row. */
    public boolean f(int position) {
        return false;
    }
}
