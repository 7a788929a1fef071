package com.rs.dhb.goods.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.d;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.push.activity.PushService;
import com.rs.dhb.utils.PasswordEncryptor;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;

import data.dhb.CartDao;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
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

    /** The stand-in server, the app pointed at it, and a running task; nobody signed in. */
    public static void serve(Application app) throws Exception {
        // screens of earlier tests are never destroyed: a fresh event bus keeps them from
        // answering this test's cart events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        base = "http://127.0.0.1:" + StandInServer.start(0);
        d.a = true;
        SpUtils.putString(app, "test_base_url", base + "/api.php");
        SpUtils.putString(app, "test_h5_url", base);
        SpUtils.putString(app, "test_login_key_url", base + "/login/mConf");
        // the screens record the top activity of the app's running task on resume
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    public static void start(Application app) throws Exception {
        serve(app);
        C.BaseUrl = base + "/api.php";
        AppGlobals.skey = logIn("13800000001", "123456").getAsJsonObject("data").get("skey").getAsString();
        // the home screen takes the account id and the company id from systemSet
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        JsonObject system = post("DingHuo", "systemSet", session).getAsJsonObject("data");
        AppGlobals.accountId = system.get("accounts_id").getAsString();
        SpUtils.putString(app, "companyid", system.get("company_id").getAsString());
    }

    /** The system binds the push service that the homes register with. */
    public static void bindPushService(Application app) {
        Intent bind = new Intent(app, PushService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                Robolectric.buildService(PushService.class, bind).create().get().onBind(bind));
    }

    /** Signs in as the login page does: a fresh login key, then getSkeyValue; returns the reply. */
    public static JsonObject logIn(String name, String password) throws Exception {
        String key = JsonParser.parseString(read(new URL(base + "/login/mConf").openConnection().getInputStream()))
                .getAsJsonObject().getAsJsonObject("data").get("key").getAsString();
        JsonObject val = new JsonObject();
        val.addProperty("accounts_name", name);
        val.addProperty("accounts_pass", PasswordEncryptor.encrypt(password, key));
        val.addProperty("area_num_id", "1");
        val.addProperty("action", "noSkey");
        return post("DingHuo", "getSkeyValue", val);
    }

    /** The settings the home screen keeps before the other screens open (systemSet, the company's id and kind). */
    public static void loadSettings(Application app) throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        DhbApplication.config = JsonUtil.fromJson(post("DingHuo", "systemSet", session).toString(),
                APPConfigResult.class).getData();
        SpUtils.putString(app, "companyid", DhbApplication.config.getCompany_id());
        SpUtils.putString(app, "companytype", DhbApplication.config.getCompany_direct());
    }

    public static void stop() {
        // the local cart outlives the test's app: the next session starts from an empty one
        if (AppGlobals.accountId != null) {
            CartDao.clearCart(AppGlobals.accountId);
        }
        StandInServer.stop();
        d.a = false;
        DhbApplication.config = null;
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

    /** Runs the main looper until the condition holds or 10 s have passed; with moveClock its clock moves on with the real time. */
    public static void waitFor(boolean moveClock, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        // the condition is asked once a round: it may take what it checks (a started screen)
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            if (moveClock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", met);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(false, condition);
    }

    /** A view's top in its window, in pixels. */
    public static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
