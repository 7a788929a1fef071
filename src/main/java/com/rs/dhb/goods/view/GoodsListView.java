/*
 * Display callbacks for a goods list screen: parsed goods, options and screening data, plus a
 * paired show and hide of a loading state.
 */
package com.rs.dhb.goods.view;

import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

public interface GoodsListView {
    void showLoading();

    void showGoods(GoodsResult.GoodsResult2 data);

    void showOptions(NOptionsResult.NOptionsData optionsData);

    void showScreening(ScreeningItemResult.ScreeningData screeningLists);

    void hideLoading();
}
