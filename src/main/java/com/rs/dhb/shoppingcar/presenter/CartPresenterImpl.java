/*
 * Coordinates the shopping cart screen between a CartView and a CartItemModel. Most methods
 * forward to the model and pass one shared NetworkCallback, whose switch on the reply's state code
 * decides how the view reacts. Cart state exists twice: as GoodsOrder objects for display, and as
 * string maps for submission, with price lines keyed by price_id and packages by package_key. The
 * selection methods write the same "T"/"F" flag into both forms so they stay in step. The class
 * also computes the selected-total summary locally, including tiered and whole-container pricing,
 * and runs the selection checks before ordering and deleting.
 */
package com.rs.dhb.shoppingcar.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.requirement.model.AddPlanItem;
import com.rs.dhb.shoppingcar.view.CartView;
import com.rs.dhb.shoppingcar.model.CartItemModel;
import com.rs.dhb.shoppingcar.model.CartResultOwn;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no cart lists of its own; every call receives the caller's lists, and the only state is
 * the view, the model and the callback.
 */
public class CartPresenterImpl implements CartPresenter {
    private CartView view;
    private CartItemModel cartModel;

    public CartPresenterImpl(CartView view) {
        // The model is created here rather than passed in, so each presenter has its own
        // CartItemModel.
        this.cartModel = new CartItemModel();
        this.view = view;
    }

