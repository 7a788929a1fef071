/*
 * Each get calls provideSearchModel on the wrapped module; this class holds no SearchModel itself.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.search.presenter.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the SearchModel of PresenterModule.provideSearchModel.
 */
public final class PresenterModule_ProvideSearchModelFactory implements Factory<SearchModel> {
    private final PresenterModule module;

    public PresenterModule_ProvideSearchModelFactory(PresenterModule module) {
        // Only checked with assertions on; otherwise a null module fails when get first runs.
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchModel get() {
        // Null from the module throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideSearchModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchModel> create(PresenterModule module) {
        return new PresenterModule_ProvideSearchModelFactory(module);
    }
}
