/*
 * Binds each ShipsItem to order_text_row in the list's own order; nothing is sorted here. The
 * inflater is made once in the constructor and reused, along with recycled rows.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.order.model.ShipsItem;

import java.util.List;

/**
 * A time line: each row shows a step's text and its time (tracking steps of a shipment).
 */
public class ShipsListViewAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ShipsItem> items;

    public ShipsListViewAdapter(Context context, List<ShipsItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.order_text_row, parent, false);
        }
        ShipsItem item = items.get(position);
        // The title line is hidden on every bind, leaving the content and time lines for each
        // step.
        view.findViewById(R.id.row_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.row_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.row_time)).setText(item.getTime());
        return view;
    }
}
