/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the geometry of the card capture page: screen size, the centred scan box (from the capture
 * UI settings), button rectangles and the touch margin (10 dp).
 */
package com.huawei.hms.mlplugin.card.gcr.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;

public class ScanFrameUtils {
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The scan box: screen ratio of the short side high, at the card's aspect ratio, centred. */
    public static Rect getFrameRect(Context context) {
        Point screen = getScreenSize(context);
        MLGcrCapture capture = MLGcrCapture.getInstance();
        float ratio = capture.getScreenRatio();
        float aspect = capture.getAspectRatio();
        int height = (int) (Math.min(screen.x, screen.y) * ratio);
        int width = (int) (height * aspect);
        if (width > screen.x * ratio) {
            width = (int) (screen.x * ratio);
            height = (int) (width / aspect);
        }
        int left = (screen.x - width) / 2;
        int top = (screen.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The box as the page draws it: here the page fills the screen, so it is unchanged. */
    public static Rect adjustFrame(Rect frame) {
        return new Rect(frame);
    }

    public static Rect buildRect(Point center, int width, int height) {
        int left = center.x - width / 2;
        int top = center.y - height / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public static int getMargin(Context context) {
        return (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
