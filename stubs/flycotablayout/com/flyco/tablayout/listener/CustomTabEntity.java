// Stand-in for FlycoTabLayout (com.flyco.tablayout): one tab of a CommonTabLayout (the
// members keep the library's shrunk names, as the callers write them).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    /** The tab's title. */
    String a();

    /** The tab's icon when selected. */
    int b();

    /** The tab's icon when not selected. */
    int c();
}
