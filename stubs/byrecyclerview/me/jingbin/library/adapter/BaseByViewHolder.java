/*
 * Stand-in for ByRecyclerView (me.jingbin.library), which no registry here serves: a holder that
 * inflates its row layout and binds one item.
 */
package me.jingbin.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseByViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseByViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Binds the item to this holder's views. */
    protected abstract void a(BaseByViewHolder<T> holder, T t, int position);
}
