/*
 * Walks one order's detail screen and its sub-pages after OrderScreens.start. open starts
 * OrderDetailActivity with an orderid extra and waits until the fragment in order_detail_l shows
 * the expected order number. Sub-pages take over that same container, so top reads whichever one
 * is current and backBtn brings page back. Changes to an order are checked twice: on screen, and
 * through BuyerSession.post queries under the current skey. Orders 4 and 2 each have one test;
 * order 1 has three, each opened afresh.
 */
package com.rs.dhb.order.activity;

import static com.rs.dhb.order.activity.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.me.activity.BudgetDetailFragment;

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
 * One order's detail page and the pages it opens, against the stand-in: goods, status steps,
 * operation log, payments, invoice, follow, a message, cancelling with a reason, shipments with
 * their tracking, confirming receipt, rating, and starting a return.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private OrderDetailActivity detail;
    private OrderDetailFragment page;

    @Before
    public void signIn() throws Exception {
        OrderScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        OrderScreens.stop();
    }

    /**
     * Builds a new body holding the skey read at call time, so it follows the current sign-in.
     */
    private static JsonObject session() {
        JsonObject session = new JsonObject();
        session.addProperty("skey", AppGlobals.skey);
        return session;
    }

    /**
     * The order number is the load signal: page.orderNum can be null before the fragment has a
     * view, and its text matches only once the order's detail has arrived.
     */
    private void open(String orderId, String orderNum) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        page = (OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.order_detail_l);
        waitFor(() -> page.orderNum != null && orderNum.contentEquals(page.orderNum.getText()));
    }

    /**
     * Returns whichever fragment sits in the container now; comparing it with page shows that a
     * back step has returned.
     */
    private Fragment top() {
        return detail.getSupportFragmentManager().findFragmentById(R.id.order_detail_l);
    }

    /**
     * Each list sub-page must have a ListView with id sub_list in its root view.
     */
    private ListView listOf(Fragment fragment) {
        return fragment.getView().findViewById(R.id.sub_list);
    }

    @Test
    public void showsTheOrderAndItsGoodsStatusLogAndPayments() throws Exception {
        open("4", "DH202612120004");
        assertEquals("40", page.needPay.getText().toString());
        detail.likeV.performClick();
        // Tapping likeV follows the order, and the text changing to yishoucang_wp0 confirms it.
        waitFor(() -> detail.getString(R.string.yishoucang_wp0).contentEquals(detail.likeV.getText()));

        page.statusLayout.performClick();
        // The status page for this order lists four steps.
        waitFor(() -> top() instanceof OrderStatusFragment && listOf(top()).getAdapter().getCount() == 4);
        detail.backBtn.performClick();
        waitFor(() -> top() == page);

        page.ooGdsLayout.performClick();
        waitFor(() -> top() instanceof OrderGoodsFragment && listOf(top()).getAdapter().getCount() == 1);
        detail.backBtn.performClick();
        page.operateLayout.performClick();
        waitFor(() -> top() instanceof OperateLogFragment);
        // submitted, then audited: the newest operation first
        assertEquals(2, ((OperateLogFragment) top()).pullLV.getAdapter().getCount());
        assertEquals("审核订单", ((com.rs.dhb.order.model.ShipsItem) ((OperateLogFragment) top()).pullLV.getAdapter().getItem(0)).getContent());
        detail.backBtn.performClick();
        waitFor(() -> top() == page);

        page.payRcdLayout.performClick();
        waitFor(() -> top() instanceof PayRecordFragment && listOf(top()).getAdapter().getCount() == 1);
        ListView payments = listOf(top());
        // performItemClick with a row view fires the list's item listener, which opens
        // BudgetDetailFragment titled with the method and amount of that payment.
        payments.performItemClick(payments.getAdapter().getView(0, null, payments), 0, 0);
        waitFor(() -> top() instanceof BudgetDetailFragment
                && "线下支付  20".contentEquals(((BudgetDetailFragment) top()).titleV.getText()));
    }

    @Test
    public void showsTheInvoiceLeavesAMessageThenCancelsWithAReason() throws Exception {
        open("2", "DH202612100002");
        // 商品总计 143 (147 less the seller's 4), 订单金额 156 with freight 10 and tax 3
        assertEquals("143", page.goodsPrice.getText().toString());
        assertEquals("156", page.orderPrice.getText().toString());
        // The seller's reduction of 4 shows as a negative figure.
        assertEquals("-4", page.salePriceV.getText().toString());
        // a plain invoice at the order's tax point of 3%
        assertEquals("普通发票(3%税点）", page.invoiceV.getText().toString());
        page.invoiceLayout.performClick();
        waitFor(() -> top() instanceof InvoiceFragment);
        assertEquals("城东便利店", ((InvoiceFragment) top()).titleV.getText().toString());
        detail.backBtn.performClick();
        waitFor(() -> top() == page);

        page.letMsgV.performClick();
        // The message input is the latest dialog; its EditText and confirm button are found inside
        // that dialog's window.
        Dialog message = ShadowDialog.getLatestDialog();
        OrderScreens.find(message.getWindow().getDecorView(), EditText.class, null).setText("请周五前送到");
        OrderScreens.find(message.getWindow().getDecorView(), Button.class, detail.getString(R.string.queding_mqj)).performClick();
        waitFor(() -> detail.getString(R.string.liuyanchenggong_kiy).equals(ShadowToast.getTextOfLatestToast()));

        page.cancleOrder.performClick();
        // The cancel confirmation shows a view with id tv_ok inside the activity rather than as a
        // Dialog, so the test waits for it there.
        waitFor(() -> detail.findViewById(R.id.tv_ok) != null);
        detail.findViewById(R.id.tv_ok).performClick();
        // After confirming, the status reads yiquxiao_gqz, the cancel button is hidden and
        // ordersContent reports 已取消.
        waitFor(() -> detail.getString(R.string.yiquxiao_gqz).contentEquals(page.orderStatus.getText()));
        assertEquals(View.GONE, page.cancleOrder.getVisibility());
        assertEquals("已取消", BuyerSession.post("DingHuo", "ordersContent", withOrder("2"))
                .getAsJsonObject("data").get("status").getAsString());
    }

    /**
     * Adds orders_id to a new session body for ordersContent queries.
     */
    private static JsonObject withOrder(String id) {
        JsonObject val = session();
        val.addProperty("orders_id", id);
        return val;
    }

    @Test
    public void tracksTheShipmentConfirmsReceiptAndRates() throws Exception {
        open("1", "DH202612010001");
        page.outStoreLayout.performClick();
        waitFor(() -> top() instanceof OutStoreFragment && listOf(top()).getAdapter() != null
                && listOf(top()).getAdapter().getCount() == 2);
        ListView ships = listOf(top());
        // Row 1 of the two shipments is used for both tracking and receipt; the same row view is
        // kept and clicked twice.
        View shipment = ships.getAdapter().getView(1, null, ships);

        shipment.findViewById(R.id.out_st_btn_wl).performClick();
        waitFor(() -> top() instanceof ShipsInfoFragment && ((ShipsInfoFragment) top()).shipsLV.getAdapter() != null);
        // The tracking page for that shipment lists three entries and waybill SF1000000001.
        assertEquals(3, ((ShipsInfoFragment) top()).shipsLV.getAdapter().getCount());
        assertEquals("SF1000000001", ((ShipsInfoFragment) top()).shipsNoV.getText().toString());

        // Confirming receipt from the same row view changes the status on page to yishouhuo_uyy
        // and shows the evaluate button.
        shipment.findViewById(R.id.out_st_btn_ok).performClick();
        waitFor(() -> detail.getString(R.string.yishouhuo_uyy).contentEquals(page.orderStatus.getText()));
        assertEquals(View.VISIBLE, page.order_detail_evaluate.getVisibility());

        page.order_detail_evaluate.performClick();
        // Each of the four rating bars gets one ACTION_UP at x 10000, far to the right of the bar,
        // and no ACTION_DOWN.
        for (int id : new int[]{R.id.detail_bar, R.id.delivery_bar, R.id.service_bar, R.id.after_sales_bar}) {
            SimpleRatingBar bar = detail.findViewById(id);
            long now = SystemClock.uptimeMillis();
            bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10000f, 5f, 0));
        }
        detail.findViewById(R.id.tv_confirm).performClick();
        // 评价成功 is matched as a literal, not as a string resource.
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已评价", BuyerSession.post("DingHuo", "ordersContent", withOrder("1"))
                .getAsJsonObject("data").get("status").getAsString());
        // After rating, the evaluate button is gone and ordersContent reports 已评价.
        assertTrue(page.order_detail_evaluate.getVisibility() == View.GONE);
    }

    @Test
    public void startsAReturnOfChosenGoods() throws Exception {
        open("1", "DH202612010001");
        page.backGoods.performClick();
        waitFor(() -> top() instanceof ReturnGoodsFragment && ((ReturnGoodsFragment) top()).pullLV.getAdapter() != null);
        ReturnGoodsFragment choose = (ReturnGoodsFragment) top();
        // Ticking row_check and typing 2 into row_count updates the fragment's totals: one goods
        // line, and 2 × 8.50 = 17.00.
        View line = choose.pullLV.getAdapter().getView(0, null, choose.pullLV);
        ((android.widget.CheckBox) line.findViewById(R.id.row_check)).setChecked(true);
        ((EditText) line.findViewById(R.id.row_count)).setText("2");
        // two of the juice at 8.50
        assertEquals("1", choose.goodsCountV.getText().toString());
        assertEquals("17.00", choose.priceV.getText().toString());

        // okBtn moves on to ReOkReturnGoodsFragment only because a line is ticked; the next test
        // shows the case with none ticked.
        choose.okBtn.performClick();
        waitFor(() -> top() instanceof ReOkReturnGoodsFragment);
        ((ReOkReturnGoodsFragment) top()).button.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        OrderScreens.find(reason.getWindow().getDecorView(), EditText.class, null).setText("两瓶包装破损");
        OrderScreens.find(reason.getWindow().getDecorView(), Button.class, detail.getString(R.string.queding_mqj)).performClick();
        // Submitting the reason finishes the detail activity and starts ReturnGoodsActivity. The
        // returns list then reports a count of 2.
        waitFor(detail::isFinishing);
        assertEquals(com.rs.dhb.returngoods.activity.ReturnGoodsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        JsonObject val = session();
        // returnsList is paged, so page 1 is sent; count is the total the response reports.
        val.addProperty("page", "1");
        assertEquals("2", BuyerSession.post("DingHuo", "returnsList", val).getAsJsonObject("data").get("count").getAsString());
    }

    @Test
    public void aReturnWithNothingTickedStopsAtItsToast() throws Exception {
        open("1", "DH202612010001");
        page.backGoods.performClick();
        waitFor(() -> top() instanceof ReturnGoodsFragment && ((ReturnGoodsFragment) top()).pullLV.getAdapter() != null);
        ((ReturnGoodsFragment) top()).okBtn.performClick();
        // With nothing ticked, okBtn only shows 请选择退货商品 and the fragment stays on top. The toast
        // is read at once, without a wait.
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof ReturnGoodsFragment);
    }
}
