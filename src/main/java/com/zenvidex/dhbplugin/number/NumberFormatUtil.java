package com.zenvidex.dhbplugin.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字解析与格式化. Parsing takes a number or its text and never throws: null, empty or
 * non-numeric text counts as 0. Fixed decimals round half up.
 */
public class NumberFormatUtil {

    /** The number without trailing zeros: 3.0 gives "3", 2.50 gives "2.5". */
    public static String format(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    public static String format(String value) {
        return format(parseDouble(value));
    }

    /** The number with exactly {@code scale} decimals: (1.5, 2) gives "1.50". */
    public static String format(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(String value, int scale) {
        return format(parseDouble(value), scale);
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    public static String formatNumber(double value, int scale) {
        return format(value, scale);
    }

    public static Double parseDouble(Object value) {
        if (value == null) {
            return 0d;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static Double parseNumber(Object value) {
        return parseDouble(value);
    }

    public static Double toDouble(Object value) {
        return parseDouble(value);
    }

    /** The whole part of the number: "3" and "3.0" give 3. */
    public static Integer toInteger(Object value) {
        return parseDouble(value).intValue();
    }

    public static int parseInteger(Object value) {
        return toInteger(value);
    }

    /** The exact decimal sum, so 150.0 + 20.5 gives 170.5 without binary rounding noise. */
    public static double addAmounts(double first, double second) {
        return BigDecimal.valueOf(first).add(BigDecimal.valueOf(second)).doubleValue();
    }
}
