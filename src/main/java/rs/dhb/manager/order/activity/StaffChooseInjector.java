/*
 * A Dagger member injector that fills MStaffChooseActivity's presenter field from a provider.
 */
package rs.dhb.manager.order.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.order.presenter.ManagerOrderDetailModel;

/**
 * Sets the @Inject presenter of MStaffChooseActivity from the component's provider.
 */
public final class StaffChooseInjector implements MembersInjector<MStaffChooseActivity> {
    private final Provider<ManagerOrderDetailModel> presenterProvider;

    public StaffChooseInjector(Provider<ManagerOrderDetailModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns a new injector over the given provider, the same as calling the constructor.
     */
    public static MembersInjector<MStaffChooseActivity> create(Provider<ManagerOrderDetailModel> presenterProvider) {
        return new StaffChooseInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MStaffChooseActivity instance) {
        // A null activity fails here with a clear message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on each injection, so whether two activities share one presenter depends on
        // the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
