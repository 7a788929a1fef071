package com.rs.dhb.me.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.activity.BuyerSession;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * For the "me" tests: the buyer signed in at the stand-in (BuyerSession) with the settings the
 * home screen keeps (systemSet), and a running task for the screens that record it on resume.
 */
public final class MeScreens {
    private MeScreens() {
    }

    public static void start(Application app) throws Exception {
        BuyerSession.start(app);
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        DhbApplication.config = JsonUtil.fromJson(BuyerSession.post("DingHuo", "systemSet", session).toString(),
                APPConfigResult.class).getData();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SettingActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Closes the loading dialog a screen may have left open (it is kept app-wide), then the server. */
    public static void stop() {
        LoadingDialog.dismiss();
        DhbApplication.config = null;
        BuyerSession.stop();
    }

    /** Runs the main looper, its clock moving on with the real time, until the condition holds or 10 s have passed. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
