/*
 * Shows one row per returned good in the order_text_row layout and reuses recycled rows. The
 * inflater comes from the hosting fragment's context. Only the option name and the base unit are
 * guarded against null.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.returngoods.model.ReturnsListResult.RetuenList;

import java.util.List;

/**
 * The goods lines of one return order: name, option, number, count and amount.
 */
public class ReturnsGoodsAdapter extends BaseAdapter {
    private final List<RetuenList> list;
    private final Fragment fragment;

    public ReturnsGoodsAdapter(List<RetuenList> list, Fragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Needs the fragment to be attached, because getContext() returns null once it is
            // detached.
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.order_text_row, parent, false);
        }
        RetuenList line = list.get(position);
        // A null or empty option adds nothing; otherwise the option follows the name after two
        // spaces, for example "Tea  500g".
        String option = line.getOptions_name() == null || line.getOptions_name().isEmpty() ? "" : "  " + line.getOptions_name();
        ((TextView) view.findViewById(R.id.row_title)).setText(line.getGoods_name() + option);
        ((TextView) view.findViewById(R.id.row_content)).setText(line.getReturns_number() + text(line.getBase_units())
                + " x " + line.getReturns_price() + " = " + line.getAmount());
        ((TextView) view.findViewById(R.id.row_time)).setText(line.getGoods_num());
        return view;
    }

    /**
     * Turns null into "". For example, number "2", unit "box", price "9.5" and amount "19" read
     * "2box x 9.5 = 19", and a null unit gives "2 x 9.5 = 19".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
