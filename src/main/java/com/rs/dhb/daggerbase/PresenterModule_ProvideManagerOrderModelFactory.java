/*
 * Forwards each get to the wrapped PresenterModule's provideManagerOrderModel and keeps no copy,
 * so the module alone decides whether instances are reused.
 */
package com.rs.dhb.daggerbase;

import rs.dhb.manager.order.presenter.ManagerOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the ManagerOrderModel of PresenterModule.provideManagerOrderModel.
 */
public final class PresenterModule_ProvideManagerOrderModelFactory implements Factory<ManagerOrderModel> {
    private final PresenterModule module;

    public PresenterModule_ProvideManagerOrderModelFactory(PresenterModule module) {
        // The null check happens only when assertions are on; otherwise a null module fails later
        // at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ManagerOrderModel get() {
        // Null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideManagerOrderModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ManagerOrderModel> create(PresenterModule module) {
        return new PresenterModule_ProvideManagerOrderModelFactory(module);
    }
}
