/*
 * Presenter of the search results screen. search posts the goods-list form with RC_SEARCH,
 * loadOptions and openFilter go through GoodsListModel, and navigate submits pending cart rows.
 * All of these share one callback whose switch turns each reply into one SearchView call. The
 * presenter keeps no cart field of its own: each cart method takes the caller's map, keyed by
 * price id, and delegates to GoodsListModel.
 */
package com.rs.dhb.search.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.presenter.GoodsListPresenter;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.search.view.SearchView;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.SimpleCartItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the search results screen: keyword or barcode search (DingHuo/goodsList), the
 * filter choices (goodsScreening), the spec dialog data (goodsMultiOptions) and the screen's
 * in-memory cart, which it keeps in step with the local cart database and hands to the server
 * (cartSubmit) when the screen is left.
 */
public class SearchPresenter {
    /**
     * These codes are the only values the shared callback's switch handles. A success reply with
     * any other code falls through without calling the view.
     */
    public static final int RC_SEARCH = 400;
    public static final int RC_OPTIONS = 404;
    public static final int RC_SCREENING = 406;
    public static final int RC_SUBMIT = 424;
    private final SearchView view;
    private final GoodsListModel model = new GoodsListModel();
    private final GoodsListPresenter cartHelper;
    /**
     * This is null when the view is not an Activity, and search then passes that null to
     * LoadingDialog and HttpRequests.
     */
    private Activity activity;

    public SearchPresenter(SearchView view) {
        this.view = view;
        this.activity = view instanceof Activity ? (Activity) view : null;
        // Built with a null view and used here only for updateGoodsNumber in attachCartNumbers.
        this.cartHelper = new GoodsListPresenter(null);
    }

