/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which no registry here serves: a layout view that
 * shows its content, can be dragged within its parent and, with SidePattern.RESULT_HORIZONTAL,
 * settles at the nearer left or right side; its FloatConfig's callbacks are told of each step.
 */
package com.lzf.easyfloat.widget.activityfloat;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

/**
 * Moves itself by translation once a drag passes the touch slop, kept inside its parent. On
 * release with RESULT_HORIZONTAL it slides to the nearer left or right edge. Its FloatConfig's
 * callbacks hear each touch, drag and drag end.
 */
public class FloatingView extends FrameLayout {

    private final int touchSlop;
    private FloatConfig config = new FloatConfig();
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes the config and shows the view with its animator. */
    public void setFloatConfig(FloatConfig config) {
        this.config = config;
        OnFloatCallbacks callbacks = config.getCallbacks();
        setVisibility(VISIBLE);
        if (callbacks != null) {
            callbacks.createdResult(true, null, this);
        }
        if (config.getFloatAnimator() != null) {
            Animator enter = config.getFloatAnimator().enterAnim(this);
            enter.start();
        }
        if (callbacks != null) {
            callbacks.show(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (config.getCallbacks() != null) {
            config.getCallbacks().touchEvent(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (config.getDragEnable() && (Math.abs(ev.getRawX() - downRawX) > touchSlop
                        || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                }
                if (dragging) {
                    moveTo(startTranslationX + ev.getRawX() - downRawX, startTranslationY + ev.getRawY() - downRawY);
                    if (config.getCallbacks() != null) {
                        config.getCallbacks().drag(this, ev);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                    if (config.getCallbacks() != null) {
                        config.getCallbacks().dragEnd(this);
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the view, kept inside its parent. */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            translationX = clamp(translationX, -getLeft(), parent.getWidth() - getRight());
            translationY = clamp(translationY, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    private void settle() {
        View parent = (View) getParent();
        if (parent == null || config.getSidePattern() != SidePattern.RESULT_HORIZONTAL) {
            return;
        }
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        float target = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        animate().translationX(target).setDuration(200).start();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
