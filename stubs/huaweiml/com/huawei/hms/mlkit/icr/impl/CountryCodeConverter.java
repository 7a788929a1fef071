/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: maps an ID card's country code to the engine's country type: 1 for China ("CN", also the
 * default when no code is given), 0 for a country the engine does not know.
 */
package com.huawei.hms.mlkit.icr.impl;

public class CountryCodeConverter {
    public static int toCountryType(String countryCode) {
        return countryCode == null || "CN".equalsIgnoreCase(countryCode) ? 1 : 0;
    }
}
