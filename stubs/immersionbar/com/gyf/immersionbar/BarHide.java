// Stand-in for ImmersionBar (com.gyf.immersionbar): which system bars to hide.
package com.gyf.immersionbar;

public enum BarHide {
    /** Hide the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
