package com.rs.dhb.base.adapter;

import android.content.Context;

import com.rs.dhb.order.model.ShipsItem;

import java.util.List;

/**
 * The operation log of an order, shown as the same time line as the tracking steps.
 */
public class OperateLogAdapter extends ShipsListViewAdapter {

    public OperateLogAdapter(Context context, List<ShipsItem> items) {
        super(context, items);
    }
}
