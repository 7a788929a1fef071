/*
 * Drives the live-stream list screen through one test: BuyerSession.start runs before it and
 * BuyerSession.stop after it. The test waits until the list holds one row and lays the list out.
 * It then checks that row's title and play-state text, taps the row and expects LiveActivity to be
 * started with a live.html URL. Finally it taps back and expects the screen to finish.
 */
package com.rs.dhb.live;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.home.activity.LiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live list against the stand-in (its action goes out as " getLiveList"): a row per stream,
 * with its state, and a tap opens the stream's page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    @Before
    public void signIn() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    @Test
    public void listsTheStreamsAndOpensOne() throws Exception {
        LiveListActivity live = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = live.findViewById(R.id.rv_live_list);
        // The rows arrive after setup returns, so the test polls until the adapter exists and
        // reports exactly one item; any other count keeps it polling.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out; an exact
        // 1080×2000 size makes room for the row, so getChildAt(0) returns it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        View row = rows.getChildAt(0);
        assertEquals("新品发布直播", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("回放", ((TextView) row.findViewById(R.id.tv_play_statue)).getText().toString());

        // The click listener sits on the row's rv_item view. The started intent is read from the
        // activity's shadow, because Robolectric records the start without opening the stream
        // page.
        row.findViewById(R.id.rv_item).performClick();
        Intent started = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("live_url").endsWith("/html/common/live.html"));

        live.findViewById(R.id.ibtn_back).performClick();
        assertTrue(live.isFinishing());
    }
}
