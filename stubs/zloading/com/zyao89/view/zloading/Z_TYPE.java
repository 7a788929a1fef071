/*
 * Stand-in for zloading (com.zyao89.view.zloading), which no registry here serves.
 */
package com.zyao89.view.zloading;

/** The kinds of loading animation; this app asks only for the double circle. */
public enum Z_TYPE {
    DOUBLE_CIRCLE
}
