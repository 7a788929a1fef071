/*
 * Shows the unpaid orders of a combined payment in a RecyclerView, each with a check box. The
 * checked state lives in each OrderData of the caller's list, so a recycled row always shows its
 * own order's state and the caller sees every change. A user check writes to that list and tells
 * the listener, with onCheckedAll after a check that leaves every row checked; setAllChecked
 * changes all rows without calling the listener.
 */
package com.rs.dhb.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.order.model.SimpleOrderItem.OrderData;

import java.util.List;

/**
 * The unpaid orders of a combined payment, each with a check box: number, date and unpaid amount.
 */
public class CombinePayListAdapter extends RecyclerView.Adapter<CombinePayListAdapter.Holder> {

    public interface OnCheckChangeListener {
        /** A row was checked or unchecked by the user. */
        void onCheckChanged(boolean is_checked, int position);

        /** After a check, every row is checked. */
        void onCheckedAll();
    }

    /**
     * The caller's own list; checked states are written into it.
     */
    private final List<OrderData> orders;
    /**
     * May be null; checks are then still stored in the orders.
     */
    private OnCheckChangeListener listener;

    public CombinePayListAdapter(List<OrderData> orders) {
        this.orders = orders;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    /** Checks or unchecks every row without telling the listener. */
    public void setAllChecked(boolean checked) {
        for (OrderData order : orders) {
            order.setChecked(checked);
        }
        // Rebinding clears each box's listener before setting it, so this call fires no callbacks.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_check_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        OrderData order = orders.get(position);
        holder.title.setText(order.getOrders_num() + "  " + order.getCreate_date());
        holder.content.setText("$ " + order.getAccount_notpaid());
        // Removes the listener left by the row this view showed before, so setChecked does not
        // report to the old row.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(order.is_Checked());
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            // Uses the holder's current position, since rows may have moved since binding.
            int at = holder.getAdapterPosition();
            orders.get(at).setChecked(checked);
            if (listener == null) {
                return;
            }
            listener.onCheckChanged(checked, at);
            // Only a check can finish the set: with three orders and two checked, checking the
            // third calls onCheckChanged(true, 2) and then onCheckedAll; an uncheck never does.
            if (checked && allChecked()) {
                listener.onCheckedAll();
            }
        });
    }

    /**
     * Returns true for an empty list.
     */
    private boolean allChecked() {
        for (OrderData order : orders) {
            if (!order.is_Checked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title;
        final TextView content;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.row_check);
            title = view.findViewById(R.id.row_title);
            content = view.findViewById(R.id.row_content);
        }
    }
}
