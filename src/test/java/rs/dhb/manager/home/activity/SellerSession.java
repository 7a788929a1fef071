package rs.dhb.manager.home.activity;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.zenvidex.dhbplugin.json.JsonUtil;

import org.robolectric.Robolectric;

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
        start(app, "13900000002");
    }

    /** The same with the seller account of this mobile. */
    public static void start(Application app, String mobile) throws Exception {
        BuyerSession.start(app);
        AppGlobals.skey = BuyerSession.logIn(mobile, "123456").getAsJsonObject("data").get("skey").getAsString();
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        String reply = BuyerSession.post("Manager", "systemSet", session).toString();
        MHomeActivity.systemInfo = JsonUtil.parseJson(reply, ManagerSystemInfoResult.class).getData();
    }

    /** The seller home as the login opens it, with the push service it binds to. */
    public static MHomeActivity home(Application app) {
        BuyerSession.bindPushService(app);
        return Robolectric.buildActivity(MHomeActivity.class, new Intent(app, MHomeActivity.class).putExtra("p_mskey", AppGlobals.skey))
                .setup().get();
    }

    public static void stop() {
        MHomeActivity.systemInfo = null;
        MHomeActivity.cartGoods.clear();
        BuyerSession.stop();
    }
}
