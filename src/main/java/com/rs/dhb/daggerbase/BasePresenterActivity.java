package com.rs.dhb.daggerbase;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Base of the screens whose presenter Dagger injects: the presenter is in place as soon as
 * super.onCreate returns.
 */
public abstract class BasePresenterActivity extends DHBActivity implements BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(DaggerActivityComponent.newBuilder().appModule(new PresenterModule(this)).build());
    }

    /** Calls component.inject(this). */
    public abstract void injectComponent(ActivityComponent component);
}
