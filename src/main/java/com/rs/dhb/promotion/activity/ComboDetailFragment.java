/*
 * Shows the goods of one package, passed in through newInstance. The goods are stored in the
 * arguments as a serialized ArrayList. The adapter's item click opens NewGoodsDetailActivity for
 * the goods that was tapped.
 */
package com.rs.dhb.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.R;
import com.rs.dhb.base.adapter.ComboDetailAdapter;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.promotion.model.ComboDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ComboDetailActivity: the goods of one package; a tap opens the goods.
 */
public class ComboDetailFragment extends Fragment {

    public static ComboDetailFragment newInstance(List<ComboDetailResult.DataBean.ListBean.GoodsListBean> goods) {
        ComboDetailFragment fragment = new ComboDetailFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle needs a Serializable; null becomes an empty
        // list, so onCreateView always gets a list.
        args.putSerializable("goods", goods == null ? new ArrayList<>() : new ArrayList<>(goods));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root of the inflated layout to be the RecyclerView itself.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fgm_combo_detail, container, false);
        List<ComboDetailResult.DataBean.ListBean.GoodsListBean> goods =
                (List<ComboDetailResult.DataBean.ListBean.GoodsListBean>) getArguments().getSerializable("goods");
        ComboDetailAdapter adapter = new ComboDetailAdapter(R.layout.item_combo_goods, goods);
        adapter.setListener((position, view, data) -> {
            Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
            // The click data goes out as goodsItemId and the name comes from the same position in
            // goods, so the list and the adapter must stay in the same order.
            intent.putExtra("goodsItemId", (String) data);
            intent.putExtra("name", goods.get(position).getGoods_name());
            startActivity(intent);
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
