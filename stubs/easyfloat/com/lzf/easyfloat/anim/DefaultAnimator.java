/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which no registry here serves.
 */
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Fades a float view in when it is shown. */
public class DefaultAnimator {

    public Animator enterAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, view.getAlpha()).setDuration(300);
    }
}
