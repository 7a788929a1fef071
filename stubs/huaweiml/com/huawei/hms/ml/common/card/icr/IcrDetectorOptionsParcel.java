/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the options of an ID card recognition (country, side, caller's arguments).
 */
package com.huawei.hms.ml.common.card.icr;

import android.os.Bundle;

public class IcrDetectorOptionsParcel {
    public String countryCode;
    /** "FRONT" or "BACK". */
    public String sideType;
    public Bundle bundle;

    public IcrDetectorOptionsParcel(String countryCode, String sideType, Bundle bundle) {
        this.countryCode = countryCode;
        this.sideType = sideType;
        this.bundle = bundle;
    }
}
