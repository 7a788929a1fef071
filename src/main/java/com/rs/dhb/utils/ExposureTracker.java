package com.rs.dhb.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;

/**
 * Video rows of a scrolling list: the first fully shown video starts by itself, and the playing
 * one is released once too little of it stays on screen.
 */
public class ExposureTracker {

    /** Starts the first video (view id videoId) of the visible rows that is fully on screen. */
    public static void checkVideoPlay(RecyclerView recyclerView, int videoId, int firstVisible, int lastVisible) {
        for (int i = 0; i <= lastVisible - firstVisible && i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i).findViewById(videoId);
            if (view instanceof Jzvd && visibleFraction(view) >= 1f) {
                Jzvd player = (Jzvd) view;
                if (player != Jzvd.CURRENT_JZVD || player.state != Jzvd.STATE_PLAYING) {
                    player.startVideo();
                }
                return;
            }
        }
    }

    /** Releases the playing video when less than minVisible (0..1) of it is on screen. */
    public static void track(int firstVisible, int lastVisible, float minVisible) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current != null && visibleFraction(current) < minVisible) {
            Jzvd.releaseAllVideos();
        }
    }

    private static float visibleFraction(View view) {
        if (view.getHeight() == 0 || !view.isShown()) return 0f;
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) return 0f;
        return rect.height() / (float) view.getHeight();
    }
}
