/*
 * Fills a 200-pixel circle at the view's center with a horizontal two-color gradient whose colors
 * are animated through three chained stages. The 10 s first stage, on its 255 frame, cancels
 * itself and starts a 2.5 s second stage. The second stage's 255 frame starts a 2.5 s third stage
 * that repeats forever in reverse mode. Every update listener writes the shared startColor and
 * endColor fields and invalidates, and onDraw reads them.
 */
package com.rs.dhb.home.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class GradualView extends View{
	private int value;
	private int startColor;
	private int endColor;
	private int phase;
	/**
	 * Set by startAnimation; onMeasure only starts an animation while this is still null.
	 */
	private ValueAnimator firstAnimator;

	public GradualView(Context context) {
		super(context);
		startAnimation();
		requestLayout();
	}
	public GradualView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		startAnimation();
		System.out.println(222);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (firstAnimator == null) {
			startAnimation();
		}
	}

	public void startAnimation() {
		this.postInvalidate();
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0,255);
		valueAnimator.setDuration(10000);
		valueAnimator.addUpdateListener(valueAnimator1 -> {
			onFirstPhaseUpdate(valueAnimator1);
		});
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
		firstAnimator = valueAnimator;
		valueAnimator.start();
	}

	/**
	 * First stage, running 0 to 255 over 10 s. For value 128 the colors are
	 * rgb(255,128,127) and rgb(128,0,127). The frame where value is exactly 255 starts the second
	 * stage instead of updating colors, so that frame keeps the previous colors.
	 */
	private void onFirstPhaseUpdate(ValueAnimator valueAnimator) {
		value = (int)valueAnimator.getAnimatedValue();
		if (value < 255) {
			startColor = Color.rgb(255,value,255-value);
			endColor = Color.rgb(value,0,255-value);
		} else if (value == 255) {
			valueAnimator.cancel();
			ValueAnimator secondPhaseAnimator = ValueAnimator.ofInt(0,255);
			secondPhaseAnimator.setDuration(2500);
			secondPhaseAnimator.addUpdateListener(animator -> {
				onSecondPhaseUpdate(animator);
			});
			secondPhaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
			secondPhaseAnimator.setRepeatMode(ValueAnimator.REVERSE);
			secondPhaseAnimator.start();
		}
		invalidate();
	}

	/**
	 * Second stage: at phase 0 the colors are rgb(255,255,0) and rgb(255,0,0), and at 255 they are
	 * rgb(0,0,255) and rgb(255,0,255). These are exactly the third stage's colors at 0, so the
	 * hand-off shows no jump.
	 */
	private void onSecondPhaseUpdate(ValueAnimator valueAnimator) {
		phase = (int) valueAnimator.getAnimatedValue();
		startColor = Color.rgb(255-phase,255-phase,phase);
		endColor = Color.rgb(255,0,phase);
		// The frame with phase 255 both applies its colors and starts the third stage, unlike the
		// first stage's final frame.
		if (phase == 255) {
			valueAnimator.cancel();
			ValueAnimator thirdPhaseAnimator = ValueAnimator.ofInt(0,255);
			thirdPhaseAnimator.setDuration(2500);
			thirdPhaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int animatedValue = (int)valueAnimator.getAnimatedValue();
					startColor = Color.rgb(animatedValue,0,255);
					endColor = Color.rgb(255-animatedValue,0,255);
					invalidate();
				}
			});
			thirdPhaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
			thirdPhaseAnimator.setRepeatMode(ValueAnimator.REVERSE);
			thirdPhaseAnimator.start();
		}
		invalidate();
	}

	public GradualView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		startAnimation();
		requestLayout();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Paint and shader are rebuilt on each draw because the colors change every frame.
		Paint paint = new Paint();
		// The gradient runs from x = width to x = 0, so startColor sits at the right edge and
		// endColor at the left; CLAMP keeps the edge colors beyond that span.
		LinearGradient linearGradient = new LinearGradient(width, 0, 0, 0, new int[]{startColor,endColor}, new float[]{0,1}, Shader.TileMode.CLAMP);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(linearGradient);
		canvas.drawCircle(width/2,height/2,200,paint);
	}
}
