/*
 * Tests the points screen for a signed-in buyer. It covers the header (balance, sign-in week and
 * next reward), the daily sign-in, the sheets opened from the screen, the calendar's month
 * navigation and the exchange sheet's ledger. The sheets are DialogFragments looked up by the
 * empty tag through shown. Each test therefore waits until the tag resolves to a fragment with a
 * view and a bound adapter before reading it. Server state is checked with BuyerSession.post, for
 * instance a second sign-in with the same skey.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Points: the balance and sign-in week, signing in once a day, the points sheets and the ledger. */
@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    /**
     * Every sheet here is looked up under the empty tag. The earn-sheet wait therefore also
     * requires an instance different from the dismissed history sheet.
     */
    private static Fragment shown(PointsActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signsInOnceADayAndTheSheetsShowTheEarnedPoints() throws Exception {
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class).setup().get();
        TextView points = screen.findViewById(R.id.tv_points);
        RecyclerView week = screen.findViewById(R.id.rv_points_date);
        TextView reward = screen.findViewById(R.id.rv_points_t);
        // Before signing in, the screen shows 120 points, a bound week strip and a next reward of
        // 2 points.
        waitFor(() -> "120".equals(points.getText().toString()) && week.getAdapter() != null && "+2积分".equals(reward.getText().toString()));
        // The week strip holds seven days.
        assertEquals(7, week.getAdapter().getItemCount());

        screen.findViewById(R.id.ll_sign).performClick();
        // Signing in adds the 2 points the header offered: 120 + 2 = 122.
        waitFor(() -> "122".equals(points.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // After a successful sign-in, the sign view is disabled, and a direct second sign-in on
        // the server is refused with a message.
        assertFalse(screen.findViewById(R.id.ll_sign).isEnabled());
        JsonObject again = new JsonObject();
        again.addProperty("skey", AppGlobals.skey);
        assertEquals("今天已经签到过了", BuyerSession.post("IntegralManager", "sign", again).get("message").getAsString());

        // history sheet: all / earned / used, each asked for with the encrypted val
        screen.findViewById(R.id.rl_points_detail).performClick();
        waitFor(() -> shown(screen, "") != null && shown(screen, "").getView() != null
                && ((ViewPager) shown(screen, "").getView().findViewById(R.id.vp_points)).getAdapter() != null);
        // Three pages: all, earned and used.
        ViewPager pages = shown(screen, "").getView().findViewById(R.id.vp_points);
        assertEquals(3, pages.getAdapter().getCount());
        Fragment history = shown(screen, "");
        ((DialogFragment) history).dismiss();

        // earn sheet: orders to review, then goods to view
        screen.findViewById(R.id.ll_points_mission).performClick();
        // Requiring an instance other than history ensures that the earn sheet, not the dismissed
        // one, is the sheet being read.
        waitFor(() -> shown(screen, "") != null && shown(screen, "") != history && shown(screen, "").getView() != null
                && ((ViewPager) shown(screen, "").getView().findViewById(R.id.vp_points)).getAdapter() != null);
        assertEquals(2, ((ViewPager) shown(screen, "").getView().findViewById(R.id.vp_points)).getAdapter().getCount());
        // an order row shows its number and, under it, its date
        RecyclerView orders = shown(screen, "").getView().findViewById(R.id.list_detail);
        // Three orders to review are expected in the first page's list.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3);
        // A layout pass is needed so that getChildAt(0) exists; the 1000×1000 area fits the first
        // row.
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 1000);
        assertEquals("DH202612010001", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_points_order)).getText().toString());
        assertEquals("2026-12-01 10:00:00", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void theMonthArrowsStepThroughTheCalendarsMonths() throws Exception {
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class).setup().get();
        TextView label = screen.findViewById(R.id.tv_month);
        // the month grid starts at yesterday's month
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DATE, -1);
        // Stepping back one day first means a run on the first of a month expects the previous
        // month. For example, on 1 March yesterday lies in February, so February's grid is
        // expected.
        month.set(Calendar.DAY_OF_MONTH, 1);
        RecyclerView grid = screen.findViewById(R.id.rv_points_date);
        waitFor(() -> grid.getAdapter() != null);
        screen.findViewById(R.id.iv_expand).performClick();
        // iv_expand switches the week strip to the month grid; more than seven items shows the
        // switch has happened.
        waitFor(() -> grid.getAdapter().getItemCount() > 7);
        // the month grid reads row by row: its top row holds the month's first seven days in order
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 600);
        StringBuilder expected = new StringBuilder();
        StringBuilder topRow = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Top-row cells are the children at top 0 whose left edge lies inside the 700 px
            // width.
            if (grid.getChildAt(i).getTop() == 0 && grid.getChildAt(i).getLeft() < 700) {
                topRow.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_date)).getText()).append(' ');
            }
        }
        for (int day = 1; day <= 7; day++) {
            // Expected dates are MM-dd with zero padding. Calendar.MONTH is zero-based, hence the
            // +1: index 2 gives "03-01 " through "03-07 ".
            expected.append(String.format("%02d-%02d ", month.get(Calendar.MONTH) + 1, day));
        }
        assertEquals(expected.toString(), topRow.toString());
        // The reference moves one month forward to match the right arrow; the label joins the
        // year, 年, the unpadded month and 月.
        month.add(Calendar.MONTH, 1);
        screen.findViewById(R.id.iv_right).performClick();
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", label.getText().toString());
        // a year and a month back
        for (int i = 0; i < 13; i++) {
            screen.findViewById(R.id.iv_left).performClick();
        }
        // One step forward and thirteen back leave the label twelve months before the start month.
        // Calendar.add carries into the year: from March, +1 gives April, and −13 gives March of
        // the year before.
        month.add(Calendar.MONTH, -13);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", label.getText().toString());
    }

    @Test
    public void theExchangeSheetListsThePointsLedgerNewestFirst() throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // A sign-in made straight on the server before the screen opens adds a ledger entry. The
        // newest row is then +2 and the balance 122.
        BuyerSession.post("IntegralManager", "sign", session);
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class).setup().get();
        screen.findViewById(R.id.ll_points_change).performClick();
        waitFor(() -> {
            Fragment sheet = shown(screen, "");
            if (sheet == null || sheet.getView() == null) {
                return false;
            }
            RecyclerView ledger = sheet.getView().findViewById(R.id.my_integral_income_expense_rev);
            // Four ledger entries are expected, the sign-in among them; any earlier count keeps
            // waiting.
            return ledger != null && ledger.getAdapter() != null && ledger.getAdapter().getItemCount() == 4;
        });
        RecyclerView ledger = shown(screen, "").getView().findViewById(R.id.my_integral_income_expense_rev);
        // Laying the ledger out creates its child views so row 0 can be read.
        ledger.measure(0, 0);
        ledger.layout(0, 0, 1000, 1000);
        TextView amount = ledger.getChildAt(0).findViewById(R.id.tv_points);
        assertEquals("+2", amount.getText().toString());
        // The balance is read from the sheet root's first child, without an id.
        TextView balance = (TextView) ((android.view.ViewGroup) shown(screen, "").getView()).getChildAt(0);
        assertEquals("122", balance.getText().toString());
    }
}
