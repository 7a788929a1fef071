/*
 * Builds each row in code as a horizontal LinearLayout of three equal-width TextViews, filled from
 * one OrderCountInfo's title, value and second value. A recycled row keeps its cells and only gets
 * new text, so all styling happens once, when the row is created.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rs.dhb.manager.home.model.OrderCountResult;

/**
 * The rows under a dashboard statistics chart: the period, its value and the second value of
 * two-line statistics, under the home's three column titles.
 */
public class MHomeRankingAdapter extends BaseAdapter {

    private final List<OrderCountResult.OrderCountInfo> dataList;
    private final int type;

    public MHomeRankingAdapter(List<OrderCountResult.OrderCountInfo> dataList, int type) {
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing and builds no row.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public OrderCountResult.OrderCountInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast without a check, which works only because every row this adapter
        // returns is a LinearLayout.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            // 10dp of padding on every side, e.g. 30px at density 3.
            int pad = (int) (10 * parent.getContext().getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            for (int i = 0; i < 3; i++) {
                TextView cell = new TextView(parent.getContext());
                cell.setTextColor(Color.parseColor("#333333"));
                cell.setGravity(i == 0 ? Gravity.START : Gravity.END);
                // Width 0 with weight 1 splits the row into thirds, whatever the length of the
                // text.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        OrderCountResult.OrderCountInfo info = getItem(position);
        ((TextView) row.getChildAt(0)).setText(info.getTitle());
        ((TextView) row.getChildAt(1)).setText(info.getValue());
        ((TextView) row.getChildAt(2)).setText(info.getValue2());
        return row;
    }
}
