/*
 * Drives the payment screens under Robolectric while signed in through MeScreens, then checks the
 * outcome with BuyerSession.post queries as well as through the UI. signIn starts the session and
 * points C.H5Url at the session base so the quick-pay page loads from it. stopServer puts the
 * saved value back before stopping, so the static field does not carry over into later tests. Each
 * test opens a screen, reads the intent it started through its shadow, and builds the next
 * activity from that intent, following the same chain the app would.
 */
package com.rs.dhb.pay;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.me.activity.MeScreens;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.MoneyAccountFragment;
import com.rs.dhb.order.activity.OrderScreens;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.yjf.YjfActivity;
import com.zenvidex.dhbplugin.json.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: the quick-pay page and its result, and an offline transfer left for the supplier to confirm. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Sent as ordersNum both to the quick-pay page and in the amount due for the offline transfer.
     */
    private static final String ORDER = "DH202612100002";
    /**
     * Read when the class loads, before signIn overwrites C.H5Url, so stopServer can restore it
     * after every test.
     */
    private static final String RELEASE_H5_URL = C.H5Url;

    @Before
    public void signIn() throws Exception {
        // Must run before any post, because post sends AppGlobals.skey from the signed-in session.
        MeScreens.start(RuntimeEnvironment.getApplication());
        // as the home screen does from test_h5_url
        C.H5Url = BuyerSession.base;
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when a test fails, so C.H5Url is restored either way.
        C.H5Url = RELEASE_H5_URL;
        MeScreens.stop();
    }

    /**
     * Sends {"skey": session key, key: value} as the named DingHuo action; with a null key only
     * skey is sent, which is how myInfo and myFinancePayinfo are called.
     */
    private static JsonObject post(String action, String key, String value) throws Exception {
        JsonObject val = new JsonObject();
        val.addProperty("skey", AppGlobals.skey);
        if (key != null) {
            val.addProperty(key, value);
        }
        return BuyerSession.post("DingHuo", action, val);
    }

    @Test
    public void leavingTheQuickPayPageReportsTheOrderUnpaid() throws Exception {
        // The amount 156 is the figure later expected as still unpaid, so leaving the page must
        // leave the whole amount owed.
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), YjfActivity.class).putExtra("ordersNum", ORDER).putExtra("amount", "156");
        YjfActivity page = Robolectric.buildActivity(YjfActivity.class, pay).setup().get();
        // The shadow records the last URL handed to the WebView, which is enough to check where
        // the page was sent.
        String url = shadowOf((WebView) page.findViewById(R.id.yjf_pay_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BuyerSession.base + "/html/common/yijifu.html?") && url.contains("c=QuickApi&a=quickPay"));

        // Pressing back leaves the page unpaid; the page responds by starting PayFinishActivity.
        page.onBackPressed();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(PayFinishActivity.class.getName(), result.getComponent().getClassName());
        // A default of true makes this fail if the extra is missing, so it proves pay_status was
        // sent as false.
        assertFalse(result.getBooleanExtra("pay_status", true));
        PayFinishActivity finish = Robolectric.buildActivity(PayFinishActivity.class, result).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) finish.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("支付未完成", ((TextView) content.getChildAt(0)).getText().toString());
        // Asked of the server after the UI flow: the full 156 is still unpaid.
        assertEquals("156", post("ordersContent", "orders_id", "2").getAsJsonObject("data").get("account_notpaid").getAsString());
    }

    @Test
    public void aTopUpGoesOnlyThroughTheQuickPayPageAndLeavesTheBalanceAsItWas() throws Exception {
        MoneyAccountActivity account = Robolectric.buildActivity(MoneyAccountActivity.class).setup().get();
        // Calls the top-up branch of the account screen's callback directly, which starts the
        // pay-method choice.
        account.onCallback(MoneyAccountFragment.TYPE_RECHARGE, 0, null);
        PayMethodChoiceActivity choice = Robolectric.buildActivity(PayMethodChoiceActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        ListView types = OrderScreens.find(choice.getWindow().getDecorView(), ListView.class, null);
        // The list fills asynchronously; waiting for exactly one entry also checks that quick pay
        // is the only method offered for a top-up.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
        assertEquals("快捷支付", types.getAdapter().getItem(0));
        types.setItemChecked(0, true);
        OrderScreens.find(choice.getWindow().getDecorView(), EditText.class, null).setText("100");
        OrderScreens.find(choice.getWindow().getDecorView(), Button.class, "确认支付").performClick();

        YjfActivity page = Robolectric.buildActivity(YjfActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.yjf_pay_web)).getLastLoadedUrl();
        // A top-up carries an empty orders_num, and the typed amount is passed as the string
        // "100".
        assertTrue(url, url.contains("\"orders_num\":\"\",\"amount\":\"100\""));
        page.onBackPressed();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("cz", result.getStringExtra("type"));
        assertFalse(result.getBooleanExtra("pay_status", true));
        // Backing out must not credit the account, so the balance from myInfo is still 1200.
        assertEquals("1200", post("myInfo", null, null).getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void anOfflineTransferIsRecordedForConfirmationAndLeavesTheOrderUnpaid() throws Exception {
        MoneyAccountActivity screen = Robolectric.buildActivity(MoneyAccountActivity.class).setup().get();
        // Built from JSON so that only the amount due and the order number are set.
        PayMethodsResult.PayMethods due = JsonUtil.fromJson("{\"shouldPay\":\"156\",\"ordersNum\":\"" + ORDER + "\"}",
                PayMethodsResult.PayMethods.class);
        screen.onCallback(600, 0, due);
        // The transfer form is the second fragment; waiting until its sub_list has three rows
        // makes sure it is bound before submit is pressed.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2
                && ((ListView) screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.sub_list)).getCount() == 3);
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.sub_button).performClick();
        waitFor(() -> "已提交，等待商家确认".equals(ShadowToast.getTextOfLatestToast()));
        // The fragment count dropping back to one shows the form closed itself after submitting.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 1);

        // The first entry of the pay-info list is taken as the newest record.
        JsonObject latest = post("myFinancePayinfo", null, null).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("156", latest.get("amount").getAsString());
        assertEquals("2", latest.get("type").getAsString());
        // The transfer only awaits confirmation, so the order's unpaid amount stays at 156.
        assertEquals("156", post("ordersContent", "orders_id", "2").getAsJsonObject("data").get("account_notpaid").getAsString());
    }
}
