/*
 * Detects the soft keyboard by measuring the visible height of the activity window on each global
 * layout pass. The first pass stores a baseline; a drop of more than 200 pixels reports
 * onKeyboardShown and a rise of more than 200 reports onKeyboardHidden, each with the size of the
 * change and each resetting the baseline. attach is the way to register a listener, since
 * setListener is private.
 */
package com.rs.dhb.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {
    private View decorView; // root view
    /**
     * Zero means nothing has been measured yet; the next layout pass only records its height.
     */
    int lastVisibleHeight;
    private KeyboardHeightListener listener;

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                System.out.println(""+visibleHeight);
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // 键盘没有变化
                if (lastVisibleHeight ==visibleHeight) {
                    return;
                }
                // 键盘显示
                if (lastVisibleHeight -visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight -visibleHeight);
                    }

                    lastVisibleHeight =visibleHeight;
                    return;
                }
                // 键盘隐藏
                if (visibleHeight -lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }

                    lastVisibleHeight =visibleHeight;
                    return;
                }

            }
        });
    }

    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardHeightListener listener) {
        final SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(activity);
        // The watcher is reachable only through the layout listener it registered, which is never
        // removed, so it keeps reporting for as long as that view tree observer holds the
        // listener.
        watcher.setListener(listener);
    }

    public interface KeyboardHeightListener {
        // 键盘显示
        public void onKeyboardShown(int height);
        // 键盘隐藏
        public void onKeyboardHidden(int height);
    }
}
