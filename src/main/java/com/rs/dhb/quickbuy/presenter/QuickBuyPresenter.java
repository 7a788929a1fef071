package com.rs.dhb.quickbuy.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyView;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter of one quick-buy page (QuickBuyFragment): pages the goods of a category bought before
 * (DingHuo/quickOrderGoods with type, pnum, page), keeps the quantities typed into the rows until
 * they are saved to the local cart (on leaving the page or the screen), and sums the cart for the
 * bottom bar.
 */
public class QuickBuyPresenter implements NetworkCallback {
    public static final int CODE_GOODS = 7101;
    private static final String STEP = "30";

    private final QuickBuyView view;
    private final Fragment fragment;
    private final List<GoodsItem> goods = new ArrayList<>();
    /** Quantities typed but not yet in the local cart, by price_id. */
    private final Map<String, SimpleCartItem> pending = new HashMap<>();
    private QuickBuyGoodsListAdapter adapter;
    private int page = 1;
    private boolean end;
    private boolean paging;

    public QuickBuyPresenter(BaseView view, Fragment fragment) {
        this.view = (QuickBuyView) view;
        this.fragment = fragment;
    }

    /**
     * mode 1 is the first load, 2 the next page, 3 a pull-to-refresh. A next page is asked for
     * only once the previous reply is in and the last page has not been reached.
     */
    public void loadGoods(boolean fromUser, String type, String pnum, int mode) {
        if (mode == 2) {
            if (end || paging) {
                view.stopRefreshing();
                return;
            }
            page++;
        } else {
            page = 1;
        }
        paging = mode == 2;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("type", type == null ? "" : type);
        val.put("pnum", pnum == null ? "" : pnum);
        val.put("page", String.valueOf(page));
        val.put("step", STEP);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionQuickBuy);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, this, C.BaseUrl, CODE_GOODS, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        view.stopRefreshing();
        QuickBuyResult reply = JsonUtil.fromJson((String) result, QuickBuyResult.class);
        List<GoodsItem> rows = reply == null || reply.getData() == null || reply.getData().getList() == null
                ? new ArrayList<GoodsItem>() : reply.getData().getList();
        end = reply == null || reply.getData() == null || "T".equals(reply.getData().getIs_end());
        boolean nextPage = paging;
        paging = false;
        applyCartNumbers(rows);
        if (!nextPage) {
            goods.clear();
            goods.addAll(rows);
            if (goods.isEmpty()) {
                view.showEmpty();
                return;
            }
            view.showGoods(goods, end ? "T" : "F");
        } else {
            goods.addAll(rows);
            view.showGoods(rows, end ? "T" : "F");
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        if (paging) {
            page--;
        }
        paging = false;
        view.stopRefreshing();
    }

    public QuickBuyGoodsListAdapter createAdapter(List<GoodsItem> data, String sort) {
        adapter = new QuickBuyGoodsListAdapter(data, sort);
        adapter.setActionListener(actionListener);
        return adapter;
    }

