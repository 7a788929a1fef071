package com.rs.dhb.me.activity;

import android.app.Application;

import com.rs.dhb.goods.activity.BuyerSession;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.function.BooleanSupplier;

/**
 * For the "me" tests: the buyer signed in at the stand-in (BuyerSession) with the settings the
 * home screen keeps (systemSet).
 */
public final class MeScreens {
    private MeScreens() {
    }

    public static void start(Application app) throws Exception {
        BuyerSession.start(app);
        BuyerSession.loadSettings(app);
    }

    /** Closes the loading dialog a screen may have left open (it is kept app-wide), then the server. */
    public static void stop() {
        LoadingDialog.dismiss();
        BuyerSession.stop();
    }

    /** Runs the main looper, its clock moving on with the real time, until the condition holds or 10 s have passed. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        BuyerSession.waitFor(true, condition);
    }
}
