/*
 * Draws an anti-aliased, 3-pixel outlined circle of radius RADIUS centered at (500, 500), whose
 * stroke color comes from a color string passed to setColor.
 */
package com.rs.dhb.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularView extends View {
  public static final float RADIUS = 100f;

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String color;

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
    paint.setColor(Color.parseColor(color));
    invalidate();
  }

  public CircularView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.BLUE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // While color is null, onDraw paints black, so the blue set in the constructor never shows
    // until setColor is called.
    if (color == null) paint.setColor(Color.BLACK);
    paint.setStrokeWidth(3f);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawCircle(500, 500, RADIUS, paint);
  }
}
