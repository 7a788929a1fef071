/*
 * Lists GoodsDetail.FieldData entries as plain text rows built in code, one per field, reusing
 * convertView when one is given.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.GoodsDetail;

import java.util.List;

/**
 * Rows of a goods' custom fields in its detail: "label：value".
 */
public class FieldDataAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetail.FieldData> data;

    public FieldDataAdapter(Context context, List<GoodsDetail.FieldData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be non-null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to TextView, because this adapter only ever creates
        // TextViews.
        TextView textView = convertView != null ? (TextView) convertView : new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.text_black));
        GoodsDetail.FieldData field = data.get(position);
        // Joins the name and the original value with a full-width colon; by Java string joining, a
        // null value prints as null.
        textView.setText(field.getName() + "：" + field.getOriginal_value());
        return textView;
    }
}
