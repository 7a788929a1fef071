package com.rs.dhb.categry.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rs.dhb.categry.model.CategoryModel;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.view.CategoryView;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.presenter.GoodsListPresenter;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the catalogue tab: loads the category tree (goodsNewCategory) and shows it by its
 * level count (2 levels: group list with goods, 3 levels: two columns of categories, 4 or 5:
 * expandable rows), pages the goods of the chosen category (goodsList), the spec dialog data
 * (goodsMultiOptions), the filter choices (goodsScreening), and keeps the tab's in-memory cart in
 * step with the local cart database, handing unsent rows to the server (cartSubmit).
 */
public class CategoryPresenter {
    private CategoryView view;
    private final CategoryModel model = new CategoryModel();
    private final GoodsListPresenter goodsHelper = new GoodsListPresenter(null);

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    private final NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            LoadingDialog.dismiss();
            switch (requestCode) {
                case 303:
                    CategoryResult categoryResult = JsonUtil.fromJson(result.toString(), CategoryResult.class);
                    showCategories(categoryResult != null ? categoryResult.data : null);
                    break;
                case 400:
                    GoodsResult goodsResult = JsonUtil.fromJson(result.toString(), GoodsResult.class);
                    if (goodsResult != null && goodsResult.getData() != null) {
                        view.showGoods(goodsResult.getData());
                    } else {
                        view.refresh();
                    }
                    break;
                case 404:
                    NOptionsResult options = JsonUtil.fromJson(result.toString(), NOptionsResult.class);
                    if (options != null && options.getData() != null) {
                        view.showOptions(options.getData());
                    }
                    break;
                case 406:
                    ScreeningItemResult screening = JsonUtil.fromJson(result.toString(), ScreeningItemResult.class);
                    if (screening != null && screening.getData() != null) {
                        view.showScreening(screening.getData());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void networkFailure(int requestCode, Object error) {
            LoadingDialog.dismiss();
            view.refresh();
        }
    };

    /** Binds the view (a fragment) and loads the category tree for it. */
    public void attachView(CategoryView view) {
        this.view = view;
        model.loadCategory((Fragment) view, callback);
    }

    private void showCategories(CategoryResult.CategoryData data) {
        String levels = data != null ? data.level_num : null;
        if ("3".equals(levels)) {
            view.removeCategory(data);
        } else if ("4".equals(levels) || "5".equals(levels)) {
            view.updateCategory(data);
        } else if (data != null && data.first_category != null && !data.first_category.isEmpty()) {
            view.showCategoryData(data);
        } else {
            view.removeCategory(null);
        }
    }

    public void fetchGoods(boolean showLoading, Fragment fragment, String sort, String goodsType, String minPrice,
                           String maxPrice, String brandId, String collaboratorId, String categoryId, int page, int step) {
        model.loadData(showLoading, fragment, null, null, sort, goodsType, minPrice, maxPrice, brandId,
                collaboratorId, categoryId, page, step, callback);
    }

    /** A page of goods arrived at the view: hand it to the list. */
    public void handleGoods(GoodsResult.GoodsResult2 result) {
        view.removeGoods(result);
    }

    /** Loads the options of a goods for the spec dialog. */
    public void loadOptions(Fragment fragment, String goodsId) {
        model.loadMultOptions(fragment, goodsId, callback);
    }

    /** Loads the filter choices for the filter dialog. */
    public void openGoodsOrder(Fragment fragment, String collaboratorId) {
        model.loadScreeningData(fragment, null, collaboratorId, callback);
    }

    /** Opens the goods list of a category. */
    public void openCategory(Activity activity, String categoryId, String categoryName) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("title", categoryName);
        activity.startActivity(intent);
    }

    public void openGoodsDetail(Object data, View imageView) {
        view.bindView(data, imageView);
    }

    /** After a quantity change: the view animates when the number grew. */
    public void updateCartNumber(View imageView, String number) {
        view.showTip(imageView, number);
    }

    public void resetData() {
        view.clearData();
    }

    public void setSortState(int id, boolean filterTab) {
        view.setTabEnabled(id, filterTab);
    }

    /** Selects a sort tab: the list starts again from its first page under that sort. */
    public void selectTab(boolean addPlanMode, int id, Activity activity) {
        view.clearData();
        view.setTabEnabled(id, false);
    }

    /** Cart rows changed (a broadcast list, or null for the in-memory cart): the view recounts. */
    public void loadCart(List<Map<String, String>> list) {
        view.showFilters(list);
    }

    /** Hands the not yet submitted rows (JSON list) to the server. */
    public void updateGoodsNumber(Fragment fragment, String cartJson) {
        if (StringUtils.isEmptyString(cartJson)) {
            return;
        }
        List<Map<String, String>> rows = new Gson().fromJson(cartJson, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        if (rows != null && !rows.isEmpty()) {
            model.submit2Cart(fragment, rows, callback);
        }
    }

    public String getCartSnapshot(Map<String, SimpleCartItem> cart) {
        List<Map<String, String>> rows = model.getAllItemsNoSubmit(cart);
        return rows == null ? "" : new Gson().toJson(rows);
    }

    public void refreshCartMap(Map<String, SimpleCartItem> cart) {
        model.save2DBAndSetSelected(cart);
    }

    public Map<String, SimpleCartItem> getCartMap() {
        return model.getDBCart();
    }

    public void saveCartData(Map<String, SimpleCartItem> cart) {
        model.save2DB(cart);
    }

    public void applyCartEvent(Map<String, SimpleCartItem> cart, List<Map<String, String>> rows, int from, int control) {
        model.add2IMData(cart, rows, from, control);
    }

    public List<GoodsItem> filterGoods(List<GoodsItem> goods, Map<String, SimpleCartItem> cart) {
        return goods == null ? new ArrayList<GoodsItem>() : goodsHelper.updateGoodsNumber(goods, cart);
    }

    public SimpleCartItem findCartItem(String priceId, Map<String, SimpleCartItem> cart) {
        return model.getOneGoodsSingle(priceId, cart);
    }

    public List<SimpleCartItem> findCartItems(String goodsId, Map<String, SimpleCartItem> cart) {
        return model.getOneGoods(goodsId, cart);
    }

    public String getCartNumber(String priceId, Map<String, SimpleCartItem> cart) {
        return model.getOneGoodsCount(priceId, cart);
    }

    public int countCart(Map<String, SimpleCartItem> cart) {
        return model.getIMOptionsCount(cart);
    }

    public List<Map<String, String>> buildCartList(Map<String, SimpleCartItem> cart) {
        return GoodsListModel.getAllItemsWithPrice(cart);
    }
}
