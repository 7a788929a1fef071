/*
 * Builds the cart's server requests and edits the in-memory cart rows a screen holds. Goods rows
 * and package rows are string maps keyed by names such as price_id, number, package_key,
 * package_number, is_selected and is_valid, with flags written as "T" or "F". The request methods
 * put skey and their data into a payload, wrap it in a c/a/val envelope and post it with a
 * per-request code through HttpRequests. The row helpers select, zero out or restore rows in
 * place. Other methods mirror goods rows and packages into CartDao's local store for the current
 * account.
 */
package com.rs.dhb.shoppingcar.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.config.C;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import com.rs.dhb.requirement.model.AddPlanItem;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps no state of its own; each call works only on its arguments and on globals such as
 * AppGlobals.skey and AppGlobals.accountId.
 */
public class CartItemModel {

    /**
     * 请求服务器加载购物车商品列表
     */
    public void loadData(List<Map<String, String>> cart, Activity activity,
                         NetworkCallback mNetworkCallback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        // The payload carries skey, the goods rows as a JSON array under cart, and the locally
        // saved packages under cart_package.
        Map<String, String> datas = new HashMap<>();
        datas.put("skey", AppGlobals.skey);
        Gson gson = new Gson();
        datas.put("cart", gson.toJson(cart));
        // the packages kept locally (added from a package's page) go with the goods
        List<ComboSubmitItem> packages = new ArrayList<>();
        for (PackageItem item : CartDao.getPackageItems(AppGlobals.accountId)) {
            ComboSubmitItem sp = new ComboSubmitItem();
            sp.package_id = item.getPackageId();
            sp.package_key = item.getComboId();
            // number is the package count and goods_number is the summed goods quantity that
            // savePackages stores as acount; both are formatted back to strings.
            sp.number = NumberFormatUtil.format(item.getNumber());
            sp.goods_number = NumberFormatUtil.format(item.getAcount());
            // Stored packages are always sent as selected, whatever the screen currently shows.
            sp.is_selected = "T";
            // The stored packages column holds the JSON array of goods_id/price_id pairs that
            // savePackages wrote.
            sp.packages = getPakcageGoods(item.getPackages());
            packages.add(sp);
        }
        datas.put("cart_package", JsonUtil.serializeToString(packages));
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartListGoods");
        // The whole payload goes as one JSON string under val, while c and a name the server
        // action.
        params.put("val", JsonUtil.serializeToString(datas));
        HttpRequests.postActivity(activity, mNetworkCallback, url, 408, params);
    }

    /**
     * 删除商品
     */
    public void deleteData(List<Map<String, String>> selectCart, List<ComboSubmitItem> packages,
            Activity activity, NetworkCallback mNetworkCallback) {
        // Unlike loadData, this shows no loading dialog and sends the caller's packages as given
        // instead of reading the local store.
        String url = C.BaseUrl;
        Map<String, String> datas = new HashMap<>();
        datas.put("skey", AppGlobals.skey);
        Gson gson = new Gson();
        datas.put("cart", gson.toJson(selectCart));
        datas.put("cart_package",
                JsonUtil.serializeToString(packages));
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartListGoods");
        params.put("val", JsonUtil.serializeToString(datas));
        // Uses the same cartListGoods action as loadData, but is posted under code 409 instead of
        // 408.
        HttpRequests.postActivity(activity, mNetworkCallback, url, 409, params);
    }

