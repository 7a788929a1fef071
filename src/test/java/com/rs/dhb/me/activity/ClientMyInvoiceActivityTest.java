/*
 * Checks the invoice-title screen opened for type "A". After signing in through MeScreens, the
 * test waits for the list to hold both seeded titles and taps the second row. It then polls
 * FinanceInfo/getList on the server until that title reports is_default "T". Before each test,
 * MeScreens.start signs in; afterwards, stop closes the loading dialog and the server.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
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

/** My invoices (two seeded titles of type A): a tap makes one the default. */
@RunWith(RobolectricTestRunner.class)
public class ClientMyInvoiceActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void listsTheInvoicesAndMakesOneTheDefault() throws Exception {
        // The invoice_type extra selects which kind of title the screen loads; the check request
        // below sends the same "A" so both read the same list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientMyInvoiceActivity.class).putExtra("invoice_type", "A");
        ClientMyInvoiceActivity invoices = Robolectric.buildActivity(ClientMyInvoiceActivity.class, intent).setup().get();
        RecyclerView list = invoices.findViewById(R.id.list_view);
        // The adapter may still be null while the list loads, so it is checked before its count is
        // read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        DiscountActivityTest.clickRow(list, 1);
        JsonObject val = new JsonObject();
        val.addProperty("skey", AppGlobals.skey);
        val.addProperty("invoice_type", "A");
        // The default flag is read back from the server rather than from the screen. Any
        // exception, such as a reply without data or a list shorter than two, counts as "not yet",
        // and waitFor polls again until its time limit.
        waitFor(() -> {
            try {
                JsonArray saved = BuyerSession.post("FinanceInfo", "getList", val).getAsJsonObject("data").getAsJsonArray("list");
                return "T".equals(saved.get(1).getAsJsonObject().get("is_default").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
        // Making a title the default must not add or drop rows: the list still holds two titles
        // afterwards.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
