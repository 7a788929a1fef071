/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: what an ID card recognition found. retCode is 0 only for a recognised card; it starts at -1
 * (nothing recognised).
 */
package com.huawei.hms.ml.common.card.icr;

import android.graphics.Bitmap;

public class IcrDetectorParcel {
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String idNum;
    public String authority;
    public String validDate;
    public int retCode = -1;
    /** 1 front, 2 back, 0 unknown. */
    public int sideType;
    public Bitmap cardBitmap;
}
