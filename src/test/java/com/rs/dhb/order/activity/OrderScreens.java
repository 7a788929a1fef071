package com.rs.dhb.order.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.activity.BuyerSession;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * For the order and return tests: the buyer signed in at the stand-in (BuyerSession), with what
 * the home screen keeps before any order screen opens (the settings and the company's id and
 * kind), and a running task for the screens that record it on resume.
 */
public final class OrderScreens {
    private OrderScreens() {
    }

    public static void start(Application app) throws Exception {
        BuyerSession.start(app);
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        DhbApplication.config = JsonUtil.fromJson(BuyerSession.post("DingHuo", "systemSet", session).toString(),
                APPConfigResult.class).getData();
        SpUtils.putString(app, "companyid", DhbApplication.config.getCompany_id());
        SpUtils.putString(app, "companytype", DhbApplication.config.getCompany_direct());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, OrderDetailActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Closes the loading dialog a screen may have left open (it is kept app-wide), then the server. */
    public static void stop() {
        LoadingDialog.dismiss();
        BuyerSession.stop();
    }

    /**
     * Runs the main looper, its clock moving on with the real time (so animations and delayed
     * posts also run), until the condition holds or 10 s have passed.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first view of the type under root whose text is text (any text when null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && text.contentEquals(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
