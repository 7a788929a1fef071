/*
 * Drives the order confirmation screen under Robolectric after MeScreens.start, which
 * MeScreens.stop undoes after each test, with every request sent through BuyerSession.post. Setup
 * fetches cartSubmitCheck for the current skey, converts it to CheckResult and hands its data to
 * ConfirmOrderActivity as the checkItem extra. The screen fills in after the activity is built, so
 * each test polls with waitFor until the price row is shown and only then clicks. Tests that need
 * other check data build a new activity themselves and overwrite the field.
 */
package com.rs.dhb.shoppingcar.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.me.activity.MeScreens;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.order.activity.OrderScreens;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
 * Confirming the seeded cart (two bottles of juice, 17.00) as the cart screen hands it on: the
 * offline account, freight to the default address, and the submitted order replacing the local
 * cart.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    /**
     * The screen under test; setup builds it from the unmodified check, and the coupon and
     * missing-method tests replace it with one built from their own check data.
     */
    private ConfirmOrderActivity confirm;

    @Before
    public void openTheCheckedCart() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // The check is requested fresh for the current skey, so the screen gets the server's
        // current view of the seeded cart rather than hand-built data.
        CheckResult check = new Gson().fromJson(BuyerSession.post("DingHuo", "cartSubmitCheck", session), CheckResult.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("checkItem", check.getData());
        // An empty cart_mark goes along with the check here; the screens rebuilt in other tests
        // omit it.
        intent.putExtra("cart_mark", "");
        // setup() runs create, start and resume, so the screen has begun loading before any test
        // body runs.
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    /**
     * Returns a new body on each call, because the coupon test adds a cart field to its body and a
     * shared object would carry that field into later requests.
     */
    private static JsonObject session() {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        return session;
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void showsTheOfflineAccountAndTheTotalWithFreight() throws Exception {
        // The company name arrives after the screen is built, so the test polls for it rather than
        // reading it once.
        waitFor(() -> "示例食品供应链有限公司".equals(confirm.tv_company_name.getText().toString()));
        // 17.00 is below the 200 that ships free, so the freight of 10 is added
        waitFor(() -> confirm.realPrice.getVisibility() == View.VISIBLE
                && confirm.realPrice.getText().toString().contains("27.00"));
        // Read only after the total has appeared, so the freight has been filled in by then.
        assertEquals("10.00", confirm.mTvFreight.getText().toString());
    }

    @Test
    public void askingForTheDeliveryDateThenTheMethodWhenNoneIsChosen() throws Exception {
        // the server gives no default delivery method: the field shows the placeholder
        JsonObject check = BuyerSession.post("DingHuo", "cartSubmitCheck", session());
        // Removing the key from the raw JSON before the Gson conversion leaves the converted check
        // with no default delivery method, and the server's data is not touched.
        check.getAsJsonObject("data").remove("delivery_default");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("checkItem", new Gson().fromJson(check, CheckResult.class).getData());
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitFor(() -> confirm.realPrice.getVisibility() == View.VISIBLE);
        // The first submit is refused for the missing date, which the screen checks before the
        // delivery method.
        confirm.subMitBtn.performClick();
        assertEquals("请选择交货日期", ShadowToast.getTextOfLatestToast());
        confirm.delivery.performClick();
        // The date picker is a dialog, so its confirm button is looked up in the latest dialog's
        // decor view by the R.string.queding_mqj label.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CartActivityTest.find(picker, Button.class, confirm.getString(R.string.queding_mqj)).performClick();
        // With a date chosen, the same check moves on and now fails on the delivery method.
        confirm.subMitBtn.performClick();
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offersTheUsableCouponsByName() throws Exception {
        // six bottles (51.00) reach the 50 of the seeded 5-yuan coupon
        JsonObject six = session();
        // The posted cart sets the juice line (price 101) to six bottles on the server before the
        // new check is fetched, so the confirmation works from the 51.00 total.
        six.add("cart", JsonParser.parseString("[{\"price_id\":\"101\",\"goods_id\":\"1\",\"number\":\"6\"}]"));
        BuyerSession.post("DingHuo", "cartSubmit", six);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("checkItem", new Gson().fromJson(BuyerSession.post("DingHuo", "cartSubmitCheck", session()), CheckResult.class).getData());
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        confirm.findViewById(R.id.rl_discounts).performClick();
        // Clicking the discounts row only records an intent, so the coupon screen is built from
        // that intent by hand.
        DiscountActivity coupons = Robolectric.buildActivity(DiscountActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        RecyclerView list = coupons.findViewById(R.id.list_view);
        // Measuring and laying the list out at 480 by 800 is what creates the view holders that
        // text() reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 1 is read; the title joins the coupon name and its amount with two spaces.
        assertEquals("邀请奖励5元  ¥5", text(list, 1, android.R.id.text1));
        assertEquals("满50可用  至2027-06-30  未使用", text(list, 1, android.R.id.text2));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so this
     * works only after the list has been measured and laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void submitsTheOrderAndTakesTheServersCartAsTheLocalOne() throws Exception {
        // A matching local row (price 101, two bottles, selected) is stored first, so the empty
        // local cart checked after the submit shows that the submit removed it; mode 2 stores the
        // number as given.
        SimpleCartItem ordered = new SimpleCartItem();
        ordered.setAccountId(AppGlobals.accountId);
        ordered.setPriceId("101");
        ordered.setGoodsId("1");
        ordered.setNumber("2");
        ordered.setIsSelected("T");
        CartDao.saveCartItem(ordered, 2);
        waitFor(() -> confirm.realPrice.getVisibility() == View.VISIBLE);
        // the company asks for a delivery date: take the first one the picker offers (today)
        confirm.delivery.performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CartActivityTest.find(picker, Button.class, confirm.getString(R.string.queding_mqj)).performClick();
        // Locale.US fixes the digits and separators of the expected date whatever the default
        // locale is.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), confirm.timeV.getText().toString());

        confirm.subMitBtn.performClick();
        // The next started activity is taken as the sign that submission has finished before
        // either cart is checked.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // the server took the juice out of its cart, and the local cart follows it
        assertTrue(CartDao.getCartItems(AppGlobals.accountId).isEmpty());
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        // The server cart is read through cartListGoods too, so both the local and the server cart
        // must be empty.
        assertEquals(0, BuyerSession.post("DingHuo", "cartListGoods", session).getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }

    @Test
    public void paysTheSubmittedOrderRightAway() throws Exception {
        waitFor(() -> confirm.realPrice.getVisibility() == View.VISIBLE);
        confirm.delivery.performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CartActivityTest.find(picker, Button.class, confirm.getString(R.string.queding_mqj)).performClick();
        confirm.subMitBtn.performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The payment screen is built from the intent that the confirmation screen started.
        PayMethodChoiceActivity pay = Robolectric.buildActivity(PayMethodChoiceActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        ListView types = OrderScreens.find(pay.getWindow().getDecorView(), ListView.class, null);
        // The payment methods fill in later; the test waits for all three entries before choosing
        // one.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        // The amount must read 27, the 17.00 of juice plus the freight of 10, after the
        // pay_amount_label text.
        assertNotNull(OrderScreens.find(pay.getWindow().getDecorView(), TextView.class, pay.getString(R.string.pay_amount_label) + "$ 27"));
        // Checking position 1 picks the second of the three methods before the confirm button is
        // pressed.
        types.setItemChecked(1, true);
        OrderScreens.find(pay.getWindow().getDecorView(), Button.class, "确认支付").performClick();
        // The test ends once the toast for the submitted payment appears.
        waitFor(() -> "已提交，等待商家确认".equals(ShadowToast.getTextOfLatestToast()));
    }
}
