package com.huawei.hms.mlplugin.card.gcr.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;
import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlplugin.card.gcr.util.ScanFrameUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Overlay drawn over the camera preview: a dimmed mask around the scan frame, corner marks, a
 * moving scan line, three buttons and tip text. It also turns taps on the buttons into torch, back
 * and capture actions.
 */
public class ViewfinderView extends View {
    private static final String TAG = "ViewfinderView";

    private final Paint paint;

    private final int maskColor;

    private Context context;

    private final boolean photoDisabled;

    private Rect frame; // rectangle of scan region

    private CameraManager cameraManager;

    private float density;

    private final int cornerColor;

    private String tipText;

    private Rect lastFrame;

    private boolean frameChanged; // true if frame changed

    private Rect backButtonRect; // rectangle of back button

    private Rect photoButtonRect; // rectangle of photo button

    private Rect torchButtonRect; // rectangle of torch button

    private int tipTextColor;

    private int lineOffset = 0; // scan line

    private Drawable scanLineDrawable; // Drawable for displaying the scan line.

    private final Rect lineRect;

    private final BackButton backButton; // Back return button.

    private final PhotoButton photoButton; // Photo capture button.

    private final TorchButton torchButton; // Flash button.

    private int pressedId = 65536; // Record the ID of the

    // pressed view button; 65536 means no button is pressed.

    // The key is the button ID, and the value is the rectangle of the button.
    // IDs: 65537 back button, 65538 photo button, 65539 flash button.
    private Map<Integer, Rect> touchTargets = new HashMap<Integer, Rect>();

