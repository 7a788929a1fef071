package com.rs.dhb.promotion.activity;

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
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;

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
    private ComboDetailActivity combo;

    @Before
    public void openPackage() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboDetailActivity.class);
        intent.putExtra("package_id", "1");
        combo = Robolectric.buildActivity(ComboDetailActivity.class, intent).setup().get();
        ViewPager pages = combo.findViewById(R.id.vpg);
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
        assertTrue(CartDao.getPackageItems(AppGlobals.accountId).isEmpty());

        add("2");
        List<PackageItem> stored = CartDao.getPackageItems(AppGlobals.accountId, "1_101_201");
        assertEquals(1, stored.size());
        assertEquals(2.0, stored.get(0).getNumber(), 0);
        assertEquals(2, stored.get(0).getKind());
        assertTrue(((TextView) combo.findViewById(R.id.addBtn)).getText().toString().contains("2"));
    }
}
