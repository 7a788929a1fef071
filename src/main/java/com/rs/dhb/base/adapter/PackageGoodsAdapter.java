/*
 * Shows each goods of a package as one text line built in code: its name, its option name if it
 * has one, then x, the quantity and the base unit.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;

/**
 * The goods inside one package (combo) row of the cart: name, option and quantity per line.
 */
public class PackageGoodsAdapter extends BaseAdapter {
    private final List<OOptionsResult.PackageGoods> goods;

    public PackageGoodsAdapter(List<OOptionsResult.PackageGoods> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled TextView is reused; other views are replaced.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setTextColor(parent.getContext().getResources().getColor(R.color.text_black));
        OOptionsResult.PackageGoods item = goods.get(position);
        // A missing option or unit adds nothing. Goods Tea with option Green, number 2 and unit
        // box reads "Tea  Green  x2box".
        view.setText(item.getGoods_name() + (item.getOptions_name() == null ? "" : "  " + item.getOptions_name())
                + "  x" + item.getGoods_number() + (item.getBase_units() == null ? "" : item.getBase_units()));
        return view;
    }
}
