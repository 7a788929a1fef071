/*
 * Drives the return-goods screen under Robolectric. Each test starts the helper with
 * OrderScreens.start, opens ReturnGoodsActivity and waits until its list fragment holds exactly
 * one row, then acts on that row. rows() unwraps the list's adapter so that positions count data
 * rows, and page() looks up whichever fragment of a given class the activity holds at that moment.
 * OrderScreens.stop after each test pairs with the start call in setup.
 */
package com.rs.dhb.returngoods.activity;

import static com.rs.dhb.order.activity.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.order.activity.OrderScreens;
import com.rs.dhb.returngoods.model.ReturnListResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The buyer's return orders against the stand-in: the seeded return awaiting review, its status
 * steps and goods, and cancelling it with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsActivityTest {
    private ReturnGoodsActivity returns;
    private ReturnGoodsListFragment list;

    @Before
    public void openTheReturns() throws Exception {
        OrderScreens.start(RuntimeEnvironment.getApplication());
        returns = Robolectric.buildActivity(ReturnGoodsActivity.class).setup().get();
        // The list fragment is fetched by its tag "list", so the cast and every later use of
        // list.pullLV depend on the activity having added it under that tag during setup.
        list = (ReturnGoodsListFragment) returns.getSupportFragmentManager().findFragmentByTag("list");
        // Setup blocks until the asynchronous load fills the adapter with one row, so the tests
        // can address row 0 directly; the null check guards the moment before the adapter is set.
        waitFor(() -> rows() != null && rows().getCount() == 1);
    }

    @After
    public void stopServer() {
        OrderScreens.stop();
    }

    private ListAdapter rows() {
        ListAdapter adapter = list.pullLV.getRefreshableView().getAdapter();
        // A pull-to-refresh list may wrap its adapter in a HeaderViewListAdapter; unwrapping it
        // means getCount and getItem see only the return rows, so position 0 is the first return
        // and not a header.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Returns the first attached fragment of the class, or null when none is attached, which
        // the waits below use to tell that a page has opened or closed.
        for (Fragment fragment : returns.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void laysOutTheReturnRows() throws Exception {
        // rows are laid out only in a list that got a height from the screen
        waitFor(() -> list.pullLV.getRefreshableView().getChildCount() > 0);
        assertTrue(list.pullLV.getHeight() > 0);
    }

    @Test
    public void showsAReturnsStatusAndGoods() throws Exception {
        // Builds the row view for position 0 against the list fragment's root and clicks it, which
        // opens the status and goods pages for that return.
        rows().getView(0, null, (ViewGroup) list.getView()).performClick();
        // Both detail pages load separately, so the test waits until each is attached and has an
        // adapter before reading either.
        waitFor(() -> page(ReturnGoodsStatusFragment.class) != null && page(ReturnGoodsStatusFragment.class).pullLV.getAdapter() != null
                && page(ReturnListFragment.class) != null && page(ReturnListFragment.class).pullLV.getAdapter() != null);
        ReturnGoodsStatusFragment status = page(ReturnGoodsStatusFragment.class);
        assertEquals("待审核", status.numV.getText().toString());
        assertEquals(4, status.pullLV.getAdapter().getCount());
        View goods = page(ReturnListFragment.class).pullLV.getAdapter().getView(0, null, null);
        // two bottles at 8.5
        assertTrue(((TextView) goods.findViewById(R.id.row_content)).getText().toString().endsWith(" x 8.5 = 17.0"));
        // While a return's detail is open the list page is hidden; the header's back button
        // removes the goods page and the list is shown again.
        assertEquals(View.GONE, list.getView().getVisibility());

        returns.findViewById(R.id.header_back).performClick();
        waitFor(() -> page(ReturnListFragment.class) == null);
        assertEquals(View.VISIBLE, list.getView().getVisibility());
    }

    @Test
    public void cancelsAReturnWithAReason() throws Exception {
        // The cancel button sits inside the row, so the click goes to that child view rather than
        // to the row itself.
        rows().getView(0, null, (ViewGroup) list.getView()).findViewById(R.id.rt_ls_lv_cancel).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // OrderScreens.find walks the dialog's view tree: a null text matches the first EditText,
        // and the button is picked by its label equal to the confirm string.
        OrderScreens.find(reason.getWindow().getDecorView(), EditText.class, null).setText("不需要退了");
        OrderScreens.find(reason.getWindow().getDecorView(), Button.class, returns.getString(R.string.queding_mqj)).performClick();
        // The result is read back from the adapter's first item after the list reloads, by
        // comparing its status string.
        waitFor(() -> "已取消".equals(((ReturnListResult.ReturnListItem) rows().getItem(0)).getStatus()));
    }
}
