package com.rs.dhb.permissions;

import android.Manifest;

/**
 * Runtime permissions the app asks for, grouped.
 */
public final class Permissions {
    private Permissions() {
    }

    public static final class Group {
        private Group() {
        }

        /** Storage: saving and reading pictures and downloads. */
        public static final String[] EXTRA_PRIMARY = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        /** Camera and microphone: scanning, photos and voice. */
        public static final String[] EXTRA_SECONDARY = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }
}
