/*
 * Checks two StringUtils predicates on sample strings: the numeric check accepts an optional
 * leading minus and digits with an optional fraction, and rejects a plus sign, a bare leading
 * point, exponent notation and the text null. The mobile check wants 11 characters beginning with
 * 1.
 */
package com.zenvidex.dhbplugin.strings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The string rules that login, cart quantities and prices rest on. */
public class StringUtilsTest {

    @Test
    public void numericAcceptsSignedDecimalsOnly() {
        assertTrue(StringUtils.isNumeric("-12"));
        assertTrue(StringUtils.isNumeric("3.50"));
        assertFalse(StringUtils.isNumeric("+1"));
        assertFalse(StringUtils.isNumeric(".5"));
        assertFalse(StringUtils.isNumeric("1e3"));
        assertFalse(StringUtils.isNumeric("null"));
    }

    @Test
    public void mobileNumberIsElevenCharactersStartingWithOne() {
        assertTrue(StringUtils.isMobileNumber("13800138000"));
        assertFalse(StringUtils.isMobileNumber("23800138000"));
        // Ten characters, one short of eleven.
        assertFalse(StringUtils.isMobileNumber("1380013800"));
    }
}
