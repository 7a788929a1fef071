/*
 * Display callbacks for a goods detail screen. A caller passes it parsed results, three price
 * strings, addresses, a name-to-value parameter map, cart totals and goods items, and switches a
 * loading state on and off with the paired show and hide methods.
 */
package com.rs.dhb.goods.view;

import com.rs.dhb.goods.model.GetOrderReceive;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.me.bean.AddressModel;

import java.util.List;
import java.util.Map;

public interface GoodsDetailView {
    void showLoading();

    void showOrderReceive(GetOrderReceive getOrderReceive);

    void showGoodsDetail(NGoodsDetailResult.NGoodsDetailData goodsDetailData);

    void showOptions(NOptionsResult.NOptionsData optionsData);

    void showPriceInfo(String price, String rebatePrice, String rootPrice);

    void showAddresses(List<AddressModel> addressModels);

    void showParams(Map<String, String> params);

    void hideLoading();

    void showCartStatus(String goodsCount, String totalPrice, String money);

    void showGoodsItems(List<GoodsItem> list);
}
