/*
 * Opens GoodsListActivity for category "1" against the local server that BuyerSession signs into.
 * It checks the rows, the price sort, adding through a row's InputView, and lists opened by tag.
 * openDrinks waits until both named rows are bound, so no test sees an empty list. names() lays
 * out the RecyclerView and reads the rows' names, and every assertion goes through it. The add
 * test reads both the local cart, through CartDao, and the server cart, through a cartListGoods
 * post, so it can see the cart being handed to the server when the screen is left.
 */
package com.rs.dhb.goods.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.ScreeningDialog;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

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
 * The goods list of a category against the stand-in: its goods, the price sort, and adding to the
 * cart from a row, which is handed to the server when the list is left.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {
    /**
     * openTag replaces list and rows, so names() always reads the screen opened last.
     */
    private GoodsListActivity list;
    private RecyclerView rows;

    @Before
    public void openDrinks() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        intent.putExtra("category_id", "1");
        intent.putExtra("title", "饮料");
        list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        rows = list.findViewById(R.id.gds_rv);
        // Category "1" holds 2 goods in the seeded data.
        waitFor(() -> names().size() == 2);
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    /**
     * Returns an empty list while there is no adapter, so the waits keep polling. Rows without a
     * name view are skipped, and the order follows the child order.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        if (rows.getAdapter() == null) {
            return names;
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void showsTheCategorysGoodsAndSortsByPrice() throws Exception {
        assertTrue(names().contains("鲜榨橙汁 1L"));
        assertTrue(names().contains("清香绿茶"));

        // the first tap on price sorts from the dearest down, the next from the cheapest up
        list.findViewById(R.id.price_sort).performClick();
        // trans_view turning GONE is taken as the sign that the re-sorted page has loaded; the
        // first tap puts the juice first.
        waitFor(() -> list.findViewById(R.id.trans_view).getVisibility() == View.GONE);
        assertEquals("鲜榨橙汁 1L", names().get(0));
        // The second tap reverses the order, so the tea comes first.
        list.findViewById(R.id.price_sort).performClick();
        waitFor(() -> list.findViewById(R.id.trans_view).getVisibility() == View.GONE);
        assertEquals("清香绿茶", names().get(0));
    }

    @Test
    public void addsFromARowAndHandsTheCartToTheServerOnLeaving() throws Exception {
        // The index into names() is used as a child index, which holds while every bound row has a
        // name view.
        int juice = names().indexOf("鲜榨橙汁 1L");
        InputView input = rows.getChildAt(juice).findViewById(R.id.input);
        // the row starts at the number the buyer's server cart holds (two in the seed)
        double inCart = Double.parseDouble(input.getNum());
        // Each tap on the action button adds one, so two taps give inCart + 2.
        input.actionButton.performClick();
        input.actionButton.performClick();

        // Leaving the list is what hands the local cart to the server; the wait lets that run
        // before either cart is read.
        list.onBackPressed();
        waitFor(list::isFinishing);

        SimpleCartItem saved = CartDao.getItemByPriceId("101", AppGlobals.accountId);
        // The delta of 0 requires the exact number, for example 2 in the seed plus 2 taps gives 4.
        assertEquals(inCart + 2, Double.parseDouble(saved.getNumber()), 0);
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // The first option of the first cart line is expected to be the juice, checked by its
        // price_id 101 below.
        JsonObject line = BuyerSession.post("DingHuo", "cartListGoods", session).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject();
        assertEquals(101, line.get("price_id").getAsInt());
        assertEquals(inCart + 2, line.get("number").getAsDouble(), 0);
    }

    @Test
    public void aTagListsItsGoodsAndTheWishlistTheFollowedOnes() throws Exception {
        // A list opened by tag "1" shows only the juice.
        openTag("1");
        assertEquals("[鲜榨橙汁 1L]", names().toString());
        // the filter offers the tags of the goods and keeps the open one
        list.findViewById(R.id.goods_order_c).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScreeningDialog);
        Dialog filter = ShadowDialog.getLatestDialog();
        RadioGroup tags = filter.findViewById(R.id.screening_tags);
        // The checked radio button in the filter dialog must be the tag the list was opened with.
        assertEquals("新品", ((RadioButton) tags.findViewById(tags.getCheckedRadioButtonId())).getText().toString());
        filter.findViewById(R.id.screening_ok).performClick();
        waitFor(() -> list.findViewById(R.id.trans_view).getVisibility() == View.GONE);
        // Confirming the filter unchanged leaves the same single row.
        assertEquals("[鲜榨橙汁 1L]", names().toString());
        // Tag id "-2" is the extra that the home drawer's wishlist entry sends; it lists only the
        // cookies.
        openTag("-2");
        assertEquals("[黄油曲奇 400g]", names().toString());
    }

    /**
     * Builds a fresh activity with only a tag_id extra, so no category is set, and waits for
     * exactly one row.
     */
    private void openTag(String tagId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        intent.putExtra("tag_id", tagId);
        list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        rows = list.findViewById(R.id.gds_rv);
        waitFor(() -> names().size() == 1);
    }
}
