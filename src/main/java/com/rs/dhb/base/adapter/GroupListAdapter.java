/*
 * Draws each first_category entry as a centered text row and colors the row whose position equals
 * selected. A tap stores that position, redraws the list and passes the position, the view and the
 * category_id to the listener. No row is highlighted until the first tap.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.categry.model.CategoryResult;

/**
 * Left column of the two-level catalogue: the top categories. A tap selects one and reports its
 * position (as the view's tag) and category id to the listener.
 */
public class GroupListAdapter extends BaseAdapter {
    private final CategoryResult.CategoryData data;
    private AdapterViewListener listener;
    /**
     * -1 means no row is highlighted yet.
     */
    private int selected = -1;

    public GroupListAdapter(CategoryResult.CategoryData data) {
        this.data = data;
    }

    public void setListener(AdapterViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null data or a null first_category counts as no rows, so getItem is never reached for
        // them.
        return data == null || data.first_category == null ? 0 : data.first_category.size();
    }

    @Override
    public CategoryResult.CategoryItem getItem(int position) {
        return data.first_category.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; any other view type is replaced with a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        final CategoryResult.CategoryItem item = getItem(position);
        textView.setText(item.category_name);
        // The tapped row gets the highlight colors; the rest use the defaults.
        textView.setTextColor(position == selected ? Color.parseColor("#ff6645") : Color.parseColor("#333333"));
        textView.setBackgroundColor(position == selected ? Color.WHITE : Color.parseColor("#f5f5f5"));
        // The position is also stored as the view's tag, so code holding only the view can find
        // its row.
        textView.setTag(position);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; it matches the row because the notify below
                // rebinds every row.
                selected = position;
                // Redraws all rows so that the old highlight is cleared.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.adapterViewClicked(position, v, item.category_id);
                }
            }
        });
        return textView;
    }
}
