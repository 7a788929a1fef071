/*
 * Calls the wrapped PresenterModule every time get is asked, keeping no instance of its own, so
 * any sharing of the IntegralModel is up to the module.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.integral.presenter.IntegralModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the IntegralModel of PresenterModule.provideIntegralModel.
 */
public final class PresenterModule_ProvideIntegralModelFactory implements Factory<IntegralModel> {
    private final PresenterModule module;

    public PresenterModule_ProvideIntegralModelFactory(PresenterModule module) {
        // Checked only when Java assertions are enabled; otherwise a null module is stored and
        // fails at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public IntegralModel get() {
        return Preconditions.checkNotNull(module.provideIntegralModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntegralModel> create(PresenterModule module) {
        return new PresenterModule_ProvideIntegralModelFactory(module);
    }
}
