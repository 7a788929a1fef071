package com.rs.dhb.goods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rs.dhb.base.adapter.NewAdd2SPCAdapter;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.List;

/**
 * One page of a spec dialog: the price rows under one first-level option, each with its quantity
 * field. Quantities are written into the rows themselves and each edit is told to the listener.
 */
public class SpecificationFragment extends Fragment {
    private List<NOptionsResult.NOptions> options;
    private NOptionsResult.GoodsOrder goodsOrder;
    private int mode;
    private String doubleSell;
    private AdapterViewListener listener;

    /** mode 2 shows the buying style of the plus button; doubleSell is the goods' is_double_sell. */
    public static SpecificationFragment newInstance(List<NOptionsResult.NOptions> options,
            NOptionsResult.GoodsOrder goodsOrder, int mode, String doubleSell, AdapterViewListener listener) {
        SpecificationFragment fragment = new SpecificationFragment();
        fragment.options = options;
        fragment.goodsOrder = goodsOrder;
        fragment.mode = mode;
        fragment.doubleSell = doubleSell;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (options == null) {
            // Re-created by the system (rotation, process restore): the rows and listener given to
            // newInstance are gone, so the page leaves instead of showing them.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new NewAdd2SPCAdapter(options, goodsOrder, mode, doubleSell, listener));
        return listView;
    }
}
