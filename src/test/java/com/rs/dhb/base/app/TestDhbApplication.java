package com.rs.dhb.base.app;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric starts this instead of DhbApplication (its "Test" + application name rule):
 * Fresco's SoLoader in its own test mode, so Fresco.initialize loads no native library on the JVM.
 */
public class TestDhbApplication extends DhbApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
