/*
 * Fills QuickBuyFragment's presenter field. A component gets an instance through create with a
 * QuickBuyPresenter provider and calls injectMembers on the fragment. That call stores
 * provider.get() in the field.
 */
package com.rs.dhb.quickbuy.activity;

import com.rs.dhb.quickbuy.presenter.QuickBuyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of QuickBuyFragment from the component's provider.
 */
public final class QuickBuyFragmentInjector implements MembersInjector<QuickBuyFragment> {
    private final Provider<QuickBuyPresenter> presenterProvider;

    public QuickBuyFragmentInjector(Provider<QuickBuyPresenter> presenterProvider) {
        // Only checked when the JVM runs with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QuickBuyFragment> create(Provider<QuickBuyPresenter> presenterProvider) {
        return new QuickBuyFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QuickBuyFragment instance) {
        if (instance == null) {
            // Fails fast on a null target, so the provider is never called for nothing.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a new presenter each time depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
