/*
 * Calls provideSearchResultModel on the held module for every get and returns the SearchPresenter
 * it gives, caching nothing.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.search.presenter.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the SearchPresenter of PresenterModule.provideSearchResultModel.
 */
public final class PresenterModule_ProvideSearchResultModelFactory implements Factory<SearchPresenter> {
    private final PresenterModule module;

    public PresenterModule_ProvideSearchResultModelFactory(PresenterModule module) {
        // Skipped when assertions are disabled, so a null module shows up only as a failure inside
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchPresenter get() {
        // Rejects a null SearchPresenter with a NullPointerException and this message.
        return Preconditions.checkNotNull(module.provideSearchResultModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchPresenter> create(PresenterModule module) {
        return new PresenterModule_ProvideSearchResultModelFactory(module);
    }
}
