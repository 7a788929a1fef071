/*
 * Fills the platform's two-line list row for each place and reuses recycled rows. The place list
 * must not be null, because getCount reads its size directly.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.me.bean.AddressModel;

import java.util.List;

/**
 * Rows of the map place search: the place name over its full address.
 */
public class SearchMapAdapter extends BaseAdapter {
    private final List<AddressModel> places;
    private final Context context;

    public SearchMapAdapter(List<AddressModel> places, Context context) {
        this.places = places;
        this.context = context;
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent but not attached; the ListView adds the row and its
            // layout params apply.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // getItem returns this same AddressModel, so a click handler can call getItem(position) to
        // get the place shown on that row.
        AddressModel place = places.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(place.getSimpleAddr());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(place.getDetailAddr());
        return convertView;
    }
}
