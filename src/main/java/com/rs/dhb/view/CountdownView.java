package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round countdown (the splash "skip" button): a filled circle, a ring that fills as time runs
 * out, and the seconds left in the middle. The listener hears every second and the end.
 */
public class CountdownView extends View {
    private static final long TICK_MS = 1000;

    public interface CountdownListener {
        void onTick(int secondsLeft, boolean finished);
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private long duration = 5000;
    private long elapsed;
    private boolean running;
    private CountdownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            elapsed = Math.min(duration, elapsed + TICK_MS);
            boolean finished = elapsed >= duration;
            if (finished) running = false;
            invalidate();
            if (listener != null) listener.onTick(getSecondsLeft(), finished);
            if (!finished) postDelayed(this, TICK_MS);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.DKGRAY);
        progressPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        lightPaint.setColor(Color.BLUE);
        lightPaint.setStyle(Paint.Style.STROKE);
        lightPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setDuration(long durationMs) {
        duration = durationMs;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressLightColor(int color) {
        lightPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) from the full duration. */
    public void start() {
        removeCallbacks(tick);
        elapsed = 0;
        running = true;
        invalidate();
        postDelayed(tick, TICK_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public int getSecondsLeft() {
        return (int) ((duration - elapsed + TICK_MS - 1) / TICK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, 0, 360, false, progressPaint);
        float sweep = duration > 0 ? 360f * elapsed / duration : 360f;
        canvas.drawArc(arcRect, -90, sweep, false, lightPaint);
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getSecondsLeft() + "s", cx, textY, textPaint);
    }
}
