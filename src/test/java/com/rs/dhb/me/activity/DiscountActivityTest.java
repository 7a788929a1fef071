/*
 * Covers the coupon list and the coupon centre of one activity. A receiver for the
 * "com.me.change.discounts" broadcast is registered before the screen opens. The test waits for
 * the two seeded coupons, checks the first row's text, and switches to the centre with the
 * right-hand button. It taps the single offered coupon and waits for both the toast and the
 * broadcast. Finally it asks the server directly that the count is 3 and the centre coupon is
 * marked received. clickRow is shared with ClientMyInvoiceActivityTest.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's coupons (two seeded) and the coupon centre, where a tap receives a coupon, through
 * the coupon requests of me.helper.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    /**
     * Lays the list out in a fixed 480×800 box with EXACTLY specs so view holders are bound, then
     * clicks the row's item view. A position that is not laid out gives a null holder, and the
     * click then throws a NullPointerException.
     */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsMyCouponsAndReceivesOneFromTheCentre() throws Exception {
        // A one-element array lets the anonymous receiver write a flag that the lambda below can
        // read, since captured locals must be effectively final.
        boolean[] meHeard = new boolean[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The flag takes the extra's value, so a broadcast without discount_account set to
                // true leaves it false.
                meHeard[0] = intent.getBooleanExtra("discount_account", false);
            }
        }, new IntentFilter("com.me.change.discounts"));
        DiscountActivity coupons = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The same exact 480×800 layout as clickRow, so the holder at position 0 exists for the
        // text check.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("满100可用  至2027-01-31  未使用",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text2)).getText().toString());

        // The same activity and list switch to the centre. Waiting for a count of 1 shows that the
        // centre's reply has replaced the two own coupons.
        coupons.findViewById(R.id.list_right).performClick();
        // the centre offers the one centre coupon, not yet received
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        waitFor(() -> coupons.getString(R.string.home_coupon_received).equals(ShadowToast.getTextOfLatestToast()));
        // The receiver runs on the main looper, so waitFor is needed for the broadcast to be
        // delivered.
        waitFor(() -> meHeard[0]);

        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // Two seeded coupons plus the one just received make the count of 3.
        assertEquals(3, BuyerSession.post("Coupon", "myCoupon", session).getAsJsonObject("data").get("count").getAsInt());
        assertTrue(BuyerSession.post("Coupon", "couponCenter", session).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("is_receive").getAsString().equals("T"));
    }
}
