/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves.
 */
package com.scwang.smartrefresh.layout.a;

/** A layout that refreshes its content on a pull down and loads more on a pull up. */
public interface j {

    /** Turns loading more on a pull up on or off. */
    j b(boolean enabled);

    /** Ends the refresh that is running. */
    j c();

    /** Starts a refresh as if the user had pulled down. */
    boolean h();
}