    /**
     * One callback serves every model request that is given it. The integer state picks the view
     * reaction, and any unlisted state is ignored. view is read when a reply arrives, not when
     * this field is initialised.
     */
    private NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int state, Object message) {
            switch (state) {
                case 4002:
                    view.onOrderCommitted();
                    break;
                // 408 and 409 share the result path. 409 (a delete) also raises onDeleteSuccess
                // before the lists are cleared.
                case 408:
                case 409:
                    if (state == 409) {
                        view.onDeleteSuccess();
                    }
                    view.clearCart();
                    view.onCartLoaded(message, false);
                    CommonUtil.logLong("看看购物车接口返回数据", message.toString());
                    break;
                // A reply that passes the JSON check opens order confirmation. Any other reply
                // reloads the cart with true as the second onCartLoaded argument instead of false.
                case 410:
                    if (JsonUtil.isValidJson(message.toString())) {
                        view.openConfirmOrder(message);
                    } else {
                        view.clearCart();
                        view.onCartLoaded(message, true);
                    }
                    break;
                case 412:
                    JsonUtil.isValidJson(message.toString());
                    view.onSubmitSuccess();
                    break;
                case 416:
                    view.clearInvalidGoods();
                    break;
                case 417:
                    view.onFavoriteSuccess();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void networkFailure(int code, Object msg) {
            view.resetSubmitting(code, msg);
        }
    };

    /**
     * 购物车本地数据
     */
    @Override
    public void loadLocalCartItems(Map map) {
        // Fills map with one entry per stored item for the current account, keyed by price_id and
        // holding six string fields. The map is not cleared first, so existing entries for other
        // ids remain, and a later item with the same price_id replaces the earlier one.
        List<SimpleCartItem> mCartItems = CartDao.getCartItems(AppGlobals.accountId);
        if (CollectionUtil.isEmptyList(mCartItems)) {
            return;
        }
        for (SimpleCartItem cartItem : mCartItems) {
            Map<String, String> localItemMap = new HashMap<>();

            localItemMap.put("price_id", cartItem.getPriceId());
            localItemMap.put("goods_id", cartItem.getGoodsId());
            localItemMap.put("number", cartItem.getNumber());
            localItemMap.put("units", cartItem.getUnits());
            localItemMap.put("options_id", cartItem.getOptionsId());
            localItemMap.put("is_selected", cartItem.getIsSelected());
            map.put(cartItem.getPriceId(), localItemMap);
        }
    }


    @Override
    public void savePackageItems(List<OOptionsResult.GoodsOrder> packageGoods, List<Map<String, String>> cartPackages) {
        cartModel.savePackages(packageGoods, cartPackages);
    }

    @Override
    public void postPlanOrder(Activity activity, List<AddPlanItem> addPlanItems) {
        cartModel.postPlanOrder(activity, addPlanItems, callback);
    }

    @Override
    public void submitPlanOrderFromBean(Activity activity, CartResultOwn.DataBean cartResult) {
        cartModel.postPlanOrder(activity, cartResult, callback);
    }

    /**
     * Public but not declared in CartPresenter, so callers need the concrete type; the same holds
     * for clearPackagesFromDisk and validateSelectionCount.
     */
    public void saveChangedPackages(List<Map<String, String>> cartResult) {
        cartModel.saveChangedPackages(cartResult);
    }

    @Override
    public void loadCartData(Activity activity, List<Map<String, String>> cartPackages) {
        // When the caller's list is null or empty, the request uses rows queried from the local
        // store for the current account instead.
        List<Map<String, String>> tempPackages = CartItemModel.getSubmitData(cartPackages);
        if (cartPackages == null || cartPackages.isEmpty()) {
            tempPackages = CartDao.queryCartData(AppGlobals.accountId);
        }
        cartModel.loadData(tempPackages, activity, callback);
    }

    @Override
    public List<OOptionsResult.GoodsOrder> normalizeSingleOptions(List<OOptionsResult.GoodsOrder> gpOptions) {
        // Starts by pushing flattened maps with group flag "F" to the view, before any reshaping.
        // For each non-package order whose options flag is "F", the first option is moved into
        // single_data and the order copies its flag, so option_data must hold at least one entry.
        // For other orders, the order becomes "T" only when every option is "T". Example: 2 of 3
        // options selected leaves the order's flag unchanged, while 0 options gives 0 == 0 and
        // sets "T".
        refreshCartItems(gpOptions, "F");
        for (OOptionsResult.GoodsOrder goodsOrder : gpOptions) {
            if (!"package".equals(goodsOrder.getType())) {
                if (goodsOrder.getOptions().equals("F")) {
                    goodsOrder.setSingle_data(goodsOrder.getOption_data().get(0));
                    goodsOrder.getOption_data().remove(0);
                    goodsOrder.setIs_selected(goodsOrder.getSingle_data().getIs_selected());
                } else {
                    int count = 0;
                    for (OCartResult.OCartoption l : goodsOrder.getOption_data()) {
                        if (l.getIs_selected().equals("T")) {
                            ++count;
                        }
                    }
                    if (count == goodsOrder.getOption_data().size()) {
                        goodsOrder.setIs_selected("T");
                    }

                }
            }
        }

        return gpOptions;
    }

    @Override
    public List<OOptionsResult.GoodsOrder> initMultiOptionData(List<OOptionsResult.GoodsOrder> gpOptions) {
        // Does the same reshaping with group flag "T" but changes no is_selected values. Each call
        // removes the first option of single-option orders, so it must run only once per freshly
        // loaded list.
        refreshCartItems(gpOptions, "T");
        for (OOptionsResult.GoodsOrder goodsOrder : gpOptions) {
            if (!"package".equals(goodsOrder.getType())) {
                if (goodsOrder.getOptions().equals("F")) {
                    goodsOrder.setSingle_data(goodsOrder.getOption_data().get(0));
                    goodsOrder.getOption_data().remove(0);
                }
            }
        }
        return gpOptions;
    }

    @Override
    public void refreshView() {
        view.toggleEditMode();
    }

    @Override
    public void showGoodsOrders(List<OOptionsResult.GoodsOrder> goodsOrders) {
        view.showInvalidGoods(goodsOrders);
    }

    @Override
    public void clearInvalidGoods(Activity activity, String status) {
        cartModel.clearnInvalidData(status, activity, callback);
    }

    @Override
    public void hideProgress() {
        view.removeFooters();
    }

    @Override
    public void deleteGoods(List<Map<String, String>> cartItems, String... priceId) {
        // A null or zero-length varargs array means no ids were given.
        if (priceId == null || priceId.length == 0) {
            cartModel.clearnInvalidCart(cartItems);
        } else {
            cartModel.deleteCartGoods(cartItems, priceId);
        }
    }

    @Override
    public Map<String, String> getCartSummary(List<Map<String, String>> cartItems, List<Map<String, String>> packageItems) {
        // Returns null when getSelectedCartItems yields nothing and packageItems is empty.
        // Otherwise it returns kind, count, price and selected. Example: one line of number 2 at
        // whole_price 5 with no tiers, plus a selected package with package_kind 3, package_count
        // 4, package_number 2 and package_price 10, gives kind 1+3=4, count 2+8=10 and price
        // 10+20=30.
        List<Map<String, String>> priceItems = cartModel.getSelectedCartItems(cartItems);
        List<Map<String, String>> queuedPkgItems = cartModel.getSelectedPackageItems(packageItems);
        if (CollectionUtil.isEmptyList(priceItems) && CollectionUtil.isEmptyList(packageItems)) {
            return null;
        }
        int kindNum = 0;
        double totalQty = 0;
        double totalAmount = 0;
        for (Map<String, String> priceItem : priceItems) {
            // Quantity is summed from number as entered, before any container conversion, while
            // the amount uses the converted quantity inside calcItemPrice.
            totalQty += Double.valueOf(priceItem.get("number"));
            String wholePrice = priceItem.get("whole_price");
            String unitsType = priceItem.get("units");
            String number = priceItem.get("number");
            String conversionNumber = priceItem.get("conversion_number");
            String stagePrices = priceItem.get("stage_price");
            String offerWholePrice = priceItem.get("offer_whole_price");
            List<NOptionsResult.NumberPrice> numberPrices = null;
            try {
                // If stage_price cannot be deserialized, the stack trace is printed and the line
                // is priced without tiers.
                numberPrices = (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(stagePrices);
            } catch (IOException e) {
                e.printStackTrace();
            }
            double[] itemPrices = calcItemPrice(offerWholePrice, wholePrice, unitsType, number, conversionNumber, numberPrices);
            // Only index 1, the line total, is used; the unit price at index 0 is ignored here.
            totalAmount += itemPrices[1];
        }
        Map<String, String> merge = new HashMap<>();
        // True when cartEffectCount equals the number of selected lines. It is later ANDed with
        // the same test for packages, so selected is "T" only when both match.
        boolean allSelectedS = cartModel.cartEffectCount(cartItems) == priceItems.size();
        kindNum = priceItems.size();
        for (Map<String, String> pkg : packageItems) {
            if ("T".equals(pkg.get("is_selected"))) {
                // Compound assignment casts the sum back to int, so any fractional package_kind is
                // truncated.
                kindNum += NumberFormatUtil.parseDouble(pkg.get("package_kind"));
                totalQty += NumberFormatUtil.parseDouble(pkg.get("package_count"))
                        * NumberFormatUtil.parseDouble(pkg.get("package_number"));
                totalAmount += NumberFormatUtil.parseDouble(pkg.get("package_price"))
                        * NumberFormatUtil.parseDouble(pkg.get("package_number"));
            }
        }

        boolean allSelectedP = cartModel.packageEffectCount(packageItems) == queuedPkgItems.size();
        allSelectedS = allSelectedS && allSelectedP;

        merge.put("kind", String.valueOf(kindNum));
        merge.put("count", CommonUtil.formatQuantity(String.valueOf(totalQty)));
        merge.put("price", CommonUtil.formatPrice(totalAmount));
        merge.put("selected", allSelectedS ? "T" : "F");
        return merge;
    }

    /**
     * Returns {unit price used, line total}. Quantity is number, or 0 when number is null or
     * empty, multiplied by conversion_number when units is container_units. A non-numeric
     * whole_price starts as 0.
     */
    private double[] calcItemPrice(String offerWholePrice, String wholePrice, String unitsType, String number, String conversionNumber, List<NOptionsResult.NumberPrice> stagePrices) {
//        [商品原单价(单位)，总价]
        double wholePriceDbl = StringUtils.isNumeric(wholePrice) ? Double.valueOf(wholePrice) : 0f;
        double itemQuantity = number == null || "".equals(number) ? 0 : Double.valueOf(number);
        double quantityMultiple = !StringUtils.isEmptyString(unitsType)
                && unitsType.equals("container_units") ? Double.valueOf(conversionNumber) : 1f;
        if (quantityMultiple != 1) {
            itemQuantity = itemQuantity * quantityMultiple;
        }
        double totalPrice = 0f;
        if (stagePrices == null || stagePrices.size() == 0) {
            // With no tiers, wholePrice is parsed again. If that fails, the value parsed above is
            // kept.
            try {
                wholePriceDbl = Double.valueOf(wholePrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
//            当设置了整箱价格
            if (StringUtils.isNumeric(offerWholePrice) && StringUtils.isNumeric(conversionNumber) && Double.valueOf(conversionNumber) != 0) {
                final double offerPriceV = Double.valueOf(offerWholePrice);
                final double units = Double.valueOf(conversionNumber);
                // The int cast keeps only full containers. Example: quantity 25 with conversion
                // 12, offer 100 and whole_price 9 gives 2 containers (200) plus a remainder of 1
                // (9), so 209.
                final int containers = (int) (itemQuantity / units);
                final double mod = itemQuantity % units;
                final double boxTotal = offerPriceV * containers;
                final double itemTotal = mod * wholePriceDbl;
                totalPrice = boxTotal + itemTotal;
            } else {
                totalPrice = itemQuantity * wholePriceDbl;
            }
            return new double[]{wholePriceDbl, totalPrice};
        } else {
            // The first tier containing the quantity sets the unit price, and a tier with an empty
            // end matches any quantity at or above its start. Example with tiers 10–49 at 8, 50
            // and up at 7, and whole_price 9: quantity 60 gives 420, and quantity 5 gives 45.
            for (int i = 0; i < stagePrices.size(); i++) {
                NOptionsResult.NumberPrice numberPrice = stagePrices.get(i);
                double start = Double.valueOf(numberPrice.getStart());
                if (!StringUtils.isEmptyString(numberPrice.getEnd())) {
                    double end = Double.valueOf(numberPrice.getEnd());
                    if (itemQuantity >= start && itemQuantity <= end) {
                        wholePriceDbl = Double.valueOf(numberPrice.getPrice());
                        break;
                    }
                } else {
                    if (itemQuantity >= start) {
                        wholePriceDbl = Double.valueOf(numberPrice.getPrice());
                        break;
                    }
                }
                // This fallback to whole_price is checked only after the first tier fails to
                // match. If no tier matches at all, the price parsed at the top is kept.
                if (i == 0 && start > 0) {
                    if (itemQuantity < start) {
                        wholePriceDbl = Double.valueOf(wholePrice);
                        break;
                    }
                }
            }
            totalPrice = itemQuantity * wholePriceDbl;
        }
        return new double[]{wholePriceDbl, totalPrice};
    }

    @Override
    public void setAllSelectedStatus(List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> cartItems, List<Map<String, String>> packageItems, String allSelected) {
        // Writes one flag to every order and its group flag, and also to either single_data or
        // each option; packages get only the order-level flags. The model then applies the same
        // flag to the map lists so objects and maps agree.
        for (OOptionsResult.GoodsOrder order : orders) {
            order.setIs_selected(allSelected);
            order.setIs_group_selected(allSelected);
            if (!"package".equals(order.getType())) {
                if (order.getSingle_data() != null) {
                    order.getSingle_data().setIs_selected(allSelected);
                } else {
                    for (OCartResult.OCartoption cartoption : order.getOption_data()) {
                        cartoption.setIs_selected(allSelected);
                    }
                }
            }
        }
        cartModel.setCartSelectedAll(cartItems, packageItems, allSelected);
    }

    @Override
    public void restoreOptionStatus(Map<String, String> cartSelectedMap,
                                    List<OOptionsResult.GoodsOrder> goodsOrders,
                                    List<Map<String, String>> cartItems,
                                    List<Map<String, String>> packageItems) {
        // A null or empty snapshot leaves the orders and the map lists untouched.
        if (cartSelectedMap == null || cartSelectedMap.isEmpty()) {
            return;
        }
        for (OOptionsResult.GoodsOrder orders : goodsOrders) {
            if ("package".equals(orders.getType())) {
                orders.setIs_selected(cartSelectedMap.get(orders.getPackage_key()));
            } else {
                if (orders.getSingle_data() != null) {
                    String select = cartSelectedMap.get(orders.getSingle_data().getPrice_id());
                    orders.getSingle_data().setIs_selected(select);
                    orders.setIs_selected(select);
                } else {
                    // count starts at the option total and drops for each option flagged "F", so
                    // the order is "T" only if no option is "F". Every option's price_id must be
                    // present in the map, since its value is dereferenced.
                    int count = orders.getOption_data().size();
                    for (OCartResult.OCartoption cartoption : orders.getOption_data()) {
                        String select = cartSelectedMap.get(cartoption.getPrice_id());
                        cartoption.setIs_selected(select);
                        if (select.equals("F")) {
                            --count;
                        }
                    }

                    if (count == orders.getOption_data().size()) {
                        orders.setIs_selected("T");
                    } else {
                        orders.setIs_selected("F");
                    }
                }
            }
        }
        cartModel.restoreStatus(cartItems, packageItems, cartSelectedMap);
    }

    @Override
    public void restoreSelectionStatus(Map<String, String> cartSelected, List<Map<String, String>> cartItems, List<Map<String, String>> packageItems) {
        for (int j = 0; j < cartItems.size(); j++) {
            Map<String, String> cartMap = cartItems.get(j);
            cartSelected.put(cartMap.get("price_id"), cartMap.get("is_selected"));
        }
        for (Map<String, String> pkg : packageItems) {
            cartSelected.put(pkg.get("package_key"), pkg.get("is_selected"));
        }
    }

    @Override
    public void deleteCartData(List<Map<String, String>> cartItems, List<Map<String, String>> packageItems, Activity activity) {
        Log.e("看看删除数据", new Gson().toJson(cartItems) + "接上后面packages" + new Gson().toJson(packageItems));
        // The model receives the submit forms of both lists rather than the lists themselves.
        cartModel.deleteData(CartItemModel.getSubmitData(cartItems), cartModel.getSubmitPackages(packageItems), activity, callback);
    }

    public void clearPackagesFromDisk() {
        cartModel.deleteCartPackgesFromDisk();
    }

    @Override
    public void deleteSelectedItems(Activity activity, List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> cartItems, List<Map<String, String>> packageItems) {
        // Deletes per selected id through the model: packages by package_key, and goods by each
        // selected option's or single_data's price_id. No callback is passed, so no reply reaches
        // the view from here.
        for (OOptionsResult.GoodsOrder order : orders) {
            if ("package".equals(order.getType())) {
                if ("T".equals(order.getIs_selected())) {
                    cartModel.deleteCartPackges(packageItems, order.getPackage_key());
                }
            } else {
                if (order.getSingle_data() == null) {
                    for (OCartResult.OCartoption cartoption : order.getOption_data()) {
                        if (cartoption.getIs_selected().equals("T")) {
                            cartModel.deleteCartGoods(cartItems, cartoption.getPrice_id());
                        }
                    }
                } else {
                    if (order.getSingle_data().getIs_selected().equals("T")) {
                        cartModel.deleteCartGoods(cartItems, order.getSingle_data().getPrice_id());
                    }
                }
            }
        }
    }

    @Override
    public void followGoods(List<Map<String, String>> cartItems, List<Map<String, String>> packageItems, Activity activity) {
        // Ids of selected lines and selected packages are joined into one comma-separated string
        // and sent as a single request.
        List<String> selectedIds = cartModel.getSelectedIds(cartItems);
        selectedIds.addAll(cartModel.getSelectedPackges(packageItems));
        cartModel.cartFollowGoods(StringUtils.joinList(",", selectedIds), activity, callback);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        view.setEmptyState(visible);
    }

    @Override
    public void checkCartBeforeOrder(List<Map<String, String>> cartItems, List<Map<String, String>> allPackages, Activity activity, boolean isJustSave) {
        // There are three outcomes: nothing to submit, nothing selected, or at least one item
        // selected. In the first two, a true isJustSave shows a toast; otherwise onSubmitSuccess
        // is called. In the nothing-selected case, any packages are first sent to checkCart with
        // no price lines.
        List<Map<String, String>> priceItems = CartItemModel.getSubmitData(cartItems);
        if (CollectionUtil.isEmptyList(priceItems) && CollectionUtil.isEmptyList(allPackages)) {
            if (isJustSave) {
                ToastUtil.show(activity, AppGlobals.appContext.getString(R.string.qingxuanze_yay));
            } else {
                view.onSubmitSuccess();
            }
            return;
        }
        // A null package list becomes empty so that the loops and the size sum below can use it.
        if (allPackages == null) {
            allPackages = new ArrayList<>();
        }
        int selectCount = 0;
        for (Map<String, String> item : priceItems) {
            if ("F".equals(item.get("is_selected"))) {
                ++selectCount;
            }
        }
        for (Map<String, String> item : allPackages) {
            if ("F".equals(item.get("is_selected"))) {
                ++selectCount;
            }
        }
        // selectCount counts "F" flags, so equality with the combined size means nothing is
        // selected. Example: 2 lines and 1 package, all "F", gives 3 == 2 + 1.
        if (selectCount == priceItems.size() + allPackages.size()) {
            if (isJustSave) {
                ToastUtil.show(activity, AppGlobals.appContext.getString(R.string.qingxuanze_yay));
            } else {
                if (!CollectionUtil.isEmptyList(allPackages)) {
                    cartModel.checkCart(null, allPackages, activity, callback, isJustSave);
                }
                view.onSubmitSuccess();
            }
            return;
        } else {
            cartModel.checkCart(priceItems, allPackages, activity, callback, isJustSave);
        }
    }

    /**
     * Applies the same empty and nothing-selected tests as checkCartBeforeOrder, but both cases
     * show a message and any other case asks the view to confirm deletion.
     */
    public void validateSelectionCount(List<Map<String, String>> cartItems, List<Map<String, String>> allPackages) {
        List<Map<String, String>> priceItems = CartItemModel.getSubmitData(cartItems);
        if (CollectionUtil.isEmptyList(priceItems) && CollectionUtil.isEmptyList(allPackages)) {
            view.showMessage(AppGlobals.appContext.getString(R.string.qingxuanze_x8v));
            return;
        }
        if (allPackages == null) {
            allPackages = new ArrayList<>();
        }
        int selectCount = 0;
        for (Map<String, String> item : priceItems) {
            if ("F".equals(item.get("is_selected"))) {
                ++selectCount;
            }
        }
        for (Map<String, String> item : allPackages) {
            if ("F".equals(item.get("is_selected"))) {
                ++selectCount;
            }
        }
        if (selectCount == priceItems.size() + allPackages.size()) {
            view.showMessage(AppGlobals.appContext.getString(R.string.qingxuanze_x8v));
        } else {
            view.confirmDelete();
        }
    }

    @Override
    public void saveCartNumList(Activity activity, List<Map<String, String>> cartItems) {
        // Broadcasts the whole line list, then stores the number of lines (not summed quantities,
        // and without packages) as the cart count.
        BroadcastHelper.sendList(activity, cartItems, "com.cart.numList");
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf(cartItems.size()));
        }
    }

    @Override
    public void showOutOfStockWarning(Context context, List<OOptionsResult.GoodsOrder> goodsOrders) {
        int stock = 0;
        for (OOptionsResult.GoodsOrder goodsOrder : goodsOrders) {
            if ("package".equals(goodsOrder.getType())) {
                for (OOptionsResult.PackageGoods packageGood : goodsOrder.getPackage_goods()) {
                    if ("true".equals(packageGood.getIs_out_of_stock())) {
                        stock += 1;
                    }
                }
            } else {
                for (OCartResult.OCartoption cartoption : goodsOrder.getOption_data()) {
                    if (cartoption.getMin_ok().equals("F") || cartoption.getAvailable_ok().equals("F") || !StringUtils.isEmptyString(cartoption.getPromotion_note())) {
                        stock += 1;
                    }
                }
            }
        }
        if (stock != 0) {
            ToastUtil.show(context, AppGlobals.appContext.getString(R.string.you_mi1) + stock + AppGlobals.appContext.getString(R.string.geshangpin_gj8));
        }
    }

    @Override
    public void refreshCartItems(List<OOptionsResult.GoodsOrder> goodsOrders, String isSelectGroup) {
        // Flattens the orders into cart maps using the group flag and appends them to the view;
        // both reshaping methods begin with this call.
        List<Map<String, String>> cartMaps = CartItemModel.dataChange(goodsOrders, isSelectGroup);
        view.appendGoods(cartMaps);
    }

    @Override
    public void updateCartItem(List<Map<String, String>> cartMaps, Map<String, String> priceItem) {
        cartModel.updateCart(cartMaps, priceItem);
    }

    @Override
    public void updatePackageCart(List<Map<String, String>> packages, Map<String, String> pkg) {
        cartModel.updatePackageCart(packages, pkg);
    }

    @Override
    public void saveCartToDb(List<Map<String, String>> cartMaps, Map cartSelectedMap) {
        cartModel.saveData2LocalDB(cartMaps, cartSelectedMap);
    }
}
