/*
 * Wraps a set of server calls in one object bound to the Fragment and NetworkCallback given to its
 * constructor. Each public method builds a parameter map and serializes it into val. It then names
 * the controller and action: DingHuo for all of them but loadDiscounts, which uses Coupon. Finally
 * it hands everything to HttpRequests.postFragment. Methods return nothing; replies go to
 * mCallBack. No method keeps state between calls, so they can be called in any order, but a
 * session key should already be in AppGlobals. openPush is the one two-step call: it registers
 * with PushManager first and sends bindDevice only from the registration callback.
 */
package com.rs.dhb.home.model;

import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.rs.dhb.PushCallback;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.push.PushManager;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request posts c, a and val to C.BaseUrl. val is the JSON text of the method's parameters
 * plus skey, which is read from AppGlobals.skey at the moment of the call. mFragment and
 * mCallBack are handed to every postFragment call along with a per-method number.
 */
public class HomeModel {

    /**
     * Both fields are set once in the constructor and shared by every request; mFragment must be
     * non-null, since openPush calls getActivity() on it directly.
     */
    private Fragment mFragment;
    private NetworkCallback mCallBack;

    public HomeModel(Fragment fragment, NetworkCallback callBack) {
        this.mCallBack = callBack;
        this.mFragment = fragment;
    }

    //注销登入
    public void logout() {
        // This only sends the outLogin request. Nothing here clears AppGlobals.skey.
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "outLogin");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 902, maps);
    }


    /**
     * client_id is sent exactly as given, next to skey; the request number is 516.
     */
    public void getNotEvaluateOrder(String client_id) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("client_id", client_id);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "getOrderUnComment");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 516, maps);
    }

    //首页顶部信息
    public void loadHomeTopData() {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "getIndexPageTop");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 2021, maps);
    }

    //获取首页变色信息
    public void loadMultiOptions(String goods_id) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("goods_id", goods_id);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "goodsMultiOptions");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 404, maps);
    }

    /**
     * Only skey is sent; the request goes out under number 100.
     */
    public void loadSystemSet() {
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "systemSet");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, C.BaseUrl, 100, maps);
    }


    /**
     * device_type comes from C.getDeviceType() and current_version from
     * AppGlobals.getAppVersionTag(), both read at call time, not cached.
     */
    public void loadVersion() {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("device_type", C.getDeviceType());
        value.put("current_version", AppGlobals.getAppVersionTag());
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "aboutDHB");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 608, maps);
    }

    /**
     * Does nothing when the fragment is not attached, because getActivity() then returns null;
     * otherwise it registers with PushManager and leaves the server call to the callback below.
     */
    public void openPush() {

        if (mFragment.getActivity() != null) {
            PushManager.register(mFragment.getActivity(), new PushCallback.Stub() {
                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }

                @Override
                public void callback(String result) throws RemoteException {
                    if (StringUtils.isEmptyString(result)) {
                        return;
                    }
                    String url = C.BaseUrl;
                    Map<String, String> value = new HashMap<>();
                    value.put("skey", AppGlobals.skey);
                    value.put("device_only", result);
                    Map<String, String> maps = new HashMap<>();
                    maps.put("c", "DingHuo");
                    maps.put("a", "bindDevice");
                    maps.put("val", JsonUtil.toJson(value));
                    HttpRequests.postFragment(mFragment, mCallBack, url, 423, maps);
                }
            });
        }

    }

    /**
     * Gson turns orders into JSON text, and that text becomes the cart value, so val carries a
     * JSON array nested as a string. For example, one order {goods_id=5} becomes the string
     * [{"goods_id":"5"}] under cart.
     */
    public void submitCart(List<Map<String, String>> orders) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("cart", new Gson().toJson(orders));
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "cartSubmit");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 424, maps);
    }

    /**
     * Sends the same cartSubmit body as submitCart; only the number given to postFragment differs,
     * 407 here and 424 there, and that number alone tells the two calls apart.
     */
    public void submit(List<Map<String, String>> orders) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("cart", new Gson().toJson(orders));
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "cartSubmit");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 407, maps);
    }


    /**
     * The only method here that targets the Coupon controller instead of DingHuo.
     */
    public void loadDiscounts() {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "Coupon");
        maps.put("a", "couponHome");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 2010, maps);
    }

    //加载首页中部数据
    public void loadHomeMidData() {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "getIndexPageMiddle");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 2020, maps);
    }

    //首页底部数据

    public void loadHomeBottomData(String topic_id, int page) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("topic_id", topic_id);
        value.put("page", String.valueOf(page));
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "getIndexTopicGoods");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 2022, maps);
    }


    public void loadCategory() {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "goodsNewCategory");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 303, maps);
    }

    /**
     * The three arguments are sent unchanged under the keys goods_id, client_id and buy_number;
     * nothing here checks that they match one another.
     */
    public void postGoodsNotice(String goods_ids, String clientIds, String buyNums) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("goods_id", goods_ids);
        value.put("client_id", clientIds);
        value.put("buy_number", buyNums);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "addArrivalNotification");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 5002, maps);
    }

    /**
     * client_id is read from AppGlobals.clientId at call time, not taken from a parameter, and
     * brad_id is sent under the key brand_id.
     */
    public void getBrandData(String url, String brad_id) {
        Map<String, String> value = new HashMap<>();
        value.put("brand_id", brad_id);
        value.put("client_id", AppGlobals.clientId);
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "getBrandIndexPage");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, C.BaseUrl, 463, maps);
    }

    /**
     * idcard, name and phone are constant literals, so every call sends the same body apart from
     * skey.
     */
    public void checkAuditPhone() {
        Map<String, String> value = new HashMap<>();

        value.put("idcard", "000000000000000000");
        value.put("name", "测试用户");
        value.put("phone", "10000000000");
        value.put("skey", AppGlobals.skey);

        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "checkAuditPhone");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, C.BaseUrl, 7002, maps);
    }

    /**
     * Only skey is sent; the request number is 901, separate from 902 used by logout.
     */
    public void loadInfo() {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "myInfo");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 901, maps);
    }

    /**
     * The company, client and currency code are sent exactly as given; the request number is 7006.
     */
    public void postCurrency(String company_id,
                             String client_id,
                             String currency_code) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("company_id", company_id);
        value.put("client_id", client_id);
        value.put("currency_code", currency_code);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "useCurrencySet");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 7006, maps);
    }

    /**
     * company_id is sent as given with skey; the request number is 7007.
     */
    public void checkMenuShow(String company_id) {
        String url = C.BaseUrl;
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("company_id", company_id);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "DingHuo");
        maps.put("a", "checkMenuShow");
        maps.put("val", JsonUtil.toJson(value));
        HttpRequests.postFragment(mFragment, mCallBack, url, 7007, maps);
    }


}
