package com.rs.dhb.goods.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情M: the goods detail's requests. Each reply comes back to the callback under its request
 * code: 405 detail, 404 options, 426 related goods, 507 addresses, 5001 delivery time, 458 share
 * content, 465 share settings, 460 IM account, 420 follow.
 */
public class GoodsDetailModel {

    /** Detail of the goods; fullGiftId (may be empty) names the full-gift promotion it is opened from. */
    public void loadDetailData(Activity activity, String goodsId, String fullGiftId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        if (!StringUtils.isEmptyString(fullGiftId)) {
            map.put("full_gift_id", fullGiftId);
        }
        post(activity, C.ActionGDM, map, 405, true, callback);
    }

    public void loadAddressList(Activity activity, NetworkCallback callback) {
        post(activity, C.ActionOAD, new HashMap<String, String>(), 507, false, callback);
    }

    public void loadRelationGoods(Activity activity, String goodsId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        post(activity, C.ActionRLTGDS, map, 426, false, callback);
    }

    /** Delivery time of an order placed now to the address. */
    public void getOrderReceivedTime(Activity activity, String addressId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("address_id", addressId);
        post(activity, C.ActionGRT, map, 5001, false, callback);
    }

    /** Share content (title, link, picture ...) with the title and price the user set, if any. */
    public void loadShareData(Activity activity, String goodsId, String shareTitle, String sharePrice, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        if (shareTitle != null) {
            map.put("share_title", shareTitle);
        }
        if (sharePrice != null) {
            map.put("price", sharePrice);
        }
        post(activity, C.ActionShareContent, map, 458, true, callback);
    }

    public void getImAccount(Activity activity, String goodsId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        post(activity, "getImAccount", map, 460, true, callback);
    }

    public void loadOptionsData(Activity activity, String goodsId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        post(activity, C.ActionGMO, map, 404, true, callback);
    }

    /** Share settings of the goods: whether its title and price may be changed (is_diy), title, price. */
    public void loadShareInfo(Activity activity, String goodsId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        post(activity, C.ActionMGoodsShare, map, 465, true, callback);
    }

    /** Follows the goods, or unfollows it when it is followed. */
    public void likeGoods(Activity activity, String goodsId, NetworkCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        post(activity, C.ActionFLGS, map, 420, true, callback);
    }

    private void post(Activity activity, String action, Map<String, String> map, int code, boolean loading,
                      NetworkCallback callback) {
        if (loading) {
            LoadingDialog.show(activity, "");
        }
        map.put("skey", AppGlobals.skey);
        Map<String, String> postParam = new HashMap<>();
        postParam.put(C.Controller, C.ControllerDH);
        postParam.put(C.Action, action);
        postParam.put("val", JsonUtil.serializeToString(map));
        HttpRequests.postActivity(activity, callback, C.BaseUrl, code, postParam);
    }
}
