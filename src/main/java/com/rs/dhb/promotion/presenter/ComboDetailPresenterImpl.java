/*
 * Drives the package detail screen. loadDetail or loadDetailData posts one request; networkSuccess
 * keeps the returned packages, builds one fragment per package and asks the view to show the
 * requested page. The view then reports the selected page through selectPackage and starts adds
 * through addToCart followed by submitCount, so current must be set before a count arrives.
 * submitCount builds a ComboSubmitItem whose number is the stored total plus the new count, and
 * submitPackage turns it into a PackageItem in CartDao. refresh re-reads that cart row and the
 * badge.
 */
package com.rs.dhb.promotion.presenter;

import android.app.Activity;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.promotion.activity.ComboDetailFragment;
import com.rs.dhb.promotion.contract.ComboDetailContract;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of ComboDetailActivity: loads the packages of a package id or of a goods
 * (DingHuo/getPackageDetail), one page each, and adds the chosen number of a package to the local
 * cart (a PackageItem keyed by package id and its price ids, as the cart reads it back).
 */
public class ComboDetailPresenterImpl implements ComboDetailContract.ComboDetailPresenter, NetworkCallback {
    /**
     * networkSuccess ignores the request code, since this is the only request the presenter sends.
     */
    public static final int CODE_DETAIL = 7200;

    private final ComboDetailContract.ComboDetailView view;
    /**
     * Starts empty, so the bounds checks in selectPackage and submitCount hold before any reply;
     * each non-empty reply replaces it whole.
     */
    private List<ComboDetailResult.DataBean.ListBean> packages = new ArrayList<>();
    /**
     * Page asked for by loadDetail; calling loadDetailData directly keeps the previous value.
     */
    private int index;
    /**
     * Set by selectPackage and addToCart, even to an out-of-range value, which submitCount then
     * rejects.
     */
    private int current;

    public ComboDetailPresenterImpl(ComboDetailContract.ComboDetailView view) {
        this.view = view;
    }

    public void loadDetail(String packageId, String goodsId, int index) {
        this.index = index;
        loadDetailData(packageId, goodsId);
    }

