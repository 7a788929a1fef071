/*
 * Declares the screens whose injected members are filled from PresenterModule; each screen passes
 * itself to the inject overload of its own class. BasePresenterActivity and BasePresenterFragment
 * build a new component around a new PresenterModule in every onCreate, so any @Singleton binding
 * is shared only within that one screen instance.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.integral.fragment.ExchangeRecordFragment;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.dhb.order.activity.OrderCombinePayActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;

import javax.inject.Singleton;

import dagger.Component;
import rs.dhb.manager.goods.activity.MSearchActivityNew;
import rs.dhb.manager.order.activity.MCustomChooseActivity;
import rs.dhb.manager.order.activity.MStaffChooseActivity;

/**
 * Injects the presenters of PresenterModule into the screens that use them.
 */
@Singleton
@Component(modules = PresenterModule.class)
public interface ActivityComponent {
    /**
     * The overload is picked by the argument's compile-time type, so each screen class that calls
     * inject(this) needs its own method here.
     */
    void inject(QuickBuyActivity baseActivity);

    void inject(SearchResultActivity baseActivity);

    void inject(SearchActivity baseActivity);

    void inject(OrderCombinePayActivity baseActivity);

    void inject(QuickBuyFragment baseFragment);

    void inject(IncomeAndExpenseFragment baseFragment);

    void inject(ExchangeRecordFragment baseFragment);

    void inject(MyInvoiceFragment baseFragment);

    void inject(MSearchActivityNew baseActivity);

    void inject(MCustomChooseActivity baseActivity);

    void inject(MStaffChooseActivity baseActivity);
}
