/*
 * Fills the presenter field of an OrderCombinePayActivity from a Dagger Provider each time
 * injectMembers is called; create is only a factory for the same injector.
 */
package com.rs.dhb.order.activity;

import com.rs.dhb.order.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of OrderCombinePayActivity from the component's provider.
 */
public final class OrderCombinePayInjector implements MembersInjector<OrderCombinePayActivity> {
    private final Provider<OrderPresenter> presenterProvider;

    public OrderCombinePayInjector(Provider<OrderPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider shows up
        // later, as a NullPointerException in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderCombinePayActivity> create(Provider<OrderPresenter> presenterProvider) {
        return new OrderCombinePayInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderCombinePayActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get on each injection; whether two activities share one presenter depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
