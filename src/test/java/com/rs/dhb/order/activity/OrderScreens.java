package com.rs.dhb.order.activity;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.me.activity.MeScreens;

import java.util.function.BooleanSupplier;

/**
 * For the order and return tests: the buyer signed in with what the home screen keeps before any
 * order screen opens (MeScreens).
 */
public final class OrderScreens {
    private OrderScreens() {
    }

    public static void start(Application app) throws Exception {
        MeScreens.start(app);
    }

    public static void stop() {
        MeScreens.stop();
    }

    /**
     * Runs the main looper, its clock moving on with the real time (so animations and delayed
     * posts also run), until the condition holds or 10 s have passed.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MeScreens.waitFor(condition);
    }

    /** The first view of the type under root whose text is text (any text when null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && text.contentEquals(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
