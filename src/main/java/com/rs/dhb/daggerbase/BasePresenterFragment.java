package com.rs.dhb.daggerbase;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * Base of the fragments whose presenter Dagger injects: the presenter is in place as soon as
 * super.onCreate returns.
 */
public abstract class BasePresenterFragment extends DHBFragment implements BaseView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(DaggerActivityComponent.newBuilder().appModule(new PresenterModule(this, this)).build());
    }

    /** Calls component.inject(this). */
    public abstract void inject(ActivityComponent component);
}
