// Stand-in for XPopup (com.lxj.xpopup): the callback that a popup reports its life cycle to
// (the library's shrunk name, as the callers write it).
package com.lxj.xpopup.b;

import com.lxj.xpopup.core.BasePopupView;

public interface j {
    /** The content was created (once, before the first show). */
    void a(BasePopupView popupView);

    /** The soft keyboard height changed while the popup showed; not raised by this stand-in. */
    void a(BasePopupView popupView, int height);

    /** The popup was dragged; not raised by this stand-in (its popups are not draggable). */
    void a(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** Before the popup shows. */
    void b(BasePopupView popupView);

    /** The popup shows. */
    void c(BasePopupView popupView);

    /** The popup was dismissed. */
    void d(BasePopupView popupView);

    /** Before the popup is dismissed. */
    void e(BasePopupView popupView);

    /** Back was pressed: true when the callback handled it (the popup then stays). */
    boolean f(BasePopupView popupView);

    /** The shadow outside the content was touched. */
    void g(BasePopupView popupView);
}
