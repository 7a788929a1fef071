/*
 * Sends the goods screen's requests to the server and keeps an in-memory cart, keyed by price id,
 * in step with a local database. Each network method fills a parameter map with AppGlobals.skey
 * and any non-empty inputs, turns it into JSON under "val", and posts it with a controller, an
 * action name and a numeric code to the caller's callback. The cart methods work on a Map<String,
 * SimpleCartItem> owned by the caller: add2IMData builds items from row maps and applies add or
 * minus steps, the read helpers count, flatten or look up those items, and save2DB writes them
 * through CartDao under AppGlobals.accountId.
 */
package com.rs.dhb.goods.model;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsListModel {
    /**
     * DATESRC_* values tell add2IMData which key names to read from each row; ADD and MINUS pick
     * its quantity step, and UPDATE is the mode passed to CartDao.saveCartItem. ADD shares the
     * value 1 with DATESRC_CART, so passing one where the other belongs is not caught by the
     * compiler.
     */
    public static final int DATESRC_CART = 1;
    public static final int DATESRC_OPTIONS = 2;
    public static final int ADD = 1;
    public static final int UPDATE = 2;
    public static final int MINUS = 3;

    /**
     * 提交购物车
     *
     * @param activity
     * @param data
     * @param callback
     */
    public void submit2Cart(Activity activity, List<Map<String, String>> data,
                            NetworkCallback callback) {
        // The loading dialog opens before the request is built; nothing in this method closes it.
        LoadingDialog.show(activity, AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppGlobals.skey);
        Log.e("看看加入购物车数据", new Gson().toJson(data));
        // The cart list becomes a JSON string here, and that string is serialised again inside the
        // "val" map below, so the server gets the cart as a JSON string nested in the val JSON.
        map.put("cart", new Gson().toJson(data));
        Map<String, String> postParam = new HashMap<>();
        postParam.put(C.Controller, C.ControllerDH);
        postParam.put(C.Action, "cartSubmit");
        postParam.put("val", JsonUtil.serializeToString(map));
        // Each request in this class passes a different code (424 here, 400, 404 and 406 in the
        // others) together with the callback.
        HttpRequests.postActivity(activity, callback, url,
                424, postParam);
    }

    /**
     * 加载网络数据
     */
    public void loadData(boolean hasPager, Activity activity, String topic_id,
                         String search_content, String barcode, String sort, String goods_type,
                         String min_price, String max_price, String brand_id,
                         String collaborator_id, String category_id, boolean hasBarcode,
                         int curpage, int pagenum,
                         NetworkCallback callback, String gift_id) {

        // The dialog is shown only when hasPager is true; without the braces, the following
        // statements still run in both cases.
        if (hasPager)
            LoadingDialog.show(activity, "");

        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        // Each filter is added only when StringUtils.isEmptyString says it is non-empty, so an
        // unused filter is left out entirely rather than sent as an empty value.
        if (!StringUtils.isEmptyString(sort)) {
            map.put("sort", sort);
        }

        if (!StringUtils.isEmptyString(topic_id)) {
            map.put("topic_id", topic_id);
        }

        if (!StringUtils.isEmptyString(search_content)) {
            map.put("search_content", search_content);
        }

        if (!StringUtils.isEmptyString(barcode)) {
            map.put("barcode", barcode);
        }

        if (!StringUtils.isEmptyString(goods_type)) {
            map.put("goods_type", goods_type);
        }

        if (!StringUtils.isEmptyString(min_price)) {
            map.put("min_price", min_price);
        }

        if (!StringUtils.isEmptyString(max_price)) {
            map.put("max_price", max_price);
        }

        if (!StringUtils.isEmptyString(brand_id)) {
            map.put("brand_id", brand_id);
        }

        if (!StringUtils.isEmptyString(collaborator_id)) {
            map.put("collaborator_id", collaborator_id);
        }
        if (!StringUtils.isEmptyString(gift_id)) {
            // The gift filter is sent under the key full_gift_id, not gift_id.
            map.put("full_gift_id", gift_id);
        }

        if (!StringUtils.isEmptyString(category_id)) {
            map.put("category_id", category_id);
        }

        // These three keys are always sent; for example, curpage 2 and pagenum 20 give "page":"2"
        // and "step":"20".
        map.put("skey", AppGlobals.skey);
        map.put("page", String.valueOf(curpage));
        map.put("step", String.valueOf(pagenum));
        Map<String, String> postParam = new HashMap<>();
        postParam.put(C.Controller, C.ControllerDH);
        postParam.put(C.Action, "goodsList");
        postParam.put("val", JsonUtil.serializeToString(map));
        HttpRequests.postActivity(activity, callback, url,
                400, postParam);
    }

    public void loadMultOptions(Activity activity, String goods_id, NetworkCallback callback) {
        LoadingDialog.show(activity, "");
        String url = C.BaseUrl;

        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppGlobals.skey);
        // goods_id is put without an emptiness check, unlike the filters in loadData.
        map.put("goods_id", goods_id);
        Map<String, String> postParam = new HashMap<>();
        postParam.put(C.Controller, C.ControllerDH);
        postParam.put(C.Action, "goodsMultiOptions");
        postParam.put("val", JsonUtil.serializeToString(map));
        HttpRequests.postActivity(activity, callback, url,
                404, postParam);
    }

    /**
     * 获取筛选数据
     *
     * @param activity
     * @param callback
     */
    public void loadScreeningData(Activity activity, String search_content, String collaborator_id,
                                  NetworkCallback callback) {
        LoadingDialog.show(activity, "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppGlobals.skey);
        // Only the two optional filters are checked; skey is always present.
        if (!StringUtils.isEmptyString(search_content)) {
            map.put("search_content", search_content);
        }
        if (!StringUtils.isEmptyString(collaborator_id)) {
            map.put("collaborator_id", collaborator_id);
        }

        Map<String, String> postParam = new HashMap<>();
        postParam.put(C.Controller, C.ControllerDH);
        postParam.put(C.Action, "goodsScreening");
        postParam.put("val", JsonUtil.serializeToString(map));
        HttpRequests.postActivity(activity, callback, url,
                406, postParam);
    }

    /**
     * 存入数据库
     *
     * @param cartMap
     */
    public void save2DB(Map<String, SimpleCartItem> cartMap) {
        // Only items whose isSubmit equals "" are written, so isSubmit must be non-null for each
        // entry. The account id is stamped just before saving so that the row belongs to the
        // current account.
        Set<String> keys = cartMap.keySet();
        for (String key : keys) {
            SimpleCartItem item = cartMap.get(key);
            if (item.getIsSubmit().equals("")) {
                item.setAccountId(AppGlobals.accountId);
                CartDao.saveCartItem(item, UPDATE);
            }
        }
    }

    /**
     * 存入数据库
     *
     * @param imCartMap
     */
    public void save2DBAndSetSelected(Map<String, SimpleCartItem> imCartMap) {
        Set<String> keys = imCartMap.keySet();
        for (String key : keys) {
            SimpleCartItem item = imCartMap.get(key);
            // Uses the same filter, account stamping and UPDATE mode as save2DB.
            if (item.getIsSubmit().equals("")) {
                item.setIsSubmit("");
                item.setAccountId(AppGlobals.accountId);
                CartDao.saveCartItem(item, UPDATE);
            }
        }
    }

    /**
     * 从数据库获取购物车信息
     *
     * @return
     */
    public Map<String, SimpleCartItem> getDBCart() {
        // Items for the current account only. A null result gives an empty map, never null, and if
        // two items share a price id the later one replaces the earlier one.
        List<SimpleCartItem> cartItems = CartDao.getCartItems(AppGlobals.accountId);
        Map<String, SimpleCartItem> cartMap = new HashMap<String, SimpleCartItem>();
        if (cartItems != null) {
            for (SimpleCartItem item : cartItems) {
                cartMap.put(item.getPriceId(), item);
            }
        }
        return cartMap;
    }

    /**
     * 加入Map
     *
     * @param cartMap
     * @param list
     * @param dateSrc
     * @param operation
     */
    public void add2IMData(Map<String, SimpleCartItem> cartMap,
                           List<Map<String, String>> list, int dateSrc, int operation) {

        // For cart data, the whole map is cleared first, so it ends up holding exactly the given
        // rows; option data is merged instead and replaces only entries with the same price id.
        if (dateSrc == DATESRC_CART) {// 直接全部删除套装数据
            cartMap.clear();
        }
        for (Map<String, String> map : list) {
            SimpleCartItem item = new SimpleCartItem();
            // Cart rows carry their values under whole_price, conversion_number and stage_price.
            if (dateSrc == DATESRC_CART) {
                item.setPriceId(map.get("price_id"));
                item.setGoodsId(map.get("goods_id"));
                item.setNumber(map.get("number"));
                item.setUnits(map.get("units"));
                item.setOptionsId(map.get("options_id"));
                item.setWholePrice(map.get("whole_price"));
                item.setConversionNumber(map.get("conversion_number"));
                item.setHasStagePrice(map.get("hasStgPrice"));
                item.setOfferWholePrice(map.get("offer_whole_price"));
                item.setStgPrice(map.get("stage_price"));
            } else if (dateSrc == DATESRC_OPTIONS) {
                item.setPriceId(map.get("price_id"));
                item.setGoodsId(map.get("goods_id"));
                item.setNumber(map.get("number"));
                item.setUnits(map.get("units"));
                item.setOfferWholePrice(map.get("offer_whole_price"));
                item.setOptionsId(map.get("options_id"));
                item.setWholePrice(map.get("price"));
                item.setConversionNumber(map.get("cvsNumber"));
                item.setHasStagePrice(map.get("hasStgPrice"));
                item.setStgPrice(map.get("stgPrice"));

            }
            // A missing or non-numeric number counts as 0, so the result is at least 1; for
            // example "2" becomes 3, formatted by NumberFormatUtil.
            if (operation == ADD) {// 加
                double number = 0;
                if (StringUtils.isNumeric(item.getNumber())) {
                    number = Double.parseDouble(item.getNumber());
                }
                item.setNumber(NumberFormatUtil.formatNumber(number + 1));
            } else if (operation == MINUS) {// 减
                if (StringUtils.isNumeric(item.getNumber())) {
                    double number = Double.parseDouble(item
                            .getNumber());
                    if (number >= 1) {
                        item.setNumber(NumberFormatUtil.formatNumber(number - 1));
                    } else if (number > 0) {
                        item.setNumber("0");
                    } else {
                        item.setNumber("0");
                    }
                }
            }

            // The existing entry is looked up by the row's price_id before the new item replaces
            // it. The comparison uses the row's number as it was before the add or minus step.
            SimpleCartItem orgin = cartMap.get(map.get("price_id"));
            if (orgin == null) {
                item.setIsSubmit("");
            } else {// 已经存在时，比较数量和单位是否变化
                String orgUnits = orgin.getUnits();
                if (StringUtils.isNumeric(orgin.getNumber()) && StringUtils.isNumeric(map.get("number"))
                        && Double.valueOf(orgin.getNumber()) == Double.valueOf(map.get("number"))
                        && orgUnits.equals(map.get("units"))) {
                    item.setIsSubmit("");// 数量不变
                } else {
                    item.setIsSubmit("");// 数量重新编辑过
                }
            }

            // Keyed by the item's price id, so the map holds at most one entry per price id, and
            // the newest row wins.
            cartMap.put(item.getPriceId(), item);
        }
    }

    /**
     * Counts entries whose number is numeric and non-zero; for numbers "2", "0" and "abc" the
     * result is 1.
     */
    public static int getIMOptionsCount(Map<String, SimpleCartItem> imData) {
        // 统计数量不为0的项
        int count = 0;
        Set<String> keySet = imData.keySet();
        for (String key : keySet) {
            SimpleCartItem item = imData.get(key);
            if (StringUtils.isNumeric(item.getNumber())
                    && Double.valueOf(item.getNumber()) != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Flattens every entry, zero quantities included, using the cart-style keys that add2IMData
     * reads for DATESRC_CART. hasStgPrice is not written, so rows fed back that way get a null for
     * it.
     */
    public static List<Map<String, String>> getAllItemsWithPrice(
            Map<String, SimpleCartItem> imData) {
        // 获取所有套装信息
        List<Map<String, String>> options = new ArrayList<Map<String, String>>();
        Set<String> keySet = imData.keySet();
        for (String key : keySet) {
            SimpleCartItem item = imData.get(key);
            Map<String, String> map = new HashMap<String, String>();
            map.put("price_id", item.getPriceId());
            map.put("goods_id", item.getGoodsId());
            map.put("number", item.getNumber());
            map.put("offer_whole_price", item.getOfferWholePrice());
            map.put("units", item.getUnits());
            map.put("options_id", item.getOptionsId());
            map.put("whole_price", item.getWholePrice());
            map.put("conversion_number", item.getConversionNumber());
            map.put("stage_price", item.getStgPrice());
            map.put("is_selected", item.getIsSelected());
            map.put("offer_whole_price", item.getOfferWholePrice());
            options.add(map);
        }
        return options;
    }

    /**
     * Returns "0" when the price id is absent; a present item returns its number as stored, which
     * may be null or non-numeric.
     */
    public static String getOneGoodsCount(String price_id,
                                          Map<String, SimpleCartItem> imData) {
        String count = "";
        SimpleCartItem item = imData.get(price_id);
        if (item == null) {
            count = "0";
        } else {
            count = item.getNumber();
        }

        return count;
    }

    /**
     * Each item's goodsId must be non-null. Results come back in HashMap iteration order, which is
     * not defined.
     */
    public List<SimpleCartItem> getOneGoods(String goods_id,
                                            Map<String, SimpleCartItem> imData) {
        List<SimpleCartItem> options = new ArrayList<SimpleCartItem>();
        Set<String> keySet = imData.keySet();
        for (String key : keySet) {
            SimpleCartItem item = imData.get(key);
            if (item.getGoodsId().equals(goods_id)) {
                options.add(item);
            }

        }
        return options;
    }

    /**
     * Returns null for null or empty input, but an empty list when entries exist and none pass the
     * isSubmit filter, so callers must handle both. Unlike getAllItemsWithPrice, rows here include
     * only offer_whole_price among the prices.
     */
    public List<Map<String, String>> getAllItemsNoSubmit(
            Map<String, SimpleCartItem> imData) {
        if (imData == null || imData.size() == 0)
            return null;

        List<Map<String, String>> options = new ArrayList<Map<String, String>>();
        Set<String> keySet = imData.keySet();
        for (String key : keySet) {
            SimpleCartItem item = imData.get(key);
            if (item.getIsSubmit().equals("")) {
                Map<String, String> map = new HashMap<String, String>();

                map.put("price_id", item.getPriceId());
                map.put("goods_id", item.getGoodsId());
                map.put("number", item.getNumber());
                map.put("units", item.getUnits());
                map.put("options_id", item.getOptionsId());
                map.put("is_selected", item.getIsSelected());
                map.put("offer_whole_price", item.getOfferWholePrice());
                options.add(map);
            }
        }
        return options;
    }

    /**
     * Null when no entry has this price id.
     */
    public SimpleCartItem getOneGoodsSingle(String price_id,
                                            Map<String, SimpleCartItem> imData) {
        return imData.get(price_id);
    }

    /**
     * Empties the caller's map in place, so every holder of that same map sees it empty.
     */
    public void clearnCart(Map<String, SimpleCartItem> CARTDATA) {
        CARTDATA.clear();
    }
}