    private final GoodsListBigImgAdapter.ItemActionListener actionListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onItemAction(int action, int position, Object data, View itemView) {
            GoodsItem item = goods.get(position);
            switch (action) {
                case QuickBuyGoodsListAdapter.NUMBER_ACTION:
                    Map<String, String> params = (Map<String, String>) data;
                    double before = number(item.getNumber());
                    keep(params);
                    item.setNumber(params.get("number"));
                    if (number(params.get("number")) > before) {
                        view.flyToCart(itemView);
                    } else {
                        onCartAnimationFinished();
                    }
                    break;
                case QuickBuyGoodsListAdapter.CART_ACTION:
                case QuickBuyGoodsListAdapter.ITEM_ACTION:
                    // goods with several specs are chosen on the goods page
                    handleDbData((EventDBData) null);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", item.getGoods_name());
                    bundle.putString("goodsItemId", item.getGoods_id());
                    bundle.putString("isNoGoods", item.getIs_out_of_stock());
                    view.openGoodsDetail(bundle);
                    break;
                default:
                    break;
            }
        }
    };

    private void keep(Map<String, String> params) {
        SimpleCartItem cartItem = new SimpleCartItem();
        cartItem.setAccountId(AppGlobals.accountId);
        cartItem.setGoodsId(params.get("goodsId"));
        cartItem.setPriceId(params.get("priceId"));
        cartItem.setOptionsId(params.get("optionsId"));
        cartItem.setUnits(params.get("units"));
        cartItem.setNumber(params.get("number"));
        cartItem.setWholePrice(params.get("price"));
        cartItem.setOfferWholePrice(params.get("offer_whole_price"));
        cartItem.setConversionNumber(params.get("cvsNumber"));
        cartItem.setHasStagePrice(params.get("hasStgPrice"));
        cartItem.setStgPrice(params.get("stgPrice"));
        cartItem.setIsSubmit("");
        cartItem.setIsSelected("T");
        synchronized (pending) {
            pending.put(cartItem.getPriceId(), cartItem);
        }
    }

    private static double number(String value) {
        return StringUtils.isNumeric(value) ? Double.valueOf(value) : 0;
    }

    /** The local cart with the quantities not yet saved laid over it, by price_id. */
    private Map<String, SimpleCartItem> cart() {
        Map<String, SimpleCartItem> cart = new HashMap<>();
        for (SimpleCartItem cartItem : CartDao.getCartItems(AppGlobals.accountId)) {
            cart.put(cartItem.getPriceId(), cartItem);
        }
        synchronized (pending) {
            cart.putAll(pending);
        }
        return cart;
    }

    /** Each goods row shows what the cart holds of it. */
    private void applyCartNumbers(List<GoodsItem> rows) {
        Map<String, Double> byGoods = new HashMap<>();
        for (SimpleCartItem cartItem : cart().values()) {
            Double sum = byGoods.get(cartItem.getGoodsId());
            byGoods.put(cartItem.getGoodsId(), (sum == null ? 0 : sum) + number(cartItem.getNumber()));
        }
        for (GoodsItem item : rows) {
            Double sum = byGoods.get(item.getGoods_id());
            item.setNumber(NumberFormatUtil.format(sum == null ? 0 : sum));
        }
    }

    /** Sums the cart for the bottom bar: kinds of goods, quantity and amount. */
    public void onCartAnimationFinished() {
        Set<String> kinds = new HashSet<>();
        double quantity = 0;
        double amount = 0;
        int rows = 0;
        for (SimpleCartItem cartItem : cart().values()) {
            double count = number(cartItem.getNumber());
            if (count <= 0) {
                continue;
            }
            rows++;
            kinds.add(cartItem.getGoodsId());
            quantity += count;
            double conversion = "container_units".equals(cartItem.getUnits()) ? number(cartItem.getConversionNumber()) : 1;
            amount += count * conversion * number(cartItem.getWholePrice());
        }
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf(rows));
        }
        view.addToCart(String.valueOf(rows), kinds.size(), (int) quantity, amount, 0);
    }

    /** The cart changed elsewhere (the list broadcast as "com.cart.numList"): rows show it. */
    public void updateCartNumbers(List<Map<String, String>> cartRows) {
        applyCartNumbers(goods);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onCartAnimationFinished();
    }

    public void handleImData(EventIMData data) {
        updateCartNumbers(data == null ? null : data.getEventMaps());
    }

    /** Saves the quantities typed on this page into the local cart (may run off the main thread). */
    public void handleDbData(EventDBData data) {
        List<SimpleCartItem> items;
        synchronized (pending) {
            items = new ArrayList<>(pending.values());
            pending.clear();
        }
        for (SimpleCartItem cartItem : items) {
            CartDao.saveCartItem(cartItem, 2);
        }
    }

    /** Back on this page (or its goods shown): rows and bottom bar follow the cart. */
    public void handleEventInfo(EventInfo data) {
        if (data != null) {
            updateCartNumbers(null);
        } else {
            onCartAnimationFinished();
        }
    }

    public void pause() {
        handleDbData((EventDBData) null);
    }

    /** Leaving the screen: the typed quantities go into the cart first. */
    public void loadCart() {
        handleDbData((EventDBData) null);
        view.closePage();
    }

    /** The page was left: the next visit loads from the first page again. */
    public void reset() {
        handleDbData((EventDBData) null);
        adapter = null;
        page = 1;
        end = false;
        paging = false;
    }
}