    public ViewfinderView(Context context, CameraManager cameraManager, boolean photoDisabled) {
        super(context);
        this.context = context;
        this.photoDisabled = photoDisabled;
        this.cameraManager = cameraManager;

        Resources resources = getResources();
        this.density = resources.getDisplayMetrics().density;
        // The screen density is divided by 1.5, so a 1.5 screen gives a factor of 1.0 and a 3.0
        // screen gives 2.0.
        float levelDensity = 1.5F;
        this.density = density / levelDensity;
        this.maskColor = resources.getColor(R.color.mlkit_gcr_viewfinder_mask);

        this.tipText = MLGcrCapture.getInstance().getTipText();
        this.tipTextColor = MLGcrCapture.getInstance().getTipTextColor();
        this.cornerColor = MLGcrCapture.getInstance().getScanBoxCornerColor();

        int length = resources.getDimensionPixelSize(R.dimen.mlkit_gcr_ele_side_length);
        this.torchButton = new TorchButton(context, cameraManager, length, length);
        this.backButton = new BackButton(length, length);
        // Only the photo button is sized from the scaled density: 60 * 2.0 gives 120 px on a 3.0
        // screen. The other two buttons take their size from a dimension resource.
        this.photoButton =
                new PhotoButton(
                        (int) (60.0F * this.density),
                        (int) (60.0F * this.density));

        // Initialize the scan line drawable.
        lineRect = new Rect();
        this.scanLineDrawable =
                context.getResources().getDrawable(R.drawable.mlkit_gcr_scan_line_portrait);

        // Initialize objects related to drawing viewfinder.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }

        // The frame is computed on the first draw only and then reused. Nothing else assigns it.
        if (frame == null) {
            frame = ScanFrameUtils.adjustFrame(ScanFrameUtils.getFrameRect(context));
        }

        if (lastFrame != null) {
            frameChanged = !lastFrame.equals(frame);
        }
        lastFrame = frame;

        drawScanLine(canvas);

        Rect dimensionCanvas = frame;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Set the mask color.
        paint.setColor(maskColor);

        // Draw surrounding area outside the frame.
        canvas.save();
        // The mask is four bands: full-width top, left strip, right strip and full-width bottom.
        // The +1 offsets leave the column at frame.right and the row at frame.bottom uncovered.
        canvas.drawRect(0, 0, width, dimensionCanvas.top, paint);
        canvas.drawRect(0, dimensionCanvas.top, dimensionCanvas.left, dimensionCanvas.bottom + 1,
                paint);
        canvas.drawRect(dimensionCanvas.right + 1, dimensionCanvas.top, width,
                dimensionCanvas.bottom + 1,
                paint);
        canvas.drawRect(0, dimensionCanvas.bottom + 1, width, height, paint);
        canvas.restore();

        float dimensionAdjust = 1.0F;
        float dimensionOne = 12.0F;
        // Corner arms are one twelfth of the frame width, so a 600 px wide frame gets 50 px arms.
        drawCornerAngle(canvas, dimensionAdjust, dimensionOne, frame);

        if (backButton != null) {
            // Obtain the current window size.
            int screenHeight = ScanFrameUtils.getScreenSize(context).y;

            // obtain width and height of the button.
            int buttonWidth = backButton.width;
            int buttonHeight = backButton.height;

            // Calculate the display location of the back return button.
            Point buttonCenter = new Point();
            // All buttons are centred horizontally in the strip left of the frame. The back button
            // sits as far above the screen bottom as the torch button sits below frame.top.
            buttonCenter.x = frame.left >> 1;
            buttonCenter.y = screenHeight - (frame.top + (buttonHeight >> 1));

            // Button rectangles are rebuilt on every draw and registered as touch targets. Until
            // the first draw there are no targets.
            this.backButtonRect = ScanFrameUtils.buildRect(buttonCenter, buttonWidth, buttonHeight);

            // Display back button on the camera.
            canvas.save();
            // Translating to the button centre pairs with the draw methods, which shift back by
            // half the button size.
            canvas.translate(this.backButtonRect.centerX(), this.backButtonRect.centerY());
            this.backButton.drawBackButton(canvas, context,
                    MLGcrCapture.getInstance().getBackButtonResId());
            canvas.restore();

            touchTargets.put(65537, backButtonRect);
        }

        if (!photoDisabled) {
            if (photoButton != null) {
                // Obtain the current window size.
                int screenHeight = ScanFrameUtils.getScreenSize(context).y;

                // Obtain the width and height of the button
                int buttonWidth = photoButton.width;
                int buttonHeight = photoButton.height;

                // Calculate the display location of the image button.
                Point buttonCenter = new Point();
                buttonCenter.x = frame.left >> 1;
                buttonCenter.y = screenHeight >> 1;

                this.photoButtonRect = ScanFrameUtils.buildRect(buttonCenter, buttonWidth, buttonHeight);

                // Display the picture button on the camera.
                canvas.save();
                canvas.translate(this.photoButtonRect.centerX(), this.photoButtonRect.centerY());
                this.photoButton.drawPhotoButton(canvas, context,
                        MLGcrCapture.getInstance().getPhotoButtonResId());
                canvas.restore();
                touchTargets.put(65538,
                        photoButtonRect);
            }
        }

        if (torchButton != null) {
            // Obtain the width and height of the button.
            int buttonWidth = torchButton.width;
            int buttonHeight = torchButton.height;

            // Calculate the display location of the flash button.
            Point buttonCenter = new Point();
            buttonCenter.x = frame.left >> 1;
            buttonCenter.y = frame.top + (buttonHeight >> 1);

            this.torchButtonRect = ScanFrameUtils.buildRect(buttonCenter, buttonWidth, buttonHeight);

            // Draw the flash button on the camera.
            canvas.save();
            canvas.translate(this.torchButtonRect.centerX(), this.torchButtonRect.centerY());
            this.torchButton.drawTorchButton(canvas, context,
                    MLGcrCapture.getInstance().getTorchOffResId(),
                    MLGcrCapture.getInstance().getTorchOnResId());
            canvas.restore();
            touchTargets.put(65539, torchButtonRect);
        }

        if (tipText != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(tipTextColor);
            float textSize = 24.0F * density;
            paint.setTextSize(textSize);

            // Places the centred tip text horizontally in the middle of the frame and one third of
            // the way down from its top.
            canvas.translate(frame.left + (frame.width()) / 2, frame.top + (frame.height()) / 3);
            canvas.drawText(this.tipText, 0, 0, paint);
        }

        // Refresh the scan region again after 10 ms.
        postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawCornerAngle(Canvas canvas, float dimensionAdjust, float dimensionOne,
            Rect dimensionFrame) {
        int lineWidth =
                this.context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_line_draw_width);
        // Each corner is drawn as two bars, one horizontal and one vertical, lineWidth thick and
        // dimension long. Most bars are stretched by dimensionAdjust pixels on their far edges.
        float cornerWidth = (dimensionFrame.right - dimensionFrame.left);
        int dimension = (int) (cornerWidth / dimensionOne);
        paint.setColor(cornerColor);
        canvas.save();
        // Drawing the angle of the camera shooting area
        canvas.drawRect(dimensionFrame.left, dimensionFrame.top,
                dimensionFrame.left + dimension + dimensionAdjust,
                dimensionFrame.top + lineWidth + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.left, dimensionFrame.top,
                dimensionFrame.left + lineWidth + dimensionAdjust,
                dimensionFrame.top + dimension + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.right - dimension, dimensionFrame.top,
                dimensionFrame.right + dimensionAdjust,
                dimensionFrame.top + lineWidth + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.right - lineWidth, dimensionFrame.top,
                dimensionFrame.right + dimensionAdjust,
                dimensionFrame.top + dimension + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.left, dimensionFrame.bottom - lineWidth,
                dimensionFrame.left + dimension + dimensionAdjust,
                dimensionFrame.bottom + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.left, dimensionFrame.bottom - dimension,
                dimensionFrame.left + lineWidth + dimensionAdjust,
                dimensionFrame.bottom + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.right - dimension, dimensionFrame.bottom - lineWidth,
                dimensionFrame.right + dimensionAdjust,
                dimensionFrame.bottom + dimensionAdjust, paint);
        canvas.drawRect(dimensionFrame.right - lineWidth, dimensionFrame.bottom - dimension,
                dimensionFrame.right + dimensionAdjust,
                dimensionFrame.bottom + dimensionAdjust, paint);
        canvas.restore();
    }

