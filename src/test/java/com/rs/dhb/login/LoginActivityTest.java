package com.rs.dhb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import rs.dhb.manager.home.activity.MHomeActivity;
import standin.StandInServer;

/**
 * Password login against the stand-in server: the key is fetched, the password sent encrypted
 * with it, and the reply's type decides the home that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final String releaseBaseUrl = C.BaseUrl;
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + StandInServer.start(0);
        d.a = true;
        // the task list the base screen reads on resume
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, LoginActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        SpUtils.putString(app, "test_base_url", base + "/api.php");
        SpUtils.putString(app, "test_h5_url", base);
        SpUtils.putString(app, "test_login_key_url", base + "/login/mConf");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView area = login.findViewById(R.id.tv_area);
        // the area codes have arrived when the area picker is armed
        waitFor(area::hasOnClickListeners);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        d.a = false;
        C.BaseUrl = releaseBaseUrl;
    }

    /** Lets the main thread take the server's replies until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 500 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            held = condition.getAsBoolean();
        }
        assertTrue("timed out", held);
    }

    /** Types the account and password, taps login and waits for the next screen or the tip. */
    private Intent logIn(String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edt_username)).setText(account);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TextView tips = login.findViewById(R.id.tips);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || tips.getVisibility() == View.VISIBLE);
        return next[0];
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Intent next = logIn("13800000001", "wrong-password");
        assertNull(next);
        assertEquals("账号或密码错误", ((TextView) login.findViewById(R.id.tips)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void buyerLoginOpensTheBuyerHome() throws Exception {
        Intent next = logIn("138 0000 0001", "123456");
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SpUtils.getString(login, "p_skey"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void sellerLoginOpensTheSellerHome() throws Exception {
        Intent next = logIn("13900000002", "123456");
        assertEquals(MHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SpUtils.getString(login, "p_mskey"), next.getStringExtra("p_mskey"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void theAgreementsComeFromTheTestHost() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login.findViewById(R.id.tv_agreement).performClick();
        waitFor(() -> login.getWindow().getDecorView().findViewById(R.id.wv_agreement) != null);
        WebView page = login.getWindow().getDecorView().findViewById(R.id.wv_agreement);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String shown = new String(Files.readAllBytes(Paths.get(shadowOf(page).getLastLoadedUrl().substring("file:".length()))), "UTF-8");
        assertTrue(shown, shown.contains("平台服务协议"));
    }
}
