/*
 * Opens the contact-provider screen signed in and waits until its list has more than one row. It
 * then lays the list out by hand and checks that row 0 carries a title text and row 1 a phone
 * view.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rs.dhb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Contact provider": the supplier's name over its service contacts, each a row with its number. */
@RunWith(RobolectricTestRunner.class)
public class ContactProviderActivityTest {
    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void listsTheContactsUnderTheSupplier() throws Exception {
        ContactProviderActivity screen = Robolectric.buildActivity(ContactProviderActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Children exist only after a layout pass. measure(0, 0) uses UNSPECIFIED specs, and
        // layout then gives a 720×1280 area, so getChildAt(0) and getChildAt(1) are not null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertNotNull(list.getChildAt(1).findViewById(R.id.tv_phone));
        assertNotNull(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText());
    }
}
