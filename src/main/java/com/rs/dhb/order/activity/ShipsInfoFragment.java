/*
 * Shows the header and tracking history for one shipment record. newInstance stores the record as
 * a Serializable under the TAG key. onCreateView binds the views, reads the record back, fills the
 * status, date, carrier and number fields, and requests tracking data for the carrier code and
 * express number. The reply reaches networkSuccess, which converts it to ShipsItem rows and either
 * lists them or shows the no-info text. Without a record nothing is filled and no request is made.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ShipsListViewAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.model.ExpressResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "NewApi", "ValidFragment" }) public class ShipsInfoFragment extends DHBFragment implements NetworkCallback {
  private static final String TAG = "ShipsInfoFragment";

  @BindView(R.id.shipsinfo_ships_info)
  TextView shipsNameV;
  @BindView(R.id.shipsinfo_ships_num)
  TextView shipsNoV;
  @BindView(R.id.shipsinfo_sd_time)
  TextView shipsTimeV;
  @BindView(R.id.shipsinfo_sd_status)
  TextView statusV;
  @BindView(R.id.shipsinfo_lv)
  ListView shipsLV;
  @BindView(R.id.shipsinfo_no)
  TextView noInfo;
  
  // Read from the arguments in loadArguments; it stays null when the fragment was created without
  // a bundle.
  private OrderDetailResult.OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX shipsInfo;
  View rootView;
  private List<ShipsItem> shipsItems;
  
  public static ShipsInfoFragment newInstance(OrderDetailResult.OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX shipsInfo) {
    Bundle bundle = new Bundle();
    // TAG doubles as the bundle key, so loadArguments must read with the same constant.
    bundle.putSerializable(TAG, shipsInfo);
    ShipsInfoFragment fragment = new ShipsInfoFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fgm_shipsinfo, null);
    ButterKnife.bind(this, rootView);
    // Must run before showShipsInfo, which returns early while shipsInfo is null.
    loadArguments();
    showShipsInfo();
    return rootView;
  }
  
  private void loadArguments() {
    Bundle bundle = getArguments();
    if (bundle == null) return;
    shipsInfo = (OrderDetailResult.OrderShipsResult.DataBean.ShipsBean.ShipslistBeanX) bundle.getSerializable(TAG);
  }
  
  private void showShipsInfo() {
    if (shipsInfo == null) return;
    statusV.setText(shipsInfo.getStatus());
    shipsTimeV.setText(shipsInfo.getShips_date());
    shipsNameV.setText(shipsInfo.getLogistics_name());
    shipsNoV.setText(shipsInfo.getExpress_num());
    
    // The express number fills the second parameter, which the request sends as express_number.
    requestLogistics(shipsInfo.getLogistics_code(), shipsInfo.getExpress_num());
  }
  
  private void showExpressList(List<ExpressResult.ExpressData> datas) {
    shipsItems = ShipsItem.getShipsItem(datas);
    // An empty or null result swaps the list for the no-info text; the else branch restores both
    // visibilities, so a later non-empty call undoes it.
    if (shipsItems == null || shipsItems.size() == 0) {
      noInfo.setVisibility(View.VISIBLE);
      shipsLV.setVisibility(View.GONE);
    } else {
      noInfo.setVisibility(View.GONE);
      shipsLV.setVisibility(View.VISIBLE);
      ShipsListViewAdapter shipsAdapter = new ShipsListViewAdapter(getContext(), shipsItems);
      shipsLV.setAdapter(shipsAdapter);
    }
  }
  
  private void requestLogistics(String logistics_code, String logistics_id) {
    LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
    String url = C.BaseUrl;
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("skey", AppGlobals.skey);
    requestMap.put("express_name", logistics_code);
    requestMap.put("express_number", logistics_id);
    Map<String, String> params = new HashMap<>();
    params.put("c", "DingHuo");
    params.put("a", "getLogistics");
    params.put("val", JsonUtil.toJson(requestMap));
    // Request code 556 is the only one networkSuccess handles; replies with other codes are
    // ignored.
    HttpRequests.postFragmentCallback(this, url, 556, params);
  }
  
  @Override public void networkSuccess(int requestCode, Object data) {
    if (requestCode == 556) {
      ExpressResult result = JsonUtil.fromJson(data.toString(), ExpressResult.class);
      // A reply that fails to parse leaves the header fields as shown and the list unchanged.
      if (result != null) {
        List<ExpressResult.ExpressData> datas = result.getData();
        showExpressList(datas);
      }
    }
  }
  
  @Override public void networkFailure(int requestCode, Object err) {
  
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // Ends the page timing started in onResume under the same page name.
    MobclickAgent.onPageEnd("ShipsInfoFragment");
  }
  
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("ShipsInfoFragment");
  }
}
