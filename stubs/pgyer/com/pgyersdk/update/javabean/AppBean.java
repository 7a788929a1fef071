// Stand-in for the Pgyer update SDK (com.pgyersdk), which no registry here serves: the release
// that an update check reports.
package com.pgyersdk.update.javabean;

public class AppBean {
    private String versionName;
    private String versionCode;
    private String releaseNote;
    private String downloadURL;

    public AppBean(String versionName, String versionCode, String releaseNote, String downloadURL) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.releaseNote = releaseNote;
        this.downloadURL = downloadURL;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
