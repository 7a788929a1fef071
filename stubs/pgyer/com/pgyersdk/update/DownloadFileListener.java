// Stand-in for the Pgyer update SDK (com.pgyersdk): progress and result of an apk download.
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {
    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... integers);
}
