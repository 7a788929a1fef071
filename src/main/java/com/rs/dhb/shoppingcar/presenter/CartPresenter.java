/*
 * Declares the cart screen's presenter operations. These load cart lines from local storage or the
 * server, reshape goods orders for display, and keep selection flags in step between goods-order
 * objects and string-map lists. They also compute selected totals and send delete, follow,
 * plan-order and pre-order-check requests. Cart lines and packages travel as lists of string maps,
 * and many methods take both lists together with the goods orders so that all three can be updated
 * as one.
 */
package com.rs.dhb.shoppingcar.presenter;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.requirement.model.AddPlanItem;
import com.rs.dhb.shoppingcar.model.CartResultOwn;
import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

/**
 * Package-private interface, so code outside com.rs.dhb.shoppingcar.presenter can only name its
 * public implementing class.
 */
interface CartPresenter {

    void loadLocalCartItems(Map cartItemNumMap);

    void loadCartData(Activity activity, List<Map<String, String>> mapList);

    void savePackageItems(List<OOptionsResult.GoodsOrder> goodsOrders,List<Map<String, String>> packagesMap);

    void postPlanOrder(Activity activity, List<AddPlanItem> addPlanItems);

    void submitPlanOrderFromBean(Activity activity, CartResultOwn.DataBean dataBean);

    List<OOptionsResult.GoodsOrder> initMultiOptionData(List<OOptionsResult.GoodsOrder> goodsOrders);

    /**
     * cartSelectedMap is a snapshot of flags keyed by price_id for lines and by package_key for
     * packages, as filled by restoreSelectionStatus; the orders and both map lists are updated
     * from it.
     */
    void restoreOptionStatus(Map<String, String> cartSelectedMap, List<OOptionsResult.GoodsOrder> goodsOrders, List<Map<String, String>> mapList, List<Map<String, String>> map);

    void refreshView();

    void showGoodsOrders(List<OOptionsResult.GoodsOrder> goodsOrders);

    List<OOptionsResult.GoodsOrder> normalizeSingleOptions(List<OOptionsResult.GoodsOrder> goodsOrders);

    void clearInvalidGoods(Activity activity, String type);

    void hideProgress();

    /**
     * With no priceId argument the implementation runs the model's invalid-cart cleanup instead of
     * an id-based delete.
     */
    void deleteGoods(List<Map<String, String>> mapList, String... priceId);

    Map<String, String> getCartSummary(List<Map<String, String>> mapList, List<Map<String, String>> packageList);

    void restoreSelectionStatus(Map<String, String> cartSelectedMap, List<Map<String, String>> mapList, List<Map<String, String>> packageList);

    void setAllSelectedStatus(List<OOptionsResult.GoodsOrder> goodsOrders, List<Map<String, String>> mapList, List<Map<String, String>> packageList, String goodsSelected);

    void deleteCartData(List<Map<String, String>> mapList, List<Map<String, String>> packageList, Activity activity);

    void deleteSelectedItems(Activity activity, List<OOptionsResult.GoodsOrder> goodsOrders, List<Map<String, String>> mapList, List<Map<String, String>> packageList);

    void followGoods(List<Map<String, String>> mapList, List<Map<String, String>> packageList, Activity activity);

    void setProgressVisible(boolean show);

    /**
     * In the implementation, a true flag turns the nothing-selected outcome into a toast instead
     * of onSubmitSuccess.
     */
    void checkCartBeforeOrder(List<Map<String, String>> mapList, List<Map<String, String>> packageList, Activity activity, boolean onlyCheckSelected);

    void saveCartNumList(Activity activity, List<Map<String, String>> mapList);

    void showOutOfStockWarning(Context context, List<OOptionsResult.GoodsOrder> goodsOrders);

    void refreshCartItems(List<OOptionsResult.GoodsOrder> goodsOrders, String isSelectGroup);

    void updateCartItem(List<Map<String, String>> mapList, Map<String, String> map);

    void updatePackageCart(List<Map<String, String>> packageList, Map<String, String> map);

    void saveCartToDb(List<Map<String, String>> mapList, Map cartSelectedMap);
}
