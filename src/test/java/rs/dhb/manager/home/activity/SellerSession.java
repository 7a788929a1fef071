package rs.dhb.manager.home.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.push.activity.PushService;
import com.rs.dhb.utils.PasswordEncryptor;
import com.zenvidex.dhbplugin.json.JsonUtil;

import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/**
 * For the seller tests: the stand-in server with the seeded seller signed in (login key, then
 * getSkeyValue), and the seller's system settings loaded into MHomeActivity.systemInfo as the
 * seller home loads them.
 */
public final class SellerSession {

    private SellerSession() {
    }

    public static void start(Application app) throws Exception {
        BuyerSession.start(app);
        String key;
        try (Scanner scanner = new Scanner(new URL(BuyerSession.base + "/login/mConf").openStream(), "UTF-8").useDelimiter("\\A")) {
            key = JsonParser.parseString(scanner.next()).getAsJsonObject().getAsJsonObject("data").get("key").getAsString();
        }
        JsonObject val = new JsonObject();
        val.addProperty("accounts_name", "13900000002");
        val.addProperty("accounts_pass", PasswordEncryptor.encrypt("123456", key));
        val.addProperty("area_num_id", "1");
        val.addProperty("action", "noSkey");
        AppGlobals.skey = BuyerSession.post("DingHuo", "getSkeyValue", val).getAsJsonObject("data").get("skey").getAsString();
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        String reply = BuyerSession.post("Manager", "systemSet", session).toString();
        MHomeActivity.systemInfo = JsonUtil.parseJson(reply, ManagerSystemInfoResult.class).getData();
        // the app's screens read the top activity of the running task on resume
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MHomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The seller home as the login opens it, with the push service it binds to. */
    public static MHomeActivity home(Application app) {
        Intent bind = new Intent(app, PushService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                Robolectric.buildService(PushService.class, bind).create().get().onBind(bind));
        return Robolectric.buildActivity(MHomeActivity.class, new Intent(app, MHomeActivity.class).putExtra("p_mskey", AppGlobals.skey))
                .setup().get();
    }

    public static void stop() {
        MHomeActivity.systemInfo = null;
        MHomeActivity.cartGoods.clear();
        BuyerSession.stop();
    }
}
