package com.rs.dhb.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the category column adapters: a tap on a row reports the row and its level.
 */
public abstract class BaseLevelAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected OnLevelItemClickListener listener;

    public void setListener(OnLevelItemClickListener listener) {
        this.listener = listener;
    }

    protected void notifyClick(View view, int position, int level) {
        if (listener != null) {
            listener.onCategoryItemClick(view, position, level);
        }
    }

    public interface OnLevelItemClickListener {
        void onCategoryItemClick(View view, int pos, int level);
    }
}