    /**
     * 提交的时候，会先去判断购物车中所有没有商品资格
     */
    public void checkCart(List<Map<String, String>> selectCart, List<Map<String, String>> packages,
                          Activity activity, NetworkCallback mNetworkCallback,
            boolean isPopSubmitNumber) {
        LoadingDialog.show(activity, AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> datas = new HashMap<>();
        datas.put("skey", AppGlobals.skey);
        // When CollectionUtil reports a list as empty, its key is left out of the payload rather
        // than sent as an empty array.
        if (!CollectionUtil.isEmptyList(selectCart))
            datas.put("cart",
                    new Gson().toJson(selectCart));
        if (!CollectionUtil.isEmptyList(packages))
            datas.put("cart_package", JsonUtil.serializeToString(
                    getSubmitPackages(packages)));
        //如果之前没有弹出提交数据，则在后台自动忽略失效商品
        int code;
        // The flag also picks the request code: 410 when true, and 412 together with is_ignore
        // when false.
        if (!isPopSubmitNumber) {
            datas.put("is_ignore", "T");
            code = 412;
        } else code = 410;
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartSubmitCheck");
        params.put("val", JsonUtil.serializeToString(datas));
        HttpRequests.postActivity(activity, mNetworkCallback, url, code, params);
    }

    //清除无效商品
    public void clearnInvalidData(String bindData, Activity activity,NetworkCallback mNetworkCallback) {
        LoadingDialog.show(activity, AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        // The payload carries only skey; no rows are sent to cartClearInvalidGoods.
        Map<String, String> datas = new HashMap<>();
        datas.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartClearInvalidGoods");
        params.put("val", JsonUtil.serializeToString(datas));
        HttpRequests.postActivity(activity, mNetworkCallback, url, 416, params);
    }

    //加入关注
    public void cartFollowGoods(String goodsId, Activity activity,NetworkCallback mNetworkCallback) {
            LoadingDialog.show(activity, AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> datas = new HashMap<>();
            datas.put("skey", AppGlobals.skey);
            // Each request carries one goods id under the goods_id key.
            datas.put("goods_id", goodsId);
            Map<String, String> params = new HashMap<>();
            params.put("c", "DingHuo");
            params.put("a", "cartfollowGoods");
            params.put("val", JsonUtil.serializeToString(datas));
            HttpRequests.postActivity(activity, mNetworkCallback, url, 417, params);
    }

    //有效数量
    public int cartEffectCount(List<Map<String, String>> cars) {
        // Counts goods rows whose is_valid is anything but "T" and whose number is numeric and
        // nonzero. A non-numeric number counts as 0; for example, rows (F,"2"), (F,"0") and
        // (T,"5") give 1.
        int count = 0;
        for (Map<String, String> map : cars) {
            double num = 0;
            if (StringUtils.isNumeric(map.get("number"))) {
                num = Double.valueOf(map.get("number"));
            }
            // Every row must carry is_valid, because equals is called on its value.
            if (!map.get("is_valid").equals("T") && num != 0) {
                count++;
            }
        }
        return count;
    }

    //某一条中有效数量
    public int packageEffectCount(List<Map<String, String>> packages) {
        // Applies the same rule as cartEffectCount to package rows using package_number, except
        // that a missing is_valid is tolerated because the literal is on the left.
        int count = 0;
        for (Map<String, String> map : packages) {
            double num = 0;
            if (StringUtils.isNumeric(map.get("package_number"))) {
                num = Double.valueOf(map.get("package_number"));
            }
            if (!"T".equals(map.get("is_valid")) && num != 0) {
                count++;
            }
        }
        return count;
    }

    //获取被选中商品的数据
    public List<Map<String, String>> getSelectedCartItems(List<Map<String, String>> cartItems) {
        // Keeps rows that are selected, have a nonzero number and are not flagged is_valid "T".
        // The returned maps are the same objects, so later edits to them also reach the caller's
        // list.
        List<Map<String, String>> results = new ArrayList<>();
        for (Map<String, String> map : cartItems) {
            double number = 0;
            if (StringUtils.isNumeric(map.get("number"))) {
                number = Double.valueOf(map.get("number"));
            }
            if ("T".equals(map.get("is_selected"))
                    && number != 0 && !"T".equals(map.get("is_valid"))) {
                results.add(map);
            }
        }
        return results;
    }

    //获取已选中的组合套餐数据
    public List<Map<String, String>> getSelectedPackageItems(List<Map<String, String>> packages) {
        // Package counterpart of getSelectedCartItems, testing package_number; rows that
        // deleteCartPackges set to 0 drop out here.
        List<Map<String, String>> results = new ArrayList<>();
        for (Map<String, String> map : packages) {
            double number = 0;
            if (StringUtils.isNumeric(map.get("package_number"))) {
                number = Double.valueOf(map.get("package_number"));
            }
            if ("T".equals(map.get("is_selected"))
                    && number != 0 && !"T".equals(map.get("is_valid"))) {
                results.add(map);
            }
        }
        return results;
    }


    /**
     * Removal is recorded in place: every row matching any of the ids gets number "0" and
     * is_selected "T", so getSelectedCartItems then excludes it. Each row must have a price_id.
     */
    public void deleteCartGoods(List<Map<String, String>> cartItems, String... ids) {
        for (String id : ids) {
            for (Map<String, String> map : cartItems) {
                if (map.get("price_id").equals(id)) {
                    map.put("number", "0");
                    map.put("is_selected", "T");
                }
            }
        }
    }

    //从数据种删除组合商品
    public void deleteCartPackges(List<Map<String, String>> packages, String key) {
        // Only the first row whose package_key equals key is changed, and key must not be null.
        for (Map<String, String> map : packages) {
            if (key.equals(map.get("package_key"))) {
                map.put("is_selected", "T");
                map.put("package_number", "0");
                break;
            }
        }
    }

    public void deleteCartPackgesFromDisk() {
        CartDao.deleteAllByAccount(AppGlobals.accountId);
    }

    //清除无效商品
    public void clearnInvalidCart(List<Map<String, String>> items) {
        for (Map<String, String> value : items) {
            // Rows flagged is_valid "T" are zeroed rather than removed from the list; every row
            // must carry is_valid.
            if(value.get("is_valid").equals("T")){
                value.put("number", "0");
            }
        }
    }

    /**
     * 修改数据的结构
     */
    public static List<Map<String, String>> dataChange(List<OOptionsResult.GoodsOrder> dataList,
            String isValid) {
        // Flattens orders into one row per option: two orders with 2 and 1 options give 3 rows,
        // and an order without option_data adds none. conversion_number and Origin_type come from
        // the parent order, and every row gets the caller's isValid.
        List<Map<String, String>> results = new ArrayList<>();
        for (OOptionsResult.GoodsOrder bean : dataList) {
            if (bean.getOption_data() == null)
                continue;

            for(OCartResult.OCartoption option : bean.getOption_data()){
                Map<String, String> map = new HashMap<>();
                //注意 这里要拼装上返回的goods_id 跟options_id
                map.put("price_id", option.getPrice_id());//规格id
                map.put("goods_id",option.getGoods_id());
                map.put("number", option.getNumber());
                map.put("units", option.getUnits());
                map.put("options_id",option.getOptions_id());
                map.put("whole_price", option.getWhole_price());
                map.put("offer_whole_price", option.getOffer_whole_price());
                map.put("conversion_number", bean.getConversion_number());
                map.put("Origin_type", bean.getOrigin_type());
                map.put("is_valid", isValid);
                //多个阶梯
                try {
                    // If serialising the stage prices fails, the row simply lacks stage_price, and
                    // saveData2LocalDB then stores it with hasStagePrice "F".
                    map.put("stage_price", StringUtils.serializeToString(option.getNumber_price()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                map.put("is_selected", option.getIs_selected());
                results.add(map);
            }
        }
        return results;
    }

    /**
     * tempRecord maps each price_id to the row as it was submitted, and oldData is the current
     * list. Ids missing from oldData are deleted locally, and only changed rows are written back
     * to CartDao.
     */
    public void saveData2LocalDB(List<Map<String, String>> oldData, Map tempRecord) {
        //提交数据后列表中商品的规格属性有可能发生了变化，需要刷新下
        Map<String, Map<String, String>> mapData = new HashMap<>();
        // Indexes the current rows by price_id; when ids repeat, the last row wins.
        for (Map<String, String> map : oldData) mapData.put(map.get("price_id"), map);
        SimpleCartItem item;
        Set<String> set = tempRecord.keySet();
        String isSelected;
        for (String price_id : set) {
            // tempRecord is a raw Map, so each value is cast; every record must hold number,
            // because equals is called on it.
            Map<String, String> record = (Map<String, String>) tempRecord.get(price_id);
            if (mapData.get(price_id) == null) {
                //提交之后这条购物车记录不见了，表明已经被删除
                CartDao.deleteByPriceId(AppGlobals.accountId, price_id);
            } else {
                Map<String, String> data = mapData.get(price_id);
                // A missing or empty submitted selection counts as "F". For example, a submitted
                // number "2" against a current "3" differs, so the current row is saved.
                isSelected = StringUtils.isEmptyString(record.get("is_selected")) ?
                        "F" : record.get("is_selected");
                //本地的数据和提交的时候的数据不一样 才需要做处理
                if (!record.get("number").equals(data.get("number")) ||
                        (record.get("units") != null && !record.get("units").equals(data.get("units"))) ||
                        !isSelected.equals(data.get("is_selected"))) {
                    item = new SimpleCartItem();        //把外面传进来的map里面有的map赋值给cartitem  然后做为参数传进去
                    item.setGoodsId(data.get("goods_id"));
                    item.setOptionsId(data.get("options_id"));
                    item.setPriceId(data.get("price_id"));
                    item.setNumber(data.get("number"));
                    item.setUnits(data.get("units"));
                    item.setWholePrice(data.get("whole_price"));
                    item.setOfferWholePrice(data.get("offer_whole_price"));//优惠价格
                    // Rows saved here are always marked as submitted.
                    item.setIsSubmit("T");
                    item.setIsSelected(data.get("is_selected"));
                    item.setIsInvalid(data.get("is_valid"));
                    item.setConversionNumber(data.get("conversion_number"));
                    // hasStagePrice reflects only whether a stage_price value exists at all.
                    item.setHasStagePrice(data.get("stage_price") == null ? "F" : "T");
                    item.setAccountId(AppGlobals.accountId);
                    item.setStgPrice(data.get("stage_price"));
                    CartDao.saveCartItem(item, 2);
                }
            }
        }
    }

    //设置全部商品的选中状态
    public void setCartSelectedAll(List<Map<String, String>> cartItems, List<Map<String, String>> packages,
                                   String is_selected) {
        for (Map<String, String> map : cartItems) {
            // Only goods rows whose is_valid is exactly "F" follow the select-all value, while
            // every package row is set without any validity check.
            if (map.get("is_valid").equals("F"))
                map.put("is_selected", is_selected);
        }
        for (Map<String, String> map : packages) {
            map.put("is_selected", is_selected);
        }
    }

    //恢复保存的购物车状态
    public void restoreStatus(List<Map<String, String>> cartItems, List<Map<String, String>> packages,
                              Map<String, String> cache) {
        for (Map<String, String> map : cartItems) {
            // cache is keyed by price_id for goods and by package_key for packages. A row missing
            // from cache gets a null is_selected, which the "T".equals checks elsewhere treat as
            // unselected.
            map.put("is_selected", cache.get(map.get("price_id")));
        }
        for (Map<String, String> map : packages) {
            map.put("is_selected", cache.get(map.get("package_key")));
        }
    }


    public static List<Map<String, String>> getSubmitData(List<Map<String, String>> selectCart) {
        // A null list gives null, and an empty list gives an empty one.
        if (selectCart == null) return null;
        List<Map<String, String>> cartPushList = new ArrayList<>();
        for (Map<String, String> map : selectCart) {
            // Each row is copied into a fresh map holding only the submit keys, so whole_price,
            // conversion_number, stage_price and is_valid are dropped and the caller's rows stay
            // unchanged.
            Map<String, String> cartPush = new HashMap<>();
            cartPush.put("price_id", map.get("price_id"));
            cartPush.put("goods_id", map.get("goods_id"));
            cartPush.put("number", map.get("number"));
            cartPush.put("units", map.get("units"));
            //验证字段需要的一条数据
            cartPush.put("options_id", map.get("options_id"));
            cartPush.put("is_selected", map.get("is_selected"));
            cartPush.put("offer_whole_price", map.get("offer_whole_price"));
            cartPush.put("Origin_type", map.get("Origin_type"));
            cartPushList.add(cartPush);
        }
        return cartPushList;
    }

    public List<ComboSubmitItem> getSubmitPackages(List<Map<String, String>> selectPackages) {
        List<ComboSubmitItem> results = new ArrayList<>();
        for (Map<String, String> pkg : selectPackages) {
            ComboSubmitItem sp = new ComboSubmitItem();
            // Row keys are renamed for the server: package_count becomes goods_number and
            // package_number becomes number, matching what loadData sends from the local store.
            sp.goods_number = pkg.get("package_count");
            sp.number = pkg.get("package_number");
            sp.package_id = pkg.get("package_id");
            sp.package_key = pkg.get("package_key");
            sp.is_selected = pkg.get("is_selected");
            sp.packages = getPakcageGoods(pkg.get("cart_package"));
            results.add(sp);
        }
        return results;
    }

    private List<ComboSubmitItem.ComboItem> getPakcageGoods(String json) {
        // json must be a JSON array, because Gson's getAsJsonArray throws IllegalStateException
        // for any other element. Each element is re-serialised and read back as a ComboItem.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        List<ComboSubmitItem.ComboItem> comboItems = new ArrayList<>();
        ComboSubmitItem.ComboItem comboItem;
        for(JsonElement aArray : array){
            comboItem = JsonUtil.fromJson(aArray.toString(), ComboSubmitItem.ComboItem.class);
            comboItems.add(comboItem);
        }
        return comboItems;
    }

    public List<String> getSelectedIds(List<Map<String, String>> selectItems) {
        List<String> results = new ArrayList<>();
        for (Map<String, String> map : selectItems) {
            // Every row must carry is_selected, because equals is called on its value.
            if (map.get("is_selected").equals("T"))
                results.add(map.get("goods_id"));
        }
        // The HashSet drops repeated goods ids but also loses list order; for example, ids 5, 5
        // and 8 come back as two ids in set order.
        HashSet<String> set = new HashSet<>(results);
        results.clear();
        results.addAll(set);
        return results;
    }

    public List<String> getSelectedPackges(List<Map<String, String>> datas) {
        List<String> results = new ArrayList<>();
        for (Map<String, String> map : datas) {
            // Only selected package rows contribute, and the ids are not de-duplicated.
            if(!"T".equals(map.get("is_selected")))continue;
            JsonArray jsonArray = JsonUtil.fromJsonArray(map.get("cart_package"));
            if (jsonArray != null && jsonArray.size() > 0) {
                for (JsonElement jsonObject : jsonArray) {
                    // JsonElement.toString keeps the JSON quotes, so a string id arrives quoted
                    // and the quotes are stripped here, while a numeric id is already bare.
                    String id = jsonObject.getAsJsonObject().get("goods_id").toString();
                    if(id.contains("\"")){
                        id = id.replace("\"","");
                    }
                    results.add(id);
                }
            }
        }
        return results;
    }

    public void updateCart(List<Map<String, String>> items, Map<String, String> update) {
        for (Map<String, String> map : items) {
            // update uses the keys priceId, selected, number and is_remark rather than the row
            // keys, and priceId must be present. An absent value leaves its row field untouched,
            // and only the first matching row changes.
            if (update.get("priceId").equals(map.get("price_id"))) {
                if (update.get("is_remark") != null)
                    map.put("is_remark", update.get("is_remark"));
                if (update.get("selected") != null)
                    map.put("is_selected", update.get("selected"));
                if (update.get("number") != null)
                    map.put("number", update.get("number"));
                break;
            }
        }
    }

    public void updatePackageCart(List<Map<String, String>> datas, Map<String, String> update) {
        for (Map<String, String> map : datas) {
            // Every row with the key is updated, and number and selected are written even when
            // null, replacing package_number and is_selected.
            if (update.get("package_key").equals(map.get("package_key"))) {
                map.put("package_number", update.get("number"));
                map.put("is_selected", update.get("selected"));
            }
        }
    }

    /**
     * Only orders of type package become PackageItem records and package rows appended to
     * packages; all other orders are skipped.
     */
    public void savePackages(List<OOptionsResult.GoodsOrder> dataList, List<Map<String, String>> packages) {
        List<PackageItem> items = new ArrayList<>();
        if(CollectionUtil.isEmptyList(dataList)) return;
        List<Integer> priceIds;
        List<ComboSubmitItem.ComboItem> comboItems;
        for (OOptionsResult.GoodsOrder value : dataList) {
            if ("package".equals(value.getType())) {
                double acount = 0;
                priceIds = new ArrayList<>();
                comboItems = new ArrayList<>();
                ComboSubmitItem.ComboItem item;
                for (OOptionsResult.PackageGoods pav : value.getPackage_goods()) {
                    // Price ids are parsed as numbers and truncated to int so that they sort
                    // numerically rather than as text.
                    priceIds.add(NumberFormatUtil.parseDouble(pav.getPrice_id()).intValue());
                    acount += NumberFormatUtil.parseDouble(pav.getGoods_number());
                    item = new ComboSubmitItem.ComboItem();
                    item.price_id = pav.getPrice_id();
                    item.goods_id = pav.getGoods_id();
                    comboItems.add(item);
                }
                // Sorting makes the key independent of goods order; for example, package 12 with
                // price ids 30 and 7 gets the key 12_7_30.
                Collections.sort(priceIds);
                StringBuilder builder = new StringBuilder();
                for (Integer priceId : priceIds) {
                    builder.append("_").append(priceId);
                }
                String key = value.getPackage_id() + builder.toString();
                if (StringUtils.isEmptyString(key)) return;
                PackageItem cl = new PackageItem();
                cl.setComboId(key);
                cl.setPackagePrice(NumberFormatUtil.parseDouble(value.getPackage_amount()));
                cl.setPackageId(value.getPackage_id());
                cl.setNumber(NumberFormatUtil.parseDouble(value.getNumber()));
                cl.setPackages(JsonUtil.serializeToString(comboItems));
                cl.setKind(value.getPackage_goods().size());
                // acount is the sum of the goods quantities, which loadData later sends as
                // goods_number.
                cl.setAcount(acount);
                cl.setAccountId(AppGlobals.accountId);
                items.add(cl);

                Map<String, String> packageMap = new HashMap<>();
                packageMap.put("package_key", cl.getComboId());
                packageMap.put("package_id", cl.getPackageId());
                packageMap.put("package_price", String.valueOf(cl.getPackagePrice()));
                packageMap.put("package_count", String.valueOf(cl.getAcount()));
                packageMap.put("package_number", String.valueOf(cl.getNumber()));
                packageMap.put("package_kind", String.valueOf(cl.getKind()));
                packageMap.put("is_selected", value.getIs_selected());
                // cart_package holds the goods_id/price_id pairs as JSON, the same shape that
                // getPakcageGoods parses back.
                packageMap.put("cart_package", getPackageGoods(value.getPackage_goods()));
                packages.add(packageMap);
            }
            CartDao.saveCartPackages(items);
        }
    }

    private String getPackageGoods(List<OOptionsResult.PackageGoods> packageGoodsList) {
        List<ComboSubmitItem.ComboItem> items = new ArrayList<>();
        ComboSubmitItem.ComboItem item;
        for (OOptionsResult.PackageGoods bean : packageGoodsList) {
            item = new ComboSubmitItem.ComboItem();
            item.goods_id = bean.getGoods_id();
            item.price_id = bean.getPrice_id();
            items.add(item);
        }
        return JsonUtil.serializeToString(items);
    }

    public void saveChangedPackages(List<Map<String, String>> datas) {
        if(CollectionUtil.isEmptyList(datas)) return;
        for (Map<String, String> map : datas) {
            // Only the stored number is refreshed, on the first local package found for the
            // current account and key; maps without a stored match are ignored.
            double number = NumberFormatUtil.parseDouble(map.get("package_number"));
            String key = map.get("package_key");
            List<PackageItem> packages = CartDao.getPackageItems(AppGlobals.accountId, key);
            if (!CollectionUtil.isEmptyList(packages)) {
                PackageItem item = packages.get(0);
                item.setNumber(number);
                item.save();
            }
        }
    }

    //提交计划单
    public void postPlanOrder(Activity activity,List<AddPlanItem> postData, NetworkCallback mNetworkCallback) {
        // usePlanTestUrls runs before PlanOrderUrl is read, and the items are posted to its save
        // path under code 4002.
        C.usePlanTestUrls(activity);
        HttpRequests.postPlanItemsWithCallback(activity, mNetworkCallback, C.PlanOrderUrl + "save", 4002, postData);
    }

    //提交新采购计划 send data to erp
    public void postPlanOrder(Activity activity, CartResultOwn.DataBean postData, NetworkCallback mNetworkCallback) {
        // Logs the full JSON before sending. The bean is then serialised again and posted as raw
        // JSON text, not in the c/a/val envelope, under the same code 4002 as the other overload.
        CommonUtil.logLong("看看传给erp的数据",new Gson().toJson(postData));
        C.usePlanTestUrls(activity);
        HttpRequests.postJsonTextWithCallback(activity, mNetworkCallback, C.NewPlanOrderUrl + "save", 4002, new Gson().toJson(postData));
    }

}
