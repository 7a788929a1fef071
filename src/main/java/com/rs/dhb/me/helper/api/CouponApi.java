/*
 * Declares three coupon calls, each taking the calling activity and a callback for the response;
 * receiveCoupon also takes the coupon id.
 */
package com.rs.dhb.me.helper.api;

import android.app.Activity;

import com.zenvidex.dhbplugin.net.NetworkCallback;

public interface CouponApi {
    void getMyCoupons(Activity activity, NetworkCallback networkCallback);
    void getCouponCenter(Activity activity,NetworkCallback networkCallback);
    void receiveCoupon(Activity activity,NetworkCallback networkCallback,int id);
}
