/*
 * Fills the platform's two-line list row for each red-packet record and reuses convertView when
 * the list offers one. A null record list is allowed and shows as an empty list.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.me.bean.RedPackRecordResult2;

import java.util.List;

/**
 * Rows of the red-packet history: title and amount, then date and status.
 */
public class RedPackListAdapter extends BaseAdapter {
    private final Context context;
    private final List<RedPackRecordResult2.RedPackRecordItem> records;

    public RedPackListAdapter(Context context, List<RedPackRecordResult2.RedPackRecordItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so the list asks for no items or views.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent but not attached, so the ListView's layout params apply
            // and the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The first line joins title and amount with a "¥" before the amount; title "New" and
        // amount 5 become "New  ¥5". The second line joins the date and status.
        RedPackRecordResult2.RedPackRecordItem item = records.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle() + "  ¥" + item.getAmount());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getCreate_date() + "  " + item.getStatus());
        return convertView;
    }
}
