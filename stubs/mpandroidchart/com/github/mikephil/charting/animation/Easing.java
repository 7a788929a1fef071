/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.animation;

/** How an animation runs over its time. */
public final class Easing {

    private Easing() {
    }

    public enum EasingOption {
        Linear,
        EaseInOutQuad;

        /** The progress (0..1) at the share t (0..1) of the time. */
        public float getInterpolation(float t) {
            if (this == Linear) {
                return t;
            }
            return t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
        }
    }
}
