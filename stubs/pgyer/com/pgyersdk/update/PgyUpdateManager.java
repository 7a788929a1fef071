// Stand-in for the Pgyer update SDK (com.pgyersdk), an app distribution service that no registry
// here serves and that is not rebuilt: its update check always answers that no update is
// available, and a download always fails.
package com.pgyersdk.update;

import java.io.File;

public class PgyUpdateManager {
    private static DownloadFileListener downloadListener;

    public static class Builder {
        private UpdateManagerListener updateListener;
        private DownloadFileListener fileListener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean delete) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            fileListener = listener;
            return this;
        }

        /** Runs the update check. */
        public void register() {
            downloadListener = fileListener;
            if (updateListener != null) {
                updateListener.onNoUpdateAvailable();
            }
        }
    }

    public static void downLoadApk(String url) {
        if (downloadListener != null) {
            downloadListener.downloadFailed();
        }
    }

    /** Nothing is ever downloaded, so there is nothing to install. */
    public static void installApk(File file) {
    }
}
