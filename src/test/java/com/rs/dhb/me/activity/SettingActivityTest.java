/*
 * Opens SettingActivity after MeScreens.start and checks it through clicks. Three rows each start
 * a given account activity. Unregistering through its popup leads to LoginActivity and leaves the
 * old skey answered with code 119 by BuyerSession.post. Two find helpers walk the view tree depth
 * first: one matches by type, the other by Button type and exact text.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.view.UnRegisterPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings menu: its rows open the account screens; unregistering ends the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void rowsOpenTheAccountScreens() {
        // rows and screens are parallel arrays: the i-th row must start the i-th activity, so both
        // must keep the same order and length.
        int[] rows = {R.id.setting_edit_password, R.id.setting_edit_account, R.id.setting_person_info};
        Class<?>[] screens = {EditPasswordActivity.class, EditAccountActivity.class, PersonInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unregisteringEndsTheAccountAndReturnsToLogin() throws Exception {
        // The skey is saved before unregistering because the final check posts with it after the
        // account has been ended.
        String skey = AppGlobals.skey;
        settings.setting_unregister.performClick();
        UnRegisterPopupView popup = find((ViewGroup) settings.getWindow().getDecorView(), UnRegisterPopupView.class);
        assertNotNull(popup);
        Button confirm = find(popup, Button.class, settings.getString(R.string.queding_mqj));
        confirm.performClick();
        waitFor(() -> {
            // peekNextStartedActivity does not remove the intent, so each poll of the wait sees
            // the same queued intent.
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        JsonObject session = new JsonObject();
        session.addProperty("skey", skey);
        // Expects myInfo to answer the saved skey with code 119.
        assertEquals("119", BuyerSession.post("DingHuo", "myInfo", session).get("code").getAsString());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks the tree the same way as the type search, but a match also needs the button's text to
     * equal text exactly. text must not be null, since equals is called on it.
     */
    static Button find(View view, Class<Button> type, String text) {
        if (type.isInstance(view) && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
