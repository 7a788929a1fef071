/*
 * Fills an MMePageFragment page with two text lines, the app name and the versionName from the
 * package manager. It sends no requests, so networkSuccess has nothing to do.
 */
package rs.dhb.manager.me.activity;

import android.content.pm.PackageManager;

import com.rs.dhb.R;

/**
 * About: the app's name and version.
 */
public class MAboutFragment extends MMePageFragment {

    public static MAboutFragment newInstance() {
        return new MAboutFragment();
    }

    @Override
    protected void build() {
        addText(getString(R.string.app_name));
        // Flags 0 ask for the package info alone; versionName is all that is read from it.
        try {
            addText(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the version line is skipped, and the page shows only the
            // name.
            e.printStackTrace();
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
    }
}
