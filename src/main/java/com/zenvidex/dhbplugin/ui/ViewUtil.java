package com.zenvidex.dhbplugin.ui;

import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * View helpers: a fade animation and stopping a list's fling.
 */
public class ViewUtil {

    /** A fade from one alpha to another that keeps its end alpha when it finishes. */
    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, long durationMillis, long startOffsetMillis) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(durationMillis);
        animation.setStartOffset(startOffsetMillis);
        animation.setFillAfter(true);
        return animation;
    }

    public static void stopScroll(RecyclerView recyclerView) {
        recyclerView.stopScroll();
    }
}
