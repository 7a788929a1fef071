// Stand-in for badgeview (q.rorbin.badgeview): draws the badge over its target view, on the
// target's overlay, so the target keeps its place in its layout.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Unlike the library's QBadgeView, which extends View, this class is not a View, so it cannot be
 * added to a layout or found as one.
 */
public class QBadgeView implements Badge {
    private final Context context;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        this.context = context;
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
    }

    @Override
    public Badge bindTarget(View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(drawable);
        }
        this.target = target;
        if (target != null) {
            target.getOverlay().add(drawable);
            target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> refresh());
            refresh();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()) : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        refresh();
        return this;
    }

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** Places the badge on the target and redraws it. */
    private void refresh() {
        if (target == null) {
            return;
        }
        int height = (int) (text.getTextSize() * 1.4f);
        int width = Math.max(height, (int) (text.measureText(label()) + height / 2));
        Rect bounds = new Rect();
        Gravity.apply(gravity, width, height, new Rect(0, 0, target.getWidth(), target.getHeight()),
                bounds, target.getLayoutDirection());
        drawable.setBounds(bounds);
        target.invalidate();
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (number <= 0) {
                return;
            }
            RectF box = new RectF(getBounds());
            float radius = box.height() / 2;
            canvas.drawRoundRect(box, radius, radius, background);
            float baseline = box.centerY() - (text.descent() + text.ascent()) / 2;
            canvas.drawText(label(), box.centerX(), baseline, text);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
