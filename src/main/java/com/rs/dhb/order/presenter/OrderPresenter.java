/*
 * Presenter that posts two requests for an OrderView, which must also be an Activity: the
 * unpaid-order list (code 428) and the combined payment statistics (code 429). Each request wraps
 * a JSON "val" map, made of skey, its own fields and the caller's extra params, together with the
 * "c" and "a" fields. parseData turns each reply into a model and calls the matching view method,
 * and unparseable replies and transport failures both end up in onNetworkFailure.
 */
package com.rs.dhb.order.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseNetworkPresenter;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.model.CombinePayStaticsResult;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.order.view.OrderView;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity的逻辑层
 */

public class OrderPresenter extends BaseNetworkPresenter<OrderView> {

    @Inject
    public OrderPresenter(OrderView v) {
        // mActivity is the base class's view field that parseData and onFailed report to.
        mActivity = v;
    }

    public void getCombinedStatistics(String content, Map<String, String> param, String orderId, String orderNum) {
        String baseUrl = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);
        val.put("content", content);
        // An empty orderId means no order is selected, so is_select and orders_num are left out.
        if (!"".equals(orderId)) {
            val.put("is_select", orderId);
            val.put("orders_num", orderNum);
        }
        if (param != null && param.size() > 0) {
            // Caller params are added last, so a key such as "content" given in param replaces the
            // value set above.
            val.putAll(param);
        }

        Map<String, String> post = new HashMap<String, String>();
        post.put("c", "DingHuo");
        post.put("a", "getPayCombinedStatistics");
        post.put("val", JsonUtil.toJson(val));

        // The view is cast to Activity, so an OrderView that is not an Activity throws
        // ClassCastException here.
        HttpRequests.postActivity((Activity) mActivity, this, baseUrl, 429, post);
    }

    public void getUnpaidOrders(Map<String, String> param, String type, int page) {
        // Hashtable rejects null keys and values, so a null entry in param, or a null skey, throws
        // NullPointerException. page is sent as a string, with a fixed step of "30".
        Map<String, Object> val = new Hashtable<String, Object>();
        val.put("skey", AppGlobals.skey);
        val.put("page", page + "");
        val.put("step", "30");
        // A null or empty type leaves "content" out of the request.
        if (type != null && !("".equals(type))) {
            val.put("content", type);
        }

        //参数
        if (param != null && param.size() > 0) {
            val.putAll(param);
        }
        Map<String, String> post = new HashMap<String, String>();
        post.put("c", "DingHuo");
        post.put("a", "getUnpaidOrderLists");
        post.put("val", JsonUtil.toJson(val));

        HttpRequests.postActivity((Activity) mActivity, this, C.BaseUrl, 428, post);

    }

    @Override
    public void parseData(int requestCode, Object data) {
        switch (requestCode) {
            case 428:
                SimpleOrderItem item = JsonUtil.fromJson(data.toString(), SimpleOrderItem.class);
                // A reply that parses to null is reported as a failure under the same request code
                // 428.
                if (item != null ) {
                    mActivity.showOrderItem(item.getData());
                }else{
                    mActivity.onNetworkFailure(requestCode, data);
                }
                break;
            case 429:
                // A null anywhere in the chain from result to data to payment throws
                // NullPointerException. The catch turns that into a failure report for code 429.
                try {
                    CombinePayStaticsResult.DataBean.PaymentBean resultData = JsonUtil.fromJson(data.toString(), CombinePayStaticsResult.class)
                            .getData().getPayment();
                    mActivity.showOrderStatus(resultData.getOblig_count(), resultData.getAccount_notpaid(), resultData.getOrders_num());
                } catch (NullPointerException e) {
                    mActivity.onNetworkFailure(requestCode, data);
                }
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, Object data) {
        // Failures are passed to the view unchanged, with their request code, so the view can tell
        // 428 and 429 apart.
        mActivity.onNetworkFailure(requestCode, data);
    }

}
