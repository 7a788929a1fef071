/*
 * Drives MMeActivity against the seeded seller session: it shows the profile title, changes the
 * password, edits the login account, swaps to the buyer home and logs out. Each test signs in
 * before it runs and clears the static session after. The password test restores the old password
 * on the server, and the swap test puts the seller key back before reopening the page, so later
 * steps can sign in again.
 */
package rs.dhb.manager.me.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.view.ConfirmDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rs.dhb.manager.home.activity.SellerSession;

/** The seller's me pages: profile, password change, swap to the buyer app and logout. */
@RunWith(RobolectricTestRunner.class)
public class MMeActivityTest {

    @Before
    public void signIn() throws Exception {
        // Signs in the seeded seller and loads MHomeActivity.systemInfo, which the me pages read.
        SellerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        // Clears the static key, systemInfo and cart, so no test sees state left by another.
        SellerSession.stop();
    }

    private MMeActivity open() throws Exception {
        MMeActivity activity = Robolectric.buildActivity(MMeActivity.class).setup().get();
        // The account field shows the seeded mobile only once the profile reply has been applied,
        // so callers get a fully loaded page.
        waitFor(() -> "13900000002".equals(((TextView) activity.findViewById(R.id.me_user_account)).getText().toString()));
        return activity;
    }

    /**
     * The last entry of getFragments is taken as the page pushed most recently.
     */
    private static Fragment top(MMeActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void profileThenPasswordChangeKeepsThePageUntilTheServerAccepts() throws Exception {
        MMeActivity activity = open();
        assertEquals("示例食品供应链", activity.titleV.getText().toString());

        activity.findViewById(R.id.pwd_layout).performClick();
        // Idling the main looper runs the pending fragment transaction, so the new page is in the
        // manager.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MChangePWDFragment page = (MChangePWDFragment) top(activity);
        // In form, children 0, 1 and 2 are the old, new and repeated password, and child 3
        // submits.
        ViewGroup form = page.form;
        ((EditText) form.getChildAt(0)).setText("123456");
        ((EditText) form.getChildAt(1)).setText("654321");
        ((EditText) form.getChildAt(2)).setText("654320");
        form.getChildAt(3).performClick();
        // No waitFor is needed here: the mismatch between 654321 and 654320 is reported at once,
        // before any reply arrives.
        assertEquals(activity.getString(R.string.me_password_mismatch), ShadowToast.getTextOfLatestToast());

        ((EditText) form.getChildAt(0)).setText("000000");
        ((EditText) form.getChildAt(2)).setText("654321");
        form.getChildAt(3).performClick();
        waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected old password leaves the page on top, and nothing is popped.
        assertTrue(top(activity) == page);

        ((EditText) form.getChildAt(0)).setText("123456");
        form.getChildAt(3).performClick();
        // With the right old password the change succeeds and the page pops, leaving one
        // back-stack entry.
        waitFor(() -> activity.getString(R.string.xiugaichenggong_cgx).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        // Sets the password back to 123456 straight through the server, because later sign-ins use
        // 123456. The assertion fails the test if the restore reply has any other code.
        JsonObject val = new JsonObject();
        val.addProperty("skey", AppGlobals.skey);
        val.addProperty("old_pwd", "654321");
        val.addProperty("new_pwd", "123456");
        assertEquals("100", BuyerSession.post("DingHuo", "modifyPasswordSave", val).get("code").getAsString());
    }

    @Test
    public void accountPageEditsTheLoginAccount() throws Exception {
        MMeActivity activity = open();
        activity.findViewById(R.id.lay_show_official).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MAccountInfoFragment info = (MAccountInfoFragment) top(activity);
        TextView accountV = (TextView) info.form.getChildAt(0);
        waitFor(() -> accountV.getText().toString().contains("13900000002"));
        // rightBtn shows on the account page, and it is clicked before form child 3 opens
        // MChangeInfoFragment.
        assertEquals(View.VISIBLE, activity.rightBtn.getVisibility());
        activity.rightBtn.performClick();
        info.form.getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MChangeInfoFragment edit = (MChangeInfoFragment) top(activity);
        ((EditText) edit.form.getChildAt(0)).setText("13900000009");
        edit.form.getChildAt(1).performClick();
        // Two entries remain after saving: the account page stays, and only the edit page is
        // popped.
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 2);
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        assertEquals("13900000009", BuyerSession.post("MyManager", "myInfo", session).getAsJsonObject("data").get("accounts_name").getAsString());
        // After the edit page pops, the account page is on top again.
        assertTrue(top(activity) == info);
    }

    @Test
    public void swapOpensTheBuyerHomeAndLogoutTheLogin() throws Exception {
        // The swap ends the app's seller session, so the key is kept here to reopen the page
        // without a new login.
        String sellerKey = AppGlobals.skey;
        MMeActivity activity = open();
        activity.findViewById(R.id.checkout).performClick();
        // peekNextStartedActivity only looks at the queued intent; getNextStartedActivity below
        // also takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the swap ends only the app's seller session; the server keeps it
        AppGlobals.skey = sellerKey;
        MMeActivity second = open();
        second.findViewById(R.id.logout_btn).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The last child of the dialog's button area is a row, and the last button of that row is
        // the one that confirms the logout.
        ViewGroup row = (ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
        ((Button) row.getChildAt(row.getChildCount() - 1)).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears AppGlobals.skey.
        assertEquals(null, AppGlobals.skey);
    }
}
