/*
 * Lets a user pick goods from one order for return or after-sale service. newInstance stores an
 * order id and number, which onCreate reads back. onCreateView binds the views and posts a request
 * for the order's returnable goods. networkSuccess stores that list and only then builds the
 * adapter and button listeners through setupViews. The adapter reports selection changes to
 * adapterListener, which refreshes the count and total. Either button runs collectSelection, then
 * hands the order number and chosen items to the host activity through Callback2 and hides the
 * view.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnGoodsAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 返货/售后商品选择
 */
public class ReturnGoodsFragment extends DHBFragment implements NetworkCallback {
  private static final String TAG = "ReturnGoodsFragment";
  /**
   * Action code sent to the host by the completion button; the after-sale button sends
   * CALLBACK_AFTER_SALE instead, so the host can tell the two apart.
   */
  public static final int CALLBACK_OK = 300;
  public static final int CALLBACK_AFTER_SALE = 999;
  
  @BindView(R.id.return_goods_ok) Button okBtn;
  @BindView(R.id.return_goods_item) ListView pullLV;
  @BindView(R.id.return_goods_count) TextView goodsCountV;
  @BindView(R.id.return_goods_price) TextView priceV;
  @BindView(R.id.return_goods_no_data) TextView noData;
  @BindView(R.id.return_goods_bar) RelativeLayout returnGoodsBar;
  @BindView(R.id.bt_after_sale) Button bt_after_sale;
  
  private String orderId;
  private String orderNum;
  
