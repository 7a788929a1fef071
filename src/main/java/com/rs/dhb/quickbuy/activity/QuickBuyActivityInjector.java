/*
 * Fills QuickBuyActivity's presenter field. A component gets an instance through create with a
 * QuickBuyModel provider and calls injectMembers once the activity exists. That call writes
 * provider.get() into the field.
 */
package com.rs.dhb.quickbuy.activity;

import com.rs.dhb.quickbuy.presenter.QuickBuyModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of QuickBuyActivity from the component's provider.
 */
public final class QuickBuyActivityInjector implements MembersInjector<QuickBuyActivity> {
    private final Provider<QuickBuyModel> presenterProvider;

    public QuickBuyActivityInjector(Provider<QuickBuyModel> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QuickBuyActivity> create(Provider<QuickBuyModel> presenterProvider) {
        return new QuickBuyActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QuickBuyActivity instance) {
        if (instance == null) {
            // A null target is rejected before the provider is asked for anything.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a fresh presenter or a shared one depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
