/*
 * Dagger members injector that sets MyInvoiceFragment's presenter from a provider, calling get()
 * on every injection.
 */
package com.rs.dhb.me.fragment;

import com.rs.dhb.me.presenter.InvoiceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject presenter of MyInvoiceFragment from the component's provider.
 */
public final class MyInvoiceInjector implements MembersInjector<MyInvoiceFragment> {
    private final Provider<InvoiceModel> presenterProvider;

    public MyInvoiceInjector(Provider<InvoiceModel> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyInvoiceFragment> create(Provider<InvoiceModel> presenterProvider) {
        return new MyInvoiceInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyInvoiceFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a new or a shared presenter depends on the scope of the provider.
        instance.presenter = presenterProvider.get();
    }
}
