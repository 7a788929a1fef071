package com.rs.dhb.quickbuy.activity;

import static com.rs.dhb.goods.activity.BuyerSession.top;
import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.adapter.QuickBuyPaggerAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.OutlinedTagSpan;

import data.dhb.CartDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Quick restock against the stand-in: the goods the seeded buyer ordered before, with what was
 * bought, sorted by the tab chosen, and quantities typed into a row that go into the cart when the
 * screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyActivityTest {

    @Before
    public void signIn() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    /** The goods rows of the page shown, laid out; null until its goods are in. */
    private static RecyclerView shownRows(ViewPager pages) {
        if (pages.getAdapter() == null || pages.getAdapter().getCount() == 0) {
            return null;
        }
        View page = ((QuickBuyPaggerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        RecyclerView rows = page == null ? null : page.findViewById(R.id.rv_goods_list);
        if (rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) {
            return null;
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        return rows;
    }

    private static String firstName(ViewPager pages) {
        RecyclerView rows = shownRows(pages);
        return rows == null ? "" : ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsTheGoodsBoughtBeforeSortsThemAndAddsToTheCart() throws Exception {
        QuickBuyActivity quickBuy = Robolectric.buildActivity(QuickBuyActivity.class).setup().get();
        ViewPager pages = quickBuy.findViewById(R.id.vp_content);
        // the seeded buyer bought drinks (goods 1 and 2) and biscuits: one page per top category
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // by brand first: the juice (brand 1), of which the seeded order bought 12
        waitFor(() -> firstName(pages).contains("鲜榨橙汁 1L"));
        View row = shownRows(pages).getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_info)).getText().toString().contains("已购12"));
        // its tag chips 新品 and 促销, each box over its whole word
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.tv_name)).getText();
        StringBuilder chips = new StringBuilder();
        for (OutlinedTagSpan chip : name.getSpans(0, name.length(), OutlinedTagSpan.class)) {
            chips.append(name.subSequence(name.getSpanStart(chip), name.getSpanEnd(chip)).toString().trim()).append(' ');
        }
        assertTrue(chips.toString().matches("(新品 促销|促销 新品) "));

        InputView input = row.findViewById(R.id.input);
        input.actionButton.performClick();
        input.actionButton.performClick();

        // by quantity bought: the green tea (44) before the juice (12)
        quickBuy.findViewById(R.id.rl_tag3).performClick();
        waitFor(() -> firstName(pages).contains("清香绿茶"));

        quickBuy.onBackPressed();
        waitFor(quickBuy::isFinishing);
        assertEquals(2.0, Double.parseDouble(CartDao.getNumberByPriceId("101", AppGlobals.accountId)), 0);

        // on a 720x1280 screen the goods start in its upper half, the cart button shows below them,
        // and a tap on it opens the cart
        View screen = quickBuy.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        View cart = quickBuy.findViewById(R.id.ll_shop_car);
        assertTrue(top(pages) < 640 && cart.getHeight() > 0);
        assertTrue(top(pages) + pages.getHeight() <= top(cart) && top(cart) + cart.getHeight() <= 1280);
        quickBuy.findViewById(R.id.add_layout).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(quickBuy).getNextStartedActivity().getComponent().getClassName());
    }
}
