/*
 * Adapts one PresenterModule to the Factory interface for MSearchPresenter, delegating every get
 * to the module without caching the result.
 */
package com.rs.dhb.daggerbase;

import rs.dhb.manager.goods.present.MSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the MSearchPresenter of PresenterModule.provideMSearchPresenter.
 */
public final class PresenterModule_ProvideMSearchPresenterFactory implements Factory<MSearchPresenter> {
    /**
     * Held for the factory's whole life; every get goes through this same module instance.
     */
    private final PresenterModule module;

    public PresenterModule_ProvideMSearchPresenterFactory(PresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MSearchPresenter get() {
        // Rejects a null presenter with a NullPointerException, so an injected field never
        // receives null.
        return Preconditions.checkNotNull(module.provideMSearchPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MSearchPresenter> create(PresenterModule module) {
        return new PresenterModule_ProvideMSearchPresenterFactory(module);
    }
}
