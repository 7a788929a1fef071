/*
 * Drives the seller's client detail screen, MCustomDetailFragment hosted in MCustomActivity, under
 * Robolectric against the server SellerSession signs into. It covers adding, editing, auditing and
 * valet ordering, plus two adapter checks that build rows from inline JSON. Each test runs between
 * signIn and signOut, and every helper request sends AppGlobals.skey from that session. Data flows
 * one way through the helpers: register and listed create and find a client over HTTP, open and
 * openForAudit build the screen and poll until it has loaded, and confirm presses a dialog button.
 * After each UI action, client and listedOrder read back what the server stored, so assertions
 * check persisted data rather than the screen.
 */
package rs.dhb.manager.custom.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.ClientSingleNoOptionsAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.me.activity.MeScreens;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.verification.CheckLicenseActivity;
import com.rs.dhb.view.ConfirmDialog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
import org.robolectric.util.ReflectionHelpers;

import data.dhb.db.MCartitem;
import rs.dhb.manager.adapter.MCartSubAdapter2;
import rs.dhb.manager.home.activity.SellerSession;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.view.SyncDialog;
import rs.dhb.manager.view.CustomFilterDialog;

/** Auditing a client who registered himself: passed once type and area are set, or failed. */
@RunWith(RobolectricTestRunner.class)
public class MCustomDetailFragmentTest {

    /**
     * Every test needs a started seller session, because the helpers below send AppGlobals.skey
     * with each request.
     */
    @Before
    public void signIn() throws Exception {
        SellerSession.start(RuntimeEnvironment.getApplication());
    }

    /**
     * JUnit runs this even after a failed test, so the next test always begins from its own
     * sign-in.
     */
    @After
    public void signOut() {
        SellerSession.stop();
    }

