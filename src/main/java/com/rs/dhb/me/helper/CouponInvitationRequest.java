/*
 * Asks the server for coupon invitation data. It shows a loading dialog, puts the session key as
 * JSON in the "val" field next to the controller "Coupon" and the action "couponInvitation", and
 * posts it to the base URL with tag 2013 for the caller's callback.
 */
package com.rs.dhb.me.helper;

import android.app.Activity;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.me.helper.api.InvitationApi;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CouponInvitationRequest implements InvitationApi {
   @Override
   public void requestInvitation(Activity activity, NetworkCallback networkCallback) {
      LoadingDialog.show(activity, AppGlobals.appContext.getString(R.string.jiazaizhong_kh6));
      String url = C.BaseUrl;
      // The JSON holds only the skey entry.
      Map map = new HashMap<>();
      map.put("skey", AppGlobals.skey);
      HashMap<String, String> hashMap = new HashMap<String, String>();
      hashMap.put("c", "Coupon");
      hashMap.put("a", "couponInvitation");
      hashMap.put("val", JsonUtil.toJson(map));
      HttpRequests.postActivity(activity, networkCallback, url, 2013, hashMap);
   }
}
