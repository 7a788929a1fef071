/*
 * Inflates item_promot_layout for each promotion, showing its type in the tag view and its name
 * beside it. A row tap hands the position, the view and the promotion id, not the whole promotion,
 * to the listener.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.goods.model.NGoodsDetailResult;

import java.util.List;

/**
 * Promotions of a goods in its detail. A click on a row hands its promotion id to the listener.
 */
public class PromotionAdapter extends BaseAdapter {
    private List<NGoodsDetailResult.Promotion> data;
    private AdapterViewListener adapterViewListener;

    public PromotionAdapter(List<NGoodsDetailResult.Promotion> data) {
        this.data = data;
    }

    public void setAdapterViewListener(AdapterViewListener adapterViewListener) {
        this.adapterViewListener = adapterViewListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, so a row is inflated only the first time it is needed.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promot_layout, parent, false);
        }
        // Declared final so that the click handler below can capture it.
        final NGoodsDetailResult.Promotion promotion = data.get(position);
        ((TextView) convertView.findViewById(R.id.tag)).setText(promotion.getPromotion_type());
        ((TextView) convertView.findViewById(R.id.promt_name)).setText(promotion.getPromotion_name());
        // A new listener is set on each bind, so a recycled row reports its current promotion.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterViewListener != null) {
                    // Nothing happens when no listener was set.
                    adapterViewListener.adapterViewClicked(position, v, promotion.getPromotion_id());
                }
            }
        });
        return convertView;
    }
}
