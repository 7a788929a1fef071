/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: one usage-analytics record (module, API, version, start and end times). No analytics
 * service runs here, so records are only kept.
 */
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    private String moduleName;
    private String apiName;
    private String apkVersion;
    final long beginTime = System.currentTimeMillis();
    long endTime;

    public HianalyticsLog setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public HianalyticsLog setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }
}
