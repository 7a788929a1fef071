/*
 * Drives OrderFragment in a bare FragmentActivity after OrderScreens.start. The before step adds
 * it with the visible hint off, waits for its list to be laid out, then turns the hint on and
 * waits for three rows, so every test starts with the full list. rows counts data rows only while
 * the list is visible, so an empty or hidden list reads as 0. The tests rebuild the view by detach
 * and attach, and host the fragment in a ViewPager. They make one page load fail by pointing
 * C.BaseUrl at a local port 1. They also follow the combined payment through
 * OrderCombinePayActivity and PayMethodChoiceActivity to a balance payment, checked with
 * getCombinedStatistics.
 */
package com.rs.dhb.order.activity;

import static com.rs.dhb.order.activity.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.OrderListViewAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.view.BalancePayDialog;
import com.rs.dhb.view.OrderFilterDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's order list (the order tab) against the stand-in: its three orders with the combined
 * payment of the two unpaid ones, search, filter, the way to an order and to paying one; then the
 * combined payment itself, paid from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    private FragmentActivity host;
    private OrderFragment orders;

    @Before
    public void openTheOrderTab() throws Exception {
        OrderScreens.start(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        orders = new OrderFragment();
        // a pager adds its pages unmarked
        orders.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        // the tab is laid out before the pager shows it
        waitFor(() -> orders.order_listV.getHeight() > 0);
        // Turning the hint on after layout matches the pager showing the tab; the three-row wait
        // then covers the load.
        orders.setUserVisibleHint(true);
        waitFor(() -> rows() == 3);
    }

    @After
    public void stopServer() {
        OrderScreens.stop();
    }

    private ListAdapter adapter() {
        ListAdapter adapter = orders.order_listV.getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private int rows() {
        // A null adapter gives 0 before getCount is called, and a list that is not VISIBLE also
        // gives 0, so a wait for a row count also waits for the list to show.
        return adapter() == null || orders.order_listV.getVisibility() != android.view.View.VISIBLE ? 0 : adapter().getCount();
    }

    @Test
    public void listsTheOrdersAndOpensOneOrPaysIt() throws Exception {
        // newest first: DH…0004 (40 unpaid), DH…0002 (156 unpaid), DH…0001 (paid)
        OrderListViewAdapter list = (OrderListViewAdapter) adapter();
        // combinePayNumView counts the orders that can be paid together, 2 of the three, and the
        // combined button is enabled.
        waitFor(() -> "2".contentEquals(orders.combinePayNumView.getText()));
        assertTrue(orders.combinePayButton.isEnabled());

        // getView with a null convertView builds a new row, so the clicks below run that row's own
        // listeners.
        android.view.View second = list.getView(1, null, orders.order_listV.getRefreshableView());
        // the row's amount is what the order charges: 143 in goods, freight 10, tax 3
        assertEquals("156.00", ((TextView) second.findViewById(R.id.order_lv_price)).getText().toString());
        // The row's pay button starts PayMethodChoiceActivity with the order number and the price
        // without decimals, 156, although the row shows 156.00.
        second.findViewById(R.id.order_lv_pay).performClick();
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(PayMethodChoiceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("DH202612100002", pay.getStringExtra("orderNum"));
        assertEquals("156", pay.getStringExtra("price"));

        // A tap on the rest of the row opens the detail with orderid 2. The pay intent was already
        // removed, so this reads the next one.
        second.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("orderid"));
    }

    @Test
    public void opensOnTheOrderTabOfAPager() throws Exception {
        // the pager marks the page it opens on visible before the page has its view
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FragmentPagerAdapter names its fragments by the container id, so the pager needs one.
        // setContentView then lets the pager add and show the fragment itself, without any hint
        // set by the test.
        ViewPager pager = new ViewPager(home);
        pager.setId(R.id.vp_main);
        orders = new OrderFragment();
        pager.setAdapter(new FragmentPagerAdapter(home.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return orders;
            }
        });
        home.setContentView(pager);
        // order_listV is null until the fragment has a view, so it is checked first.
        waitFor(() -> orders.order_listV != null && rows() == 3);
    }

    @Test
    public void showsTheOrdersAgainInARecreatedView() throws Exception {
        // Detach and attach destroy and recreate the fragment's view while keeping the same
        // fragment, so the new list has to be filled again.
        host.getSupportFragmentManager().beginTransaction().detach(orders).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(orders).commitNow();
        waitFor(() -> rows() == 3);
    }

    @Test
    public void reloadsOnceOnAnOrderPlacedAfterTheViewWasRecreated() throws Exception {
        host.getSupportFragmentManager().beginTransaction().detach(orders).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(orders).commitNow();
        waitFor(() -> rows() == 3);
        // OkHttp's dispatcher counts calls in flight. Waiting for zero means no earlier load is
        // still running when the broadcast arrives, so later rows come from the broadcast alone.
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        // The fragment is expected to answer shoppingcar.to.oderok by reloading; idling the main
        // looper delivers the broadcast.
        host.sendBroadcast(new Intent("shoppingcar.to.oderok"));
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting for no calls in flight and at least three rows lets a duplicate load finish too.
        // The extra idle runs posted UI work, so a double reload would leave 6 rows rather than 3.
        waitFor(() -> requests.runningCallsCount() == 0 && rows() >= 3);
        shadowOf(Looper.getMainLooper()).idle();
        // one reload: the three orders, not each twice
        assertEquals(3, rows());
    }

    @Test
    public void asksAgainForAPageThatFailedToLoad() throws Exception {
        // a page of one order, so that the three orders take three pages
        Field pageSize = OrderFragment.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(orders, 1);
        orders.setUserVisibleHint(true);
        waitFor(() -> rows() == 1);
        String server = C.BaseUrl;
        // An address on local port 1 makes the next page request fail. ShadowToast.reset clears
        // earlier toasts, so the wait below sees only the failure's toast.
        C.BaseUrl = "http://127.0.0.1:1/api.php";
        ShadowToast.reset();
        // the user stops scrolling at the end of the list
        orders.order_listV.onScrollStateChanged(orders.order_listV.getRefreshableView(), 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The address is restored before the second scroll, so the retry has to ask again for the
        // page that failed. That gives two rows, with DH202612100002 second.
        C.BaseUrl = server;
        orders.order_listV.onScrollStateChanged(orders.order_listV.getRefreshableView(), 0);
        waitFor(() -> rows() == 2);
        assertEquals("DH202612100002", ((OrderListViewAdapter) adapter()).getView(1, null, null)
                .<TextView>findViewById(R.id.order_lv_order).getText().toString());
    }

    @Test
    public void searchesAndFiltersTheList() throws Exception {
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        OrderScreens.find(search.getWindow().getDecorView(), EditText.class, null).setText("DH202612010001");
        OrderScreens.find(search.getWindow().getDecorView(), Button.class, "搜索").performClick();
        // The search activity returns RESULT_OK and a result intent. Here that intent is passed to
        // the fragment by hand with request code 100, since nothing launched the search for a
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        orders.onActivityResult(100, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> rows() == 1);

        // A tap on searchContentV brings back all three rows.
        orders.searchContentV.performClick();
        waitFor(() -> rows() == 3);
        orders.filterTV.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderFilterDialog);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Choosing 待审核 and confirming leaves one order, DH202612100002.
        OrderScreens.find(filter.getWindow().getDecorView(), RadioButton.class, "待审核").setChecked(true);
        OrderScreens.find(filter.getWindow().getDecorView(), Button.class, host.getString(R.string.queding_mqj)).performClick();
        waitFor(() -> rows() == 1);
        assertEquals("DH202612100002", ((OrderListViewAdapter) adapter()).getView(0, null, null)
                .<android.widget.TextView>findViewById(R.id.order_lv_order).getText().toString());
    }

    @Test
    public void paysTwoOrdersTogetherFromTheBalance() throws Exception {
        waitFor(() -> orders.combinePayButton.isEnabled());
        orders.combinePayButton.performClick();
        Intent combined = shadowOf(host).getNextStartedActivity();
        // The intent from the combined button builds the combine activity, which lists the two
        // unpaid orders.
        OrderCombinePayActivity combine = Robolectric.buildActivity(OrderCombinePayActivity.class, combined).setup().get();
        waitFor(() -> combine.recyclerView.getAdapter() != null && combine.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(combine.getString(R.string.order_count, "2"), combine.selectNumTv.getText().toString());

        combine.toPayLayout.performClick();
        waitFor(() -> shadowOf(combine).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(combine).getNextStartedActivity();
        // The pay intent joins the order numbers with a comma, newest first, and sums the amounts:
        // 40 + 156 = 196.
        assertEquals("DH202612120004,DH202612100002", payIntent.getStringExtra("orderNum"));
        assertEquals("196", payIntent.getStringExtra("price"));

        PayMethodChoiceActivity pay = Robolectric.buildActivity(PayMethodChoiceActivity.class, payIntent).setup().get();
        android.widget.ListView types = OrderScreens.find(pay.getWindow().getDecorView(), android.widget.ListView.class, null);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        // Row 0 of the three pay types is checked before confirming; the balance dialog that
        // follows confirms it is the balance option.
        types.setItemChecked(0, true);
        OrderScreens.find(pay.getWindow().getDecorView(), Button.class, "确认支付").performClick();
        // the balance and the amount show before the balance pays
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalancePayDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The balance 1200 and the amount 196 are read from balance_pay_gds_tax and
        // balance_pay_gds_rcv_time, each with a $ prefix.
        assertEquals("$1200", ((TextView) dialog.findViewById(R.id.balance_pay_gds_tax)).getText().toString());
        assertEquals("$196", ((TextView) dialog.findViewById(R.id.balance_pay_gds_rcv_time)).getText().toString());
        dialog.findViewById(R.id.balance_pay_ok).performClick();
        // Paying finishes PayMethodChoiceActivity with RESULT_OK and a 支付成功 toast, and
        // getCombinedStatistics then reports oblig_count 0.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        JsonObject stats = BuyerSession.post("DingHuo", "getCombinedStatistics", session).getAsJsonObject("data");
        assertEquals("0", stats.getAsJsonObject("payment").get("oblig_count").getAsString());
    }
}
