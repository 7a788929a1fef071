/*
 * Fills MCustomChooseActivity's presenter field from a provider, calling get() again on each
 * injectMembers call; create() is a static factory for the same object.
 */
package rs.dhb.manager.order.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.order.presenter.ManagerOrderModel;

/**
 * Sets the @Inject presenter of MCustomChooseActivity from the component's provider.
 */
public final class CustomChooseInjector implements MembersInjector<MCustomChooseActivity> {
    private final Provider<ManagerOrderModel> presenterProvider;

    public CustomChooseInjector(Provider<ManagerOrderModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MCustomChooseActivity> create(Provider<ManagerOrderModel> presenterProvider) {
        return new CustomChooseInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MCustomChooseActivity instance) {
        // A null target fails at once with a clear message rather than at the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a new or a shared ManagerOrderModel depends on the provider's binding.
        instance.presenter = presenterProvider.get();
    }
}
