/*
 * Checks which screen the splash opens for each stored session key. Before each test,
 * BuyerSession's server is served and the listed runtime permissions are granted. routedScreen
 * builds a fresh splash, advances the main looper past its timers and returns the class name of
 * the activity it started. routesByStoredKey calls it three times while keys build up in storage:
 * first none, then a seller key, then a buyer key as well.
 */
package com.rs.dhb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.activity.LaunchActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.utils.CacheManager;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * The splash: after its delay and the skippable countdown it opens the screen that the stored
 * session key calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BuyerSession.serve(app);
        // Grants these permissions before any splash is built, so a check for any of them finds it
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    /** Runs the splash through its 1.5 s delay and the 5 s countdown; returns the screen it opened. */
    private String routedScreen() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Eight seconds of virtual time covers the 1.5 s delay plus the 5 s countdown with 1.5 s
        // to spare. idleFor runs every main-looper task that falls due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        LaunchActivity splash = controller.get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must have finished itself as part of routing, not just started the next
        // screen.
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void routesByStoredKey() {
        // With neither key stored, the splash routes to login.
        assertEquals(LoginActivity.class.getName(), routedScreen());

        // The seller key goes into SpUtils, and each routedScreen call builds a new splash that
        // reads the stored keys afresh.
        SpUtils.putString(app, "p_mskey", "seller-session");
        assertEquals(MHomeActivity.class.getName(), routedScreen());

        // the buyer key wins over a seller key
        CacheManager.getInstance(app).put("p_skey", "buyer-session", 172800);
        // The seller key from the step before is still stored, so this step sees both keys.
        assertEquals(NewHomeActivity.class.getName(), routedScreen());
    }
}
