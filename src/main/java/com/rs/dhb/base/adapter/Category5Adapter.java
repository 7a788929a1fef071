/*
 * Flattens the category tree into one list of ItemData rows, each carrying its level, its chain of
 * ids and an expanded flag. buildRows turns a row's children, or the first level when given null,
 * into rows; bindRows inserts them after the parent; collapse removes the deeper rows that follow
 * a parent. Levels 2 to 5 are read from data's maps, keyed by parent id. The constructor adds no
 * rows, so nothing shows until the owner calls bindRows with buildRows(null).
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The catalogue of four or five levels as one expandable list: a tap on a category with children
 * shows or hides them under it; a tap on a category without children reports it to the
 * ItemClickListener.
 */
public class Category5Adapter extends RecyclerView.Adapter<Category5Adapter.Holder> {
    private final Context context;
    private final CategoryResult.CategoryData data;
    /**
     * Visible rows in display order; when a row is expanded, its descendants follow it directly,
     * each at a higher level.
     */
    private final List<ItemData> rows = new ArrayList<>();
    /**
     * May stay null, and then taps on leaf rows are ignored.
     */
    private ItemClickListener itemClickListener;

    public Category5Adapter(Context context, CategoryResult.CategoryData data) {
        this.context = context;
        this.data = data;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Level 1 has no map here because first_category is a list; any level past 5 returns null, so
     * rows at level 5 never have children.
     */
    private Map<String, List<CategoryResult.CategoryItem>> levelMap(int level) {
        switch (level) {
            case 2:
                return data.second_category;
            case 3:
                return data.third_category;
            case 4:
                return data.four_category;
            case 5:
                return data.five_category;
            default:
                return null;
        }
    }

    private List<CategoryResult.CategoryItem> children(ItemData parent) {
        // A row's children are kept in the next level's map, under the parent's own category_id.
        Map<String, List<CategoryResult.CategoryItem>> map = levelMap(parent.level + 1);
        return map == null ? null : map.get(parent.item.category_id);
    }

    /** The rows under a parent row, or the top rows for null. */
    public List<ItemData> buildRows(ItemData parent) {
        List<ItemData> result = new ArrayList<>();
        // A null parent yields the top level from first_category.
        List<CategoryResult.CategoryItem> items = parent == null ? data.first_category : children(parent);
        if (items != null) {
            for (CategoryResult.CategoryItem item : items) {
                // fullId chains the ids with commas: top row 7, child 12 and grandchild 30 give 7,
                // then 7,12, then 7,12,30.
                result.add(new ItemData(item, parent == null ? 1 : parent.level + 1,
                        parent == null ? item.category_id : parent.fullId + "," + item.category_id));
            }
        }
        return result;
    }

    /** Inserts rows at a position. */
    public void bindRows(List<ItemData> newRows, int position) {
        // Inserts before the row now at position; a position equal to the size appends.
        rows.addAll(position, newRows);
        notifyItemRangeInserted(position, newRows.size());
    }

    private void collapse(int position) {
        ItemData parent = rows.get(position);
        // Scans forward while rows are deeper than the parent and stops at the first row at the
        // same or a higher level. For rows at levels 1,2,3,2,1, collapsing index 0 stops at index
        // 4 and removes 3 rows.
        int end = position + 1;
        while (end < rows.size() && rows.get(end).level > parent.level) {
            end++;
        }
        // Clearing the sublist view removes the run from rows itself, before the removal is
        // announced.
        rows.subList(position + 1, end).clear();
        notifyItemRangeRemoved(position + 1, end - position - 1);
        // The flag is reset so that the next tap expands the row again.
        parent.expanded = false;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ItemData row = rows.get(position);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        // Left padding grows with the level: level 3 at density 2.0 gives 72 px.
        holder.nameV.setPadding(padding * row.level, padding, padding, padding);
        List<CategoryResult.CategoryItem> children = children(row);
        boolean hasChildren = children != null && !children.isEmpty();
        // Only rows with children get a + or - prefix; leaves show the bare name.
        holder.nameV.setText((hasChildren ? (row.expanded ? "- " : "+ ") : "") + row.item.category_name);
        holder.nameV.setTextColor(row.level == 1 ? Color.parseColor("#222222") : Color.parseColor("#666666"));
        holder.nameV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // A negative position means the row has already left the adapter, so the tap is
                // dropped.
                if (pos < 0) {
                    return;
                }
                ItemData clicked = rows.get(pos);
                // buildRows also serves as the leaf test: no child rows means the row is a leaf.
                List<ItemData> sub = buildRows(clicked);
                if (sub.isEmpty()) {
                    if (itemClickListener != null) {
                        // The level is passed as a string, for example "3".
                        itemClickListener.onItemClick(clicked.item.category_id, clicked.item.category_name,
                                clicked.fullId, String.valueOf(clicked.level));
                    }
                } else if (clicked.expanded) {
                    // collapse removes all deeper rows, including those of expanded grandchildren,
                    // and the parent is then redrawn so that its prefix turns from - to +.
                    collapse(pos);
                    notifyItemChanged(pos);
                } else {
                    // Set before the insert so that the redraw below shows the - prefix.
                    clicked.expanded = true;
                    // The new rows go directly below the tapped row.
                    bindRows(sub, pos + 1);
                    notifyItemChanged(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameV;

        Holder(TextView itemView) {
            super(itemView);
            nameV = itemView;
        }
    }

    public interface ItemClickListener {
        void onItemClick(String categoryId, String categoryName, String categoryFullId, String categoryLevel);
    }
}
