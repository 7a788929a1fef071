/*
 * Declares what one quick-buy page's view must do on top of BaseView: show or empty the goods
 * list, react to item changes and clicks by list position, open goods detail, and reflect cart
 * changes as a count, an add-to-cart summary or a per-item update.
 */
package com.rs.dhb.quickbuy.view;

import android.os.Bundle;
import android.view.View;

import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.List;

/**
 * One quick-buy page: the goods of a category with their last purchase.
 */
public interface QuickBuyView extends BaseView {
    void onItemChanged(int position, Object data);

    void onOptionsLoaded(NOptionsResult.NOptionsData options, ResultCallback resultCallback);

    void onItemClicked(int position, Object data);

    void showGoods(List<GoodsItem> data, String sort);

    void stopRefreshing();

    void showEmpty();

    void setBackTopVisibility(int visibility);

    void openGoodsDetail(Bundle bundle);

    void flyToCart(View view);

    void updateCartCount(int size);

    void addToCart(String cartCount, int kinds, int quantity, double amount, int flag);

    void updateGoodsItem(int position, boolean isNum, boolean isSet, String key, double price, String arId);

    void closePage();
}
