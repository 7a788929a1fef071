/*
 * Binds each ledger row to an item_points_detail view. The Holder looks up its three text views
 * once, and onBindViewHolder fills them from the row at that position. The adapter keeps the list
 * it was given rather than a copy, so later changes to that list show once the adapter is
 * notified.
 */
package com.rs.dhb.integral.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;

import java.util.List;

/**
 * Rows of the points ledger: what the points were for, when, and the amount (+ earned, - used).
 */
public class IncomeAndExpenseAdapter extends RecyclerView.Adapter<IncomeAndExpenseAdapter.Holder> {
    private final List<IncomeAndExpenseBean.DataBean.ListBean> data;

    public IncomeAndExpenseAdapter(List<IncomeAndExpenseBean.DataBean.ListBean> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IncomeAndExpenseBean.DataBean.ListBean bean = data.get(position);
        holder.detail.setText(bean.getIntegral_type_name());
        holder.date.setText(bean.getPay_time());
        // Only data_type "1" counts as earned; any other value, null included, gets the second
        // color and a minus sign. Example: amount "50" with type "2" shows "-50".
        boolean earned = "1".equals(bean.getData_type());
        holder.points.setTextColor(Color.parseColor(earned ? "#5BC6FD" : "#FF804E"));
        // The sign is put in front of amount as text, so the amount is expected without a sign of
        // its own.
        holder.points.setText((earned ? "+" : "-") + bean.getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView detail;
        final TextView date;
        final TextView points;

        Holder(View itemView) {
            super(itemView);
            detail = itemView.findViewById(R.id.tv_detail);
            date = itemView.findViewById(R.id.tv_date);
            points = itemView.findViewById(R.id.tv_points);
        }
    }
}
