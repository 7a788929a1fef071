/*
 * Checks that MHomeSubFragment.showInfo fills the sales and receipt totals, turns each change
 * string into a prefixed text, puts an arrow on each title only when there is a change, and sets
 * the title for the period. The helper info builds a HomeInfo from JSON in which only the two
 * change strings vary. Both calls go to one attached fragment, so the second call must also remove
 * the arrows that the first call set.
 */
package rs.dhb.manager.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.rs.dhb.R;
import com.zenvidex.dhbplugin.json.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rs.dhb.manager.home.model.HomeInfoResult;

/** The period totals: sales and receipts with their change, arrow and period titles. */
@RunWith(RobolectricTestRunner.class)
public class MHomeSubFragmentTest {

    /**
     * The totals are fixed (sales 120 against 100, receipts 80 against 90). orderC and receiptsC
     * are joined into the JSON without escaping, so they must hold no quote characters.
     */
    private static HomeInfoResult.HomeInfo info(String orderC, String receiptsC) {
        return JsonUtil.parseJson("{\"data\":{\"sumToday\":\"120\",\"sumYesterday\":\"100\",\"sumReToday\":\"80\",\"sumReYesterday\":\"90\","
                + "\"orderC\":\"" + orderC + "\",\"receiptsC\":\"" + receiptsC + "\"}}", HomeInfoResult.class).getData();
    }

    @Test
    public void totalsShowTheChangeWithItsArrowAndThePeriod() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MHomeSubFragment fragment = MHomeSubFragment.newInstance();
        // commitNow attaches the fragment at once, so its views exist before showInfo writes into
        // them.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "sub").commitNow();

        fragment.showInfo(info("20%", "-11.1%"), MHomeSubFragment.PERIOD_MONTH);
        assertEquals(host.getString(R.string.tongbishangsheng_tkm) + "20%", fragment.xsValueV.getText().toString());
        // The negative "-11.1%" loses its minus sign and instead gets the tongbixiajiang_wbv
        // prefix, while the positive "20%" above gets tongbishangsheng_tkm.
        assertEquals(host.getString(R.string.tongbixiajiang_wbv) + "11.1%", fragment.hkValueV.getText().toString());
        assertEquals("$120", fragment.xsMoneyV.getText().toString());
        // zr_hkMoneyV shows sumReYesterday (90), not sumReToday (80).
        assertEquals("$90", fragment.zr_hkMoneyV.getText().toString());
        // Index 2 of getCompoundDrawables is the drawable on the right end of the title.
        assertNotNull(fragment.xsTitleV.getCompoundDrawables()[2]);
        assertNotNull(fragment.hkTitleV.getCompoundDrawables()[2]);
        assertEquals(host.getString(R.string.benyueyeji_sy3), fragment.yjTitleV.getText().toString());

        // no change: no arrow
        fragment.showInfo(info("0.00%", ""), MHomeSubFragment.PERIOD_DAY);
        // Both "0.00%" and "" count as no change, so the arrows from the first call must be
        // cleared.
        assertNull(fragment.xsTitleV.getCompoundDrawables()[2]);
        assertNull(fragment.hkTitleV.getCompoundDrawables()[2]);
        assertEquals(host.getString(R.string.jinriyeji_au8), fragment.yjTitleV.getText().toString());
    }
}
