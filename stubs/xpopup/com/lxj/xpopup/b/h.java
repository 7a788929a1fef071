// Stand-in for XPopup (com.lxj.xpopup): a popup callback that is told only of the dismissal
// (the library's shrunk name, as the callers write it).
package com.lxj.xpopup.b;

public interface h {
    /** The popup was dismissed. */
    void c();
}
