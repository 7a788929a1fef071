package com.huawei.hms.mlplugin.card.gcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The general-card capture: MLGcrCapture opens the capture screen, the camera shows its preview,
 * a tap takes the picture, and the caller's callback gets the answer of the card reading (no
 * reading engine here: a failure with the picture) as the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void aTapTakesThePictureAndAnswersTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MLApplication.initialize(app);
        final List<String> answers = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        MLGcrCapture.getInstance().capturePhoto(host, "card", new MLGcrCapture.Callback() {
            public int onResult(MLGcrCaptureResult info, Object param) {
                answers.add("result");
                return 0;
            }

            public void onCanceled() {
                answers.add("canceled");
            }

            public void onDenied() {
                answers.add("denied");
            }

            public void onFailure(int retCode, Bitmap bitmap) {
                answers.add("failure " + retCode);
            }
        });
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SurfaceView preview = capture.findViewById(R.id.IDpreview_view);
        capture.surfaceCreated(preview.getHolder());
        long now = SystemClock.uptimeMillis();
        capture.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failure -1]", answers.toString());
        assertTrue(capture.isFinishing());
    }
}
