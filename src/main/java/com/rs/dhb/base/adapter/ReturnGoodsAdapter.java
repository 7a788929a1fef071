/*
 * The choice is kept in two places. Each OrderList holds its select flag and selCount, and the
 * selected map holds chosen lines by position; the host reads the map through getSelected and
 * checks it with isInputValid. getView detaches the row's old listeners before restoring its check
 * box and count, so the restore does not fire them. A check change updates the flag and the map,
 * fills in a count, redraws the list and reports. Typing in the count writes the text back into
 * the line and reports again.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of an order to choose for a return: a checked row gets a count (at first the ordered
 * count). Each change hands the listener the map of chosen rows by position.
 */
public class ReturnGoodsAdapter extends BaseAdapter {
    private final List<OrderList> list;
    private final Context context;
    private final AdapterViewListener listener;
    /**
     * Keys are list positions and the order is insertion order, so the host sees lines in the
     * order they were checked; the keys refer to the list as it stands.
     */
    private final Map<Integer, OrderList> selected = new LinkedHashMap<>();

    public ReturnGoodsAdapter(List<OrderList> list, Context context, AdapterViewListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the live map, not a copy, so later checks and edits show through it.
     */
    public Map<Integer, OrderList> getSelected() {
        return selected;
    }

    /** Every chosen count is a number above 0 and not above the ordered count. */
    public boolean isInputValid() {
        // An empty map passes, because the loop has nothing to reject.
        for (OrderList line : selected.values()) {
            try {
                // Counts are parsed as decimals, so "1.5" passes when the ordered count is 2. A
                // blank field throws NumberFormatException and a null count throws
                // NullPointerException; both are treated as invalid.
                double count = Double.parseDouble(line.getSelCount());
                // With an ordered count of "3", a chosen "4" fails, "0" fails and "3" passes.
                if (count <= 0 || count > Double.parseDouble(line.getOrders_number())) {
                    return false;
                }
            } catch (NumberFormatException | NullPointerException e) {
                return false;
            }
        }
        return true;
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
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_check_row, parent, false);
        }
        final OrderList line = list.get(position);
        CheckBox check = view.findViewById(R.id.row_check);
        final EditText count = view.findViewById(R.id.row_count);
        ((TextView) view.findViewById(R.id.row_title)).setText(line.getGoods() == null ? "" : line.getGoods().getGoods_name());
        ((TextView) view.findViewById(R.id.row_content)).setText(line.getOrders_number() + " x " + line.getOrders_price());
        // The watcher from this view's last bind is kept in its tag. Removing it first stops the
        // setText below from writing this line's text into the line the view showed before.
        Object oldWatcher = count.getTag();
        if (oldWatcher instanceof TextWatcher) {
            count.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Cleared before setChecked so that restoring a reused row's state does not fire the
        // previous line's listener.
        check.setOnCheckedChangeListener(null);
        check.setChecked(line.isSelect());
        // The count field is shown only for checked lines.
        count.setVisibility(line.isSelect() ? View.VISIBLE : View.GONE);
        count.setText(line.getSelCount());
        check.setOnCheckedChangeListener((button, checked) -> {
            line.setSelect(checked);
            if (checked) {
                // The first check fills in the ordered count. Unchecking and checking again keeps
                // whatever count was typed before.
                if (line.getSelCount() == null) {
                    line.setSelCount(line.getOrders_number());
                }
                selected.put(position, line);
            } else {
                selected.remove(position);
            }
            // Redraws so that this row's count field appears or hides.
            notifyDataSetChanged();
            listener.adapterViewClicked(position, button, selected);
        });
        // Each edit, including a cleared field, is stored as the line's count text; isInputValid
        // later decides whether it is acceptable.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                line.setSelCount(s.toString());
                listener.adapterViewClicked(position, count, selected);
            }
        };
        // Added after setText so that the bind's own text does not count as an edit.
        count.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can remove it.
        count.setTag(watcher);
        return view;
    }
}
