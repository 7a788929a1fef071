/*
 * Presenter for the goods list screen. Network work goes to a GoodsListModel with one shared
 * callback that maps reply codes to view updates. The cart helpers read and write a Map of
 * SimpleCartItem keyed by price id, mostly by passing straight through to the model or its static
 * methods. updateGoodsNumber is the one computation done here: it copies cart quantities onto
 * goods items before display.
 */
package com.rs.dhb.goods.presenter;

import android.app.Activity;

import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.view.GoodsListView;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;

import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表P
 *
 */
public class GoodsListPresenter {

    private GoodsListModel model;
    private GoodsListView view;

    /**
     * The model is created here and the view stored for the callback. The callback field is set by
     * its initializer before this body runs, so it is ready when the first load call is made.
     */
    public GoodsListPresenter(GoodsListView view) {
        this.view = view;
        this.model = new GoodsListModel();
    }

    /**
     * 1.筛选中的分页
     * 2.地址中的分页
     *
     * @param context
     */
    public void loadData(boolean isFirst, Activity context, String searchContent, String barcode, String sort, String goodsType, String minPrice, String maxPrice, String brandId, String collaboratorId, String categoryId, boolean hasBarcode, int page, int pageSize, String topicId, String giftId) {
        // The model takes the arguments in a different order. topicId moves to just after
        // context, and giftId goes after the callback, so keep both lists aligned when adding
        // parameters.
        model.loadData(isFirst, context, topicId, searchContent, barcode, sort, goodsType, minPrice, maxPrice, brandId, collaboratorId, categoryId, hasBarcode, page, pageSize, networkCallback, giftId);
    }

    /**
     * 加载筛选数据
     *
     * @param context    上下文
     * @param searchContent
     * @param collaboratorId
     */
    public void loadScreeningData(Activity context, String searchContent, String collaboratorId) {
        model.loadScreeningData(context, searchContent, collaboratorId, networkCallback);
    }

    /**
     * Declared after the methods that use it, but as an instance field initializer it is assigned
     * during construction. Codes not listed in the switch are ignored.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            switch (requestCode) {
                case 400:
                    // Each parsed reply reaches the view only when both the wrapper and its data
                    // are non-null.
                    GoodsResult goodsResult = JsonUtil.fromJson(result.toString(), GoodsResult.class);
                    if (goodsResult != null && goodsResult.getData() != null) {
                        //将数据添加进view
                        view.showGoods(goodsResult.getData());
                    }
                    break;
                case 404:
                    NOptionsResult optionsResult = JsonUtil.fromJson(result.toString(), NOptionsResult.class);
                    if (optionsResult != null && optionsResult.getData() != null) {
                        view.showOptions(optionsResult.getData());
                    }
                    break;
                case 406:
                    ScreeningItemResult screeningResult = JsonUtil.fromJson(result.toString(), ScreeningItemResult.class);
                    if (screeningResult != null && screeningResult.getData() != null) {
                        view.showScreening(screeningResult.getData());
                    }
                    break;
                case 424:
                    try {
                        // The result is parsed only as a check and then discarded. A malformed
                        // body prints its stack trace, and hideLoading runs in both cases.
                        new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    view.hideLoading();
                    break;
            }
        }

        @Override
        public void networkFailure(int requestCode, Object error) {
            // Any failure, whatever the request code, puts the view into its loading state.
            view.showLoading();
        }
    };

    public void loadMultOptions(Activity activity, String goodsId) {
        model.loadMultOptions(activity, goodsId, networkCallback);
    }

    /**
     * 商品数量
     *
     * @param goodsId          商品ID
     * @param cartData mCartData
     */
    public String getOneGoodsCount(String goodsId, Map<String, SimpleCartItem> cartData) {
        // Static helper on the model; no instance state is used.
        return GoodsListModel.getOneGoodsCount(goodsId, cartData);
    }

    /**
     * 选项数量
     *
     * @param cartData mCartData
     */
    public int getIMOptionsCount(Map<String, SimpleCartItem> cartData) {
        return GoodsListModel.getIMOptionsCount(cartData);
    }

    /**
     * 单个商品的购物车项
     *
     * @param goodsId          商品ID
     * @param cartData mCartData
     */
    public List<SimpleCartItem> getOneGoods(String goodsId, Map<String, SimpleCartItem> cartData) {
        return model.getOneGoods(goodsId, cartData);
    }