    /** Registers a shop at the stand-in's sign-up page; returns its client id. */
    private static String register(String name, String mobile) throws Exception {
        // setDoOutput makes the connection send a request body, so this is a form post to the
        // sign-up page under BuyerSession.base.
        HttpURLConnection connection = (HttpURLConnection) new URL(BuyerSession.base + "/html/common/reg_dealer.html").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body is form-encoded by hand. Name and mobile go in unescaped as UTF-8 bytes,
            // while contact and password are fixed values.
            out.write(("client_name=" + name + "&contact=x&mobile=" + mobile + "&password=123456").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the request run. HttpURLConnection throws here on an error
        // status, so a failed sign-up stops the test at this line instead of at the lookup.
        connection.getInputStream().close();
        // The id is not read from the sign-up reply; it is looked up by mobile in the seller's
        // client list.
        return listed(mobile).get("client_id").getAsString();
    }

    /** The first row of the seller's client list searched for the mobile. */
    private static JsonObject listed(String mobile) throws Exception {
        JsonObject val = new JsonObject();
        val.addProperty("skey", AppGlobals.skey);
        val.addProperty("search_content", mobile);
        // Only row 0 is returned. An empty search makes get(0) throw, and when several clients
        // match, the server's order decides which one comes back.
        return BuyerSession.post("ClientManager", "getClientList", val).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject();
    }

    /** Opens the client as a row of the customer list does. */
    private static MCustomDetailFragment open(String clientId) throws Exception {
        // The client_id extra selects an existing client. Without it, as in
        // addsAClientWithTheSellersDefaults, the same activity opens for adding one.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), MCustomActivity.class).putExtra("client_id", clientId);
        MCustomActivity activity = Robolectric.buildActivity(MCustomActivity.class, row).setup().get();
        // The fragment list can still be empty right after setup(), so the test polls before
        // taking index 0.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MCustomDetailFragment fragment = (MCustomDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A non-empty account name is taken as the sign that the client's details have arrived.
        // Fields read before that could still be blank.
        waitFor(() -> fragment.accountNameV.getText().length() > 0);
        return fragment;
    }

    private static MCustomDetailFragment openForAudit(String clientId) throws Exception {
        MCustomDetailFragment fragment = open(clientId);
        // Only a client still showing the daishenhe_rjk status reaches the audit flow. This
        // assertion catches a client that was already passed or failed.
        assertEquals(fragment.getString(R.string.daishenhe_rjk), fragment.accountStatusV.getText().toString());
        // After this click, as the audit test shows, fdOrderBtn passes the client and stdOrderBtn
        // fails it. Outside this state, stdOrderBtn opens a valet order instead.
        fragment.bj3V.performClick();
        return fragment;
    }

    /** Presses the confirm button of the open confirm dialog. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ConfirmDialog.class, dialog.getClass());
        // This relies on ConfirmDialog's layout: the last child of the content root is the button
        // row, and that row's last child is the button pressed. If the layout is reordered, a
        // different button gets pressed.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        ((Button) row.getChildAt(row.getChildCount() - 1)).performClick();
    }

    /**
     * Reads the stored record by id through getClientContent, so assertions see what the server
     * saved rather than what the screen shows.
     */
    private static JsonObject client(String clientId) throws Exception {
        JsonObject val = new JsonObject();
        val.addProperty("skey", AppGlobals.skey);
        val.addProperty("base_client_id", clientId);
        return BuyerSession.post("ClientManager", "getClientContent", val).getAsJsonObject("data");
    }

    @Test
    public void addsAClientWithTheSellersDefaults() throws Exception {
        // With no client_id extra, the activity opens in add mode.
        MCustomActivity host = Robolectric.buildActivity(MCustomActivity.class).setup().get();
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        MCustomDetailFragment fragment = (MCustomDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The form is treated as ready once the screen has filled in an account number and an area
        // on its own.
        waitFor(() -> fragment.accountNumV.getText().length() > 0 && fragment.accountAreaV.getText().length() > 0);
        fragment.accountLoginV.setText("13700000021");
        fragment.accountNameV.setText("街角小店");
        fragment.saveBtn.performClick();
        // Saving ends by finishing the activity. A fragment already detached, with a null
        // activity, also counts as done.
        MeScreens.waitFor(() -> fragment.getActivity() == null || fragment.getActivity().isFinishing());
        assertEquals("街角小店", listed("13700000021").get("client_name").getAsString());
        // signed in as the new client, its me page's unverified licence entry opens the licence screen
        AppGlobals.skey = BuyerSession.logIn("13700000021", "000021").getAsJsonObject("data").get("skey").getAsString();
        // Settings are loaded for the buyer before MeFragment is built on top of them.
        BuyerSession.loadSettings(RuntimeEnvironment.getApplication());
        FragmentActivity buyer = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        buyer.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.me_business_authentication).performClick();
        assertEquals(CheckLicenseActivity.class.getName(), shadowOf(buyer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsAClientFromTheTitleBarButton() throws Exception {
        MCustomDetailFragment fragment = open("1");
        MCustomActivity host = (MCustomActivity) fragment.getActivity();
        // Fields start read-only. The host's btn2 turns on editing, and pressing it a second time
        // saves.
        assertFalse(fragment.accountContactV.isEnabled());
        host.btn2.performClick();
        assertTrue(fragment.accountContactV.isEnabled());
        fragment.accountContactV.setText("王芳");
        host.btn2.performClick();
        // The save counts as finished when btn2's label returns to bianji_aeh. Waiting for that
        // keeps the server read below from racing the save request.
        waitFor(() -> host.getString(R.string.bianji_aeh).contentEquals(host.btn2.getText()));
        assertEquals("王芳", client("1").get("contact").getAsString());
        // the title bar's back control closes the screen
        host.findViewById(R.id.m_custom_back).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aPlaceFromTheMapKeepsItsCityAndDistrict() throws Exception {
        MCustomDetailFragment fragment = open("1");
        MCustomActivity host = (MCustomActivity) fragment.getActivity();
        host.btn2.performClick();
        // Tapping the address row starts a picker for a result. The test answers that request
        // itself with a place instead of running the picker.
        fragment.accountAddrLayout.performClick();
        // Gson parses leniently, so unquoted keys and single quotes are accepted. The keys,
        // provice included, must match MapContentModel's field names.
        MapContentModel place = new Gson().fromJson("{provice:'上海市',city:'上海市',district:'浦东新区',cityId:'3',districtId:'31',"
                + "detailAddr:'张江路1号',longitude:121.5,latitude:31.2}", MapContentModel.class);
        // The reply is paired with the intent that was actually started, so the host's result
        // handling sees its own request.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("map", place));
        host.btn2.performClick();
        waitFor(() -> host.getString(R.string.bianji_aeh).contentEquals(host.btn2.getText()));
        // The place's ids, not only its names, must reach the server: city 3 and district 31.
        assertEquals("3", client("1").get("city_id").getAsString());
        assertEquals("31", client("1").get("district_id").getAsString());
    }

    @Test
    public void editsAClientTheSellerAdded() throws Exception {
        MCustomActivity host = Robolectric.buildActivity(MCustomActivity.class).setup().get();
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        MCustomDetailFragment added = (MCustomDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> added.accountNumV.getText().length() > 0 && added.accountAreaV.getText().length() > 0);
        added.accountLoginV.setText("13700000022");
        added.accountNameV.setText("桥头小店");
        // Repeats the add flow so that the client below gets whatever settlement the app picks
        // when adding.
        added.saveBtn.performClick();
        MeScreens.waitFor(() -> added.getActivity() == null || added.getActivity().isFinishing());

        String clientId = listed("13700000022").get("client_id").getAsString();
        // The client is reopened by the id found through its mobile, the same way a list row opens
        // it.
        MCustomDetailFragment fragment = open(clientId);
        // the settlement the app gave it (postpaid) comes back under its name
        assertEquals(fragment.getString(R.string.houfu_szf), fragment.accountPayV.getText().toString());
        MCustomActivity editing = (MCustomActivity) fragment.getActivity();
        editing.btn2.performClick();
        fragment.accountContactV.setText("赵六");
        editing.btn2.performClick();
        waitFor(() -> editing.getString(R.string.bianji_aeh).contentEquals(editing.btn2.getText()));
        assertEquals("赵六", client(clientId).get("contact").getAsString());
    }

    @Test
    public void auditPassesOnceTypeAndAreaAreSetOrFails() throws Exception {
        // A newly registered client starts out awaiting audit, which openForAudit asserts.
        String passing = register("新开超市", "13700000011");
        MCustomDetailFragment fragment = openForAudit(passing);
        fragment.fdOrderBtn.performClick();
        // Pressing pass before an area is chosen is answered with the guishudi_bys toast.
        assertEquals(fragment.getString(R.string.guishudi_bys), ShadowToast.getTextOfLatestToast());

        fragment.accountAreaLayout.performClick();
        // The area popup is a private field that gets filled only after the area list loads. The
        // test therefore polls for it and reads it by reflection.
        waitFor(() -> ReflectionHelpers.getField(fragment, "areaFilterDialog") != null);
        PopupWindow areas = ReflectionHelpers.getField(fragment, "areaFilterDialog");
        // Item 3 of the popup is the area that the server later reports with id 3.
        shadowOf((ListView) areas.getContentView()).performItemClick(3);
        assertEquals("浦西片区", fragment.accountAreaV.getText().toString());
        fragment.accountTypeLayout.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomFilterDialog);
        // The type list is the second child of CustomFilterDialog's root view. Item 1 ends up
        // stored as type id 2.
        ListView types = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        shadowOf(types).performItemClick(1);
        assertEquals("超市", fragment.accountTypeV.getText().toString());
        // An email typed during the audit is saved together with the pass.
        fragment.accountEmailV.setText("shop@example.com");
        fragment.fdOrderBtn.performClick();
        // Passing asks for confirmation first; the screen finishes only after confirm.
        confirm();
        waitFor(() -> fragment.getActivity().isFinishing());
        JsonObject passed = client(passing);
        // T is the status value the server keeps for a passed client.
        assertEquals("T", passed.get("status").getAsString());
        assertEquals("2", passed.get("type_id").getAsString());
        assertEquals("3", passed.get("area_id").getAsString());
        assertEquals("shop@example.com", passed.get("email").getAsString());

        String failing = register("另一家店", "13700000012");
        MCustomDetailFragment second = openForAudit(failing);
        // In audit state stdOrderBtn fails the client, again behind a confirm dialog. The failure
        // shows in the audit field, not in status.
        second.stdOrderBtn.performClick();
        confirm();
        waitFor(() -> second.getActivity().isFinishing());
        assertEquals("fail", client(failing).get("audit").getAsString());
    }

    /** The valet order screen of a client, as its detail's order button opens it, showing the goods. */
    private static MOrderValetActivity valet(MCustomDetailFragment fragment) throws Exception {
        fragment.stdOrderBtn.performClick();
        // Robolectric records the started intent without launching it, so the valet activity is
        // built from that intent below.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MOrderValetActivity.class.getName(), next.getComponent().getClassName());
        MOrderValetActivity valet = Robolectric.buildActivity(MOrderValetActivity.class, next).setup().get();
        ListView goods = valet.findViewById(R.id.valet_goods);
        // The valet screen counts as ready once the goods list has an adapter and a fragment is
        // attached.
        waitFor(() -> goods.getAdapter() != null && !valet.getSupportFragmentManager().getFragments().isEmpty());
        return valet;
    }

    /** Taps a goods of the valet screen and types its quantity; returns its row. */
    private static View quantity(MOrderValetActivity valet, int goodsPosition, String number) throws Exception {
        ListView goods = valet.findViewById(R.id.valet_goods);
        // Clicking a freshly built row of that goods selects it. The wait then expects exactly one
        // quantity row in valet_single.
        goods.getAdapter().getView(goodsPosition, null, goods).performClick();
        ViewGroup quantities = valet.findViewById(R.id.valet_single);
        waitFor(() -> quantities.getChildCount() == 1);
        ((EditText) quantities.getChildAt(0).findViewById(R.id.mpet_e)).setText(number);
        return quantities.getChildAt(0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aValetOrderFromTheClientReachesTheClientsOrders() throws Exception {
        // Client 2 gets the cart that is left unsent; client 1 gets the order that is submitted.
        MCustomDetailFragment other = open("2");
        // the screen's width, which the login keeps and the valet's option rows are as wide as
        AppGlobals.loadScreenSize(other.getActivity().getWindowManager());
        // the offline cache the valet order reads, synced as the seller home's sync button does
        SyncDialog sync = new SyncDialog(other.getActivity(), R.style.MyDialog, null, "", null);
        sync.show();
        ((ViewGroup) ((ViewGroup) sync.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The sync dialog closes when syncing ends. Waiting for that means the valet screen reads
        // a filled cache.
        waitFor(() -> !sync.isShowing());
        // another client's valet cart, left unsent: 12 cookies at their tier price 22
        MOrderValetActivity left = valet(other);
        View cookies = quantity(left, 2, "12");
        // tv_totle_price shows quantity times price with two decimals: 12 × 22 = 264.00.
        assertEquals("264.00", ((TextView) cookies.findViewById(R.id.tv_totle_price)).getText().toString());
        // and a box of the tea's 1L option (24 bottles at 5)
        new Gson().fromJson("{clientId:'2',priceId:'202',unit:'container_units',number:'1'}", MCartitem.class).save();
        // with a goods' two options and the plain invoice open, the goods list keeps its room at
        // 720x1280 and the options show whole
        ListView goods = left.findViewById(R.id.valet_goods);
        // Goods at position 1 is the one with two options. The invoice switch is turned on before
        // measuring, so its rows are included in the layout.
        goods.getAdapter().getView(1, null, goods).performClick();
        left.findViewById(R.id.invoice_check_layout2).performClick();
        View screen = left.getWindow().getDecorView();
        // 720x1280 is the pixel size of the w360dp-h640dp-xhdpi qualifier (360 × 2 by 640 × 2).
        // Measuring and laying out by hand gives real heights to compare.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        ListView options = left.findViewById(R.id.valet_options);
        // Both option rows must be laid out, with the second ending inside the list, while the
        // goods list keeps at least 400 px.
        assertTrue(options.getChildCount() == 2 && options.getChildAt(1).getBottom() <= options.getHeight() && goods.getHeight() >= 400);
        // the box price stays 120 when its row is drawn again
        assertEquals("120.0", ((EditText) options.getAdapter().getView(1, null, options).findViewById(R.id.priceV)).getText().toString());
        left.findViewById(R.id.ibtn_back).performClick();
        assertTrue(left.isFinishing());

        MOrderValetActivity valet = valet(open("1"));
        quantity(valet, 0, "3");
        // the plain invoice at the company's tax point (3%)
        valet.findViewById(R.id.invoice_check_layout2).performClick();
        valet.findViewById(R.id.valet_submit).performClick();
        // Submitting finishes the valet screen, which marks the order as sent.
        waitFor(valet::isFinishing);
        JsonObject order = listedOrder("城东便利店");
        assertEquals("3", order.get("invoice_tax").getAsString());
        // The three figures fit a goods amount of 25.50. 3% of 25.50 is 0.765, shown as 0.77, and
        // 25.50 + 0.77 = 26.27.
        assertEquals("0.77", order.get("invoice_price").getAsString());
        assertEquals("26.27", order.get("account_notpaid").getAsString());
    }

    @Test
    public void aValetGoodsWithoutAConversionNumberShowsItsOptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One option counted in base units, and no conversion number anywhere in the JSON. The row
        // must still render and show the qidingliang_nzs tip.
        MOptionsResult.GoodsOrder goods = new Gson().fromJson("{goods_id:'9',base_units:'瓶',min_order:'2',inventory_control:'N',"
                + "option_data:[{price_id:'901',options_name:'小瓶',available_number:'50',units:'base_units',whole_price:'3',number:'1'}]}",
                MOptionsResult.GoodsOrder.class);
        // The listener does nothing, because only the rendered row is checked.
        MCartSubAdapter2 options = new MCartSubAdapter2(goods, activity, new AdapterViewListener() {
            @Override
            public void adapterViewClicked(int position, View view, Object data) {
            }

            @Override
            public void valueChange(int position, Object value) {
            }
        });
        // A throwaway ListView is the parent, so the row inflates with list layout params.
        View row = options.getView(0, null, new ListView(activity));
        assertEquals(activity.getString(R.string.qidingliang_nzs), ((TextView) row.findViewById(R.id.tips_v)).getText().toString());
    }

    @Test
    public void aValetSinglePriceGoodsWithoutAConversionNumberShowsItsSubtotal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two bottles in the cart at a whole price of 3, again with no conversion number.
        MPLGoodsListResult.MPLGoodsList goods = new Gson().fromJson("{goods_name:'矿泉水',base_units:'瓶',order_units:'base_units',"
                + "min_order:'1',whole_price:'3',available_number:'50',stock:'50',inventory_control:'N',cart_num:'2',cart_units:'base_units'}",
                MPLGoodsListResult.MPLGoodsList.class);
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        ClientSingleNoOptionsAdapter adapter = new ClientSingleNoOptionsAdapter(activity, R.layout.item_m_valet_single, new ArrayList<>(Collections.singletonList(goods)));
        // Creating and binding a holder by hand renders row 0 without laying out the RecyclerView.
        BaseViewHolder row = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(row, 0);
        // The subtotal is 2 × 3 = 6, shown with two decimals.
        assertEquals("6.00", ((TextView) row.getView(R.id.tv_totle_price)).getText().toString());
    }

    /** The newest of the seller's orders searched for the client's name. */
    private static JsonObject listedOrder(String clientName) throws Exception {
        JsonObject val = new JsonObject();
        val.addProperty("skey", AppGlobals.skey);
        val.addProperty("search_content", clientName);
        // This is listed's pattern on OrderManager's ordersList, and get(0) throws when no order
        // matches.
        return BuyerSession.post("OrderManager", "ordersList", val).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject();
    }
}
