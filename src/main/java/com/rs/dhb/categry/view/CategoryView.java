/*
 * Declares the callbacks through which category screen logic drives its display: rendering,
 * updating and removing category data, showing goods, options, filters and screening data,
 * toggling loading state, and enabling or selecting tabs by position. The interface holds no
 * state, so what each call does and the order calls arrive in rest with the implementer.
 */
package com.rs.dhb.categry.view;

import android.view.View;

import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

import java.util.List;
import java.util.Map;

/**
 * 分类View
 */

public interface CategoryView {
    void showCategoryData(CategoryResult.CategoryData data);
    void updateCategory(CategoryResult.CategoryData data);
    void removeCategory(CategoryResult.CategoryData data);
    void clearData();
    void refresh();
    void showCategoryItem(CategoryResult.CategoryItem item);
    void showLoading();
    void hideLoading();
    void showGoods(GoodsResult.GoodsResult2 item);
    void removeGoods(GoodsResult.GoodsResult2 goods);
    void showOptions(NOptionsResult.NOptionsData data);
    void setTabEnabled(int pos,boolean flag);
    void selectTab(int pos);
    void bindView(Object o,View view1);
    void showTip(View view1,String tip);
    void showFilters(List<Map<String,String>> maps);
    void showScreening(ScreeningItemResult.ScreeningData data);
}
