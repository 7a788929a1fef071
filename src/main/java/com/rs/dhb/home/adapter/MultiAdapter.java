/*
 * Adapter for a ByRecyclerView grid of goods items with title rows. getItemViewType sets type 1
 * for items whose type is "title" and 3 for the rest, and createGoodsHolder inflates the title or
 * goods layout by that type. On a GridLayoutManager, a span lookup gives some rows the full width.
 * Items must be GoodsItem and the RecyclerView must be a ByRecyclerView, since both are cast
 * without checks.
 */
package com.rs.dhb.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

import me.jingbin.library.ByRecyclerView;
import me.jingbin.library.adapter.BaseByRecyclerViewAdapter;
import me.jingbin.library.adapter.BaseByViewHolder;

public class MultiAdapter extends BaseByRecyclerViewAdapter {

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType, so any type but 1 gets the goods layout.
        return createGoodsHolder(parent, viewType);
    }

    public MultiAdapter() {
        super();
    }

    public MultiAdapter(List items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item or a non-GoodsItem item throws here.
        GoodsItem t = (GoodsItem) a(position);
        if ("title".equals(t.getType())) {
            return 1;
        }
        return 3;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is set only for grid layouts; other layout managers keep their default
        // sizes.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final ByRecyclerView byRecyclerView = (ByRecyclerView) recyclerView;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions for which any of the ByRecyclerView checks f, d, b, e or c holds
                    // take the full span count.
                    if (byRecyclerView.f(position) || byRecyclerView.d(position)
                            || byRecyclerView.b(position) || byRecyclerView.e(position)
                            || byRecyclerView.c(position)) {
                        return gridManager.getSpanCount();
                    } else {
                        // Every other row takes 3 spans; with a span count of 6 that puts two
                        // goods per row.
                        return 3;
                    }
                }
            });
        }
    }

    @NonNull
    public BaseByViewHolder<GoodsItem> createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 uses the title layout; every other type uses item_home_goods.
        if (1 == viewType) {
            return new TitleViewHolder(parent, R.layout.item_multi_title);
        } else {
            return new GoodsViewHolder(parent, R.layout.item_home_goods);
        }
    }

    private class TitleViewHolder extends BaseByViewHolder<GoodsItem> {

        TitleViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void a(BaseByViewHolder<GoodsItem> holder, GoodsItem t, int position) {

        }
    }

    private class GoodsViewHolder extends BaseByViewHolder<GoodsItem> {

        GoodsViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void a(BaseByViewHolder<GoodsItem> holder, GoodsItem t, int position) {

        }
    }

}
