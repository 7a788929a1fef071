/*
 * Tests the funds account screen and the rebate transfer screen against the server. myInfo reads
 * the account figures straight from DingHuo/myInfo with the current skey. rows finds the sub_list
 * of the last fragment in the manager, the newest page pushed. The first test walks through the
 * balance, the payment records, the filter, a detail page and back. The second moves rebate into
 * the balance, first above and then within the 50 limit, and checks the ledger opened with
 * from=budget.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

/** The funds account: balance and rebate, its record pages, and moving rebate into the balance. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAccountActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    /**
     * Returns only the data object; a reply without data gives null, and callers then fail on get.
     */
    private static JsonObject myInfo() throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        return BuyerSession.post("DingHuo", "myInfo", session).getAsJsonObject("data");
    }

    private static ListView rows(MoneyAccountActivity screen) {
        // Index size − 1 takes the fragment added last; with no fragments, get(-1) throws.
        return screen.getSupportFragmentManager().getFragments().get(screen.getSupportFragmentManager().getFragments().size() - 1)
                .getView().findViewById(R.id.sub_list);
    }

    @Test
    public void showsBalanceAndRebateThenOpensPaymentRecordsAndADetailAndComesBack() throws Exception {
        // the reply to the request of the first resume can come before the page is shown, and is then
        // dropped; coming back to the screen asks again
        MoneyAccountActivity screen = Robolectric.buildActivity(MoneyAccountActivity.class).setup().pause().resume().get();
        TextView balance = screen.findViewById(R.id.yck_money_text);
        // The balance shown must match the seeded 1200, and the rebate the seeded 50.
        waitFor(() -> "1200".equals(balance.getText().toString()));
        assertEquals("50", ((TextView) screen.findViewById(R.id.fl_money_text)).getText().toString());

        screen.findViewById(R.id.f_m_account_jl_l).performClick();
        TextView title = screen.findViewById(R.id.m_account_title);
        assertEquals(screen.getString(R.string.zhifujilu_y0k), title.getText().toString());
        // Opening the records adds a second fragment. Waiting for two fragments and two rows makes
        // sure the list is loaded before the filter clicks.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2 && rows(screen).getCount() == 2);
        // the right button steps the filter: all, confirmed, waiting (none of the seeded ones)
        screen.findViewById(R.id.m_account_right).performClick();
        assertEquals(2, rows(screen).getCount());
        screen.findViewById(R.id.m_account_right).performClick();
        assertEquals(0, rows(screen).getCount());
        // The third click wraps round to "all", so the detail below opens from the full list.
        screen.findViewById(R.id.m_account_right).performClick();

        ListView payments = rows(screen);
        // performItemClick with a freshly built row view for position 0 fires the list's item
        // listener without a layout pass.
        payments.performItemClick(payments.getAdapter().getView(0, null, payments), 0, 0);
        assertEquals(screen.getString(R.string.zhifuxiangqing_yi5), title.getText().toString());
        // The detail page is a third fragment on top of the record page.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 3);

        // Back removes only the detail page, and the title returns to the records heading.
        screen.findViewById(R.id.m_account_back).performClick();
        assertEquals(screen.getString(R.string.zhifujilu_y0k), title.getText().toString());
    }

    @Test
    public void movesRebateIntoTheBalanceOnlyUpToTheRebateAndListsIt() throws Exception {
        // The rebate extra gives the most that may be moved: 50 here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RebateTransferActivity.class).putExtra("rebate", "50");
        ActivityController<RebateTransferActivity> controller = Robolectric.buildActivity(RebateTransferActivity.class, intent).setup();
        RebateTransferActivity transfer = controller.get();
        // The form's parts are reached by position under the content root: child 1 is the amount
        // field and child 2 the submit view.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) transfer.findViewById(android.R.id.content)).getChildAt(0);
        EditText amount = (EditText) form.getChildAt(1);
        // 80 exceeds the 50 rebate, so the submit is refused with a toast, the result stays unset,
        // and the server balance remains 1200.
        amount.setText("80");
        form.getChildAt(2).performClick();
        waitFor(() -> "转入金额有误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        assertEquals("1200", myInfo().get("balance").getAsString());

        // 20 is within the limit, so the activity finishes with RESULT_OK. The balance becomes
        // 1200 + 20 = 1220 and the rebate 50 − 20 = 30.
        amount.setText("20");
        form.getChildAt(2).performClick();
        waitFor(transfer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        assertEquals("1220", myInfo().get("balance").getAsString());
        assertEquals("30", myInfo().get("rebate_amount").getAsString());

        MoneyAccountActivity screen = Robolectric.buildActivity(MoneyAccountActivity.class,
                new Intent().putExtra("from", "budget")).setup().get();
        waitFor(() -> rows(screen).getCount() > 0);
        TextView first = rows(screen).getAdapter().getView(0, null, rows(screen)).findViewById(R.id.row_content);
        assertEquals("+20", first.getText().toString());
        assertTrue(screen.findViewById(R.id.m_account_right).isShown());
    }
}
