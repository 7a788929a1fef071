/*
 * Opens MChooseCompanyActivity in three modes chosen by the fragmentPosition extra. In mode 0 a
 * pick is checked in the union company id. In mode 1 it is checked in the goods company fields. In
 * mode -1 it comes back to the caller as result extras. The first two modes are checked in
 * MHomeActivity.systemInfo, which is static, so later picks overwrite what earlier ones set. The
 * list is measured and laid out before any click, because view holders exist only for rows that
 * have been laid out.
 */
package rs.dhb.manager.home.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rs.dhb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a collaborating company: into the seller's settings, or back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class MChooseCompanyActivityTest {

    @Before
    public void signIn() throws Exception {
        SellerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        SellerSession.stop();
    }

    private MChooseCompanyActivity open(int mode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MChooseCompanyActivity.class).putExtra("fragmentPosition", mode);
        MChooseCompanyActivity activity = Robolectric.buildActivity(MChooseCompanyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.choise_p_lv);
        // Polls until at least one company row exists, then lays the list out at 1000x2000 so the
        // rows to click are bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return activity;
    }

    private static void click(MChooseCompanyActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.choise_p_lv);
        // findViewHolderForAdapterPosition returns null for a position without a bound holder, so
        // a position outside the laid-out rows fails here with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedCompaniesGoIntoTheSettingsOrBackToTheCaller() throws Exception {
        MChooseCompanyActivity union = open(0);
        click(union, 1);
        // In mode 0 the picked row's id lands in systemInfo, and the screen finishes with
        // RESULT_OK.
        assertEquals("139700", MHomeActivity.systemInfo.getCompany_union_id());
        assertTrue(union.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(union).getResultCode());

        // goods mode puts "all goods" first, which clears the goods company
        MChooseCompanyActivity goods = open(1);
        // Three rows: the all-goods entry at position 0, then the companies.
        assertEquals(3, ((RecyclerView) goods.findViewById(R.id.choise_p_lv)).getAdapter().getItemCount());
        click(goods, 1);
        assertEquals("139613", MHomeActivity.systemInfo.getCompany_union_goods_id());
        // A new instance is opened for the second goods pick.
        goods = open(1);
        click(goods, 0);
        // Picking position 0 clears the goods company id and sets the name to the
        // quanbushangpin_s02 text.
        assertNull(MHomeActivity.systemInfo.getCompany_union_goods_id());
        assertEquals(goods.getString(R.string.quanbushangpin_s02), MHomeActivity.systemInfo.getCompany_union_goods_name());

        MChooseCompanyActivity caller = open(-1);
        // In mode -1 position 0 is a company, not an all-goods entry. The pick comes back as
        // company_id and company_name extras.
        click(caller, 0);
        Intent result = shadowOf(caller).getResultIntent();
        assertEquals("139613", result.getStringExtra("company_id"));
        assertEquals("示例食品供应链", result.getStringExtra("company_name"));
    }
}
