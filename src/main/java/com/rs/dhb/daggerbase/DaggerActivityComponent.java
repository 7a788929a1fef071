/*
 * Dagger component that builds presenters from one PresenterModule and injects them into
 * activities and fragments. The Builder must receive the module before build. initialize then
 * wires one provider per presenter type, and one members injector per target class that reads from
 * that provider. Each inject overload runs the matching injector, so a target's members are filled
 * from its own provider. Every provider is created from the same module, so all presenters in one
 * component are built around the same view object that module holds.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.integral.fragment.ExchangeRecordFragment;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.integral.fragment.IncomeExpenseInjector;
import com.rs.dhb.integral.presenter.IntegralModel;
import com.rs.dhb.me.presenter.InvoiceModel;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.dhb.me.fragment.MyInvoiceInjector;
import com.rs.dhb.order.presenter.OrderPresenter;
import com.rs.dhb.order.activity.OrderCombinePayActivity;
import com.rs.dhb.order.activity.OrderCombinePayInjector;
import com.rs.dhb.quickbuy.presenter.QuickBuyModel;
import com.rs.dhb.quickbuy.presenter.QuickBuyPresenter;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivityInjector;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.activity.QuickBuyFragmentInjector;
import com.rs.dhb.search.presenter.SearchModel;
import com.rs.dhb.search.presenter.SearchPresenter;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchActivityInjector;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.search.activity.SearchResultActivityInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.activity.MSearchActivityInjector;
import rs.dhb.manager.goods.activity.MSearchActivityNew;
import rs.dhb.manager.goods.present.MSearchPresenter;
import rs.dhb.manager.order.presenter.ManagerOrderDetailModel;
import rs.dhb.manager.order.presenter.ManagerOrderModel;
import rs.dhb.manager.order.activity.CustomChooseInjector;
import rs.dhb.manager.order.activity.MCustomChooseActivity;
import rs.dhb.manager.order.activity.MStaffChooseActivity;
import rs.dhb.manager.order.activity.StaffChooseInjector;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Field names do not always follow the type they provide: searchResultPresenterProvider supplies
   * SearchPresenter and searchPresenterProvider supplies SearchModel. Go by the generic type when
   * wiring new targets.
   */
  private Provider<QuickBuyModel> quickBuyPresenterProvider;
  private MembersInjector<QuickBuyActivity> quickBuyActivityInjector;
  private Provider<SearchPresenter> searchResultPresenterProvider;
  private MembersInjector<SearchResultActivity> searchResultActivityInjector;
  private Provider<SearchModel> searchPresenterProvider;
  private MembersInjector<SearchActivity> searchActivityInjector;
  private Provider<OrderPresenter> orderCombinePresenterProvider;
  private MembersInjector<OrderCombinePayActivity> orderCombinePayInjector;
  private Provider<QuickBuyPresenter> quickBuyFragmentPresenterProvider;
  private MembersInjector<QuickBuyFragment> quickBuyFragmentInjector;
  private Provider<IntegralModel> integralPresenterProvider;
  private MembersInjector<IncomeAndExpenseFragment> incomeExpenseInjector;
  private Provider<InvoiceModel> invoicePresenterProvider;
  private MembersInjector<MyInvoiceFragment> myInvoiceInjector;
  private Provider<MSearchPresenter> msearchPresenterProvider;
  private MembersInjector<MSearchActivityNew> msearchActivityInjector;
  private Provider<ManagerOrderModel> customChoosePresenterProvider;
  private MembersInjector<MCustomChooseActivity> customChooseInjector;
  private Provider<ManagerOrderDetailModel> staffChoosePresenterProvider;
  private MembersInjector<MStaffChooseActivity> staffChooseInjector;

  /**
   * Only reachable through Builder.build, which has already rejected a missing module. The assert
   * is checked only when the JVM runs with assertions enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers chain appModule and then build on the returned builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each injector is created after its provider because create receives the provider object, and a
   * field not yet set would pass null. Within a pair the order matters, but the pairs do not
   * depend on one another.
   */
  private void initialize(final Builder builder) {
    // Providers for the @Singleton methods in PresenterModule are wrapped in DoubleCheck.provider. The
    // unscoped ones, for QuickBuyPresenter and InvoiceModel, are used bare.
    this.quickBuyPresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideQuickBuyModelFactory.create(builder.presenterModule));
    // DoubleCheck caches the first presenter it produces, so every QuickBuyActivity injected
    // through this component instance shares one QuickBuyModel. A new component instance starts
    // with new presenters.
    this.quickBuyActivityInjector = QuickBuyActivityInjector.create(quickBuyPresenterProvider);
    this.searchResultPresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideSearchResultModelFactory.create(builder.presenterModule));
    this.searchResultActivityInjector = SearchResultActivityInjector.create(searchResultPresenterProvider);
    this.searchPresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideSearchModelFactory.create(builder.presenterModule));
    this.searchActivityInjector = SearchActivityInjector.create(searchPresenterProvider);
    this.orderCombinePresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideOrderCombineModelFactory.create(builder.presenterModule));
    this.orderCombinePayInjector = OrderCombinePayInjector.create(orderCombinePresenterProvider);
    // Each request to this provider runs the module method again and builds a new
    // QuickBuyPresenter.
    this.quickBuyFragmentPresenterProvider = PresenterModule_ProvideQuickBuyPresenterFactory.create(builder.presenterModule);
    this.quickBuyFragmentInjector = QuickBuyFragmentInjector.create(quickBuyFragmentPresenterProvider);
    this.integralPresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideIntegralModelFactory.create(builder.presenterModule));
    this.incomeExpenseInjector = IncomeExpenseInjector.create(integralPresenterProvider);
    // As above, each request builds a new InvoiceModel rather than reusing one.
    this.invoicePresenterProvider = PresenterModule_ProvideInvoiceModelFactory.create(builder.presenterModule);
    this.myInvoiceInjector = MyInvoiceInjector.create(invoicePresenterProvider);
    this.msearchPresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideMSearchPresenterFactory.create(builder.presenterModule));
    this.msearchActivityInjector = MSearchActivityInjector.create(msearchPresenterProvider);
    this.customChoosePresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideManagerOrderModelFactory.create(builder.presenterModule));
    this.customChooseInjector = CustomChooseInjector.create(customChoosePresenterProvider);
    this.staffChoosePresenterProvider = dagger.internal.DoubleCheck.provider(PresenterModule_ProvideManagerOrderDetailModelFactory.create(builder.presenterModule));
    this.staffChooseInjector = StaffChooseInjector.create(staffChoosePresenterProvider);
  }

  @Override
  public void inject(QuickBuyActivity baseActivity) {
    quickBuyActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(SearchResultActivity baseActivity) {
    searchResultActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(SearchActivity baseActivity) {
    searchActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(OrderCombinePayActivity baseActivity) {
    orderCombinePayInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(QuickBuyFragment baseFragment) {
    quickBuyFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(IncomeAndExpenseFragment baseFragment) {
    incomeExpenseInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(ExchangeRecordFragment baseFragment) {
    // This fragment has no injector field. The no-op injector leaves its members untouched, so
    // this component gives it no presenter.
    MembersInjectors.noOp().injectMembers(baseFragment);
  }

  @Override
  public void inject(MyInvoiceFragment baseFragment) {
    myInvoiceInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(MSearchActivityNew baseActivity) {
    msearchActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(MCustomChooseActivity baseActivity) {
    customChooseInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(MStaffChooseActivity baseActivity) {
    staffChooseInjector.injectMembers(baseActivity);
  }

  /**
   * Holds the module until build. Each build call creates a new component with its own cached
   * providers, but all of them share this same module instance.
   */
  public static final class Builder {
    private PresenterModule presenterModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when appModule was never called, because every
     * provider in initialize needs the module.
     */
    public ActivityComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            PresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Sets the PresenterModule. checkNotNull rejects a null argument here rather than at build
     * time. A second call replaces the module, and the builder is returned for chaining.
     */
    public Builder appModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
