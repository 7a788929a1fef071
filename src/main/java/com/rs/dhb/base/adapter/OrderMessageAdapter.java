/*
 * Fills order_text_row with each message's title, content and creation date, and makes the title
 * bold when the message is unread. Each bind sets a new click listener that passes the position,
 * the view and the message object to the AdapterViewListener, if one was set.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.message.model.MessageOrderResult.MessageOrders;

import java.util.List;

/**
 * Messages about orders and returns; an unread one is bold. A tap reports the row's position.
 */
public class OrderMessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<MessageOrders> orders;
    private AdapterViewListener listener;

    public OrderMessageAdapter(Context context, List<MessageOrders> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setAdapterViewListener(AdapterViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be non-null.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Inflated only when there is nothing to recycle; a recycled row keeps its child views,
        // and all three are overwritten below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_text_row, parent, false);
        }
        MessageOrders message = orders.get(position);
        TextView title = view.findViewById(R.id.row_title);
        title.setText(message.getTitle());
        // The typeface is set in both cases, because a recycled row may still carry the bold style
        // of an unread message.
        title.setTypeface(null, message.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) view.findViewById(R.id.row_content)).setText(message.getContent());
        ((TextView) view.findViewById(R.id.row_time)).setText(message.getCreate_date());
        // Replaces the listener from the row's earlier binding, so a recycled row never reports an
        // old message.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.adapterViewClicked(position, v, message);
            }
        });
        return view;
    }
}
