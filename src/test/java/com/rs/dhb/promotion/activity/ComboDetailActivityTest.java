/*
 * Opens ComboDetailActivity for package_id "1" under BuyerSession and waits for its one-page pager
 * before each test. The add helper drives the add dialog by position: the first row's second child
 * is the count field and the root's third child is the confirm button. The test checks the price,
 * that a count of 0 stores nothing, and that 2 is stored under the key "1_101_201". It then lays
 * the window out at 720×1280 to check where the cart button sits and where it and the back button
 * lead.
 */
package com.rs.dhb.promotion.activity;

import static com.rs.dhb.goods.activity.BuyerSession.top;
import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.shoppingcar.activity.CartActivity;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The seeded package (combo) against the stand-in: its page and price, and adding a number of it
 * to the local cart under its key (package id, then its price ids); a count of 0 is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ComboDetailActivityTest {
    /**
     * Rebuilt by openPackage before each test and used by add and the test itself.
     */
    private ComboDetailActivity combo;

    @Before
    public void openPackage() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboDetailActivity.class);
        intent.putExtra("package_id", "1");
        combo = Robolectric.buildActivity(ComboDetailActivity.class, intent).setup().get();
        ViewPager pages = combo.findViewById(R.id.vpg);
        // One page in the pager means the package data has arrived; until then the price and add
        // button are not filled.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    private void add(String count) {
        // the button's click is debounced until the main looper runs again
        shadowOf(Looper.getMainLooper()).idle();
        combo.findViewById(R.id.addBtn).performClick();
        // The latest dialog is the one this click just showed, so the second add works on a fresh
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) root.getChildAt(0);
        ((EditText) row.getChildAt(1)).setText(count);
        ((Button) root.getChildAt(2)).performClick();
    }

    @Test
    public void showsThePackageAndAddsItToTheCart() {
        assertTrue(((TextView) combo.findViewById(R.id.tc_price)).getText().toString().contains("10.5"));
        assertTrue(combo.findViewById(R.id.addBtn).isEnabled());

        add("0");
        // A count of 0 is refused, so the account has no package rows at all.
        assertTrue(CartDao.getPackageItems(AppGlobals.accountId).isEmpty());

        add("2");
        // Looked up by the full key: package id 1 followed by its price ids.
        List<PackageItem> stored = CartDao.getPackageItems(AppGlobals.accountId, "1_101_201");
        assertEquals(1, stored.size());
        assertEquals(2.0, stored.get(0).getNumber(), 0);
        assertEquals(2, stored.get(0).getKind());
        assertTrue(((TextView) combo.findViewById(R.id.addBtn)).getText().toString().contains("2"));

        // below the goods, the cart button shows and opens the cart; the tool bar's back closes the page
        View screen = combo.getWindow().getDecorView();
        // Without an explicit measure and layout the views keep zero size, so the height and
        // position checks below depend on these two calls.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        View cart = combo.findViewById(R.id.btn_l3);
        View pages = combo.findViewById(R.id.vpg);
        // The cart button must have a height, end within the 1280 screen, and start at or below
        // the pager's bottom edge.
        assertTrue(cart.getHeight() > 0 && cart.getBottom() <= 1280 && top(cart) >= top(pages) + pages.getHeight());
        // The cart button is debounced like the add button, so the looper runs once more to let
        // this click through.
        shadowOf(Looper.getMainLooper()).idle();
        cart.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(combo).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> back = new ArrayList<>();
        // The back button is found in nav_layout by its content description, home_back.
        combo.findViewById(R.id.nav_layout).findViewsWithText(back, combo.getString(R.string.home_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(combo.isFinishing());
    }
}
