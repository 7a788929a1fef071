/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which no registry here serves.
 */
package com.lzf.easyfloat.data;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

/** How a float view shows, moves and reports. */
public class FloatConfig {

    private SidePattern sidePattern;
    private boolean dragEnable = true;
    private DefaultAnimator floatAnimator;
    private OnFloatCallbacks callbacks;

    /** A float view placed in a layout always shows in that activity, so there is nothing to keep. */
    public void setShowPattern(ShowPattern showPattern) {
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
    }

    public boolean getDragEnable() {
        return dragEnable;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public DefaultAnimator getFloatAnimator() {
        return floatAnimator;
    }

    public void setFloatAnimator(DefaultAnimator floatAnimator) {
        this.floatAnimator = floatAnimator;
    }

    public OnFloatCallbacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(OnFloatCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
