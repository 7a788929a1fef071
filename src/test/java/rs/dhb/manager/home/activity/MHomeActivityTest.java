/*
 * Tests the seller home, MHomeActivity, in two parts. One part is the static offline cart builder
 * and its tier-price resolution, fed by a fixed order JSON. The other part is the live screen
 * inside a seller session: dashboard chart and rows, a staff account lacking a right, the order
 * tab refreshing on resume, and the sync button filling the local database. buildOfflineCart fills
 * both the static cartGoods map, keyed by goods id, and the MCartitem rows stored through
 * SugarRecord, so the test asserts on both. Counts such as 7 days, 4 then 5 orders and 5 prices
 * are what the session's data yields.
 */
package rs.dhb.manager.home.activity;

import static com.rs.dhb.goods.activity.BuyerSession.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.dhb.CartDao;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/** The seller home: its dashboard, and the offline valet cart rebuilt from a submitted order under the seller's settings. */
@RunWith(RobolectricTestRunner.class)
public class MHomeActivityTest {

    /**
     * Two goods. Water is ordered by the box of 12 and has two options: small, in bottles, with
     * tiers 0–11 at 2 and 12 up at 1.5; and large, in boxes at 30, with no tiers. Tea has a single
     * option of 5 packs at 4.
     */
    private static final String ORDER = "{\"data\":{\"list\":["
            + "{\"goods_id\":\"7\",\"goods_name\":\"Water\",\"options\":\"T\",\"order_units\":\"container_units\",\"base_units\":\"bottle\","
            + "\"container_units\":\"box\",\"conversion_number\":\"12\",\"multi_id\":\"0\",\"option_data\":["
            + "{\"price_id\":\"71\",\"options_name\":\"small\",\"number\":\"24\",\"units\":\"base_units\",\"whole_price\":\"2\","
            + "\"available_number\":\"10\",\"available_ok\":\"F\",\"number_price\":[{\"start\":\"0\",\"end\":\"11\",\"price\":\"2\"},{\"start\":\"12\",\"end\":\"\",\"price\":\"1.5\"}]},"
            + "{\"price_id\":\"72\",\"options_name\":\"large\",\"number\":\"3\",\"units\":\"container_units\",\"whole_price\":\"30\",\"available_ok\":\"T\"}]},"
            + "{\"goods_id\":\"8\",\"goods_name\":\"Tea\",\"options\":\"F\",\"order_units\":\"base_units\",\"base_units\":\"pack\","
            + "\"conversion_number\":\"1\",\"multi_id\":\"0\",\"option_data\":[{\"price_id\":\"81\",\"number\":\"5\",\"units\":\"base_units\",\"whole_price\":\"4\"}]}]}}";

    @Before
    public void signIn() throws Exception {
        SellerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        SellerSession.stop();
    }

