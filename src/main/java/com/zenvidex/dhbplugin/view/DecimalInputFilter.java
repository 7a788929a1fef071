package com.zenvidex.dhbplugin.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take at most {@code digits} decimals; an edit that would give more is
 * dropped. A leading "." becomes "0.".
 */
public class DecimalInputFilter implements InputFilter {

    private final int digits;

    public DecimalInputFilter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > digits) {
            return "";
        }
        if (dot == 0 && dstart == 0 && ".".contentEquals(source.subSequence(start, end))) {
            return "0.";
        }
        return null;
    }
}
