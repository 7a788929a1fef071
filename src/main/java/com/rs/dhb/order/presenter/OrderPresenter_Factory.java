/*
 * Dagger factory for OrderPresenter. get builds a presenter from the view supplied by viewProvider
 * and then runs the members injector on it, and create wraps both providers in a new factory.
 */
package com.rs.dhb.order.presenter;

import com.rs.dhb.order.view.OrderView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
    private final MembersInjector<OrderPresenter> memberInjector;
    private final Provider<OrderView> viewProvider;

    public OrderPresenter_Factory(MembersInjector<OrderPresenter> memberInjector, Provider<OrderView> viewProvider) {
        // Java assert only runs when assertions are enabled, so with them off a null argument is
        // stored without error.
        assert memberInjector != null;
        this.memberInjector = memberInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public OrderPresenter get() {
        // Every get call builds a new presenter and asks viewProvider for a view again; nothing is
        // cached here.
        return MembersInjectors.injectMembers(this.memberInjector, new OrderPresenter(this.viewProvider.get()));

    }

    public static Factory<OrderPresenter> create(MembersInjector<OrderPresenter> memberInjector, Provider<OrderView> viewProvider) {
        return new OrderPresenter_Factory(memberInjector, viewProvider);
    }
}
