/*
 * Delegates each get to the held PresenterModule, so a QuickBuyModel is produced anew or reused
 * only as the module decides.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.quickbuy.presenter.QuickBuyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the QuickBuyModel of PresenterModule.provideQuickBuyModel.
 */
public final class PresenterModule_ProvideQuickBuyModelFactory implements Factory<QuickBuyModel> {
    private final PresenterModule module;

    public PresenterModule_ProvideQuickBuyModelFactory(PresenterModule module) {
        // Enforced only with assertions enabled; a null module otherwise reaches get and fails
        // there.
        assert module != null;
        this.module = module;
    }

    @Override
    public QuickBuyModel get() {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideQuickBuyModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuickBuyModel> create(PresenterModule module) {
        return new PresenterModule_ProvideQuickBuyModelFactory(module);
    }
}
