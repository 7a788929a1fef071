/*
 * Checks runtime permissions, asks for them, and opens the app's settings page. with() wraps an
 * activity and newRequest().permission(...) collects the names. request() then adds a
 * RequestFragment that asks the system once it is created. The fragment splits the answer, removes
 * itself and passes the result to the callback. merge serves both the check and the request, so
 * both treat groups the same way.
 */
package com.rs.dhb.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：检查、申请（结果经由一个无界面的 Fragment 回调）和跳转到系统设置。
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "permission_request";
    /**
     * The fragment both sends and checks this code, so answers to other requests are ignored.
     */
    private static final int REQUEST_CODE = 1025;
    private final FragmentActivity activity;

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public Request newRequest() {
        return new Request(activity);
    }

    /** True when every permission of every group is granted. */
    public static boolean isGranted(Context context, String[]... groups) {
        for (String permission : merge(groups)) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system settings page of this app. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> merge(String[]... groups) {
        // A LinkedHashSet drops repeats and keeps first-seen order, so {A,B} and {B,C} give
        // [A,B,C]; null groups are skipped.
        Set<String> all = new LinkedHashSet<>();
        for (String[] group : groups) {
            if (group != null) all.addAll(Arrays.asList(group));
        }
        return new ArrayList<>(all);
    }

    public static class Request {
        private final FragmentActivity activity;
        private List<String> permissions = new ArrayList<>();

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        public Request permission(String[]... groups) {
            // Each call replaces the earlier list instead of adding to it.
            permissions = merge(groups);
            return this;
        }

        public void request(OnPermissionCallback callback) {
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions.toArray(new String[0]));
            fragment.setArguments(args);
            // The callback is held in a field; the arguments carry only the permission names.
            fragment.callback = callback;
            // The fragment has no view and is added by tag; commitAllowingStateLoss lets it be
            // added even after state was saved.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /** Asks for the permissions once it is attached and hands the answer to the callback. */
    public static class RequestFragment extends Fragment {
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (getFragmentManager() != null) {
                // The fragment removes itself before reporting, so each request adds and removes
                // one fragment.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback == null) return;
            // Both callbacks can fire for one answer: A granted and B refused give onGranted([A],
            // false), then onDenied([B], false). With empty arrays, neither is called.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, false);
            }
        }
    }
}
