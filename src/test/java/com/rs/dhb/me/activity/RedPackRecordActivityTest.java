/*
 * Opens the red-packet record activity after MeScreens.start and stops with MeScreens.stop after
 * the test. Once its adapter holds one row, it checks that the list is visible, noData is gone and
 * the row's text1 contains 下单红包.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rs.dhb.goods.activity.BuyerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The red-packet history shows the buyer's seeded red packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPackRecordActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void listsTheRedPackets() throws Exception {
        RedPackRecordActivity records = Robolectric.buildActivity(RedPackRecordActivity.class).setup().get();
        // The adapter may still be null before the load finishes, so the null check comes first;
        // exactly one row is expected.
        waitFor(() -> records.lv.getAdapter() != null && records.lv.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, records.lv.getVisibility());
        assertEquals(View.GONE, records.noData.getVisibility());
        View row = records.lv.getAdapter().getView(0, null, records.lv);
        assertTrue(((TextView) row.findViewById(android.R.id.text1)).getText().toString().contains("下单红包"));
    }
}
