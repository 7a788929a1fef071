/*
 * Wraps one PresenterModule and forwards each get to provideManagerOrderDetailModel, so repeated
 * gets return whatever the module hands back each time, new or shared.
 */
package com.rs.dhb.daggerbase;

import rs.dhb.manager.order.presenter.ManagerOrderDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the ManagerOrderDetailModel of PresenterModule.provideManagerOrderDetailModel.
 */
public final class PresenterModule_ProvideManagerOrderDetailModelFactory implements Factory<ManagerOrderDetailModel> {
    private final PresenterModule module;

    public PresenterModule_ProvideManagerOrderDetailModelFactory(PresenterModule module) {
        // Only runs with assertions enabled; without them a null module slips through here and
        // breaks at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ManagerOrderDetailModel get() {
        // A null result throws NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideManagerOrderDetailModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ManagerOrderDetailModel> create(PresenterModule module) {
        return new PresenterModule_ProvideManagerOrderDetailModelFactory(module);
    }
}
