/*
 * Each get asks the wrapped module for a new answer and stores nothing, so how often an
 * InvoiceModel is created depends on the module.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.me.presenter.InvoiceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the InvoiceModel of PresenterModule.provideInvoiceModel.
 */
public final class PresenterModule_ProvideInvoiceModelFactory implements Factory<InvoiceModel> {
    private final PresenterModule module;

    public PresenterModule_ProvideInvoiceModelFactory(PresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public InvoiceModel get() {
        // A null from the module turns into a NullPointerException carrying this message instead
        // of being injected.
        return Preconditions.checkNotNull(module.provideInvoiceModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point doing the same as the constructor.
     */
    public static Factory<InvoiceModel> create(PresenterModule module) {
        return new PresenterModule_ProvideInvoiceModelFactory(module);
    }
}
