/*
 * Hosts HomeCategoryFragment in a bare FragmentActivity, signed in to the local server through
 * BuyerSession, and checks what the tab shows. It covers the category list, the goods of the
 * chosen category, the page count after the view is recreated, and the room both lists get on a
 * small screen. openTab runs before each test and stopServer after it, so the server and the
 * signed-in globals last for one test only. goodsShown lays the goods list out itself and counts
 * its named rows, and waitFor runs the main looper until that count appears.
 */
package com.rs.dhb.categry.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.goods.activity.BuyerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The catalogue tab: its category fragment loads the category tree and all goods from the
 * stand-in; choosing a top category shows that category's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {
    private FragmentActivity host;

    @Before
    public void openTab() throws Exception {
        // The session must exist before the fragment is added, so the fragment's first requests
        // carry the buyer's skey and reach the local server.
        BuyerSession.start(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be looked up as soon as setUp
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCategoryFragment()).commitNow();
    }

    @After
    public void stopServer() {
        // Clears the account's local cart and restores C.BaseUrl, so the next test starts from an
        // empty cart and a fresh server.
        BuyerSession.stop();
    }

    /**
     * Returns -1 while the list is missing, has no adapter or is hidden, so a wait for a row count
     * cannot pass before the goods have loaded.
     */
    private int goodsShown() {
        RecyclerView goods = host.findViewById(R.id.gds_rv);
        if (goods == null || goods.getAdapter() == null || goods.getVisibility() != View.VISIBLE) {
            return -1;
        }
        // The list is measured and laid out here so its rows are bound and can be counted; the
        // 4000 px height leaves room for every row of the data used here.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        int count = 0;
        for (int i = 0; i < goods.getChildCount(); i++) {
            // Only children with a name view count as goods rows; any other child is skipped.
            count += goods.getChildAt(i).findViewById(R.id.name) != null ? 1 : 0;
        }
        return count;
    }

    @Test
    public void showsCategoriesAndTheChosenCategorysGoods() throws Exception {
        ViewGroup root = host.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // 4 is the full goods list, shown before any category is chosen.
        waitFor(() -> goodsShown() == 4);

        ListView groups = host.findViewById(R.id.grp_lv);
        assertEquals(2, groups.getAdapter().getCount());
        // getView builds the second category row, and performClick fires the listener set on that
        // row view; it does not go through the ListView's item click.
        View snacks = groups.getAdapter().getView(1, null, groups);
        snacks.performClick();
        // The second category has 2 goods, so the count drops from 4 to 2.
        waitFor(() -> goodsShown() == 2);
    }

    /** Leaving the tab and coming back recreates its view: still one category page, not two. */
    @Test
    public void keepsOnePageWhenTheViewIsRecreated() throws Exception {
        Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching and then attaching the same fragment destroys its view and builds it again
        // without creating a new fragment.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // A page added again on every view creation would make this 2.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp_fragment)).getAdapter().getCount());
    }

    /** On a 720x1280 screen the tab's frame leaves room for the categories and the goods rows. */
    @Test
    public void laysOutCategoriesAndGoodsOnTheScreen() throws Exception {
        ViewGroup root = host.findViewById(android.R.id.content);
        // Measure and layout run inside the condition because the rows arrive later, and each
        // round needs a fresh layout to bind them.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            RecyclerView goods = host.findViewById(R.id.gds_rv);
            return goods != null && goods.getChildCount() > 0;
        });
        ListView groups = host.findViewById(R.id.grp_lv);
        RecyclerView goods = host.findViewById(R.id.gds_rv);
        Rect shown = new Rect();
        assertTrue(groups.isShown());
        assertEquals(2, groups.getChildCount());
        // getLocalVisibleRect returns false when the view is clipped away entirely, and a height
        // above 0 means the list is not squeezed to nothing.
        assertTrue(groups.getLocalVisibleRect(shown) && shown.height() > 0);
        View row = goods.getChildAt(0);
        assertTrue(row.isShown() && row.getLocalVisibleRect(shown) && shown.height() > 0 && shown.width() > 0);
    }
}
