/*
 * Dagger members injector for MSearchActivityNew: it sets the activity's presenter field from the
 * provider given at construction.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MSearchPresenter;

/**
 * Sets the @Inject presenter of MSearchActivityNew from the component's provider.
 */
public final class MSearchActivityInjector implements MembersInjector<MSearchActivityNew> {
    /**
     * Queried on each injection, so whether the same presenter is shared depends on the provider's
     * binding.
     */
    private final Provider<MSearchPresenter> presenterProvider;

    public MSearchActivityInjector(Provider<MSearchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MSearchActivityNew> create(Provider<MSearchPresenter> presenterProvider) {
        return new MSearchActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MSearchActivityNew instance) {
        // Fails fast with an explicit message instead of a later NullPointerException on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the package-visible field directly, which is why this class lives in the
        // activity's package.
        instance.presenter = presenterProvider.get();
    }
}
