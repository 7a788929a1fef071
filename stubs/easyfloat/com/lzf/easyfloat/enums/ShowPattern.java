/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which no registry here serves.
 */
package com.lzf.easyfloat.enums;

/** Where a float view shows; this app's float view lives in one activity's layout. */
public enum ShowPattern {
    CURRENT_ACTIVITY
}
