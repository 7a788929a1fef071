package com.zenvidex.dhbplugin.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * The current time in the pattern, such as "yyyy-MM-dd" or "mmss"; an empty pattern gives the
     * full time stamp "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String getCurrentTime(String pattern) {
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String currentDate(String pattern) {
        return getCurrentTime(pattern);
    }

    /**
     * Compares two "yyyy-MM-dd" dates (anything after the date is ignored): -1 when the first is
     * earlier, 1 when it is later, 0 when they are the same day or either is not a date.
     */
    public static int compareDate(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date a = format.parse(first);
            Date b = format.parse(second);
            return Integer.signum(a.compareTo(b));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
