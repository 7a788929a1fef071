// Stand-in for XPopup (com.lxj.xpopup): the animation a popup's content gets when it shows.
package com.lxj.xpopup.animator;

import android.view.View;

/** Fades the popup's content in when it shows. */
public class PopupAnimator {
    protected final View target;

    public PopupAnimator(View target) {
        this.target = target;
    }

    public void animateShow() {
        target.setAlpha(0f);
        target.animate().alpha(1f).setDuration(200).start();
    }
}
