package com.rs.dhb.quickbuy.view;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyResult;

import java.util.List;

/**
 * The quick-buy screen: one page per category of goods bought before, under three sort tabs.
 */
public interface QuickBuyView2 extends BaseView {
    void showCategories(List<QuickBuyResult.QuickBuyCategory> categories);

    void showFragments(List<QuickBuyFragment> fragments);

    void selectSortTab(int flagType);

    void onEventStarted(int what, Object obj);

    void onEventEnded(int what, Object obj);
}
