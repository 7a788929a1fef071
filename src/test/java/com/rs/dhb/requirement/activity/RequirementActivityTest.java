package com.rs.dhb.requirement.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.requirement.model.AddCartBean;
import com.rs.dhb.requirement.model.NewPlanDetail;
import com.rs.dhb.requirement.view.CartNumberView;
import com.rs.dhb.requirement.view.NewPlanDetailPopup;
import com.rs.dhb.requirement.view.PlanDetailPopup;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plan orders of the seeded client against the stand-in's plan service: the list, the report
 * chart, and opening a plan, which asks for it by "Fbillno" and keeps its number under that key for
 * the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class RequirementActivityTest {
    private RequirementActivity plans;
    private RecyclerView rows;

    @Before
    public void openPlans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BuyerSession.start(app);
        SpUtils.putString(app, "orgcode", "ORG01");
        SpUtils.putString(app, "clientno", "KH0001");
        SpUtils.putString(app, "test_plan_url", BuyerSession.base + "/YSAPP/APPCloudPlan/");
        SpUtils.putString(app, "test_new_plan_url", BuyerSession.base + "/YSAPP/APPCloudPlanNew/");
        plans = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        rows = plans.findViewById(R.id.rv_require_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    @Test
    public void listsThePlansWithTheirReportAndOpensOne() throws Exception {
        BarChart chart = plans.findViewById(R.id.bar_chart);
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == 1);

        layOutRows();
        // the latest plan first
        assertEquals("JH202612002", ((TextView) rows.getChildAt(0).findViewById(R.id.plan_order_no)).getText().toString());
        View older = rows.getChildAt(1);
        assertEquals("JH202612001", ((TextView) older.findViewById(R.id.plan_order_no)).getText().toString());

        older.findViewById(R.id.order_lv_layout).performClick();
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> "JH202612001".equals(cache.getString("Fbillno")));
        // its popup's header: the plan's amount (24 × 8.5 + 48 × 3) and its number of kinds
        waitFor(() -> find(plans.getWindow().getDecorView(), PlanDetailPopup.class) != null);
        View detail = find(plans.getWindow().getDecorView(), PlanDetailPopup.class);
        waitFor(() -> detail.findViewById(R.id.btn_layout2).getVisibility() == View.VISIBLE);
        assertEquals("348.0", ((TextView) detail.findViewById(R.id.order_detail_od_price)).getText().toString());
        assertEquals("2.0type", ((TextView) detail.findViewById(R.id.order_detail_od_g_count)).getText().toString());
        // its bottom bar: both lines ticked, 24 + 24 of 2 kinds
        assertEquals("48of2种商品，", ((TextView) detail.findViewById(R.id.totle_goods)).getText().toString());
    }

    @Test
    public void aStatusWithNoPlansShowsNoneOfTheOthers() throws Exception {
        // the seeded plans are all waiting to be ordered: none is in production
        ViewGroup tabs = (ViewGroup) ((ViewGroup) plans.findViewById(R.id.tab_layout_goods)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        waitFor(true, () -> rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0);
    }

    /** Pulled up at its end, the list asks for the next page (there is none) and stays where it was. */
    @Test
    public void loadingMoreKeepsTheListsPlace() throws Exception {
        // the screen has room for about one plan: scrolled to its end, the second shows
        rows.scrollBy(0, 4000);
        int end = rows.computeVerticalScrollOffset();
        assertTrue(end > 0);

        TwinklingRefreshLayout list = plans.findViewById(R.id.rf_layout);
        int bottom = rows.getHeight() - 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, bottom - 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, bottom - 400, 0));
        waitFor(() -> "No data".equals(ShadowToast.getTextOfLatestToast()) && !rows.isLayoutRequested());
        assertEquals(end, rows.computeVerticalScrollOffset());
    }

    /** The plan service answers with an error page: the plan's loading dialog closes and the list can be pulled again; unreachable, it is told of. */
    @Test
    public void aFailedRequestLeavesNoSpinnerBehind() throws Exception {
        // the plan service can't be reached at all: the user is told
        C.PlanOrderUrl = "http://127.0.0.1:1/";
        ViewGroup tabs = (ViewGroup) ((ViewGroup) plans.findViewById(R.id.tab_layout_goods)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> plans.getString(R.string.jiazaishi_mo3).equals(ShadowToast.getTextOfLatestToast()));

        String errorPage = BuyerSession.base + "/html/none/";
        C.NewPlanOrderUrl = errorPage;
        layOutRows();
        rows.getChildAt(0).findViewById(R.id.order_lv_layout).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        C.PlanOrderUrl = errorPage;
        tabs.getChildAt(2).performClick();
        C.PlanOrderUrl = BuyerSession.base + "/YSAPP/APPCloudPlan/";
        TwinklingRefreshLayout list = plans.findViewById(R.id.rf_layout);
        // pulled again, it shows the tab's plans: none is in production
        waitFor(() -> {
            list.e();
            return rows.getAdapter() == null;
        });
    }

    /** A plan's lines taken to the cart while the server can't be reached: the user is told, and the screen stays. */
    @Test
    public void aPlansLinesThatCannotReachTheCartAreToldOf() throws Exception {
        layOutRows();
        rows.getChildAt(1).findViewById(R.id.order_lv_layout).performClick();
        waitFor(() -> find(plans.getWindow().getDecorView(), PlanDetailPopup.class) != null);
        View detail = find(plans.getWindow().getDecorView(), PlanDetailPopup.class);
        waitFor(() -> detail.findViewById(R.id.btn_layout2).getVisibility() == View.VISIBLE);
        C.BaseUrl = "http://127.0.0.1:1/api.php";
        detail.findViewById(R.id.add_layout).performClick();
        waitFor(() -> plans.getString(R.string.jiazaishi_mo3).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!plans.isFinishing() && shadowOf(plans).peekNextStartedActivity() == null);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anOpenPlansLinesGoToTheCart() throws Exception {
        // both lines, each with what is left to order (24 and 48 - 24): juice 24 × 8.50, tea 24 × 3.00
        orderFromThePlanCart(1, PlanDetailPopup.class, 0, 2, 276);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNewPlansLinesGoToTheCart() throws Exception {
        // its one line, 10 cookies at 22.00 (the price from 10 on), beside the 2 juices (17.00) the cart holds
        orderFromThePlanCart(0, NewPlanDetailPopup.class, 1, 2, 237);
    }

    /** A new plan's line of 10 with 4 ordered already: the number chosen for the other 6 is what it counts, shows again and takes to the cart. */
    @Test
    public void aPartlyOrderedLinesNewNumberIsKept() throws Exception {
        NewPlanDetail plan = JsonUtil.fromJson("{\"F_HG_Status\":\"待下单\",\"fbillno\":\"JH202612009\",\"list\":[{\"goods_id\":\"3\","
                + "\"goods_name\":\"黄油曲奇 400g\",\"goods_picture\":\"\",\"min_order\":\"2\",\"f_HG_CNGYSL\":10,\"f_HG_YXD\":4,"
                + "\"F_HG_HStatus\":\"未关闭\",\"option_data\":[{\"price_id\":301,\"options_name\":\"\",\"number\":\"10\","
                + "\"whole_price\":\"22\",\"is_selected\":\"T\"}]}]}", NewPlanDetail.class);
        List<AddCartBean> taken = new ArrayList<>();
        new XPopup.Builder(plans).asCustom(new NewPlanDetailPopup(plans, plan, "YES", "1000",
                (lines, limits, isAddPlan) -> taken.addAll(lines))).show();
        waitFor(() -> find(plans.getWindow().getDecorView(), NewPlanDetailPopup.class) != null);
        View detail = find(plans.getWindow().getDecorView(), NewPlanDetailPopup.class);
        waitFor(() -> find(detail, CartNumberView.class) != null && find(detail, CartNumberView.class).getCount() == 6);
        // "-" steps by the least order, 2: 4 of the 6
        ((ViewGroup) find(detail, CartNumberView.class)).getChildAt(0).performClick();
        assertEquals("4of1" + plans.getString(R.string.zhongshangpin_sx3), ((TextView) detail.findViewById(R.id.totle_goods)).getText().toString());
        // none chosen, then all: the lines are bound again
        View all = detail.findViewById(R.id.btn_layout2).findViewById(R.id.select);
        all.performClick();
        all.performClick();
        waitFor(() -> !((View) find(detail, RecyclerView.class)).isLayoutRequested());
        CartNumberView shown = find(detail, CartNumberView.class);
        assertTrue(shown.getVisibility() == View.VISIBLE && shown.getCount() == 4);
        detail.findViewById(R.id.add_layout).performClick();
        assertEquals("4", taken.get(0).getNumber());
    }

    /**
     * Takes the lines of the plan in the row to the cart, as its popup's 加入购物车 does; the cart
     * screen shows them, keeps a plan line (group planLine) at the plan's quantity (+ stops there)
     * and checks the order out.
     */
    private void orderFromThePlanCart(int row, Class<? extends View> popupType, int planLine, int lines, double total) throws Exception {
        BuyerSession.loadSettings(RuntimeEnvironment.getApplication());
        layOutRows();
        rows.getChildAt(row).findViewById(R.id.order_lv_layout).performClick();
        waitFor(() -> find(plans.getWindow().getDecorView(), popupType) != null);
        View detail = find(plans.getWindow().getDecorView(), popupType);
        waitFor(() -> detail.findViewById(R.id.btn_layout2).getVisibility() == View.VISIBLE);
        // the chosen lines' total shows whole from the first paint
        TextView chosen = detail.findViewById(R.id.price);
        assertTrue(chosen.getWidth() >= chosen.getPaint().measureText(chosen.getText().toString()));
        detail.findViewById(R.id.add_layout).performClick();
        waitFor(() -> shadowOf(plans).peekNextStartedActivity() != null);
        Intent next = shadowOf(plans).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, next).setup().get();
        ExpandableListView list = cart.findViewById(R.id.listView);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == lines);
        InputView planned = find(list.getExpandableListAdapter().getGroupView(planLine, true, null, list), InputView.class);
        String number = planned.getNum();
        planned.actionButton.performClick();
        assertEquals(number, planned.getNum());
        cart.findViewById(R.id.addBtn).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        CheckResult.CheckItem check = (CheckResult.CheckItem) shadowOf(cart).getNextStartedActivity().getSerializableExtra("checkItem");
        assertEquals(total, Double.parseDouble(check.getTotal_price()), 0.001);
    }

    /** The home's plan catalogue: goods chosen in its catalogue and committed make a plan in this list. */
    @Test
    public void aPlanCommittedFromThePlanCatalogueJoinsTheList() throws Exception {
        AddPlanOrderActivity catalogue = catalogueWithOneGoodsChosen();
        assertNotNull(catalogue.getSupportFragmentManager().findFragmentById(R.id.category));
        commitJoinsTheList(catalogue);
    }

    /** The chosen goods can't be looked up on the first commit (no connection): the next commit still makes the plan. */
    @Test
    public void aPlanCommittedAgainAfterAFailedLookUpJoinsTheList() throws Exception {
        AddPlanOrderActivity catalogue = catalogueWithOneGoodsChosen();

        String server = C.BaseUrl;
        catalogue.findViewById(R.id.tv_commit_plan).performClick();
        // the cart goes out 1.5 s on; the look-up that follows its answer finds no server
        new Handler(Looper.getMainLooper()).postDelayed(() -> C.BaseUrl = "http://127.0.0.1:1/api.php", 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> catalogue.getString(R.string.jiazaishi_mo3).equals(ShadowToast.getTextOfLatestToast()));
        C.BaseUrl = server;
        commitJoinsTheList(catalogue);
    }

    /** The plan catalogue with one more of its first goods chosen (the total has moved). */
    private static AddPlanOrderActivity catalogueWithOneGoodsChosen() throws Exception {
        BuyerSession.loadSettings(RuntimeEnvironment.getApplication());
        AddPlanOrderActivity catalogue = Robolectric.buildActivity(AddPlanOrderActivity.class).setup().get();
        View root = catalogue.getWindow().getDecorView();
        waitFor(() -> firstInput(root) != null);
        TextView total = catalogue.findViewById(R.id.price);
        String before = total.getText().toString();
        firstInput(root).actionButton.performClick();
        waitFor(() -> !before.equals(total.getText().toString()));
        return catalogue;
    }

    /** Commits the plan: the catalogue closes and the plan list shows a third plan. */
    private static void commitJoinsTheList(AddPlanOrderActivity catalogue) throws Exception {
        catalogue.findViewById(R.id.tv_commit_plan).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(catalogue::isFinishing);
        RecyclerView list = Robolectric.buildActivity(RequirementActivity.class).setup().get().findViewById(R.id.rv_require_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    private void layOutRows() {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
    }

    /** The first quantity input of the laid-out screen. */
    private static InputView firstInput(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return find(root, InputView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
