/*
 * Shows each top category as a full-width, centered text row built in code, and colors the row at
 * the selected position differently from the others. A tap passes the view, its current adapter
 * position and level 1 to the inherited notifyClick. The adapter does not change selected on a
 * tap, so the owner must call setSelected and then refresh the list.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

/**
 * Left column of the three-level catalogue: the top categories, the selected one highlighted.
 */
public class Category3Level1Adapter extends BaseLevelAdapter<Category3Level1Adapter.Holder> {
    private final Context context;
    private final List<CategoryResult.CategoryItem> items;
    /**
     * Position drawn as selected; it starts at 0, the first row.
     */
    private int selected = 0;

    public Category3Level1Adapter(Context context, List<CategoryResult.CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the position and sends no notify, so rows keep their old colors until the owner
     * refreshes.
     */
    public void setSelected(int position) {
        this.selected = position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12 dp converted to pixels, for example 24 px at density 2.0; the cast truncates any
        // fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.nameV.setText(items.get(position).category_name);
        // Compared with the bound position, so the highlight follows the index, not the item.
        boolean isSelected = position == selected;
        holder.nameV.setTextColor(isSelected ? Color.parseColor("#ff6645") : Color.parseColor("#333333"));
        holder.nameV.setBackgroundColor(isSelected ? Color.WHITE : Color.parseColor("#f5f5f5"));
        holder.nameV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a moved row reports its current index; it
                // can be -1 while the row is being removed.
                notifyClick(v, holder.getAdapterPosition(), 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameV;

        Holder(TextView itemView) {
            super(itemView);
            nameV = itemView;
        }
    }
}
