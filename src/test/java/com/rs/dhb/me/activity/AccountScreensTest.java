/*
 * Tests the password, login-name and contact-details screens. Each is an activity with an me_form
 * layout whose entry fields the field helper picks by position. MeScreens.start runs before each
 * test and MeScreens.stop after it. After a submit, each test confirms the change through
 * BuyerSession, either with a login attempt using the new password or name, or with a myAccount
 * post carrying the current skey.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens of the settings menu: password, login name and contact details. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    /** The index-th entry field of the screen's form. */
    private static EditText field(Activity screen, int index) {
        // Only EditText children are counted, so labels or other views between them do not shift
        // the index. Because index-- compares before it decrements, index 0 picks the first field;
        // if the form has fewer than index+1 fields, null is returned.
        LinearLayout form = screen.findViewById(R.id.me_form);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText && index-- == 0) {
                return (EditText) form.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void changesThePasswordOnlyWithMatchingNewEntriesAndTheRightOldOne() throws Exception {
        EditPasswordActivity screen = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // The fields are the old password, the new one and its repeat. The repeat differs in its
        // last digit, and the mismatch toast is checked at once, without waiting.
        field(screen, 0).setText("123456");
        field(screen, 1).setText("654321");
        field(screen, 2).setText("654320");
        screen.findViewById(R.id.me_form_submit).performClick();
        assertEquals(screen.getString(R.string.me_password_mismatch), ShadowToast.getTextOfLatestToast());

        // The entries now match but the old password is wrong, so the toast with the server's
        // message is awaited and the screen stays open.
        field(screen, 0).setText("000000");
        field(screen, 2).setText("654321");
        screen.findViewById(R.id.me_form_submit).performClick();
        waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Field 1 still holds 654321 from before; with the right old password the submit succeeds
        // and the screen finishes.
        field(screen, 0).setText("123456");
        screen.findViewById(R.id.me_form_submit).performClick();
        waitFor(screen::isFinishing);
        // The new password now yields code 100 and the old one 101, so the server holds the
        // change.
        assertEquals("100", BuyerSession.logIn("13800000001", "654321").get("code").getAsString());
        assertEquals("101", BuyerSession.logIn("13800000001", "123456").get("code").getAsString());
    }

    @Test
    public void changesTheLoginNameAndTellsTheMePage() throws Exception {
        // The receiver on the application context records the broadcast as "type:account", so one
        // string comparison checks both extras; -1 marks a missing type.
        String[] heard = new String[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent.getIntExtra(MeFragment.CHANGE_ACCOUNT_TYPE_KEY, -1) + ":" + intent.getStringExtra("account");
            }
        }, new IntentFilter("com.me.change.account"));
        EditAccountActivity screen = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        field(screen, 0).setText("13800000077");
        screen.findViewById(R.id.me_form_submit).performClick();
        waitFor(screen::isFinishing);
        // The broadcast is polled for separately from the screen finishing, and it must carry the
        // user account type and the new name.
        waitFor(() -> (MeFragment.ACCOUNT_TYPE_USER + ":13800000077").equals(heard[0]));
        // The new login name logs in with the unchanged password.
        assertEquals("100", BuyerSession.logIn("13800000077", "123456").get("code").getAsString());
    }

    @Test
    public void showsAndSavesTheContactDetails() throws Exception {
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // contact, phone, email and address
        waitFor(() -> "李明".equals(field(screen, 0).getText().toString()));
        // Field 2 is the email in the order noted above; the wait for the contact name ensures the
        // form has already been filled from the server.
        assertEquals("lm@example.com", field(screen, 2).getText().toString());
        field(screen, 2).setText("orders@example.com");
        screen.findViewById(R.id.me_form_submit).performClick();
        waitFor(screen::isFinishing);
        // The account is read back from the server with the current skey, so the assertion checks
        // saved data rather than the form.
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        assertEquals("orders@example.com", BuyerSession.post("DingHuo", "myAccount", session)
                .getAsJsonObject("data").get("email").getAsString());
    }
}
