/*
 * Stand-in for zloading (com.zyao89.view.zloading), which no registry here serves: a dialog with
 * two turning arcs and a hint text, built in code with the framework.
 */
package com.zyao89.view.zloading;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The arcs turn the same way whatever type is set, and the type only decides whether the inner arc
 * is drawn, unlike zloading, where each Z_TYPE has its own animation.
 */
public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private Z_TYPE type = Z_TYPE.DOUBLE_CIRCLE;
    private int loadingColor = Color.WHITE;
    private String hintText;
    private float hintTextSize = 14f;
    private int hintTextColor = Color.WHITE;
    private double durationTime = 1.0;
    private int dialogBackgroundColor = Color.TRANSPARENT;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    /** Colour of the turning arcs. */
    public ZLoadingDialog a(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sizeSp) {
        this.hintTextSize = sizeSp;
        return this;
    }

    /** Colour of the hint text. */
    public ZLoadingDialog b(int color) {
        this.hintTextColor = color;
        return this;
    }

    /** Speed factor: 1 turns once a second, 0.8 a little slower. */
    public ZLoadingDialog setDurationTime(double durationTime) {
        this.durationTime = durationTime;
        return this;
    }

    /** Colour of the dialog's box. */
    public ZLoadingDialog c(int color) {
        this.dialogBackgroundColor = color;
        return this;
    }

    /** Shows the dialog. */
    public Dialog b() {
        if (dialog == null) {
            dialog = create();
        }
        dialog.show();
        return dialog;
    }

    /** Dismisses the dialog if it is shown. */
    public void d() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog create() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dialogBackgroundColor);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ArcsView arcs = new ArcsView(context);
        int size = (int) (48 * density);
        box.addView(arcs, new LinearLayout.LayoutParams(size, size));
        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextColor(hintTextColor);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            hint.setPadding(0, (int) (8 * density), 0, 0);
            box.addView(hint);
        }

        Dialog result = new Dialog(context);
        result.setContentView(box);
        result.setCancelable(false);
        if (result.getWindow() != null) {
            result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return result;
    }

    /** Two arcs that turn against each other while the view is shown. */
    private class ArcsView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private ValueAnimator animator;
        private float angle;

        ArcsView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            paint.setColor(loadingColor);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration((long) (1000 / Math.max(0.1, durationTime)));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                angle = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            if (animator != null) {
                animator.cancel();
            }
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, angle, 270, false, paint);
            float inner = getWidth() / 4f;
            oval.inset(inner / 1.5f, inner / 1.5f);
            if (type == Z_TYPE.DOUBLE_CIRCLE) {
                canvas.drawArc(oval, -angle, 270, false, paint);
            }
        }
    }
}
