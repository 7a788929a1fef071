/*
 * Starts the local StandInServer, points the app's stored URLs at its port, grants the permissions
 * and fakes a running task. Then it follows the launcher chain: each screen is built and resumed
 * under Robolectric, given time to load, drawn to a PNG with its visible text printed, and left to
 * run its timers. The next screen is taken from the intent a finishing activity started. The
 * server is stopped in finally whatever happens.
 */
package com.rs.dhb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.d;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Starts the app for a person, doing the host's part only: the stand-in server on 127.0.0.1,
 * then the manifest's launcher intent under Robolectric; the splash runs its course and each
 * screen it reaches is written to target/screenshots/&lt;Screen&gt;.png, its visible texts printed.
 * Run: {@code mvn -B test -Dtest=StartApp}
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server choose a free port, and start returns the one it chose.
        int port = StandInServer.start(0);
        try {
            d.a = true;
            // Stored before any activity starts, so the app reads the local server's addresses
            // from the first request on.
            SpUtils.putString(app, "test_base_url", "http://127.0.0.1:" + port + "/api.php");
            SpUtils.putString(app, "test_h5_url", "http://127.0.0.1:" + port);
            SpUtils.putString(app, "test_login_key_url", "http://127.0.0.1:" + port + "/login/mConf");
            // what a device gives: the permissions the user grants and the app's running task
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The single fake task's topActivity is updated on every loop, so code that asks for
            // the running task sees the current screen.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(task));

            // The manifest's launcher intent; if it is null the loop never runs.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                task.topActivity = intent.getComponent();
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup drives the activity through create, start, resume and becoming visible.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                show(activity);
                // Moves the main looper's clock 8 seconds forward, so delayed posts such as a
                // splash timer fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
                settle();
                // Only a finishing activity hands over to the activity it started. An activity
                // that stays, or one that finishes without starting another, ends the run.
                intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            }
        } finally {
            // Runs even when a screen throws, so the port is freed.
            StandInServer.stop();
            d.a = false;
        }
    }

    /** Lets the replies of the stand-in reach the main thread. */
    private static void settle() throws InterruptedException {
        // 50 rounds of idling and 20 ms sleeps give about one second of real time for network
        // replies on other threads to be posted and handled.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720×1280 px is the configured 360×640 dp at xhdpi (2×); the layout is forced because
        // nothing else lays out the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity class, so a screen reached twice overwrites its
        // earlier picture.
        File file = new File("target/screenshots", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file.getAbsolutePath() + ")" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.append("\n  ").append(text);
            }
        }
        // Walks the children depth first in child order, so the printed texts follow the view
        // tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
