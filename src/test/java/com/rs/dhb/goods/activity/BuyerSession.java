package com.rs.dhb.goods.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.d;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.utils.PasswordEncryptor;
import com.zenvidex.dhbplugin.utils.SpUtils;

import data.dhb.CartDao;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * For the catalogue tests: starts the stand-in server, points the app at it as the home screen
 * does from test_base_url, and signs the seeded buyer in (login key, then getSkeyValue) so that
 * the screens opened directly carry the buyer's session, as they do after login and home.
 */
public final class BuyerSession {
    private static final String RELEASE_BASE_URL = C.BaseUrl;
    public static String base;

    private BuyerSession() {
    }

    public static void start(Application app) throws Exception {
        // screens of earlier tests are never destroyed: a fresh event bus keeps them from
        // answering this test's cart events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        base = "http://127.0.0.1:" + StandInServer.start(0);
        d.a = true;
        SpUtils.putString(app, "test_base_url", base + "/api.php");
        SpUtils.putString(app, "test_h5_url", base);
        C.BaseUrl = base + "/api.php";
        String key = JsonParser.parseString(read(new URL(base + "/login/mConf").openConnection().getInputStream()))
                .getAsJsonObject().getAsJsonObject("data").get("key").getAsString();
        JsonObject val = new JsonObject();
        val.addProperty("accounts_name", "13800000001");
        val.addProperty("accounts_pass", PasswordEncryptor.encrypt("123456", key));
        val.addProperty("area_num_id", "1");
        val.addProperty("action", "noSkey");
        AppGlobals.skey = post("DingHuo", "getSkeyValue", val).getAsJsonObject("data").get("skey").getAsString();
        // the home screen takes the account id and the company id from systemSet
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        JsonObject system = post("DingHuo", "systemSet", session).getAsJsonObject("data");
        AppGlobals.accountId = system.get("accounts_id").getAsString();
        SpUtils.putString(app, "companyid", system.get("company_id").getAsString());
        // the screens record the top activity of the app's running task on resume
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    public static void stop() {
        // the local cart outlives the test's app: the next session starts from an empty one
        CartDao.clearCart(AppGlobals.accountId);
        StandInServer.stop();
        d.a = false;
        C.BaseUrl = RELEASE_BASE_URL;
    }

    /** One form post to the stand-in; returns the reply. */
    public static JsonObject post(String controller, String action, JsonObject val) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api.php").openConnection();
        connection.setDoOutput(true);
        String form = "c=" + controller + "&a=" + action + "&val=" + URLEncoder.encode(val.toString(), "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(read(connection.getInputStream())).getAsJsonObject();
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
