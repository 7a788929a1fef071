/*
 * Drives the receiving-address list activity under Robolectric, between MeScreens.start before
 * each test and MeScreens.stop after it. Each test opens the list through open, which returns once
 * the adapter holds two rows. It then clicks a row or a control inside one, and checks the
 * adapter's AddressModel items, the activity result or the intent it started. For the default
 * change it also checks what BuyerSession.post reads back under the same skey. The tests depend on
 * the order of the two addresses: address_id 1 (东方路1号) is row 0 and address_id 2 is row 1.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.order.activity.OrderScreens;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's receiving addresses (two seeded, 东方路1号 the default): the list, making another
 * one the default, choosing one for an order and opening one for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddrListActivityNewTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    /**
     * Builds and sets up a new activity on each call, so a second call loads the list again rather
     * than reusing the first. With a null mode no type extra is put, which gives the plain list
     * used by the default, edit and delete tests. Rows are read only after the wait sees the
     * adapter with exactly two items.
     */
    private ReceiveAddrListActivityNew open(ReceiveAddrListActivityNew.AddrListMode mode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveAddrListActivityNew.class);
        if (mode != null) {
            intent.putExtra("type", mode);
        }
        ReceiveAddrListActivityNew list = Robolectric.buildActivity(ReceiveAddrListActivityNew.class, intent).setup().get();
        waitFor(() -> list.lv.getAdapter() != null && list.lv.getAdapter().getCount() == 2);
        return list;
    }

    /**
     * Casts the adapter's item to AddressModel; position 0 is the first row in the order the
     * activity chose.
     */
    private static AddressModel row(ReceiveAddrListActivityNew list, int position) {
        return (AddressModel) list.lv.getAdapter().getItem(position);
    }

    @Test
    public void makesAnotherAddressTheDefaultWhichThenListsFirst() throws Exception {
        ReceiveAddrListActivityNew list = open(null);
        assertEquals("东方路1号", row(list, 0).getAddress_detail());

        ListAdapter adapter = list.lv.getAdapter();
        // Asks the adapter for a new view of row 1. The control clicked next is the first child of
        // the row's third child, so this step depends on the child order in the row layout.
        ViewGroup second = (ViewGroup) adapter.getView(1, null, list.lv);
        ((ViewGroup) second.getChildAt(2)).getChildAt(0).performClick();
        // The xiugaishou_cst toast is the sign that the default change has finished, so the flags
        // are read only after it appears.
        waitFor(() -> list.getString(R.string.xiugaishou_cst).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("T", row(list, 1).getIs_default());
        assertEquals("F", row(list, 0).getIs_default());

        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // Reads the addresses back under the same skey to check that the change was stored and not
        // only shown. The stored order keeps the new default second, but the next open lists it
        // first.
        JsonArray saved = BuyerSession.post("DingHuo", "addressList", session).getAsJsonObject("data").getAsJsonArray("address");
        assertEquals("F", saved.get(0).getAsJsonObject().get("is_default").getAsString());
        assertEquals("T", saved.get(1).getAsJsonObject().get("is_default").getAsString());
        // the default moves to the top on the next load
        assertEquals("莘庄仓库5号", row(open(null), 0).getAddress_detail());
    }

    @Test
    public void choosingForAnOrderReturnsTheAddressAndEditingOpensTheEditor() throws Exception {
        ReceiveAddrListActivityNew chooser = open(ReceiveAddrListActivityNew.AddrListMode.Choose);
        chooser.lv.getAdapter().getView(1, null, chooser.lv).performClick();
        ShadowActivity shadow = shadowOf(chooser);
        // Choose mode answers a row tap with result code 4 and the picked AddressModel under
        // addressmodel, here row 1 with id 2.
        assertEquals(4, shadow.getResultCode());
        assertEquals("2", ((AddressModel) shadow.getResultIntent().getSerializableExtra("addressmodel")).getAddress_id());

        ReceiveAddrListActivityNew list = open(null);
        // In the plain list a row tap starts the editor in Edit mode with that row's model, rather
        // than setting a result.
        list.lv.getAdapter().getView(0, null, list.lv).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveAddrAddActivityNew.class.getName(), edit.getComponent().getClassName());
        assertEquals(ReceiveAddrAddActivityNew.AddrAddMode.Edit, edit.getSerializableExtra("type"));
        assertEquals("1", ((AddressModel) edit.getSerializableExtra("addressmodel")).getAddress_id());
        // the editor's back control closes it
        ReceiveAddrAddActivityNew editor = Robolectric.buildActivity(ReceiveAddrAddActivityNew.class, edit).setup().get();
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by a content description equal to the money_back string, so it
        // has to carry that description.
        editor.getWindow().getDecorView().findViewsWithText(back, editor.getString(R.string.money_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void deletesAnAddressFromItsEditor() throws Exception {
        ReceiveAddrListActivityNew list = open(null);
        list.lv.getAdapter().getView(1, null, list.lv).performClick();
        // The intent the list started is replayed into a real editor so its delete flow runs,
        // while the list activity stays alive and is checked for the change afterwards.
        ReceiveAddrAddActivityNew edit = Robolectric.buildActivity(ReceiveAddrAddActivityNew.class, shadowOf(list).getNextStartedActivity()).setup().get();
        OrderScreens.find(edit.getWindow().getDecorView(), Button.class, edit.getString(R.string.shanchu_dkc)).performClick();
        // Confirming in the latest dialog sends the deletion. The shanchushou_nfy toast marks
        // completion, and the list then drops to one row, the default address.
        OrderScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, edit.getString(R.string.queding_mqj)).performClick();
        waitFor(() -> list.getString(R.string.shanchushou_nfy).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.lv.getAdapter().getCount() == 1);
        assertEquals("东方路1号", row(list, 0).getAddress_detail());
    }
}
