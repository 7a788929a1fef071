/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: argument and state checks.
 */
package com.huawei.hms.common;

public final class Preconditions {
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
