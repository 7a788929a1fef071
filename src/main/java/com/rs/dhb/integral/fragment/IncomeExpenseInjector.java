/*
 * A Dagger members injector: create wraps a provider of IntegralModel, and injectMembers sets the
 * fragment's presenter field from it.
 */
package com.rs.dhb.integral.fragment;

import com.rs.dhb.integral.presenter.IntegralModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of IncomeAndExpenseFragment from the component's provider.
 */
public final class IncomeExpenseInjector implements MembersInjector<IncomeAndExpenseFragment> {
    private final Provider<IntegralModel> presenterProvider;

    public IncomeExpenseInjector(Provider<IntegralModel> presenterProvider) {
        // This check only runs when assertions are enabled; otherwise a null provider fails later,
        // in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IncomeAndExpenseFragment> create(Provider<IntegralModel> presenterProvider) {
        return new IncomeExpenseInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IncomeAndExpenseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call, so whether fragments share an IntegralModel
        // depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
