/*
 * Holds one PresenterModule and calls provideQuickBuyPresenter on it for every get, with no
 * caching in this class.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.quickbuy.presenter.QuickBuyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the QuickBuyPresenter of PresenterModule.provideQuickBuyPresenter.
 */
public final class PresenterModule_ProvideQuickBuyPresenterFactory implements Factory<QuickBuyPresenter> {
    private final PresenterModule module;

    public PresenterModule_ProvideQuickBuyPresenterFactory(PresenterModule module) {
        // Evaluated only when assertions are enabled, so a null module is not reliably caught at
        // construction.
        assert module != null;
        this.module = module;
    }

    @Override
    public QuickBuyPresenter get() {
        // A null presenter is turned into a NullPointerException with this message rather than
        // passed on.
        return Preconditions.checkNotNull(module.provideQuickBuyPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as calling the constructor.
     */
    public static Factory<QuickBuyPresenter> create(PresenterModule module) {
        return new PresenterModule_ProvideQuickBuyPresenterFactory(module);
    }
}
