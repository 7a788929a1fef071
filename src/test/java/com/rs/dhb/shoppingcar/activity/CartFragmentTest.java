package com.rs.dhb.shoppingcar.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cart as the home screen's tab: the same cart through the fragment's own calls on the
 * presenter, and edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    @Test
    public void showsTheCartAndSwitchesToEditMode() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
        SimpleCartItem juice = new SimpleCartItem();
        juice.setAccountId(AppGlobals.accountId);
        juice.setPriceId("101");
        juice.setGoodsId("1");
        juice.setOptionsId("0");
        juice.setNumber("4");
        juice.setUnits("base_units");
        juice.setIsSelected("T");
        CartDao.saveCartItem(juice, 2);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CartFragment tab = new CartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.listView.getExpandableListAdapter() != null
                && tab.listView.getExpandableListAdapter().getGroupCount() == 1
                && tab.priceV.getText().toString().contains("34.00"));

        tab.editBtn.performClick();
        assertEquals(tab.getString(com.rs.dhb.R.string.shanchu_dkc), tab.submitBtn.getText().toString());
    }
}
