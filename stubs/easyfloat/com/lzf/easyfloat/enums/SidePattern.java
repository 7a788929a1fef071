/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which no registry here serves.
 */
package com.lzf.easyfloat.enums;

/** Where a dragged float view settles; RESULT_HORIZONTAL moves it to the nearer left or right side. */
public enum SidePattern {
    RESULT_HORIZONTAL
}
