/*
 * Runs NewHomeActivity and the legacy HomeActivity against the local server, signed in by
 * BuyerSession, and checks what they show, what they start and what they send. logIn keeps the
 * skey only in the stored p_skey preference and clears AppGlobals.skey, so a home has to restore
 * the session itself; most HomeActivity tests put AppGlobals.skey back and load the settings
 * first. Server state is read back through call(), started screens through Robolectric's next
 * started intent, and dialogs through ShadowDialog. Tests that need cart lines fill the local cart
 * with saveCartLine before a home opens. stopServer resets the shared session, C.H5Url and the
 * skey after each test.
 */
package com.rs.dhb.home;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.home.activity.BrandActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.AboutDhbActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.shoppingcar.activity.CartFragment;
import com.rs.dhb.message.activity.DetailMessageActivity;
import com.rs.dhb.view.DiscountsDialog;
import com.rs.dhb.view.RemarkDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvidex.dhbplugin.utils.SpUtils;

import rs.dhb.manager.view.DHBDialog;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

/**
 * The buyer homes against the stand-in server. The new home (the start path): the feed, the
 * drawer, the gift-coupon popup, the crash upload, the local-cart sync, the exit and the session
 * end. The legacy home (the seller's switch, the trial key, a confirmed order, push): its feed.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyerHomeTest {
    /**
     * Taken when the test instance is built, so stopServer can put C.H5Url back after each test.
     */
    private final String releaseH5Url = C.H5Url;
    private Application app;
    private String skey;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BuyerSession.start(app);
        // The skey is kept in a field for direct server calls and stored as p_skey, while the
        // global is cleared, so the home starts the way it does from a stored login.
        skey = AppGlobals.skey;
        SpUtils.putString(app, "p_skey", skey);
        AppGlobals.skey = null;
        // The push service is bound so the homes can register with it when they start.
        BuyerSession.bindPushService(app);
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
        C.H5Url = releaseH5Url;
        AppGlobals.skey = null;
    }

    /** Posts one action as the app does and returns the reply's data. */
    private JSONObject call(String controller, String action, JSONObject val) throws Exception {
        JSONObject reply = new JSONObject(BuyerSession.post(controller, action,
                JsonParser.parseString(val.toString()).getAsJsonObject()).toString());
        assertTrue(reply.toString(), reply.has("data"));
        return reply.getJSONObject("data");
    }

    /** Opens the home and waits until the first page of topic goods is listed under the head. */
    private NewHomeActivity openHome() throws InterruptedException {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView goods = home.findViewById(R.id.rv_home);
            return goods != null && goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1;
        });
        return home;
    }

    /**
     * Each call takes the next started intent off the queue, or null if there is none. The waits
     * below store it in an array, since asking again would lose it.
     */
    private Intent nextScreen(Activity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private static Button button(Dialog dialog, String text) {
        return findButton(dialog.getWindow().getDecorView(), text);
    }

    /**
     * A null text matches the first button found; otherwise the text must equal the button's text.
     * The search is depth-first in child order and returns null when nothing matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && (text == null || text.contentEquals(((Button) view).getText()))) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedShowsTabsBannersTopicGoodsAndTheDrawerAccount() throws Exception {
        NewHomeActivity home = openHome();
        // The main pager holds 4 tabs.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.vp_main)).getAdapter().getCount());
        // two banners and a copy of each at the ends for the endless scroll
        waitFor(() -> ((ViewPager) home.findViewById(R.id.fgm_goods_act)).getAdapter() != null);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.fgm_goods_act)).getAdapter().getCount());
        // the head and the two goods of the first topic
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_home)).getAdapter().getItemCount());

        JSONObject info = call("DingHuo", "myInfo", new JSONObject().put("skey", skey));
        TextView balance = home.findViewById(R.id.tv_balance);
        waitFor(() -> balance.getText().length() > 0);
        // The drawer balance is "$" followed by the balance that myInfo returns for the same skey.
        assertEquals("$" + info.getString("balance"), balance.getText().toString());
        assertEquals(info.getString("coupon_count"),
                ((TextView) home.findViewById(R.id.rl_draw_content).findViewById(R.id.tv_coupon)).getText().toString());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        NewHomeActivity home = openHome();
        home.findViewById(R.id.rl_coupon).performClick();
        Intent coupons = nextScreen(home);
        assertEquals(DiscountActivity.class.getName(), coupons.getComponent().getClassName());
        // The default of 0 makes a missing DISCOUNT_ACTION extra fail the check against 2.
        assertEquals(2, coupons.getIntExtra("DISCOUNT_ACTION", 0));

        home.findViewById(R.id.rl_wishlist).performClick();
        Intent wishlist = nextScreen(home);
        assertEquals(GoodsListActivity.class.getName(), wishlist.getComponent().getClassName());
        // The wishlist entry opens the goods list with tag id "-2".
        assertEquals("-2", wishlist.getStringExtra("tag_id"));

        home.findViewById(R.id.rl_us).performClick();
        assertEquals(AboutDhbActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.rl_msg).performClick();
        Intent notices = nextScreen(home);
        assertEquals(DetailMessageActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("custom", notices.getStringExtra("a"));

        home.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DHBDialog && confirm.isShowing());
        // Confirms the logout dialog with the button labelled by the queding_mqj string.
        button(confirm, app.getString(R.string.queding_mqj)).performClick();
        Intent[] next = new Intent[1];
        // The login screen is started only after the logout request, so its intent is waited for.
        waitFor(() -> (next[0] = nextScreen(home)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Logging out removes the stored p_skey and finishes the home.
        assertNull(SpUtils.getString(app, "p_skey"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceQuickly() throws Exception {
        NewHomeActivity home = openHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // The second press comes straight after the first, so it falls inside the double-press
        // window and finishes the home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void giftCouponsPopUpAndAreReceived() throws Exception {
        NewHomeActivity home = openHome();
        // The coupon count is read before, so the popup's effect is measured as a change of 1.
        int before = call("Coupon", "myCoupon", new JSONObject().put("skey", skey)).getInt("count");
        // This broadcast makes the home ask for gift coupons and show the popup.
        home.sendBroadcast(new Intent("com.home.loadDiscounts"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiscountsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        // With a null text, the first button in the popup is tapped.
        button(popup, null).performClick();
        waitFor(() -> !popup.isShowing());

        assertEquals(before + 1, call("Coupon", "myCoupon", new JSONObject().put("skey", skey)).getInt("count"));
        // After receiving, no gift coupons are left to offer, and the home has broadcast that the
        // buyer's coupons changed.
        assertEquals(0, call("Coupon", "couponHome", new JSONObject().put("skey", skey).put("type", "gift")).getInt("count"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.me.change.discounts".equals(i.getAction())));
    }

    @Test
    public void storedCrashIsUploadedAndThenForgotten() throws Exception {
        // A stored crash report and page, as left behind after a crash, are found by the home when
        // it opens.
        SpUtils.putString(app, "crash_info", "java.lang.IllegalStateException: boom");
        SpUtils.putString(app, "crash_page", "CartActivity");
        openHome();
        // Both keys are removed once the upload succeeds, so the page key must already be null
        // when the info key is.
        waitFor(() -> SpUtils.getString(app, "crash_info") == null);
        assertNull(SpUtils.getString(app, "crash_page"));
    }

    /** Puts three of a goods' base units in the local cart, as the goods list does. */
    private static void saveCartLine(String goodsId, String priceId) {
        SimpleCartItem item = new SimpleCartItem();
        item.setGoodsId(goodsId);
        item.setOptionsId("0");
        item.setPriceId(priceId);
        item.setNumber("3");
        item.setUnits("base_units");
        item.setIsSelected("T");
        item.setAccountId(AppGlobals.accountId);
        CartDao.saveCartItem(item, 2);
    }

    /**
     * Returns the last CartFragment among the home's fragments, or null if there is none.
     */
    private static CartFragment cartTab(NewHomeActivity home) {
        CartFragment cart = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            cart = f instanceof CartFragment ? (CartFragment) f : cart;
        }
        return cart;
    }

    /** Taps the line's remark, types the text and confirms it. */
    private static void writeRemark(View line, String text) throws Exception {
        line.findViewById(R.id.tv_note).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RemarkDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).setText(text);
        button(dialog, dialog.getContext().getString(R.string.queding_mqj)).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void aRemarkSavedInTheCartTabMarksItsLine() throws Exception {
        saveCartLine("1", "101");
        NewHomeActivity home = openHome();
        CartFragment cart = cartTab(home);
        ExpandableListView list = cart.getView().findViewById(R.id.listView);
        // One saved cart line forms one group.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        writeRemark(list.getExpandableListAdapter().getGroupView(0, true, null, list), "放门卫室");
        // the line shows its remark mark at once
        waitFor(() -> list.getExpandableListAdapter().getGroupView(0, true, null, list)
                .findViewById(R.id.iv_note).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPlanSavedFromTheCartTabCarriesAnOptionRemarkOnThatOption() throws Exception {
        // Points the plan request at the local server's path.
        SpUtils.putString(app, "test_new_plan_url", BuyerSession.base + "/YSAPP/APPCloudPlanNew/");
        saveCartLine("1", "101");
        saveCartLine("2", "201");
        // Goods "2" is saved under two price ids, so the list has 2 groups, and the tea's second
        // option is child (1, 1).
        saveCartLine("2", "202");
        NewHomeActivity home = openHome();
        CartFragment cart = cartTab(home);
        ExpandableListView list = cart.getView().findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        writeRemark(list.getExpandableListAdapter().getChildView(1, 1, false, null, list), "1L 要冰的");
        // a company that is not direct-supply (the home has stored the stand-in's setting by now)
        SpUtils.putString(app, "companytype", "non-direct");
        // The saved plan's cart is logged under the tag read below, and the test takes the first
        // entry of that log.
        cart.getView().findViewById(R.id.addBtn).performClick();
        // the cart the plan is saved from: the remark on the tea's 1L, none on the juice
        JsonObject sent = JsonParser.parseString(ShadowLog.getLogsForTag("看看传给erp的数据").get(0).msg).getAsJsonObject();
        assertEquals("", sent.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject().get("remark").getAsString());
        // Group 0, option 0 is the juice with an empty remark; group 1, option 1 carries the
        // remark written above.
        assertEquals("1L 要冰的", sent.getAsJsonArray("list").get(1).getAsJsonObject().getAsJsonArray("option_data").get(1).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void refreshSubmitsTheLocalCartFirst() throws Exception {
        NewHomeActivity home = openHome();
        // The server's cart count is read before a local line is added, so the sync shows up as
        // before + 1.
        int before = call("DingHuo", "cartListGoods", new JSONObject().put("skey", skey)).getInt("count");
        saveCartLine("3", "301");

        ((SmartRefreshLayout) home.findViewById(R.id.sr_main)).h();
        // Polls the server until the local line for goods "3" has been submitted; a failed call
        // counts as not yet.
        waitFor(() -> {
            try {
                return call("DingHuo", "cartListGoods", new JSONObject().put("skey", skey)).getInt("count") == before + 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void anExpiredSessionOpensLogin() throws Exception {
        // A stored session the server rejects sends the home to login, finishes it and clears
        // p_skey.
        SpUtils.putString(app, "p_skey", "expired-session");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(home)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(SpUtils.getString(app, "p_skey"));
    }

    @Test
    public void aDrawerLogoutAfterTheSessionEndedOpensLogin() throws Exception {
        NewHomeActivity home = openHome();
        // The session is replaced after the home has loaded, so the logout request meets an ended
        // session.
        AppGlobals.skey = "ended-session";
        home.findViewById(R.id.tv_logout).performClick();
        button(ShadowDialog.getLatestDialog(), app.getString(R.string.queding_mqj)).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(home)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void legacyHomeShowsBannersCombosAndTopicGoods() throws Exception {
        // the legacy home is opened after a home has kept the settings of the session
        AppGlobals.skey = skey;
        BuyerSession.loadSettings(app);
        // the login screen started JPush (its registration id) before the push service is bound
        PushManager.init();
        BuyerSession.bindPushService(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        // two banners and a copy of each at the ends for the endless scroll
        assertEquals(4, ((ViewPager) home.findViewById(R.id.fgm_goods_act)).getAdapter().getCount());
        // The first topic has 2 goods, and there is 1 combo.
        assertEquals(2, goods.getAdapter().getItemCount());
        RecyclerView combos = home.findViewById(R.id.rv_tc);
        waitFor(() -> combos.getAdapter() != null);
        assertEquals(1, combos.getAdapter().getItemCount());
        // the first start shows the company's safety notice; the account's push titles become its push tags
        waitFor(() -> shows(home.getWindow().getDecorView(), "请妥善保管您的账号和密码"));
        // The HashSet comparison ignores order, and a missing set reads as null and fails.
        waitFor(() -> new HashSet<>(Arrays.asList("order", "return", "notice"))
                .equals(app.getSharedPreferences("jpush_stand_in", 0).getStringSet("tags", null)));
    }

    @Test
    public void legacyHomesBrandCellOpensTheBrandPage() throws Exception {
        AppGlobals.skey = skey;
        BuyerSession.loadSettings(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView brands = home.findViewById(R.id.rv_brand_new);
        waitFor(() -> brands.getAdapter() != null && brands.findViewHolderForAdapterPosition(0) != null);
        // the three logos share the strip; the user taps the first one's cell
        assertTrue(brands.findViewHolderForAdapterPosition(2) != null);
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(home)) != null);
        // Robolectric does not start the next activity itself, so the captured intent is used to
        // build the brand page.
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, next[0]).setup().get();
        // brand 鲜果园: its promotion on top, its one goods in the grid
        assertEquals("鲜榨橙汁 1L", ((TextView) brand.findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals(1, ((RecyclerView) brand.findViewById(R.id.rv_brand_good_list)).getAdapter().getItemCount());
    }

    /**
     * Returns true if this view or any descendant is a TextView whose text contains the given
     * text; views that are not groups end the loop at once.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void legacyHomeSearchesAShortScannedCode() throws Exception {
        AppGlobals.skey = skey;
        BuyerSession.loadSettings(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.scan).performClick();
        Bundle scan = new Bundle();
        scan.putString("erweima", "12345");
        // Delivers the result the scan screen would return: a bundle under "ewm" holding the code
        // under "erweima".
        shadowOf(home).receiveResult(new Intent(home, ScanActivity.class), Activity.RESULT_OK, new Intent().putExtra("ewm", scan));
        Intent search = nextScreen(home);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The scanned code is handed to the search results unchanged, as the code extra.
        assertEquals("12345", search.getStringExtra("code"));
    }

    @Test
    public void legacyHomeShowsCustomerServiceForADirectSupplier() throws Exception {
        // No skey is restored and no settings are loaded here, so the home has to load the company
        // setting itself and store companytype as "direct".
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> "direct".equals(SpUtils.getString(app, "companytype")));
        // For a direct supplier the customer service button is shown, and the order tab reads 订单.
        assertEquals(View.VISIBLE, home.bt_customer_service.getVisibility());
        assertEquals("订单", ((TextView) home.findViewById(R.id.home_order)).getText().toString());
    }
}
