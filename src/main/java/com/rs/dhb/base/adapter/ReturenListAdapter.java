/*
 * Binds each return order into the return_ls_lv_layout row and reuses recycled rows. Both kinds of
 * click go to the same AdapterViewListener. Its first argument carries a code rather than the row
 * position, so the host tells taps apart by that code and reads the data from the third argument.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.returngoods.model.ReturnListResult.ReturnListItem;

import java.util.List;

/**
 * The client's return orders. A tap on a row reports code 0 with the return; the cancel button,
 * shown while the return awaits review, reports code 1 with its id.
 */
public class ReturenListAdapter extends BaseAdapter {
    private final List<ReturnListItem> items;
    private final Context context;
    private final AdapterViewListener listener;

    public ReturenListAdapter(List<ReturnListItem> items, Context context, AdapterViewListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.return_ls_lv_layout, parent, false);
        }
        final ReturnListItem item = items.get(position);
        ((TextView) view.findViewById(R.id.row_title)).setText(item.getReturns_num() + "  " + item.getStatus());
        ((TextView) view.findViewById(R.id.row_content)).setText(item.getOrders_num() + "  " + item.getGoods_count()
                + context.getString(R.string.zhong_lui) + "  " + item.getReturns_total());
        ((TextView) view.findViewById(R.id.row_time)).setText(item.getCreate_date());
        View cancel = view.findViewById(R.id.rt_ls_lv_cancel);
        // Visibility is recomputed on every bind because a reused row may come from a return with
        // another status. Only an exact match with the resource text shows the button; a null
        // status hides it.
        cancel.setVisibility(context.getString(R.string.daishenhe_rjk).equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so a reused row reports its current return and
        // not the one it showed before. Code 1 passes only the return's id.
        cancel.setOnClickListener(v -> listener.adapterViewClicked(1, v, item.getReturns_id()));
        // Code 0 passes the whole item, so the host reads what it needs from it rather than from a
        // position.
        view.setOnClickListener(v -> listener.adapterViewClicked(0, v, item));
        return view;
    }
}
