/*
 * Shows cart goods in an expandable list that allows nothing beyond expanding: each group row is a
 * goods name and each child row an option with its quantity. Rows are plain TextViews built in
 * code rather than inflated, and they are reused when the list hands one back. The adapter holds
 * the list it was given, so its owner calls notifyDataSetChanged after changing it.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;

/**
 * The cart's invalid goods (no longer sold or out of stock): one group per goods with its name,
 * one child per option with the option name and quantity. Nothing here can be edited; the cart
 * screen clears them all at once.
 */
public class CartInvalidAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<OOptionsResult.GoodsOrder> orders;

    public CartInvalidAdapter(Context context, List<OOptionsResult.GoodsOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<OCartResult.OCartoption> options = orders.get(groupPosition).getOption_data();
        // Goods without option data show no children, so getChild and getChildView are only asked
        // for positions below this count.
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getOption_data().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText(orders.get(groupPosition).getGoods_name());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OCartResult.OCartoption option = orders.get(groupPosition).getOption_data().get(childPosition);
        TextView view = textView(convertView);
        // With options name "Red" and number 3 this shows "Red  x3"; with no name it shows "x3"
        // alone.
        view.setText((option.getOptions_name() == null ? "" : option.getOptions_name() + "  ") + "x" + option.getNumber());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so tapping an option row does nothing.
        return false;
    }

    private TextView textView(View convertView) {
        // A recycled row is reused only if it is a TextView; anything else gets a fresh one.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        // This is 8dp in pixels. At density 2, pad is 16, giving a 64px left indent and 16px on
        // the other sides.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(4 * pad, pad, pad, pad);
        view.setTextColor(context.getResources().getColor(R.color.text_black));
        return view;
    }
}
