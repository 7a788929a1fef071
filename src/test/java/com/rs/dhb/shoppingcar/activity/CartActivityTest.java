/*
 * Drives CartActivity under Robolectric against the back end reached through the MeScreens and
 * BuyerSession helpers. Each test writes rows into the local cart with CartDao, or adds a package
 * through ComboDetailActivity, and then opens the cart, which posts those rows and shows the
 * returned list, the sold-out footer and the total. Assertions read the screen, toasts, dialogs
 * and started intents, and they also query the cart held remotely through serverCart, so each
 * action is checked at both ends. Order matters: company settings in SpUtils and the save or
 * addPackage calls must come before the cart is built.
 */
package com.rs.dhb.shoppingcar.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.me.activity.MeScreens;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.requirement.activity.RequirementActivity;
import com.rs.dhb.requirement.model.FromPlanEvent;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.RemarkDialog;
import com.zenvidex.dhbplugin.utils.SpUtils;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart screen against the stand-in: the local cart handed to the server and shown with its
 * invalid goods, deleting and clearing, line remarks, favourites, the checkout check and the
 * plan-order bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private CartActivity cart;

    @Before
    public void signIn() throws Exception {
        // MeScreens.start runs before each test and MeScreens.stop after it, so each test begins
        // from the helper's fresh state.
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    /** Puts juice (price 101) and, if asked, the sold-out crisps (price 401) in the local cart, then opens it. */
    private void open(boolean withSoldOut) throws Exception {
        // Three of the juice; the cart totals this row at 25.50, which is 8.50 each.
        save("101", "1", "3");
        if (withSoldOut) {
            save("401", "4", "1");
        }
        // An empty intent opens the plain cart, while the plan variant passes is_from_plan
        // instead.
        cart = Robolectric.buildActivity(CartActivity.class, new Intent()).setup().get();
        // The adapter appears once the cart has loaded; with sold-out goods the test also waits
        // for the invalid-goods footer, which is built separately.
        waitFor(() -> cart.listView.getExpandableListAdapter() != null
                && (!withSoldOut || cart.invalidFooterLayout != null));
    }

    private static void save(String priceId, String goodsId, String number) {
        SimpleCartItem item = new SimpleCartItem();
        item.setAccountId(AppGlobals.accountId);
        item.setPriceId(priceId);
        item.setGoodsId(goodsId);
        item.setOptionsId("0");
        item.setNumber(number);
        item.setUnits("base_units");
        item.setIsSelected("T");
        // Each row is stored for the current account with option id 0, base units and isSelected
        // "T", so the opened cart starts with it selected and counted in the total.
        CartDao.saveCartItem(item, 2);
    }

    private static JsonObject serverCart() throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // Posts the current skey to the DingHuo cartListGoods action and returns its data object,
        // whose list and invalid_list arrays are the cart as the back end holds it.
        return BuyerSession.post("DingHuo", "cartListGoods", session).getAsJsonObject("data");
    }

    private ExpandableListAdapter soldOut() {
        // The sold-out goods sit in their own ExpandableListView inside the footer, separate from
        // cart.listView.
        return ((ExpandableListView) cart.invalidFooterLayout.findViewById(R.id.listView)).getExpandableListAdapter();
    }

    private View firstRow() {
        ExpandableListView list = cart.listView;
        // Builds group 0's view fresh from the adapter on each call, so clicks on it act on the
        // first cart row.
        return list.getExpandableListAdapter().getGroupView(0, true, null, list);
    }

    @Test
    public void showsTheCartWithItsSoldOutGoodsAndTotal() throws Exception {
        open(true);
        assertEquals(1, cart.listView.getExpandableListAdapter().getGroupCount());
        assertEquals(1, soldOut().getGroupCount());
        // Only the juice counts toward 25.50; the sold-out crisps add nothing to the total.
        assertTrue(cart.priceV.getText().toString().contains("25.50"));
    }

    @Test
    public void selectAllClearsTheSelectionAndARowSelectsItAgain() throws Exception {
        open(false);
        assertTrue(cart.selectBtn.isSelected());
        // Select-all starts on because the saved rows are selected; clicking it deselects
        // everything, and the total falls to 0.00.
        cart.selectBtn.performClick();
        waitFor(() -> !cart.selectBtn.isSelected());
        assertTrue(cart.priceV.getText().toString().contains("0.00"));

        View select = firstRow().findViewById(R.id.select);
        assertFalse(select.isSelected());
        select.performClick();
        waitFor(() -> cart.selectBtn.isSelected());
        assertTrue(cart.priceV.getText().toString().contains("25.50"));

        // editing starts with nothing selected: delete asks for the goods first
        cart.editBtn.performClick();
        cart.submitBtn.performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesARowThenClearsTheSoldOutGoods() throws Exception {
        open(true);
        firstRow().findViewById(R.id.iv_delete).performClick();
        // Deleting the row also removes it remotely; the wait polls the remote list and treats a
        // failed request as not yet done.
        waitFor(() -> {
            try {
                return serverCart().getAsJsonArray("list").size() == 0;
            } catch (Exception e) {
                return false;
            }
        });
        // The sold-out crisps stay in the footer after the juice is deleted.
        waitFor(() -> soldOut().getGroupCount() == 1);

        // The footer's clear button empties the sold-out list both on screen and remotely.
        cart.invalidFooterLayout.findViewById(R.id.clearn).performClick();
        waitFor(() -> soldOut().getGroupCount() == 0);
        assertEquals(0, serverCart().getAsJsonArray("invalid_list").size());
    }

    @Test
    public void savesALineRemark() throws Exception {
        open(false);
        firstRow().findViewById(R.id.tv_note).performClick();
        // The remark dialog opens asynchronously, so the test waits for a RemarkDialog before
        // searching its views.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RemarkDialog);
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText("放门卫室");
        find(dialog, Button.class, cart.getString(R.string.queding_mqj)).performClick();
        waitFor(() -> {
            try {
                // The remark is stored on the first option_data entry of the row.
                return "放门卫室".equals(serverCart().getAsJsonArray("list").get(0).getAsJsonObject()
                        .getAsJsonArray("option_data").get(0).getAsJsonObject().get("remark").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
        // the cart opened again posts its rows; the line keeps its remark and shows its mark
        open(false);
        // iv_note is the mark that shows a line has a remark.
        assertEquals(View.VISIBLE, firstRow().findViewById(R.id.iv_note).getVisibility());
    }

    @Test
    public void aPlanSavedAfterAnOptionRemarkCarriesItOnThatOption() throws Exception {
        // A non-direct company with a plan URL under the test base makes the submit button save a
        // plan instead of checking out.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "companytype", "non-direct");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "test_new_plan_url", BuyerSession.base + "/YSAPP/APPCloudPlanNew/");
        save("101", "1", "3");
        // Prices 201 and 202 both belong to goods 2, so the cart groups them as one goods with two
        // options, after the juice.
        save("201", "2", "2");
        save("202", "2", "1");
        open(false);
        ExpandableListView list = cart.listView;
        // Group 1, child 1 is the second option of goods 2 (price 202); its remark box is opened
        // from that child row.
        list.getExpandableListAdapter().getChildView(1, 1, false, null, list).findViewById(R.id.tv_note).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RemarkDialog);
        Dialog remark = ShadowDialog.getLatestDialog();
        find(remark.getWindow().getDecorView(), EditText.class, null).setText("1L 要冰的");
        find(remark.getWindow().getDecorView(), Button.class, cart.getString(R.string.queding_mqj)).performClick();
        // Waiting for the dialog to close makes sure the remark is stored before submit.
        waitFor(() -> !remark.isShowing());
        cart.submitBtn.performClick();
        // the cart the plan is saved from: the remark on the tea's 1L, none on the juice
        JsonObject sent = JsonParser.parseString(ShadowLog.getLogsForTag("看看传给erp的数据").get(0).msg).getAsJsonObject();
        assertEquals("", sent.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject().get("remark").getAsString());
        assertEquals("1L 要冰的", sent.getAsJsonArray("list").get(1).getAsJsonObject().getAsJsonArray("option_data").get(1).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void movesTheSelectedGoodsToTheFavourites() throws Exception {
        open(false);
        cart.collectBtn.performClick();
        waitFor(() -> cart.getString(R.string.yishoucang_wp0).equals(ShadowToast.getTextOfLatestToast()));
        // is_follow "T" on the remote row confirms that the goods became a favourite.
        assertEquals("T", serverCart().getAsJsonArray("list").get(0).getAsJsonObject().get("is_follow").getAsString());
    }

    @Test
    public void checksTheCartAndOpensConfirmOrder() throws Exception {
        open(false);
        cart.submitBtn.performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it on the next line.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        CheckResult.CheckItem checkItem = (CheckResult.CheckItem) next.getSerializableExtra("checkItem");
        // 25.5 is the juice alone, and type_count 1 counts one kind of goods.
        assertEquals(25.5, Double.parseDouble(checkItem.getTotal_price()), 0.001);
        assertEquals("1", checkItem.getGoods().getType_count());
    }

    @Test
    public void savesTheCartAsAPlanOrderForANonDirectCompany() throws Exception {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "companytype", "non-direct");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "test_new_plan_url", BuyerSession.base + "/YSAPP/APPCloudPlanNew/");
        open(false);
        cart.submitBtn.performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(RequirementActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlanSavedFromTheCartTakesItsPackagesOutToo() throws Exception {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "companytype", "non-direct");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "test_new_plan_url", BuyerSession.base + "/YSAPP/APPCloudPlanNew/");
        addPackage();
        open(false);
        cart.submitBtn.performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // Saving the plan empties the remote cart, packages included.
        waitFor(() -> {
            try {
                return serverCart().getAsJsonArray("list").size() == 0;
            } catch (Exception e) {
                return false;
            }
        });
        // the cart opened again with the juice alone: the package stays out of it
        open(false);
        // Reopening posts only the juice, so the remote cart holds one row and no package remains
        // in the local store.
        assertEquals(1, serverCart().getAsJsonArray("list").size());
        assertTrue(CartDao.getPackageItems(AppGlobals.accountId).isEmpty());
    }

    /**
     * Searches depth-first from root for the first view of the type whose text equals text, or for
     * any such view when text is null; a non-null text casts to TextView, so it needs a TextView
     * type such as Button or EditText.
     */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((android.widget.TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPackageAddedOnItsPageReachesTheCart() throws Exception {
        addPackage();
        open(false);
        // The package is the second remote row, after the juice.
        JsonObject pkg = serverCart().getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals("package", pkg.get("type").getAsString());
        assertEquals("1_101_201", pkg.get("package_key").getAsString());
        assertEquals(2, pkg.get("number").getAsDouble(), 0);

        // checked out with the juice: 25.50 + 2 × 10.50
        cart.submitBtn.performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        CheckResult.CheckItem checkItem = (CheckResult.CheckItem) next.getSerializableExtra("checkItem");
        assertEquals(46.5, Double.parseDouble(checkItem.getTotal_price()), 0.001);
        // type_count 2 counts the juice and the package as two kinds of goods.
        assertEquals("2", checkItem.getGoods().getType_count());
        // back in the cart, the juice unselected: the package alone is ordered and leaves the cart, the juice stays
        firstRow().findViewById(R.id.select).performClick();
        cart.submitBtn.performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        next = shadowOf(cart).getNextStartedActivity();
        // 21 is the package alone: 2 × 10.50.
        assertEquals(21, Double.parseDouble(((CheckResult.CheckItem) next.getSerializableExtra("checkItem")).getTotal_price()), 0.001);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        waitFor(() -> confirm.realPrice.getVisibility() == View.VISIBLE);
        // Choosing delivery opens a dialog, whose confirm button must be pressed before the order
        // is submitted.
        confirm.delivery.performClick();
        find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, confirm.getString(R.string.queding_mqj)).performClick();
        confirm.subMitBtn.performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // with the freight of 10
        assertEquals("31", ((CartRerurnBackResult.ReturnData) shadowOf(confirm).getNextStartedActivity()
                .getSerializableExtra("payData")).getDiscount_total());
        // Only the juice is left remotely, and the ordered package is gone from the local store.
        assertEquals(1, serverCart().getAsJsonArray("list").size());
        assertTrue(CartDao.getPackageItems(AppGlobals.accountId).isEmpty());

        // added again, then deleted in edit mode: the row leaves the cart
        addPackage();
        open(false);
        cart.editBtn.performClick();
        // In edit mode, group 1 is the package; selecting it and submitting brings up a
        // confirmation, whose delete label is then clicked.
        cart.listView.getExpandableListAdapter().getGroupView(1, true, null, cart.listView).findViewById(R.id.select).performClick();
        cart.submitBtn.performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class, cart.getString(R.string.shanchu_dkc)).performClick();
        waitFor(() -> cart.listView.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, serverCart().getAsJsonArray("list").size());
    }

    @Test
    public void aPlanCartStepsAPackageUpToThePlansNumberForItsGoods() throws Exception {
        addPackage();
        TransformPlanBean tea = new TransformPlanBean();
        tea.setPrice_id("201");
        tea.setMaxNum(3);
        // A sticky FromPlanEvent posted before the cart is built lets price 201 go up to 3; it is
        // removed right after setup so that later carts do not receive it.
        EventBusHelper.postSticky(new FromPlanEvent(new ArrayList<>(Collections.singletonList(tea))));
        cart = Robolectric.buildActivity(CartActivity.class, new Intent().putExtra("is_from_plan", true)).setup().get();
        EventBus.getDefault().removeStickyEvent(FromPlanEvent.class);
        waitFor(() -> cart.listView.getExpandableListAdapter() != null);
        // the package (two of it) follows the juice the server cart holds; its tea may go to 3
        InputView number = find(cart.listView.getExpandableListAdapter().getGroupView(1, true, null, cart.listView), InputView.class, null);
        // Two taps on the InputView's action button: the first raises the package from 2 to 3, and
        // the second stays at the plan's limit of 3.
        number.actionButton.performClick();
        number.actionButton.performClick();
        assertEquals("3", number.getNum());
    }

    /** Adds two of package 1 from its page. */
    private static void addPackage() throws Exception {
        // Opens package 1's page, waits for its add button to be enabled, and drains the main
        // looper so its views are settled before the click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboDetailActivity.class).putExtra("package_id", "1");
        ComboDetailActivity combo = Robolectric.buildActivity(ComboDetailActivity.class, intent).setup().get();
        waitFor(() -> combo.findViewById(R.id.addBtn).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        combo.findViewById(R.id.addBtn).performClick();
        // The quantity dialog is read by position: the second view of its first child is the
        // number field, and its third child is the confirm button, so this helper depends on that
        // layout order.
        ViewGroup add = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) ((ViewGroup) add.getChildAt(0)).getChildAt(1)).setText("2");
        ((Button) add.getChildAt(2)).performClick();
    }
}
