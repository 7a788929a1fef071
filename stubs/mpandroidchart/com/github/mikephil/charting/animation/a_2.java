/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Animates how much of a chart is drawn (shrunk name): phase x and y go from 0 to 1. */
public class a_2 {

    private final Runnable onUpdate;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public a_2(Runnable onUpdate) {
        this.onUpdate = onUpdate;
    }

    /** Phase y (0..1). */
    public float a() {
        return phaseY;
    }

    /** Phase x (0..1). */
    public float b() {
        return phaseX;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, Easing.EasingOption easing, boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (alongX) {
                phaseX = phase;
            } else {
                phaseY = phase;
            }
            onUpdate.run();
        });
        if (alongX) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
    }
}