    /**
     * One callback serves every request this presenter starts, so the requestCode alone decides
     * which view method a reply reaches.
     */
    private final NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            switch (requestCode) {
                case RC_SEARCH:
                    // A reply that fails to map, or has no data, reaches the view as null instead
                    // of being dropped.
                    SearchResultModel model = JsonUtil.fromJson(result.toString(), SearchResultModel.class);
                    view.onSearchResult(requestCode, model != null ? model.getData() : null);
                    break;
                case RC_OPTIONS:
                    NOptionsResult options = JsonUtil.fromJson(result.toString(), NOptionsResult.class);
                    if (options != null && options.getData() != null) {
                        view.showSpecification(options.getData());
                    }
                    break;
                case RC_SCREENING:
                    ScreeningItemResult screening = JsonUtil.fromJson(result.toString(), ScreeningItemResult.class);
                    if (screening != null && screening.getData() != null) {
                        view.showScreeningDialog(screening.getData());
                    }
                    break;
                case RC_SUBMIT:
                    // A submit reply always ends with onPendingAction, so the screen moves on once
                    // the cart has been handed over.
                    LoadingDialog.dismiss();
                    view.onPendingAction();
                    break;
            }
        }

        @Override
        public void networkFailure(int requestCode, Object error) {
            // Dismissed for every code, even if no dialog was shown. A failed submit still lets
            // the view move on, while other failures go to onSearchFailed with their code.
            LoadingDialog.dismiss();
            if (requestCode == RC_SUBMIT) {
                view.onPendingAction();
            } else {
                view.onSearchFailed(requestCode, error);
            }
        }
    };

    /**
     * Searches by keyword when one is given, else by barcode. params holds sort and the filter
     * fields as goodsList takes them.
     */
    public void search(boolean showLoading, String keyword, String code, int page, Map<String, String> params) {
        if (showLoading) {
            LoadingDialog.show(activity, "");
        }
        // Copying leaves the caller's params untouched. A keyword takes precedence over a barcode,
        // and if both are empty, only the sort and filter fields are sent.
        Map<String, String> val = new HashMap<>(params);
        if (!StringUtils.isEmptyString(keyword)) {
            val.put("search_content", keyword);
        } else if (!StringUtils.isEmptyString(code)) {
            val.put("barcode", code);
        }
        val.put("skey", AppGlobals.skey);
        // The page is clamped to at least 1, so 0 or -3 is sent as "1". step asks for 30 rows per
        // page.
        val.put("page", String.valueOf(Math.max(page, 1)));
        val.put("step", "30");
        Map<String, String> form = new HashMap<>();
        form.put(C.Controller, C.ControllerDH);
        form.put(C.Action, C.ActionGL);
        form.put("val", JsonUtil.toJson(val));
        HttpRequests.postActivity(activity, callback, C.BaseUrl, RC_SEARCH, form);
    }

    /** Loads the options of a goods for the spec dialog. */
    public void loadOptions(Activity activity, String goodsId) {
        model.loadMultOptions(activity, goodsId, callback);
    }

    public void openFilter(Activity activity, String keyword, String collaboratorId) {
        model.loadScreeningData(activity, keyword, collaboratorId, callback);
    }

    /** Submits the cart rows not yet submitted (JSON list) and then lets the view move on. */
    public void navigate(Activity activity, String cartJson) {
        // A null or empty string leaves rows null, so the view moves on at once with no request.
        List<Map<String, String>> rows = null;
        if (!StringUtils.isEmptyString(cartJson)) {
            Type type = new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {
            }.getType();
            // "[]" parses to an empty list, which is also treated as nothing to submit.
            rows = new Gson().fromJson(cartJson, type);
        }
        if (rows == null || rows.isEmpty()) {
            view.onPendingAction();
        } else {
            model.submit2Cart(activity, rows, callback);
        }
    }

    public String getCartJson(Map<String, SimpleCartItem> cart) {
        List<Map<String, String>> rows = model.getAllItemsNoSubmit(cart);
        // Turning null into "" lets navigate treat it as nothing to submit.
        return rows == null ? "" : new Gson().toJson(rows);
    }

    public Map<String, SimpleCartItem> loadCartItems() {
        return model.getDBCart();
    }

    /** Stores cart rows handed in by the caller (JSON list of cart maps) for that goods. */
    public void saveCartJson(String goodsId, String cartJson) {
        // Replaces a goods' rows rather than adding to them: its existing rows are removed by
        // price id, the rows from cartJson are merged in, and the whole map is saved. For example,
        // two stored rows and one returned row leave only that one.
        Type type = new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {
        }.getType();
        List<Map<String, String>> rows = new Gson().fromJson(cartJson, type);
        Map<String, SimpleCartItem> cart = model.getDBCart();
        // Removal is by price id, which is the key of the cart map.
        for (SimpleCartItem item : model.getOneGoods(goodsId, cart)) {
            cart.remove(item.getPriceId());
        }
        model.add2IMData(cart, rows, GoodsListModel.DATESRC_OPTIONS, GoodsListModel.UPDATE);
        model.save2DB(cart);
    }

    public void saveCart(Map<String, SimpleCartItem> cart) {
        model.save2DB(cart);
    }

    public void syncCart(Map<String, SimpleCartItem> cart) {
        model.save2DBAndSetSelected(cart);
    }

    public void applyIMData(Map<String, SimpleCartItem> cart, List<Map<String, String>> rows, int from, int control) {
        model.add2IMData(cart, rows, from, control);
    }

    public List<GoodsItem> attachCartNumbers(List<GoodsItem> goods, Map<String, SimpleCartItem> cart) {
        // A null goods list gives a new empty list without calling the helper.
        return goods == null ? new ArrayList<GoodsItem>() : cartHelper.updateGoodsNumber(goods, cart);
    }

    public SimpleCartItem getCartItem(String priceId, Map<String, SimpleCartItem> cart) {
        return model.getOneGoodsSingle(priceId, cart);
    }

    public List<SimpleCartItem> getCartItemsOf(String goodsId, Map<String, SimpleCartItem> cart) {
        return model.getOneGoods(goodsId, cart);
    }

    public int countCartItems(Map<String, SimpleCartItem> cart) {
        // This and the calls below are static on GoodsListModel and take the map directly, needing
        // no model instance.
        return GoodsListModel.getIMOptionsCount(cart);
    }

    public String getCartNumber(String priceId, Map<String, SimpleCartItem> cart) {
        return GoodsListModel.getOneGoodsCount(priceId, cart);
    }

    public List<Map<String, String>> getCartItemList(Map<String, SimpleCartItem> cart) {
        return GoodsListModel.getAllItemsWithPrice(cart);
    }
}
