/*
 * Stand-in for ByRecyclerView (me.jingbin.library), which no registry here serves: an adapter over
 * a list whose holders bind their own row.
 */
package me.jingbin.library.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseByRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseByViewHolder<T>> {

    private final List<T> data;

    public BaseByRecyclerViewAdapter() {
        this(null);
    }

    public BaseByRecyclerViewAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** The item at the position. */
    public T a(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseByViewHolder<T> holder, int position) {
        holder.a(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
