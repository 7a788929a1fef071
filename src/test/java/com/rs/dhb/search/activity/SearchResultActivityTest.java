/*
 * Exercises the search flow under Robolectric. Each test starts a buyer session, drives
 * SearchActivity or ScanActivity so that it fires an intent, checks that the intent targets
 * SearchResultActivity, and builds that activity from it. names() reads the goods names from the
 * results RecyclerView after forcing a layout. The assertions compare those names once the
 * asynchronous load has produced the expected count.
 */
package com.rs.dhb.search.activity;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.activity.BuyerSession;
import com.rs.dhb.goods.activity.ScanActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search: a keyword typed on the search page, and a barcode read by the scan page, open the
 * results screen with the matching goods from the stand-in; no match shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Before
    public void signIn() throws Exception {
        BuyerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        BuyerSession.stop();
    }

    private static List<String> names(SearchResultActivity results) {
        RecyclerView rows = results.findViewById(R.id.gds_rv);
        List<String> names = new ArrayList<>();
        // With no adapter yet, or with the list hidden (the empty case), the result is an empty
        // list, so waits on names() keep polling instead of failing on null.
        if (rows.getAdapter() == null || rows.getVisibility() != View.VISIBLE) {
            return names;
        }
        // The RecyclerView is measured and laid out by hand at 1080×4000 so that its adapter binds
        // child views; rows that fall below that height would not be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                // new and hot goods carry their tags (" 新品 ") before the name
                names.add(name.getText().toString().replaceFirst("^( \\S+ )+", ""));
            }
        }
        return names;
    }

    private static SearchResultActivity open(Intent next) {
        // Asserts that the started intent points at the results screen before building that screen
        // from it.
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
    }

    @Test
    public void keywordFromTheSearchPageFindsTheGoods() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_goods_sch)).setText("绿茶");
        search.findViewById(R.id.search_btn).performClick();
        // getNextStartedActivity takes the intent that the search button started, so the results
        // screen is built from exactly what the search page sent.
        SearchResultActivity results = open(shadowOf(search).getNextStartedActivity());
        // the one match, then the related goods under their label
        waitFor(() -> names(results).size() == 2);
        assertEquals(Arrays.asList("清香绿茶", "鲜榨橙汁 1L"), names(results));
        RecyclerView rows = results.findViewById(R.id.gds_rv);
        // The second row shows the related-goods label view, which sets it apart from the direct
        // match above it.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_relation).getVisibility());

        // no match: the empty view with the hot words, a tap on one searches it
        Intent none = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // The results screen takes its keyword from the "search" extra, so opening it directly
        // skips the search page.
        none.putExtra("search", "不存在的商品");
        SearchResultActivity empty = open(none);
        waitFor(() -> empty.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        TagFlowLayout hot = empty.findViewById(R.id.search_result_flowlayout_hot);
        assertEquals(View.VISIBLE, hot.getVisibility());
        // Taps the third hot word in the flow layout; the wait then expects that word's search to
        // list the named goods in the same screen.
        hot.getChildAt(2).performClick();
        waitFor(() -> names(empty).contains("黄油曲奇 400g"));
    }

    @Test
    public void scannedBarcodeOpensItsGoods() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ((EditText) scan.findViewById(R.id.scan_code)).setText("6900000000042");
        scan.findViewById(R.id.scan_ok).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        // The scan path marks its intent with isScan, and the results screen receives this flag
        // along with the code.
        assertTrue(next.getBooleanExtra("isScan", false));
        SearchResultActivity results = open(next);
        waitFor(() -> names(results).size() == 2);
        assertEquals(Arrays.asList("黄油曲奇 400g", "原味薯片 70g"), names(results));
    }
}