    @Override
    public void loadDetailData(String packageIds, String goodsId) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        // Null ids are sent as empty strings, so val always has both keys.
        val.put("package_id", packageIds == null ? "" : packageIds);
        val.put("goods_id", goodsId == null ? "" : goodsId);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "getPackageDetail");
        params.put("val", JsonUtil.toJson(val));
        // The view must be an Activity; the cast fails otherwise.
        HttpRequests.postActivity((Activity) view, this, C.BaseUrl, CODE_DETAIL, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        ComboDetailResult reply = JsonUtil.fromJson(result.toString(), ComboDetailResult.class);
        // A missing or empty reply leaves the previous packages and pages on screen.
        if (reply == null || reply.getData() == null || reply.getData().getList() == null || reply.getData().getList().isEmpty()) {
            return;
        }
        packages = reply.getData().getList();
        List<ComboDetailFragment> fragments = new ArrayList<>();
        String[] titles = new String[packages.size()];
        for (int i = 0; i < packages.size(); i++) {
            fragments.add(ComboDetailFragment.newInstance(packages.get(i).getGoods_list()));
            titles[i] = packages.get(i).getPackage_name();
        }
        // An out-of-range page falls back to the first: index 3 with 2 packages shows page 0.
        int page = index >= 0 && index < packages.size() ? index : 0;
        view.setPackageList(packages);
        // a single package needs no tabs
        view.showPages(page, packages.size() > 1 ? titles : null, fragments);
        showCartCount();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
    }

    /** The page shown: its button tells how many of the package the cart holds. */
    public void selectPackage(int position) {
        current = position;
        if (position < 0 || position >= packages.size()) {
            return;
        }
        ComboDetailResult.DataBean.ListBean pkg = packages.get(position);
        PackageItem stored = stored(pkg);
        boolean open = AppGlobals.appContext.getString(R.string.jinxingzhong_kwa).equals(pkg.getPackage_status());
        // No cart row, or a count of 0 or less, shows the plain label; a stored 2 shows the count
        // label filled with the formatted 2.
        String text = stored == null || stored.getNumber() <= 0
                ? AppGlobals.appContext.getString(R.string.combo_add_cart)
                : AppGlobals.appContext.getString(R.string.combo_add_cart_count, NumberFormatUtil.format(stored.getNumber()));
        view.setSubmitButton(open, text);
    }

    public void addToCart(int position) {
        current = position;
        view.showAddDialog();
    }

    /** The count typed into the add dialog for the current package. */
    public void submitCount(int count) {
        if (count <= 0 || current < 0 || current >= packages.size()) {
            view.showDialogMessage(AppGlobals.appContext.getString(R.string.combo_count_hint));
            return;
        }
        ComboDetailResult.DataBean.ListBean pkg = packages.get(current);
        ComboSubmitItem item = new ComboSubmitItem();
        item.package_id = pkg.getPackage_id();
        item.package_key = key(pkg);
        PackageItem stored = stored(pkg);
        // The item carries the new total: 2 already in the cart plus 3 typed gives "5".
        item.number = NumberFormatUtil.format((stored == null ? 0 : stored.getNumber()) + count);
        double goodsNumber = 0;
        item.packages = new ArrayList<>();
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goods : pkg.getGoods_list()) {
            ComboSubmitItem.ComboItem comboItem = new ComboSubmitItem.ComboItem();
            comboItem.goods_id = goods.getGoods_id();
            comboItem.price_id = goods.getPrice_id();
            item.packages.add(comboItem);
            goodsNumber += NumberFormatUtil.parseDouble(goods.getGoods_number());
        }
        item.goods_number = NumberFormatUtil.format(goodsNumber);
        item.is_selected = "T";
        List<ComboSubmitItem> cartList = new ArrayList<>();
        cartList.add(item);
        submitPackage(cartList);
    }

    /** Puts the packages into the local cart. */
    @Override
    public void submitPackage(List<ComboSubmitItem> cartList) {
        List<PackageItem> items = new ArrayList<>();
        for (ComboSubmitItem submit : cartList) {
            ComboDetailResult.DataBean.ListBean pkg = find(submit.package_id);
            PackageItem item = new PackageItem();
            item.setAccountId(AppGlobals.accountId);
            item.setComboId(submit.package_key);
            item.setPackageId(submit.package_id);
            // The price comes from the package list held here, so a package id not in it is saved
            // with price 0.
            item.setPackagePrice(pkg == null ? 0 : NumberFormatUtil.parseDouble(pkg.getPackage_amount()));
            item.setNumber(NumberFormatUtil.parseDouble(submit.number));
            item.setAcount(NumberFormatUtil.parseDouble(submit.goods_number));
            // Kind is the number of goods entries in the package, which showCartCount sums.
            item.setKind(submit.packages.size());
            item.setPackages(JsonUtil.toJson(submit.packages));
            items.add(item);
        }
        // The view is told of success only after the save, so a refresh it triggers reads the new
        // row.
        CartDao.saveCartPackages(items);
        view.onSubmitSuccess();
    }

    /** After an add: the button and the cart badge follow the cart. */
    public void refresh() {
        selectPackage(current);
        showCartCount();
    }

    private void showCartCount() {
        // AppGlobals.packageNum counts the goods inside the cart's packages.
        int packageGoods = 0;
        for (PackageItem item : CartDao.getPackageItems(AppGlobals.accountId)) {
            // Two packages holding 3 and 2 goods make packageNum 5.
            packageGoods += item.getKind();
        }
        AppGlobals.packageNum = packageGoods;
        view.showCartCount((int) CartDao.getCartCount(AppGlobals.accountId));
    }

    private ComboDetailResult.DataBean.ListBean find(String packageId) {
        for (ComboDetailResult.DataBean.ListBean pkg : packages) {
            // The first package with a matching id wins.
            if (pkg.getPackage_id().equals(packageId)) {
                return pkg;
            }
        }
        return null;
    }

    private PackageItem stored(ComboDetailResult.DataBean.ListBean pkg) {
        List<PackageItem> items = CartDao.getPackageItems(AppGlobals.accountId, key(pkg));
        // A key matches at most one package here, and the first stored row is used.
        return items.isEmpty() ? null : items.get(0);
    }

    /** The cart's key of a package: its id, then its price ids in ascending order ("12_7_30"). */
    private static String key(ComboDetailResult.DataBean.ListBean pkg) {
        List<Integer> ids = new ArrayList<>();
        for (ComboDetailResult.DataBean.ListBean.GoodsListBean goods : pkg.getGoods_list()) {
            // Price ids are sorted as integers, not text: "100" and "9" give _9_100, so the key
            // does not depend on the order of the goods in the reply.
            ids.add(NumberFormatUtil.toInteger(goods.getPrice_id()));
        }
        Collections.sort(ids);
        StringBuilder builder = new StringBuilder(pkg.getPackage_id());
        for (Integer id : ids) {
            builder.append("_").append(id);
        }
        return builder.toString();
    }
}
