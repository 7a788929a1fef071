/*
 * Checks the seller dashboard's rankings against what the HomeManager actions return. It covers
 * rows built by MClientRankAdapter, the pie built by PieChartConfigurator, and tabs picked from
 * the dashboard's add menu. The first test feeds parsed server JSON straight into the adapters.
 * The others drive MHomeFragment: they pick menu items by fixed position and poll until the list
 * adapter is swapped and filled, so reordering the menu breaks them. Each test runs inside a
 * seller session started before it and stopped after it.
 */
package rs.dhb.manager.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.view.PieChartConfigurator;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rs.dhb.manager.adapter.MClientRankAdapter;
import rs.dhb.manager.adapter.MHomeRankingAdapter;
import rs.dhb.manager.home.model.RankResult;
import rs.dhb.manager.home.model.SaleGoodsRank;
import rs.dhb.manager.home.model.VisitRank;

/** The dashboard's rankings as the server computes them: ranked rows, change marks and the pie. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRankingTest {
    /**
     * Set in signIn, and used both to start the session and as the context for views built in the
     * tests.
     */
    private Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SellerSession.start(app);
    }

    @After
    public void signOut() {
        SellerSession.stop();
    }

    /**
     * Returns the raw JSON text so each test can parse it into its own model class with JsonUtil.
     */
    private static String rank(String action) throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        return BuyerSession.post("HomeManager", action, session).toString();
    }

    /** Opens the seller home and hands back its dashboard page. */
    private MHomeFragment dashboard() {
        // The home holds several fragments, so the dashboard is found by type. get() throws if
        // none is attached.
        return (MHomeFragment) SellerSession.home(app).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MHomeFragment).findFirst().get();
    }

    private View row(MClientRankAdapter adapter, int position) {
        // A null convertView makes each call inflate a new row. The throwaway ListView only
        // supplies a parent.
        return adapter.getView(position, null, new ListView(app));
    }

    @Test
    public void rankingRowsShowPlaceAmountAndChange() throws Exception {
        RankResult clients = JsonUtil.parseJson(rank("clientRanking"), RankResult.class);
        MClientRankAdapter adapter = new MClientRankAdapter(app, clients.getData().getShowData(), 0);
        assertEquals(clients.getData().getShowData().size(), adapter.getCount());
        View first = row(adapter, 0);
        RankResult.RankInfo top = clients.getData().getShowData().get(0);
        // The place in l_num counts from 1, so position 0 shows 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.l_num)).getText().toString());
        assertEquals(top.getValue_name(), ((TextView) first.findViewById(R.id.l_name)).getText().toString());
        // The amount is shown after a $ prefix with no other formatting.
        assertEquals("$" + top.getAmount(), ((TextView) first.findViewById(R.id.l_value)).getText().toString());
        // the change text loses its two-character rising/falling word, which picks the arrow instead
        assertEquals(top.getChange().substring(2), ((TextView) first.findViewById(R.id.l_rank)).getText().toString());
        // The left compound drawable is the arrow chosen by the stripped rising or falling word.
        assertTrue(((TextView) first.findViewById(R.id.l_rank)).getCompoundDrawables()[0] != null);

        VisitRank visits = JsonUtil.parseJson(rank("staffVisitRanking"), VisitRank.class);
        // Visit rows come from the four-argument constructor. In its first row the value 2 is red,
        // and the change keeps its arrow as text after the percentage.
        View visit = row(new MClientRankAdapter(app, visits.getData().getShowData(), 5, true), 0);
        assertEquals("2", ((TextView) visit.findViewById(R.id.l_value)).getText().toString());
        assertEquals(Color.RED, ((TextView) visit.findViewById(R.id.l_value)).getCurrentTextColor());
        assertEquals("66% ↑ ", ((TextView) visit.findViewById(R.id.l_rank)).getText().toString());

        SaleGoodsRank sales = JsonUtil.parseJson(rank("goodsClientSaleRanking"), SaleGoodsRank.class);
        PieChart pie = new PieChart(app);
        new PieChartConfigurator(app, pie, sales.getData().getList(), true);
        // The pie gets one entry for each item in the sale list.
        assertEquals(sales.getData().getList().size(), pie.getData().getEntryCount());
        View sale = row(new MClientRankAdapter(app, sales.getData().getList(), true), 0);
        // Sale rows show the category name in l_name.
        assertEquals(sales.getData().getList().get(0).getCategory_name(), ((TextView) sale.findViewById(R.id.l_name)).getText().toString());
    }

    @Test
    public void aRankingPickedFromTheAddMenuShowsItsRows() throws Exception {
        MHomeFragment dashboard = dashboard();
        dashboard.addBtn.performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // Menu item 4 opens a client ranking. The wait ends once the dashboard has an
        // MClientRankAdapter holding rows.
        shadowOf((ListView) menu.getContentView()).performItemClick(4);
        BuyerSession.waitFor(() -> dashboard.listView.getAdapter() instanceof MClientRankAdapter && dashboard.listView.getAdapter().getCount() > 0);
        View first = dashboard.listView.getAdapter().getView(0, null, dashboard.listView);
        assertEquals("城东便利店", ((TextView) first.findViewById(R.id.l_name)).getText().toString());

        // 现货率: its tab, added from the menu, shows the goods
        dashboard.addBtn.performClick();
        // Item 11 is the tab named in the comment above; its first row must be the goods the wait
        // checks for.
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(11);
        BuyerSession.waitFor(() -> "鲜榨橙汁 1L".contentEquals(((TextView) dashboard.listView.getAdapter()
                .getView(0, null, dashboard.listView).findViewById(R.id.l_name)).getText()));
    }

    @Test
    public void anEmptyRankingBeforeAnyChartIsDrawnShowsAnEmptyList() throws Exception {
        // the first tab's series never comes, so no chart is drawn yet
        SpUtils.putString(app, "test_base_url", "http://127.0.0.1:1/api.php");
        // The dashboard is opened while test_base_url points to port 1 on the local host, so the
        // first tab's requests find no server.
        MHomeFragment dashboard = dashboard();
        SpUtils.putString(app, "test_base_url", BuyerSession.base + "/api.php");
        // Both the stored test URL and C.BaseUrl are pointed back at BuyerSession.base before the
        // ranking request.
        C.BaseUrl = BuyerSession.base + "/api.php";
        // 发货延迟: no order of the seed was shipped after its delivery date
        dashboard.addBtn.performClick();
        // Item 9 opens the ranking named above. An empty result must still install an
        // MClientRankAdapter, with zero rows.
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(9);
        BuyerSession.waitFor(() -> dashboard.listView.getAdapter() instanceof MClientRankAdapter);
        assertEquals(0, dashboard.listView.getAdapter().getCount());
    }

    @Test
    public void aDayRowAfterTheSaleRankingAsksForNoSaleChart() throws Exception {
        MHomeFragment dashboard = dashboard();
        dashboard.addBtn.performClick();
        // Item 10 is the sale ranking, and its row count is kept to compare later.
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(10);
        BuyerSession.waitFor(() -> dashboard.listView.getAdapter() instanceof MClientRankAdapter && dashboard.listView.getAdapter().getCount() > 0);
        int categories = dashboard.listView.getAdapter().getCount();
        // back on the order amounts, a row for each of the 7 days: more rows than the sale ranking had
        ((TextView) dashboard.scrollLayout.getChildAt(0)).performClick();
        BuyerSession.waitFor(() -> dashboard.listView.getAdapter() instanceof MHomeRankingAdapter && dashboard.listView.getAdapter().getCount() == 7);
        assertTrue(categories < 7);
        // Clicking the last day row, position 6, must not throw; the test passes if this call
        // returns.
        dashboard.listView.performItemClick(null, 6, 6);
    }
}
