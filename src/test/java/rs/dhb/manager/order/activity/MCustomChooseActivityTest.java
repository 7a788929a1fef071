/*
 * Opens MCustomChooseActivity as the signed-in seller. It checks that a search action cuts the
 * client list down to one entry, and that tapping it finishes with RESULT_OK and the client's id
 * and name as extras.
 */
package rs.dhb.manager.order.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rs.dhb.manager.home.activity.SellerSession;

/** Choosing the client of a valet order: the injected presenter lists them, a search narrows, a tap returns one. */
@RunWith(RobolectricTestRunner.class)
public class MCustomChooseActivityTest {

    @Before
    public void signIn() throws Exception {
        SellerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        SellerSession.stop();
    }

    @Test
    public void searchNarrowsAndATapReturnsTheClient() throws Exception {
        MCustomChooseActivity activity = Robolectric.buildActivity(MCustomChooseActivity.class).setup().get();
        // More than one row means the full client list has loaded, so the search below really
        // narrows it.
        waitFor(() -> activity.listV.getCount() > 1);
        activity.searchV.setText("西街");
        // The search runs on the IME search action, not on each change to the text.
        activity.searchV.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.listV.getCount() == 1);
        shadowOf(activity.listV).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The search text is part of the returned client_name, and client "2" is the only one that
        // matches it.
        assertEquals("2", result.getStringExtra("client_id"));
        assertEquals("西街超市", result.getStringExtra("client_name"));
    }
}
