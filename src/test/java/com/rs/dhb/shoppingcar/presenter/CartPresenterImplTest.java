/*
 * Calls CartPresenterImpl.getCartSummary directly on lists of string maps shaped like cart rows
 * and package rows, and checks the kind count, formatted price, unit count and all-selected flag
 * it returns. The row helper fixes a unit price of 10 and a box size of 12, takes the whole box
 * offer price from its argument, and optionally stores tier prices serialized with StringUtils.
 * Each case therefore varies only quantity, unit, selection, validity and offer, with the expected
 * per-row totals worked out beside the rows.
 */
package com.rs.dhb.shoppingcar.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.strings.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart total under the settle button: which rows count, tier prices, container units, whole
 * box prices and packages.
 */
@RunWith(RobolectricTestRunner.class)
public class CartPresenterImplTest {
    /**
     * Built with null, since these tests call only getCartSummary.
     */
    private final CartPresenterImpl presenter = new CartPresenterImpl(null);

    /**
     * price_id is the number joined to the unit, which keeps the ids of the counted rows in these
     * tests apart; whole_price 10 and conversion_number 12 are what the container and offer rows
     * are priced from.
     */
    private static Map<String, String> row(String number, String units, String selected, String valid, String offer,
                                           String tiersJson) throws Exception {
        Map<String, String> row = new HashMap<>();
        row.put("price_id", number + units);
        row.put("number", number);
        row.put("units", units);
        row.put("is_selected", selected);
        row.put("is_valid", valid);
        row.put("whole_price", "10");
        row.put("offer_whole_price", offer);
        row.put("conversion_number", "12");
        if (tiersJson != null) {
            List<NOptionsResult.NumberPrice> tiers = new Gson().fromJson(tiersJson,
                    new TypeToken<ArrayList<NOptionsResult.NumberPrice>>() {}.getType());
            // Tiers are parsed into NumberPrice objects and serialized again with StringUtils, so
            // stage_price holds that serialized form rather than the JSON literal.
            row.put("stage_price", StringUtils.serializeToString(tiers));
        }
        return row;
    }

    @Test
    public void totalsTheSelectedValidRowsWithTheirPriceRules() throws Exception {
        // Tiers run from 5 to 9 at 9 and from 10 up at 8; below 5 the whole price of 10 applies.
        String tiers = "[{\"start\":\"5\",\"end\":\"9\",\"price\":\"9\"},{\"start\":\"10\",\"end\":\"\",\"price\":\"8\"}]";
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row("12", "base_units", "T", "F", "", tiers));      // open-ended tier: 12 x 8 = 96
        rows.add(row("1", "container_units", "T", "F", "", tiers));  // one box is 12 base units: 96
        rows.add(row("3", "base_units", "T", "F", "", tiers));       // below the first tier: 3 x 10 = 30
        rows.add(row("26", "base_units", "T", "F", "100", null));    // 2 boxes at 100, 2 units at 10: 220
        rows.add(row("5", "base_units", "F", "F", "", null));        // not selected
        rows.add(row("5", "base_units", "T", "T", "", null));        // invalid goods

        Map<String, String> summary = presenter.getCartSummary(rows, new ArrayList<>());
        // Four rows count, because the unselected row and the row marked invalid are left out of
        // both kind and price.
        assertEquals("4", summary.get("kind"));
        // 96 + 96 + 30 + 220 = 442, formatted with two decimals.
        assertEquals("442.00", summary.get("price"));
        // F because one row is unselected, even though that row adds nothing to the total.
        assertEquals("F", summary.get("selected"));
    }

    @Test
    public void addsSelectedPackagesAndReportsAllSelected() throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row("2", "base_units", "T", "F", "", null));
        Map<String, String> pkg = new HashMap<>();
        pkg.put("package_key", "7_101_102");
        pkg.put("is_selected", "T");
        pkg.put("package_number", "2");
        pkg.put("package_count", "3");
        pkg.put("package_kind", "2");
        pkg.put("package_price", "50");
        List<Map<String, String>> packages = new ArrayList<>();
        packages.add(pkg);

        // Two units at 10 give 20 and two packages at 50 give 100, for 120.00; the count is 2
        // units plus 2 packages of 3 each, which is 8.
        Map<String, String> summary = presenter.getCartSummary(rows, packages);
        assertEquals("120.00", summary.get("price"));
        // count is compared as a number, so its text format does not matter.
        assertEquals(8, Double.parseDouble(summary.get("count")), 0);
        // T since the only row and the only package are both selected.
        assertEquals("T", summary.get("selected"));

        rows.get(0).put("is_selected", "F");
        // With nothing selected the summary is null rather than a zero total, so callers must
        // handle null.
        assertNull(presenter.getCartSummary(rows, new ArrayList<>()));
    }

    @Test
    public void aRowWithABlankPriceCountsAtZero() throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row("2", "base_units", "T", "F", "", null));
        rows.add(row("3", "base_units", "T", "F", "", null));
        // The blank whole_price makes the first row add 0, leaving 3 × 10 = 30.00 from the second.
        rows.get(0).put("whole_price", "");
        assertEquals("30.00", presenter.getCartSummary(rows, new ArrayList<>()).get("price"));
    }
}