    @Test
    public void offlineCartIsRebuiltFromAnOrderWithUnitsAndTierPrices() {
        MSubmitReturnModel order = new Gson().fromJson(ORDER, MSubmitReturnModel.class);
        // Called with true, the mode the comment below calls plus mode.
        MHomeActivity.buildOfflineCart(order.getData().getList(), true);

        // One entry per goods id, so the map holds 7 and 8.
        assertEquals(2, MHomeActivity.cartGoods.size());
        MCartOfflineGoodsModel water = MHomeActivity.cartGoods.get("7");
        assertEquals(2, water.optionsList.size());
        // 24 bottles of a box-ordered goods are 2 boxes; 2 boxes are 24 bottles against the tiers
        MCartOfflineOptionsModel small = water.optionsList.get(0);
        assertEquals("2", small.options_count);
        assertEquals("container_units", small.units);
        // unit_cn keeps the base unit's name even though units became container_units.
        assertEquals("bottle", small.unit_cn);
        assertEquals("T", small.has_stg_price);
        // plus mode marks every option available; the seller's stock control leaves the number open
        assertEquals("T", small.available_ok);
        assertNull(small.available_number);
        // An option without tiers takes its whole price, 30, as chosen_price.
        assertEquals(30.0, water.optionsList.get(1).chosen_price, 0.001);
        // tiers count base units: 2 boxes of 12 are 24 bottles (second tier); 11 bottles stay in the first
        assertEquals(1.5, MHomeActivity.resolveNumberPrice(2, 2, small, "12"), 0.001);
        // With units switched to base_units, the count is taken as bottles directly.
        small.units = "base_units";
        // 11 bottles fall in the 0–11 tier and get 2; 12 reach the open-ended tier and get 1.5.
        // The first argument, 9, plays no part in these results.
        assertEquals(2.0, MHomeActivity.resolveNumberPrice(9, 11, small, "12"), 0.001);
        assertEquals(1.5, MHomeActivity.resolveNumberPrice(9, 12, small, "12"), 0.001);
        // The large option has no tiers, so the first argument, 9, comes back unchanged.
        assertEquals(9.0, MHomeActivity.resolveNumberPrice(9, 2, water.optionsList.get(1), "12"), 0.001);
        assertEquals("F", water.optionsList.get(1).has_stg_price);
        assertEquals("5", MHomeActivity.cartGoods.get("8").optionsList.get(0).options_count);
        // Three MCartitem rows: the two Water options and the one Tea option.
        assertEquals(3, SugarRecord.count(MCartitem.class));

        // A null list with false empties cartGoods.
        MHomeActivity.buildOfflineCart(null, false);
        assertEquals(0, MHomeActivity.cartGoods.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sellerHomeShowsTheDashboardWithItsChart() throws Exception {
        MHomeActivity home = SellerSession.home(RuntimeEnvironment.getApplication());
        MHomeFragment dashboard = (MHomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MHomeFragment).findFirst().get();
        assertTrue(dashboard.isVisible());
        // the first tab, order amounts, draws its line from the server's series
        BuyerSession.waitFor(() -> dashboard.chartLayout.getChildCount() == 1);
        // each day's row tells its change on the day before
        BuyerSession.waitFor(() -> dashboard.listView.getAdapter() != null && dashboard.listView.getAdapter().getCount() == 7);
        // Each row's third child must hold a number, optionally signed and with decimals, such as
        // -3 or +12.5.
        for (int i = 0; i < 7; i++) {
            ViewGroup row = (ViewGroup) dashboard.listView.getAdapter().getView(i, null, dashboard.listView);
            assertTrue(((TextView) row.getChildAt(2)).getText().toString().matches("[+-]?\\d+(\\.\\d+)?"));
        }
        // on a 720x1280 screen the period buttons and the whole chart show above the bottom tabs
        View screen = home.getWindow().getDecorView();
        // Measured and laid out by hand so the heights and tops compared below are real pixel
        // values.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        View chart = dashboard.chartLayout.getChildAt(0);
        // The chart must have height, start below dayBtn, and end no lower than the top of homeBtn
        // in the bottom tabs.
        assertTrue(chart.getHeight() > 0 && top(dashboard.dayBtn) < top(chart));
        assertTrue(top(chart) + chart.getHeight() <= top(home.homeBtn));

        // 客户统计 in 2026: the clients who ordered (城东便利店, 西街超市) and the one who did not (南门小卖部)
        assertEquals("2 1", row2026(dashboard, 1, R.string.xiadankehu_qa4));
        // 资金统计 in 2026: the payments confirmed (112 + 20) and those waiting for confirmation
        assertEquals("132 0", row2026(dashboard, 2, R.string.yiqueren_nqz));
    }

    /** A statistics tab's year row of 2026 ("value value2"), through the tab and the year button. */
    private static String row2026(MHomeFragment dashboard, int tab, int header) throws Exception {
        ((TextView) dashboard.scrollLayout.getChildAt(tab)).performClick();
        // Waits until the header's second child shows the expected label, so the list belongs to
        // this tab and not the previous one.
        BuyerSession.waitFor(() -> dashboard.listBarLayout.getChildCount() > 1
                && dashboard.getString(header).contentEquals(((TextView) dashboard.listBarLayout.getChildAt(1)).getText()));
        dashboard.yearBtn.performClick();
        // The year view has three rows, and the loop finds the wanted year by its first column.
        BuyerSession.waitFor(() -> dashboard.listView.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) dashboard.listView.getAdapter().getView(i, null, dashboard.listView);
            if ("2026".contentEquals(((TextView) row.getChildAt(0)).getText())) {
                // Joins the second and third columns with a space, for example "2 1".
                return ((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText();
            }
        }
        // Null when no row matches, so the caller's assertEquals fails showing null.
        return null;
    }

    @Test
    public void aStaffWithoutTheRightToAddClientsIsToldSo() throws Exception {
        SellerSession.stop();
        // The default session is replaced by one for the staff account given here.
        SellerSession.start(RuntimeEnvironment.getApplication(), "13900000005");
        MHomeActivity home = SellerSession.home(RuntimeEnvironment.getApplication());
        home.customBtn.performClick();
        // btn2, pressed on the customer tab, is refused with this toast.
        home.btn2.performClick();
        assertEquals("抱歉，您未开通该权限，无法操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderTabShowsAValetOrderSentWhileAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BuyerSession.bindPushService(app);
        ActivityController<MHomeActivity> controller = Robolectric.buildActivity(MHomeActivity.class,
                new Intent(app, MHomeActivity.class).putExtra("p_mskey", AppGlobals.skey)).setup();
        MHomeActivity home = controller.get();
        home.orderBtn.performClick();
        // Runs the tab switch's fragment transaction now, so the order fragment's view exists.
        home.getSupportFragmentManager().executePendingTransactions();
        ListView orders = (ListView) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MOrderContainerFragment).findFirst().get().getView();
        // The seller has 4 orders before the valet order is sent.
        BuyerSession.waitFor(() -> orders.getCount() == 4);
        // the valet screen opened from the tab; meanwhile its order goes out as its submit sends it; then the seller is back
        home.btn2.performClick();
        JsonObject order = new JsonObject();
        order.addProperty("skey", AppGlobals.skey);
        order.addProperty("client_id", "1");
        // goods is a JSON array sent as a string: 2 base units of price 101.
        order.addProperty("goods", "[{\"price_id\":\"101\",\"number\":\"2\",\"units\":\"base_units\"}]");
        BuyerSession.post("SynManager", "synOrders", order);
        // The pause and resume is what the order tab must react to. The count reaching 5 shows it
        // reloaded and picked up the new order.
        controller.pause().resume();
        BuyerSession.waitFor(() -> orders.getCount() == 5);
        // The new order must come first in the list.
        assertTrue(orders.getItemAtPosition(0).toString().contains("城东便利店  待审核"));
    }

    @Test
    public void syncFillsTheOfflineCache() throws Exception {
        MHomeActivity home = SellerSession.home(RuntimeEnvironment.getApplication());
        home.ivSync.performClick();
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the sync dialog's root is the button that starts syncing.
        dialog.getChildAt(1).performClick();
        // Syncing is finished when the sync_done toast appears.
        BuyerSession.waitFor(() -> home.getString(R.string.sync_done).equals(ShadowToast.getTextOfLatestToast()));
        // After syncing, the local tables hold 5 prices, client 1 is available offline, and a
        // search by name finds the expected goods.
        assertEquals(5, SugarRecord.count(BaseGoodsPrice.class));
        assertTrue(CartDao.isClientAvailable("1"));
        assertEquals("鲜榨橙汁 1L", CartDao.queryGoods("橙汁", null, null, null, null).get(0).goods_name);
    }
}
