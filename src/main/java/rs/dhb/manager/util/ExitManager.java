package rs.dhb.manager.util;

import android.app.Activity;

/** Leaves the app from the seller home: closes every screen of the task. */
public class ExitManager {

    private ExitManager() {
    }

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
