/*
 * Hosts OrderMessageListFragment in a bare FragmentActivity after OrderScreens.start and checks
 * where its rows lead: row 0 starts ReturnGoodsActivity with orderid 1, and row 1 starts
 * OrderDetailActivity. The rows helper unwraps a HeaderViewListAdapter so that positions count
 * messages, not header views.
 */
package com.rs.dhb.message.activity;

import static com.rs.dhb.order.activity.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.rs.dhb.order.activity.OrderScreens;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order messages against the stand-in: newest first, a return's message opens the return and
 * an order's message opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageListFragmentTest {

    @Before
    public void signIn() throws Exception {
        OrderScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        OrderScreens.stop();
    }

    @Test
    public void opensTheOrderOrReturnOfAMessage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderMessageListFragment messages = new OrderMessageListFragment();
        // commitNow attaches the fragment at once, so its list exists before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        waitFor(() -> rows(messages) != null && rows(messages).getCount() == 2);

        // A null parent is enough because only the row's click handling is checked. Each
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second click.
        rows(messages).getView(0, null, null).performClick();
        Intent returnPage = shadowOf(host).getNextStartedActivity();
        assertEquals(ReturnGoodsActivity.class.getName(), returnPage.getComponent().getClassName());
        assertEquals("1", returnPage.getStringExtra("orderid"));
        rows(messages).getView(1, null, null).performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListAdapter rows(OrderMessageListFragment messages) {
        ListAdapter adapter = messages.listV.getRefreshableView().getAdapter();
        // The pull-to-refresh list may wrap the adapter with header views; unwrapping keeps
        // position 0 on the first message rather than a header.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
