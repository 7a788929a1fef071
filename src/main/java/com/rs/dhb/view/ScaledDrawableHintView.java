/*
 * Supplies the two hint drawables for the pager hint. a() loads normalResId and b() loads
 * selectedResId, and each result is rescaled to width by height pixels unless width is 0 or less.
 * Scaling first renders the drawable into a bitmap at its intrinsic size, then builds a scaled
 * copy. Every call makes new bitmaps.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jude.rollviewpager.hintview.ShapeHintView;

public class ScaledDrawableHintView extends ShapeHintView {
    private int width, height;
    private int normalResId;
    private int selectedResId;

    public ScaledDrawableHintView(Context context, int normalResId, int selectedResId) {
        // Passes the same value for width and height, so the hint is square.
        this(context, normalResId, selectedResId, com.jude.rollviewpager.d.a(context, 32f), com.jude.rollviewpager.d.a(context, 32f));
    }

    public ScaledDrawableHintView(Context context, int normalResId, int selectedResId, int width, int height) {
        super(context);
        this.normalResId = normalResId;
        this.selectedResId = selectedResId;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable a() {
        Drawable originalDrawable = this.getContext().getResources().getDrawable(normalResId);
        // Only width is checked; a positive width with a height of 0 or less still goes to
        // scaleDrawable.
        if (width > 0)
            return this.scaleDrawable(originalDrawable, width, height);
        return originalDrawable;
    }

    @Override
    public Drawable b() {
        Drawable originalDrawable = this.getContext().getResources().getDrawable(selectedResId);
        if (width > 0)
            return this.scaleDrawable(originalDrawable, width, height);
        return originalDrawable;
    }

    private Drawable scaleDrawable(Drawable originalDrawable, int w, int h) {
        int originalWidth = originalDrawable.getIntrinsicWidth();
        int originalHeight = originalDrawable.getIntrinsicHeight();
        Bitmap originalImage = this.toBitmap(originalDrawable);
        Matrix matrix = new Matrix();
        // A 64x64 drawable with a 32x32 target gives factors of 0.5 and a 32x32 result; the
        // drawable needs a positive intrinsic size, because toBitmap uses that size for its
        // bitmap.
        float scaleWidth = (float)w / originalWidth;
        float scaleHeight = (float)h / originalHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap dealedImage = Bitmap.createBitmap(originalImage, 0, 0, originalWidth, originalHeight, matrix, true);
        return new BitmapDrawable((Resources)null, dealedImage);
    }

    private Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // An opacity of -1 is PixelFormat.OPAQUE, which gets RGB_565; any other opacity keeps an
        // alpha channel with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
