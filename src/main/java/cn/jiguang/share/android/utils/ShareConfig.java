package cn.jiguang.share.android.utils;

/**
 * Where the share cache lives. With no custom cache path set, FileUtils keeps its default under
 * the app's files directory.
 */
public class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();
    private String customCachePath;
    private String cacheDirName;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public boolean hasCustomCachePath() {
        return customCachePath != null && customCachePath.length() > 0;
    }

    public String getCustomCachePath() {
        return customCachePath;
    }

    public String getCacheDirName() {
        return cacheDirName;
    }
}
