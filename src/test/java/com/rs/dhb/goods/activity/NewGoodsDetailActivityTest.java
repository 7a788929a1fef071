/*
 * Drives NewGoodsDetailActivity against the local server in a session that MeScreens opens before
 * each test and closes after it. It covers goods "1", with a single spec, and goods "2", which
 * opens a spec dialog. open() starts the screen with the goodsItemId extra and waits until the
 * goods number text is filled, which the tests take as the detail having loaded. Cart effects are
 * read from the local cart through CartDao, the follow state by posting goodsDetail directly, and
 * dialogs through ShadowDialog or the fragment manager. find and hasText walk view trees by hand,
 * since a dialog's window is not part of the activity's view tree.
 */
package com.rs.dhb.goods.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.me.activity.MeScreens;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.share.view.ShareDialog;
import com.rs.dhb.view.NewMinusPlusEditView;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rs.dhb.manager.view.SharePopupDialog;

/**
 * The goods detail against the stand-in: the goods with its delivery address and time, adding a
 * single-spec goods, the spec dialog of a multi-spec goods, following and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGoodsDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    private NewGoodsDetailActivity open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        NewGoodsDetailActivity detail = Robolectric.buildActivity(NewGoodsDetailActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.gds_detail_num);
        // The number text is filled only once the detail reply has been shown, so the tests below
        // do not read empty views.
        waitFor(() -> number.getText().length() > 0);
        return detail;
    }

    private static String text(NewGoodsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * A price id with no local cart item counts as 0, so an untouched spec compares equal to 0.
     */
    private static double cartNumber(String priceId) {
        SimpleCartItem item = CartDao.getItemByPriceId(priceId, AppGlobals.accountId);
        return item == null ? 0 : Double.parseDouble(item.getNumber());
    }

    @Test
    public void showsTheGoodsWithTheDefaultAddressAndAddsItToTheCart() throws Exception {
        NewGoodsDetailActivity detail = open("1");
        assertTrue(text(detail, R.id.gds_detail_name).contains("鲜榨橙汁 1L"));
        assertTrue(text(detail, R.id.gds_detail_num).endsWith("SP0001"));
        assertTrue(text(detail, R.id.gds_dtl_a_price).startsWith("8.5"));
        // The delivery date comes from a later request than the detail, so it is waited for on its
        // own.
        waitFor(() -> text(detail, R.id.tv_delivery_date).startsWith("现货 | "));
        assertEquals("上海市 浦东新区 东方路1号", text(detail, R.id.tv_address));

        // each tap on the cart button adds one to the local cart
        detail.findViewById(R.id.selecte_btn).performClick();
        detail.findViewById(R.id.selecte_btn).performClick();
        assertEquals(2, cartNumber("101"), 0);

        // in boxes of 12 the price is per box, unless the company shows prices per bottle
        detail.findViewById(R.id.change_unit).performClick();
        assertEquals("箱", text(detail, R.id.change_unit));
        // After switching to "箱" the price still starts with 8.5, since the company setting from
        // the session has not been changed yet.
        assertTrue(text(detail, R.id.gds_dtl_a_price).startsWith("8.5"));
        // The setting is read when the unit is switched, so the next two taps go back to the base
        // unit and then to the box again, applying it with the box shown.
        DhbApplication.config.getGoods_set().setSmall_units_price("F");
        detail.findViewById(R.id.change_unit).performClick();
        detail.findViewById(R.id.change_unit).performClick();
        // 12 bottles at 8.5 each give 102 per box.
        assertTrue(text(detail, R.id.gds_dtl_a_price).startsWith("102"));
    }

    @Test
    public void picksAnotherDeliveryAddress() throws Exception {
        NewGoodsDetailActivity detail = open("1");
        waitFor(() -> text(detail, R.id.tv_delivery_date).length() > 0);
        detail.findViewById(R.id.ll_address).performClick();
        // The address list is shown inside the window's decor view rather than in the activity
        // content, so it is looked up from the decor view.
        RecyclerView addresses = detail.getWindow().getDecorView().findViewById(R.id.rv_address_list);
        addresses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The list is laid out by hand so its rows are bound; 2 addresses are expected for this
        // buyer.
        addresses.layout(0, 0, 1080, 2000);
        assertEquals(2, addresses.getChildCount());

        ((TextView) detail.findViewById(R.id.tv_delivery_date)).setText("");
        addresses.getChildAt(1).performClick();
        assertEquals("上海市 闵行区 莘庄仓库5号", text(detail, R.id.tv_address));
        // the delivery time is asked again for the picked address
        waitFor(() -> text(detail, R.id.tv_delivery_date).startsWith("现货 | "));
        // Picking an address removes the list from the window.
        assertEquals(null, detail.getWindow().getDecorView().findViewById(R.id.rv_address_list));
    }

    @Test
    public void followsAndUnfollowsTheGoods() throws Exception {
        NewGoodsDetailActivity detail = open("1");
        View love = detail.findViewById(R.id.love);
        love.performClick();
        // The heart turns selected only after the server has answered, so the wait comes before
        // the server check.
        waitFor(love::isSelected);
        JsonObject goods = new JsonObject();
        goods.addProperty("skey", AppGlobals.skey);
        goods.addProperty("goods_id", "1");
        // The follow state is read back from the server through a direct goodsDetail post, not
        // from the screen.
        assertEquals("T", BuyerSession.post("DingHuo", "goodsDetail", goods).getAsJsonObject("data").get("is_follow").getAsString());

        love.performClick();
        waitFor(() -> !love.isSelected());
        assertEquals("F", BuyerSession.post("DingHuo", "goodsDetail", goods).getAsJsonObject("data").get("is_follow").getAsString());
    }

    @Test
    public void picksASpecsQuantityInTheDialogAndSavesItToTheCart() throws Exception {
        NewGoodsDetailActivity detail = open("2");
        // Goods "2" has several specs, so the multi-spec layout is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.multi_opts_layout).getVisibility());

        detail.findViewById(R.id.addBtn).performClick();
        // The spec dialog is a dialog fragment, found by the tag it is shown with.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("") instanceof SpecificateDialogFragment);
        SpecificateDialogFragment dialog = (SpecificateDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("");
        View root = dialog.getView();
        ViewPager pages = root.findViewById(R.id.vp_goods);
        // The dialog's pager has 2 pages.
        assertEquals(2, pages.getAdapter().getCount());
        // firstRow returns null until a page's list has bound a row.
        waitFor(() -> firstRow(pages) != null);
        NewMinusPlusEditView input = firstRow(pages).findViewById(R.id.n_goods_l_num_unit_l_et);
        input.actionButton.performClick();
        // Two taps on the first spec row's input give that spec a quantity of 2.
        input.actionButton.performClick();

        // The dialog's own add button saves its quantities to the local cart: 2 for price id 201,
        // nothing for 202.
        root.findViewById(R.id.addBtn).performClick();
        assertEquals(2, cartNumber("201"), 0);
        assertEquals(0, cartNumber("202"), 0);
        assertTrue(text(detail, R.id.choise_num).contains("1"));
    }

    @Test
    public void theSpecDialogClosesWhenTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGoodsDetailActivity.class).putExtra("goodsItemId", "2");
        ActivityController<NewGoodsDetailActivity> screen = Robolectric.buildActivity(NewGoodsDetailActivity.class, intent).setup();
        TextView number = screen.get().findViewById(R.id.gds_detail_num);
        waitFor(() -> number.getText().length() > 0);
        screen.get().findViewById(R.id.addBtn).performClick();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("") instanceof SpecificateDialogFragment);
        // The first row must be bound before the recreate, so the dialog is fully built when the
        // screen is rotated.
        ViewPager pages = screen.get().getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.vp_goods);
        waitFor(() -> firstRow(pages) != null);

        // a rotation: the goods and callback the dialog was given are gone, so it closes
        screen.recreate();
        // The fragment manager would restore a dialog fragment under the same tag, so this passes
        // only once the restored dialog has dismissed itself.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("") == null);
    }

    /**
     * Pager pages that are not ListViews are skipped. Each list is laid out at 1080x2000 so its
     * rows are bound, and the first row of the first non-empty list is returned, or null if there
     * is none.
     */
    private static View firstRow(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page instanceof ListView) {
                ListView list = (ListView) page;
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 2000);
                if (list.getChildCount() > 0) {
                    return list.getChildAt(0);
                }
            }
        }
        return null;
    }

    @Test
    public void sharesTheGoodsWithItsShareSettings() throws Exception {
        NewGoodsDetailActivity detail = open("1");
        detail.findViewById(R.id.share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SharePopupDialog);
        SharePopupDialog settings = (SharePopupDialog) ShadowDialog.getLatestDialog();
        // The settings dialog is filled from the detail: the goods name and its price 8.5.
        assertEquals("鲜榨橙汁 1L", settings.getShareTitle());
        assertEquals("8.5", settings.getSharePrice());

        // Tapping 分享 must close the settings dialog and show a ShareDialog in its place.
        button(settings, "分享").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertFalse(settings.isShowing());
        // The share dialog must show text carrying goods.html?goods_id=1 for the goods being
        // shared.
        assertTrue(hasText(share.getWindow().getDecorView(), "goods.html?goods_id=1"));
    }

    private static Button button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search in child order for a button whose text equals the given text exactly;
     * returns null if none matches.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like find, but any TextView whose text contains the part counts, and the result is only
     * whether one exists.
     */
    private static boolean hasText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
