/*
 * Binds each second-level category into item_category. It loads the category's picture and builds
 * a text of its name followed by the names of its third-level children, which are looked up in
 * data.third_category by category_id. Taps go to the inherited notifyClick with level 2.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rs.dhb.R;
import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

/**
 * Right column of the three-level catalogue: the sub-categories of the selected top category,
 * each with its picture and the names of its own children.
 */
public class Category3Level2Adapter extends BaseLevelAdapter<Category3Level2Adapter.Holder> {
    private final Context context;
    private final List<CategoryResult.CategoryItem> items;
    /**
     * Source of the third_category map; it may be null, and then only the names are shown.
     */
    private final CategoryResult.CategoryData data;

    public Category3Level2Adapter(Context context, List<CategoryResult.CategoryItem> items, CategoryResult.CategoryData data) {
        this.context = context;
        this.items = items;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CategoryResult.CategoryItem item = items.get(position);
        // A null name starts the text empty, so the child names are still listed.
        StringBuilder name = new StringBuilder(item.category_name == null ? "" : item.category_name);
        // A null data, a null map or no entry for the id all give no child lines.
        List<CategoryResult.CategoryItem> children = data != null && data.third_category != null
                ? data.third_category.get(item.category_id) : null;
        if (children != null) {
            for (CategoryResult.CategoryItem child : children) {
                // Each child goes on its own line, indented by two spaces: parent A with children
                // B and C reads A, then two indented lines, B and C.
                name.append("\n  ").append(child.category_name);
            }
        }
        holder.nameV.setText(name);
        // Loads goods_picture into this holder's image view on every bind.
        Glide.with(context).load(item.goods_picture).into(holder.imageV);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level argument 2, where the left-column adapter passes 1.
                notifyClick(v, holder.getAdapterPosition(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageV;
        final TextView nameV;

        Holder(View itemView) {
            super(itemView);
            imageV = itemView.findViewById(R.id.iv_category);
            nameV = itemView.findViewById(R.id.tv_category);
        }
    }
}
