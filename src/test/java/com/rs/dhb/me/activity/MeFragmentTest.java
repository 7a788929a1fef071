/*
 * Tests the "me" tab fragment hosted in a bare FragmentActivity, plus two paths through
 * HomeActivity. Setup signs in, adds a MeFragment with commitNow, and waits until the balance
 * field shows 1250, so myInfo has been applied before any test runs. Tests read the fragment's
 * fields directly, click its views, and inspect the host's next started activity or the latest
 * dialog. Server state is checked afterwards with BuyerSession.post. The button and find helpers
 * search a dialog's view tree depth first.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.verification.CheckIdCardActivity;
import com.rs.dhb.verification.CheckLicenseActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * The "me" tab: the account figures of myInfo, logging out, and switching to the seller app after
 * the password check.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Created anew in each setup; activities that the fragment launches are recorded on this
     * host's shadow.
     */
    private FragmentActivity host;
    private MeFragment me;

    @Before
    public void openTheMeTab() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        me = new MeFragment();
        // commitNow runs the transaction at once, unlike commit, so the fragment's views exist
        // when the wait below reads blanceV.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // balance 1200 + rebate 50; two unused coupons, one red packet
        waitFor(() -> "1250".equals(me.blanceV.getText().toString()));
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void showsTheAccountFiguresAndTheInviteEntry() {
        assertEquals("2", me.mTvDiscountsCount.getText().toString());
        assertEquals("1", me.tvRedPackCount.getText().toString());
        assertEquals(View.VISIBLE, me.changeRole.getVisibility());
        // the four base entries, the invite entry and the loan entry
        assertEquals(6, me.rvIcons.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedViewListsEachEntryOnce() throws Exception {
        // Detaching and attaching destroys and rebuilds the fragment's view while keeping the same
        // instance. Entries added again on each view creation would therefore push the count past
        // six.
        host.getSupportFragmentManager().beginTransaction().detach(me).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(me).commitNow();
        waitFor(() -> me.rvIcons.getAdapter().getItemCount() == 6);
    }

    @Test
    public void showsQuickPayLoanPayAndStoreEntriesTheClientHas() throws Exception {
        assertEquals(me.getString(R.string.yikaitong_p3a), me.quickV.getText().toString());
        assertEquals(View.VISIBLE, me.mePayLayout.getVisibility());
        assertEquals(View.VISIBLE, me.mIvShop.getVisibility());
        // the store icon opens the client's store page
        me.mIvShop.performClick();
        // getNextStartedActivity consumes the recorded intent; its adUrl extra carries the store
        // page address.
        String store = shadowOf(host).getNextStartedActivity().getStringExtra("adUrl");
        assertTrue(store, store.startsWith(BuyerSession.base + "/html/common/"));
        // The address is opened against the running server and must answer 200, so the link must
        // reach a served page, not just carry the right prefix.
        assertEquals(200, ((HttpURLConnection) new URL(store).openConnection()).getResponseCode());
    }

    @Test
    public void anOpenVerificationOpensTheIdCardAndLicenceScreens() throws Exception {
        // 南门小卖部 (13800000004) has passed neither the real-name nor the licence verification
        AppGlobals.skey = BuyerSession.logIn("13800000004", "123456").getAsJsonObject("data").get("skey").getAsString();
        BuyerSession.loadSettings(RuntimeEnvironment.getApplication());
        MeFragment open = new MeFragment();
        // replace removes the setup's fragment, so only the unverified client's page sits in the
        // container.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, open).commitNow();
        assertEquals(open.getString(R.string.me_unverified), open.tvBusinessAuthentication.getText().toString());
        open.me_authentication.performClick();
        assertEquals(CheckIdCardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        open.meBusinessAuthentication.performClick();
        assertEquals(CheckLicenseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // the legacy home shows the client's warning; a tap on it opens the licence screen
        BuyerSession.bindPushService(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.rl_warning).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.rl_warning).performClick();
        assertEquals(CheckLicenseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomesMeTabLaysOutThePage() {
        BuyerSession.bindPushService(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_me).performClick();
        // Runs the tasks the tab click left queued on the main looper, so the page switch is done
        // before the layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getWindow().getDecorView();
        // Laying out the whole decor view at 720×1280 gives the page a real size; without it,
        // getHeight stays 0 and isShown depends on no layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        View page = home.getSupportFragmentManager().findFragmentById(R.id.home_framel).getView();
        assertTrue(page.findViewById(R.id.me_info_layout) != null && page.isShown());
        assertTrue(page.getHeight() > 0);
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        // The old skey is kept so the server can be asked afterwards how it answers for it.
        String skey = AppGlobals.skey;
        me.checkBtn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text anywhere in the dialog's view tree.
        button((ViewGroup) confirm.getWindow().getDecorView(), host.getString(R.string.queding_mqj)).performClick();
        waitFor(() -> {
            // peekNextStartedActivity leaves the intent in place, so polling does not consume it.
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(AppGlobals.skey);
        JsonObject session = new JsonObject();
        session.addProperty("skey", skey);
        // Logout is checked on the server as well as in AppGlobals.skey: myInfo must answer with
        // code "119" for the old skey.
        assertEquals("119", BuyerSession.post("DingHuo", "myInfo", session).get("code").getAsString());
    }

    @Test
    public void switchesToTheSellerAppWithTheRightPassword() throws Exception {
        me.changeRole.performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) check.getWindow().getDecorView();
        // find returns the first EditText in depth-first order, which here is the password field.
        find(root, EditText.class).setText("123456");
        button(root, host.getString(R.string.queding_mqj)).performClick();
        waitFor(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && MHomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The seller session key handed to MHomeActivity as p_mskey is tried against
        // MyManager/myInfo, which must answer with code "100".
        String mskey = shadowOf(host).getNextStartedActivity().getStringExtra("p_mskey");
        JsonObject session = new JsonObject();
        session.addProperty("skey", mskey);
        assertEquals("100", BuyerSession.post("MyManager", "myInfo", session).get("code").getAsString());
    }

    /**
     * Depth-first search, in child order, for a Button whose text equals the given string. It
     * returns the first match, or null when there is none, so a missing button fails at
     * performClick with a NullPointerException.
     */
    private static Button button(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button found = button((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                return (T) child;
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
