/*
 * Forwards every get to provideOrderCombineModel on the wrapped module, which hands back an
 * OrderPresenter; nothing is cached in between.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.order.presenter.OrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the OrderPresenter of PresenterModule.provideOrderCombineModel.
 */
public final class PresenterModule_ProvideOrderCombineModelFactory implements Factory<OrderPresenter> {
    private final PresenterModule module;

    public PresenterModule_ProvideOrderCombineModelFactory(PresenterModule module) {
        // Assertions are usually off at run time, so a null module may pass this check and fail at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public OrderPresenter get() {
        // Refuses null with a NullPointerException carrying this text.
        return Preconditions.checkNotNull(module.provideOrderCombineModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderPresenter> create(PresenterModule module) {
        return new PresenterModule_ProvideOrderCombineModelFactory(module);
    }
}