  View rootView;
  private List<OrderDetailResult.OrderList> orderList;
  private ReturnGoodsAdapter adapter;
  private Callback2 callback;
  /**
   * Set by collectSelection to {orderNum, list of selected items} and passed unchanged to the
   * host; it stays null until a selection first passes every check.
   */
  private Object[] callbackParams;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // The keys must match those written in newInstance; with no arguments both fields stay null.
    if (bundle != null) {
      orderId = bundle.getString("orderID");
      orderNum = bundle.getString("orderNum");
    }
  }
  
  public static ReturnGoodsFragment newInstance(String order_id,String order_num) {
    Bundle bundle = new Bundle();
    bundle.putString("orderID", order_id);
    bundle.putString("orderNum", order_num);
    ReturnGoodsFragment fragment = new ReturnGoodsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  /**
   * Needs rootView, which exists only after onCreateView has run; both buttons call this with true
   * after handing off a selection.
   */
  public void setRootHidden(boolean hidden) {
    if (hidden) {
      rootView.setVisibility(View.GONE);
    } else {
      rootView.setVisibility(View.VISIBLE);
    }
  }
  
  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fgm_return_goods, null);
    ButterKnife.bind(this, rootView);
    // The host activity must implement Callback2, or this cast throws ClassCastException.
    callback = (Callback2) getActivity();
    // The adapter and button listeners are not set here; they wait for the response so the adapter
    // is built on the loaded list.
    requestReturnGoods();
    return rootView;
  }
  
  private void setupViews() {
    // Runs from networkSuccess with whatever list the server returned, which may be empty.
    adapter = new ReturnGoodsAdapter(orderList, getContext(), adapterListener);
    pullLV.setAdapter(adapter);
    // 完成
    okBtn.setOnClickListener(v -> onOkClicked(v));
    // 售后申请
    bt_after_sale.setOnClickListener(v -> onAfterSaleClicked(v));
  }
  
  /** A failed check ends at its toast; otherwise the host gets the selection and the view hides. */
  private void onOkClicked(View v) {
    if (!collectSelection()) return;
    callback.onCallback(CALLBACK_OK, 0, callbackParams);
    setRootHidden(true);
  }
  
  //售后申请
  private void onAfterSaleClicked(View v) {
    if (!collectSelection()) return;
    callback.onCallback(CALLBACK_AFTER_SALE, 0, callbackParams);
    setRootHidden(true);
  }
  
  private void requestReturnGoods() {
    LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
    String url = C.BaseUrl;
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("skey", AppGlobals.skey);
    requestMap.put("orders_id", orderId);
    Map<String, String> params = new HashMap<>();
    params.put("c", "DingHuo");
    params.put("a", "ordersReturnGoods");
    params.put("val", JsonUtil.toJson(requestMap));
    // Request code 506 routes the reply to the matching branch of networkSuccess; val carries the
    // session key and order id as one JSON string.
    HttpRequests.postFragmentCallback(this, url, 506, params);
  }
  
  /**
   * Any failed check shows a toast and answers false without touching callbackParams. It is only
   * replaced once every selected item passes.
   */
  private boolean collectSelection() {
    Map<Integer, OrderDetailResult.OrderList> selected = adapter.getSelected();
    if(selected==null || selected.size()==0){
      ToastUtil.showToast(getContext(),getString(R.string.qingxuanze_hfc));
      return false;
    }
    if(!adapter.isInputValid()){
      ToastUtil.showToast(getContext(),getString(R.string.qingshuru_gw5));
      return false;
    }
    List<OrderDetailResult.OrderList> list_new = new ArrayList<OrderDetailResult.OrderList>();
    Set<Integer> keys = selected.keySet();
    // Each selected count must be present, numeric and non-zero: "2" passes, while "", "abc" or
    // "0" end the loop with a toast, and the items gathered so far are dropped.
    for(Integer key : keys) {
      OrderDetailResult.OrderList info = selected.get(key);
      String num = info.getSelCount();
      if(num ==null || "".equals(num) || !StringUtils.isNumeric(num)
          || Double.valueOf(num)==0){
        ToastUtil.showToast(getContext(),getString(R.string.qingshuru_gw5));
        return false;
      } else {
        list_new.add(selected.get(key));
      }
    }
    // The host receives this same array for both action codes: order number first, then the items.
    callbackParams = new Object[]{orderNum, list_new};
    return true;
    }
    
  private AdapterViewListener adapterListener = new AdapterViewListener() {
    @Override public void adapterViewClicked(int position, View v, Object data) {
      if (data != null) {
        //data是map集合
        Map<Integer, OrderDetailResult.OrderList> selected = (Map<Integer, OrderDetailResult.OrderList>) data;
        // The count shown is the number of selected rows, not the sum of their quantities.
        goodsCountV.setText("" + selected.size());
        double total = 0d;
        Set<Integer> keys = selected.keySet();
        double num = 0D;
        for(Integer key : keys) {
          OrderDetailResult.OrderList info = selected.get(key);
          // A missing or non-numeric count is read as 0, so that row adds nothing: price "12.5"
          // with count "2", plus any price with count "abc", totals 25.0.
          num = Double.valueOf(!StringUtils.isEmptyString(info.getSelCount()) && StringUtils.isNumeric(info.getSelCount()) ? info.getSelCount() : "0");
          total += Double.valueOf(info.getOrders_price())*num;
        }
        // Decimal places come from the app's price accuracy setting, or 0 when it is empty; with
        // accuracy "2", a total of 25 is formatted to two places.
        int decimal = StringUtils.isEmptyString(DhbApplication.config.getGoods_set().getPrice_accuracy()) ? 0 :
            Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
        priceV.setText(NumberFormatUtil.format(total,decimal));
      }
    }
    
    @Override public void valueChange(int position, Object value) {
    
    }
  };
  
  @SuppressLint("ClickableViewAccessibility") @Override public void networkSuccess(int requestCode, Object obj) {
    if (requestCode == 506) {
      ShipsContent shipsInfo = JsonUtil.fromJson(obj.toString(), ShipsContent.class);
      // A reply that fails to parse or has no data leaves the screen untouched, and setupViews is
      // not called, so the buttons get no listeners.
      if (shipsInfo == null || shipsInfo.getData() == null) {
        return;
      }
      orderList = shipsInfo.getData().getOrderslist();
      if (orderList != null && orderList.size() != 0) {
        returnGoodsBar.setVisibility(View.VISIBLE);
        // Returning true consumes every touch on the bar, so touches don't reach the views beneath
        // it.
        returnGoodsBar.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return true;
          }
        });
      } else {
        noData.setVisibility(View.VISIBLE);
      }
      // Called for empty lists too, so the no-data case still gets an adapter and click listeners.
      setupViews();
    }
  }
  
  @Override public void networkFailure(int requestCode, Object err) {
  
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // Paired with onPageStart in onResume under the same page name, so the analytics library can
    // time the visit.
    MobclickAgent.onPageEnd("ReturnGoodsFragment");
  }
  
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("ReturnGoodsFragment");
  }
}
