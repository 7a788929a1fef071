/*
 * Exercises the password-login screen end to end. Before each test, BuyerSession's server is
 * served, LoginActivity is built, and the test waits until the area picker has a click listener.
 * logIn fills in the account and password, taps login, and polls until either a started activity
 * or the visible tips appear; it returns that intent, or null. The tests cover the server's
 * failure message and a stored login name surviving a failed attempt. They also cover which home
 * opens for buyer and seller accounts, the update dialog's download and the agreement page's local
 * file.
 */
package com.rs.dhb.login;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Password login against the stand-in server: the key is fetched, the password sent encrypted
 * with it, and the reply's type decides the home that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BuyerSession.serve(app);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView area = login.findViewById(R.id.tv_area);
        // the area codes have arrived when the area picker is armed
        waitFor(area::hasOnClickListeners);
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    /** Types the account and password, taps login and waits for the next screen or the tip. */
    private Intent logIn(String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edt_username)).setText(account);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TextView tips = login.findViewById(R.id.tips);
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the shadow's queue, so it has to be stored the first time it is
        // seen.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || tips.getVisibility() == View.VISIBLE);
        return next[0];
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Intent next = logIn("13800000001", "wrong-password");
        // A null intent means waitFor ended because the tips became visible, not because a screen
        // opened.
        assertNull(next);
        assertEquals("账号或密码错误", ((TextView) login.findViewById(R.id.tips)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailedLoginKeepsTheLastAccount() throws Exception {
        // A different name is stored first, so the assertion can tell whether the failed attempt
        // with another account overwrote it.
        SpUtils.putString(login, "login_name", "13800000001");
        logIn("13800000003", "wrong-password");
        assertEquals("13800000001", SpUtils.getString(login, "login_name"));
    }

    @Test
    public void buyerLoginOpensTheBuyerHome() throws Exception {
        // Typed with spaces, this account is still accepted as a buyer login.
        Intent next = logIn("138 0000 0001", "123456");
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SpUtils.getString(login, "p_skey"));
        assertTrue(login.isFinishing());
        // the home registers with the push service: the account's push titles become its push tags
        BuyerSession.bindPushService(RuntimeEnvironment.getApplication());
        // The home is built from the exact intent that login started, so it receives whatever
        // extras login put on it.
        Robolectric.buildActivity(NewHomeActivity.class, next).setup();
        // The tags are compared as a set, so their order does not matter; a missing preference
        // (null) keeps waitFor polling.
        waitFor(() -> new HashSet<>(Arrays.asList("order", "return", "notice"))
                .equals(login.getSharedPreferences("jpush_stand_in", 0).getStringSet("tags", null)));
    }

    @Test
    public void sellerLoginOpensTheSellerHome() throws Exception {
        Intent next = logIn("13900000002", "123456");
        assertEquals(MHomeActivity.class.getName(), next.getComponent().getClassName());
        // The seller home gets the seller key both in storage and as an intent extra, and the two
        // must be equal.
        assertEquals(SpUtils.getString(login, "p_mskey"), next.getStringExtra("p_mskey"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void updateDownloadsTheNewVersionsPackage() throws Exception {
        // a build without the debug flag offers the server's newer version on the login screen
        d.a = false;
        // A fresh screen is built, so its startup runs with the flag already cleared.
        LoginActivity offered = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ArrayList<View> update = new ArrayList<>();
        // The update button is found by its visible text inside the dialog's window, using the
        // same string resource the dialog shows.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(update,
                offered.getString(R.string.update_dialog_update), View.FIND_VIEWS_WITH_TEXT);
        update.get(0).performClick();
        File apk = new File(DHBDownloadDialog.DOWNLOAD_DIR + DHBDownloadDialog.APK_NAME);
        // peekNextStartedActivity leaves the intent queued, because only its presence is checked.
        // By the time it appears, the package file must have content.
        waitFor(() -> shadowOf(offered).peekNextStartedActivity() != null);
        assertTrue(apk.length() > 0);
    }

    @Test
    public void theAgreementsComeFromTheTestHost() throws Exception {
        // Storage is marked mounted before the tap. The agreement view is looked up through the
        // window's decor view, and the test waits for it to appear after the tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login.findViewById(R.id.tv_agreement).performClick();
        waitFor(() -> login.getWindow().getDecorView().findViewById(R.id.wv_agreement) != null);
        WebView page = login.getWindow().getDecorView().findViewById(R.id.wv_agreement);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The loaded URL is a file: URL. Stripping the scheme gives a local path whose UTF-8 text
        // must contain the heading; if it does not, that text becomes the failure message.
        String shown = new String(Files.readAllBytes(Paths.get(shadowOf(page).getLastLoadedUrl().substring("file:".length()))), "UTF-8");
        assertTrue(shown, shown.contains("隐私政策"));
    }
}