    /**
     * 获取mCartData
     */
    public Map<String, SimpleCartItem> getDBCart() {
        return model.getDBCart();
    }

    /**
     * CartData存入数据库
     *
     * @param cartData MCartData
     */
    public void save2DB(Map<String, SimpleCartItem> cartData) {
        model.save2DB(cartData);
    }

    /**
     * 选中的商品存入数据库
     *
     * @param cartData
     */
    public void save2DBAndSetSelected(Map<String, SimpleCartItem> cartData) {
        // A loading dialog appears only when the view is a GoodsListActivity, but dismiss is
        // called in every case, right after save2DBAndSetSelected returns.
        if (view instanceof GoodsListActivity) {
            LoadingDialog.show((GoodsListActivity) view, "");
        }
        model.save2DBAndSetSelected(cartData);
        LoadingDialog.dismiss();
    }

    /**
     * 提交
     *
     * @param activity
     * @param optionArr 选项列表
     */
    public void submit2Cart(Activity activity, List<Map<String, String>> optionArr) {
        // With nothing to submit, a null or empty option list skips the request and just hides
        // loading.
        if (optionArr != null && optionArr.size() != 0) {
            model.submit2Cart(activity, optionArr, networkCallback);
        } else {
            view.hideLoading();
        }
    }

    /**
     * 没提交到购物车的选项
     *
     * @param cartData mCartData
     */
    public List<Map<String, String>> getAllItemsNoSubmit(Map<String, SimpleCartItem> cartData) {
        return model.getAllItemsNoSubmit(cartData);
    }

    /**
     * 所有的选项
     *
     * @param cartData mCartData
     */
    public List<Map<String, String>> getAllItemsWithPrice(Map<String, SimpleCartItem> cartData) {
        return GoodsListModel.getAllItemsWithPrice(cartData);
    }

    /**
     * 存入本地
     *
     * @param cartData mCartData
     */
    public void add2IMData(Map<String, SimpleCartItem> cartData, List<Map<String, String>> options, int count, int sum) {
        model.add2IMData(cartData, options, count, sum);
    }

    /**
     * 当前商品的单个购物车项
     *
     * @param goodsId          商品ID
     * @param cartData mCartData
     */
    public SimpleCartItem getOneGoodsSingle(String goodsId, Map<String, SimpleCartItem> cartData) {
        return model.getOneGoodsSingle(goodsId, cartData);
    }

    /**
     * 用购物车数据更新商品的单位和数量
     *
     * @param goodsItems
     * @param cartData
     */
    public List<GoodsItem> updateGoodsNumber(List<GoodsItem> goodsItems, Map<String, SimpleCartItem> cartData) {
        // Builds a new list holding the same item objects in the same order. The items themselves
        // are changed in place, so callers holding the input list also see the new values.
        List<GoodsItem> goodsItemList = new ArrayList<>();
        for (GoodsItem itemX : goodsItems) {
            // A Multi_id of "0" marks a single price entry. Its cart row, looked up by price id,
            // supplies both units and number; items with no cart row keep their values.
            if (itemX.getMulti_id().equals("0")) {
                SimpleCartItem cartItem = cartData.get(itemX.getPrice_id());
                if (cartItem != null) {
                    itemX.setUnits(cartItem.getUnits());
                    itemX.setNumber(cartItem.getNumber());
                }
            } else {
                // Multi-price items sum the cart numbers over every comma-separated price id.
                // Example: Multi_price_id "11,12" with cart numbers "2" and "3" gives 5.0, stored
                // as "5.0". Ids absent from the cart add nothing, and units are not updated here.
                String[] price_id = itemX.getMulti_price_id().split(",");
                double number = 0;
                for (String id : price_id) {
                    SimpleCartItem cartItem = cartData.get(id);
                    if (cartItem != null) {
                        // Cart numbers must parse as doubles, or Double.valueOf throws
                        // NumberFormatException.
                        number += Double.valueOf(cartItem.getNumber());
                    }
                }
                // A zero total leaves the item's existing number unchanged instead of writing
                // "0.0".
                if (number != 0) {
                    itemX.setNumber(String.valueOf(number));
                }
            }
            goodsItemList.add(itemX);
        }
        return goodsItemList;
    }

    /**
     * Same as save2DB: writes the whole cart map through the model.
     */
    public void saveCartData(Map<String, SimpleCartItem> cartData) {
        model.save2DB(cartData);
    }

}
