package com.huawei.hms.mlkit.icr;

/**
 * Resource IDs.
 */
public final class R {
    private R() {
    }

    /**
     * String resource IDs.
     */
    public static final class string {
        public static final int app_name = 2131755134;
        private string() {
        }
    }
}
