/*
 * Fills SearchActivity's presenter. create wraps the component's provider, and each injectMembers
 * call takes a SearchModel from that provider and stores it in the activity's public field.
 */
package com.rs.dhb.search.activity;

import com.rs.dhb.search.presenter.SearchModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of SearchActivity from the component's provider.
 */
public final class SearchActivityInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchModel> presenterProvider;

    public SearchActivityInjector(Provider<SearchModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchModel> presenterProvider) {
        return new SearchActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        // Rejects a null target with a NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is consulted on every injection. Whether it returns a fresh or shared
        // instance depends on its binding.
        instance.presenter = presenterProvider.get();
    }
}
