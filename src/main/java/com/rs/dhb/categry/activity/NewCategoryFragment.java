/*
 * Fragment that acts as a CategoryView for a CategoryPresenter and passes cart updates from a
 * broadcast to that presenter and to the event bus. onCreateView inflates the layout, registers
 * cartReceiver for the "com.cart.numList" action, creates an empty goods list, then builds the
 * presenter and attaches itself to it. When the broadcast arrives, the receiver clears pendingKey,
 * hands the cart list to presenter.loadCart and posts the same list as an EventIMData.
 * onDestroyView unregisters the receiver, matching the registration in onCreateView.
 */
package com.rs.dhb.categry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.categry.presenter.CategoryPresenter;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.view.CategoryView;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.utils.EventBusHelper;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCategoryFragment extends DHBFragment implements CategoryView {

    private CategoryPresenter presenter;
    /**
     * Reset to null on every cart broadcast.
     */
    private String pendingKey;
    private List<GoodsItem> goodsList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_new_category, null);
        ButterKnife.bind(this, view);
        BroadcastHelper.registerReceiver(getContext(), "com.cart.numList", cartReceiver);
        goodsList = new ArrayList<GoodsItem>();
        // The presenter receives this fragment both in its constructor and through attachView.
        presenter = new CategoryPresenter(this);
        presenter.attachView(this);
        return view;
    }

    /**
     * Created together with the fragment, so the instance registered in onCreateView is the same
     * one that onDestroyView unregisters.
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (intent != null && intent.getAction().equals("com.cart.numList")) {
                pendingKey = null;
                // The "data" extra must hold a serialized list of string maps. The raw cast is
                // unchecked, so a different type only fails when an element is used.
                List<Map<String, String>> carts = (List) intent.getSerializableExtra("data");
                presenter.loadCart(carts);
                // The event carries the whole cart list with control type 2, source type 1 and no
                // goods id.
                EventIMData imData = new EventIMData(carts);
                imData.setTypeControl(2);
                imData.setTypeFrom(1);
                imData.setGoodsId(null);
                EventBusHelper.post(imData);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before super.onDestroyView, so it stops receiving once the
        // view is being torn down.
        BroadcastHelper.unregister(getContext(), cartReceiver);
        super.onDestroyView();
    }

    @Override
    public void showCategoryData(CategoryResult.CategoryData data) {

    }

    @Override
    public void removeCategory(CategoryResult.CategoryData data) {

    }

    @Override
    public void updateCategory(CategoryResult.CategoryData data) {

    }

    @Override
    public void showCategoryItem(CategoryResult.CategoryItem item) {

    }

    @Override
    public void showGoods(GoodsResult.GoodsResult2 data) {

    }

    @Override
    public void removeGoods(GoodsResult.GoodsResult2 data) {

    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData data) {

    }

    @Override
    public void showFilters(List<Map<String, String>> data) {

    }

    @Override
    public void showScreening(ScreeningItemResult.ScreeningData data) {

    }

    @Override
    public void showTip(View v, String text) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void selectTab(int groupPosition) {

    }

    @Override
    public void setTabEnabled(int index, boolean enable) {

    }

    @Override
    public void bindView(Object itemView, View view) {

    }

    @Override
    public void clearData() {

    }
}
