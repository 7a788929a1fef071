/*
 * Exercises CartDao's static calls on the database the application starts, called the way the
 * goods list, spec dialog and cart screens call them. Cart rows are keyed by price id and account:
 * saveCartItem merges a repeated price into one row and its mode argument decides how the given
 * number is applied, while the counts skip rows at zero that the submit query still returns.
 * Package rows merge by combo id within an account, and clearing or deleting by account leaves the
 * other account's rows in place.
 */
package data.dhb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

/**
 * The local cart on the real SQLite (Sugar ORM, started by the application), called as the goods,
 * spec-dialog and cart screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartDaoTest {
    /**
     * Two account ids show that the lookups, counts and clears used here are scoped to one
     * account.
     */
    private static final String ACCOUNT = "1001";
    private static final String OTHER_ACCOUNT = "1002";

    /** The row a goods list builds from its "+" / "-" action map: the number it shows now. */
    private static SimpleCartItem row(String account, String goodsId, String priceId, String number) {
        // Every row gets option 0, base units and the same price, so rows differ only by account,
        // goods, price id and number.
        SimpleCartItem item = new SimpleCartItem();
        item.setGoodsId(goodsId);
        item.setOptionsId("0");
        item.setPriceId(priceId);
        item.setNumber(number);
        item.setUnits("base_units");
        item.setWholePrice("12.5");
        item.setIsSubmit("F");
        item.setAccountId(account);
        return item;
    }

    @Test
    public void addingTheSamePriceAgainMergesIntoOneRow() {
        // Mode 1 adds one to the number passed, so starting from 0 the row holds 1, and the next
        // call turns the stored 1 into 2.
        CartDao.saveCartItem(row(ACCOUNT, "7", "70", "0"), 1);
        // the list shows the stored number and adds one to it
        CartDao.saveCartItem(row(ACCOUNT, "7", "70", CartDao.getNumberByPriceId("70", ACCOUNT)), 1);
        assertEquals("2", CartDao.getNumberByPriceId("70", ACCOUNT));

        // the spec dialog saves the number typed in
        CartDao.saveCartItem(row(ACCOUNT, "7", "70", "5"), 2);
        List<SimpleCartItem> rows = CartDao.getCartItems(ACCOUNT);
        assertEquals(1, rows.size());
        assertEquals("5", rows.get(0).getNumber());
        // getCartCount counts rows, not units: one row holding 5 gives 1.
        assertEquals(1, CartDao.getCartCount(ACCOUNT));
    }

    @Test
    public void minusToZeroLeavesTheCountButKeepsTheRowForTheServer() {
        CartDao.saveCartItem(row(ACCOUNT, "7", "70", "1"), 2);
        CartDao.saveCartItem(row(ACCOUNT, "7", "71", "3"), 2);
        // getOptionCount counts the goods' price rows, 2 here, not their units 1 + 3.
        assertEquals("2", CartDao.getOptionCount("7", ACCOUNT));

        // Mode 3 takes one off the number passed, so price 70 goes from 1 to 0.
        CartDao.saveCartItem(row(ACCOUNT, "7", "70", "1"), 3);
        // A row at zero drops out of both counts.
        assertEquals(1, CartDao.getCartCount(ACCOUNT));
        assertEquals("1", CartDao.getOptionCount("7", ACCOUNT));
        // cartSubmit still sends number 0, which removes the line on the server
        List<Map<String, String>> submitted = CartDao.queryCartData(ACCOUNT);
        // queryCartData still returns the zeroed row alongside the other, two maps in all.
        assertEquals(2, submitted.size());
        assertEquals("0", CartDao.getNumberByPriceId("70", ACCOUNT));

        // Only an explicit delete removes the row; afterwards the lookup is null and goods 7 keeps
        // only price 71.
        CartDao.deleteByPriceId(ACCOUNT, "70");
        assertNull(CartDao.getItemByPriceId("70", ACCOUNT));
        assertEquals(1, CartDao.getCartItems("7", ACCOUNT).size());
    }

    @Test
    public void rowsAreKeptPerAccount() {
        CartDao.saveCartItem(row(ACCOUNT, "7", "70", "2"), 2);
        // The same goods and price under another account makes a separate row, not a merge.
        CartDao.saveCartItem(row(OTHER_ACCOUNT, "7", "70", "4"), 2);
        CartDao.saveCartItem(row(OTHER_ACCOUNT, "8", "80", "1"), 2);
        assertEquals("2", CartDao.getNumberByPriceId("70", ACCOUNT));
        assertEquals("4", CartDao.getNumberByPriceId("70", OTHER_ACCOUNT));
        assertEquals(1, CartDao.getCartCount(ACCOUNT));
        assertEquals(2, CartDao.getCartCount(OTHER_ACCOUNT));

        // after cartSubmit the home screen clears the submitted account only
        CartDao.clearCart(OTHER_ACCOUNT);
        assertEquals(0, CartDao.getCartItems(OTHER_ACCOUNT).size());
        assertEquals(1, CartDao.getCartItems(ACCOUNT).size());
    }

    @Test
    public void packagesMergeByKeyPerAccount() {
        // first carries a price, number 1 and kind 2; again repeats its combo id with number 3
        // given as a string; other uses the same combo id under the second account.
        PackageItem first = new PackageItem();
        first.setComboId("12_7_30");
        first.setPackagePrice(99.0);
        first.setNumber(1.0);
        first.setKind(2);
        first.setAccountId(ACCOUNT);
        PackageItem again = new PackageItem();
        again.setComboId("12_7_30");
        again.setNumber("3");
        again.setAccountId(ACCOUNT);
        PackageItem other = new PackageItem();
        other.setComboId("12_7_30");
        other.setNumber(1.0);
        other.setAccountId(OTHER_ACCOUNT);
        CartDao.saveCartPackages(Arrays.asList(first, other));
        // Saving the same key in the same account again keeps one row and replaces its number with
        // 3 rather than adding to 1.
        CartDao.saveCartPackages(Arrays.asList(again));

        List<PackageItem> stored = CartDao.getPackageItems(ACCOUNT);
        assertEquals(1, stored.size());
        assertEquals(3.0, stored.get(0).getNumber(), 0);
        assertEquals(1, CartDao.getPackageItems(ACCOUNT, "12_7_30").size());

        // Deleting by account clears only that account's packages; the other account's package
        // with the same key stays.
        CartDao.deleteAllByAccount(ACCOUNT);
        assertEquals(0, CartDao.getPackageItems(ACCOUNT).size());
        assertEquals(1, CartDao.getPackageItems(OTHER_ACCOUNT).size());
    }
}