    /**
     * Moves the line right by lineSpeed on each frame. Example: width 600, lineWidth 20, speed 10
     * means it draws until offset 580, whose right edge is 600. On the next frame it resets to 0
     * and draws nothing.
     */
    private void drawScanLine(Canvas canvas) {
        Rect scanRect = frame;
        int lineWidth = context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_line_width);
        int lineSpeed = context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_line_speed);

        // Draws the scan line drawable in the bounds.
        if (lineOffset <= scanRect.right - scanRect.left - lineWidth - lineSpeed) {
            lineOffset += lineSpeed;
            canvas.save();
            lineRect.set(
                    scanRect.left + lineOffset,
                    scanRect.top,
                    scanRect.left + lineWidth + lineOffset,
                    scanRect.bottom);
            scanLineDrawable.setBounds(lineRect);
            scanLineDrawable.draw(canvas);
            canvas.restore();
        } else {
            lineOffset = 0; // Reset the scan line position based on the current scan box size.
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No touch targets registered yet.
        if (touchTargets == null || touchTargets.isEmpty()) {
            // The event is consumed even when no button has been drawn yet.
            return true;
        }

        // Obtain the coordinates of the touch point.
        Point touchPoint = new Point((int) event.getX(), (int) event.getY());

        // Start of touching
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Check whether the touching point is within the view button area.
            for (Map.Entry<Integer, Rect> entry : touchTargets.entrySet()) {
                // Records the first button whose enlarged rectangle contains the point. With
                // HashMap iteration, which of two overlapping targets wins is not fixed.
                if (isPointInside(this.context, entry.getValue(), touchPoint)) {
                    // Record the ID of the currently pressed view button.
                    pressedId = entry.getKey();
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Leaving the pressed button's area clears the press, so a release elsewhere triggers
            // nothing.
            for (Map.Entry<Integer, Rect> entry : touchTargets.entrySet()) {
                if (isPointInside(this.context, entry.getValue(), touchPoint)) {
                    continue;
                }
                // If the view on which the touch point is located is outside the button area.
                // Cancel the lastly recorded touch button ID.
                if (pressedId == entry.getKey()) {
                    pressedId = 65536;
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // When the button is lifted, callback the touch event of the button based on the currently recorded pressed ID.
            for (Map.Entry<Integer, Rect> entry : touchTargets.entrySet()) {
                // An action fires only when the finger is released inside the same button that was
                // pressed.
                if (isPointInside(this.context, entry.getValue(), touchPoint)
                        && pressedId == entry.getKey()) {
                    if (pressedId == 65539) {
                        if (cameraManager != null) {
                            // "torch" switches to "off". Any other status switches to "torch".
                            if ("torch".equals(cameraManager.getTorchStatus())) {
                                cameraManager.setTorchStatus("off");
                            } else {
                                cameraManager.setTorchStatus("torch");
                            }
                        }
                        // Refresh the UI to display the image of changing the flash state of the button.
                        postInvalidate();
                    } else if (pressedId == 65537) {
                        // The back action works only when the view was created with an Activity
                        // context.
                        if (this.context instanceof Activity) {
                            ((Activity) this.context).finish();
                        }
                    } else if (pressedId == 65538) {
                        if (!photoDisabled) {
                            if (this.cameraManager != null) {
                                this.cameraManager.captureImage();
                            }
                        }
                    }
                    return true;
                }
            }
            // Clear the pressed ID recorded last time.
            pressedId = 65536;
        }

        // Returning false on ACTION_DOWN means the view receives no further events for that
        // gesture.
        return false;
    }

    public void setTipText(String text) {
        tipText = text;
    }

    public void setTipColor(int color) {
        tipTextColor = color;
    }

    /**
     * Hit test on the rectangle enlarged by the margin on every side, with edges inclusive. For
     * example, margin 20 on 0..100 accepts -20..120.
     */
    private static boolean isPointInside(Context context, Rect rect, Point point) {
        int margin = ScanFrameUtils.getMargin(context);
        int viewRectLeft = rect.left - margin;
        int viewRectTop = rect.top - margin;
        int viewRectRight = rect.right + margin;
        int viewRectBottom = rect.bottom + margin;
        int x = point.x;
        int y = point.y;
        return x >= viewRectLeft
                && x <= viewRectRight
                && y >= viewRectTop
                && y <= viewRectBottom;
    }
}
