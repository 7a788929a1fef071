/*
 * Binds each step of a return's flow to order_text_row, hiding the content line and showing the
 * step's date in the time line. Each row's title colour is chosen on every bind from the step's
 * doing flag and its date.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.returngoods.model.RetuensStatusResult.RetuensStatusFlow;

import java.util.List;

/**
 * The steps of a return order; the current step stands out, a step not reached yet is grey.
 */
public class ReturnsStatusAdapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private final List<RetuensStatusFlow> flows;

    public ReturnsStatusAdapter(Context context, List<RetuensStatusFlow> flows) {
        this.inflater = LayoutInflater.from(context);
        this.flows = flows;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int position) {
        return flows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.order_text_row, parent, false);
        }
        RetuensStatusFlow flow = flows.get(position);
        TextView title = view.findViewById(R.id.row_title);
        title.setText(flow.getFlow_name());
        // A step counts as reached only when its date is non-empty; a null date counts as not
        // reached.
        boolean reached = flow.getCreate_date() != null && !flow.getCreate_date().isEmpty();
        // The doing flag wins over the date, so a current step is orange even without a date.
        // Otherwise a reached step is dark grey and any other step is grey. Setting the colour on
        // every bind stops a reused row from keeping its old colour.
        title.setTextColor(flow.isDoing() ? Color.rgb(0xFF, 0x6F, 0x00) : reached ? Color.rgb(0x33, 0x33, 0x33) : Color.GRAY);
        // Hidden on every bind, because this list uses only the title and time lines of the
        // layout.
        view.findViewById(R.id.row_content).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.row_time)).setText(flow.getCreate_date());
        return view;
    }
}
