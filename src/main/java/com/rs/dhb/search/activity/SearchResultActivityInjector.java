/*
 * Fills SearchResultActivity's presenter. create wraps the component's provider, and each
 * injectMembers call takes a SearchPresenter from it and stores it in the activity's field.
 */
package com.rs.dhb.search.activity;

import com.rs.dhb.search.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of SearchResultActivity from the component's provider.
 */
public final class SearchResultActivityInjector implements MembersInjector<SearchResultActivity> {
    private final Provider<SearchPresenter> presenterProvider;

    public SearchResultActivityInjector(Provider<SearchPresenter> presenterProvider) {
        // Java assertions run only when enabled at runtime. Otherwise a null provider is accepted
        // here and fails later in injectMembers with a NullPointerException.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchResultActivity> create(Provider<SearchPresenter> presenterProvider) {
        return new SearchResultActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchResultActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each injection, so re-injecting the same activity
        // replaces its presenter with whatever get() returns then.
        instance.presenter = presenterProvider.get();
    }
}
