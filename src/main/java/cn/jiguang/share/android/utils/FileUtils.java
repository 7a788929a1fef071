/*
 * Builds and creates the SDK cache directories, copies single files into them, and empties or
 * removes directory trees. getCachePath picks a root under the app's internal files directory, or
 * a custom root taken from ShareConfig. It appends an optional type subfolder and creates the
 * directory before returning the path with a trailing slash. clearCache feeds that root into
 * deleteRecursively. clearDirectory and deleteRecursively share one walk over dir.list() but
 * differ in what they leave behind.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Suffix shared by the external path and the default internal cache root; the custom root uses
     * its own "/JShare/<dir name>/cache/" layout instead.
     */
    public static final String cachePath = "/JShare/cache";

    /**
     * Only builds the string from the external storage root plus cachePath; unlike getCachePath it
     * creates no directory and adds no trailing slash.
     */
    public static String getExternalCachePath() {
        File path = Environment.getExternalStorageDirectory();
        return path.getAbsolutePath() + cachePath;
    }

    public static String getImagesCachePath(Context context) {
        return getCachePath(context, "images");
    }

    public static String getCachePath(Context context, String type) {
        // Default root, e.g. a files dir of "/data/x/files" gives "/data/x/files/JShare/cache/".
        String path = context.getFilesDir().getAbsolutePath() + cachePath + "/";
        try {
            // Any Throwable from ShareConfig is logged and the default root is kept, so a
            // configuration failure never stops a path from being returned.
            if (ShareConfig.getInstance().hasCustomCachePath()) {
                path = ShareConfig.getInstance().getCustomCachePath() + "/JShare/" + ShareConfig.getInstance().getCacheDirName() + "/cache/";
            }
        } catch (Throwable th) {
            JLogger.error("FileUtils", "getCachePath error:" + th.getMessage());
        }
        // A null or empty type yields the bare root, which clearCache relies on; "images" turns
        // the example into ".../JShare/cache/images/".
        if (!TextUtils.isEmpty(type)) {
            path += type + "/";
        }
        File file = new File(path);
        // Created on every call so callers can write into the path at once; mkdirs builds all
        // missing parents.
        if (!file.exists()) {
            file.mkdirs();
        }

        return path;
    }

    /**
     * Deletes every file at any depth below dir but keeps dir and all its subdirectories; a plain
     * file passed in is deleted itself, and a null or missing path is ignored.
     */
    public static void clearDirectory(File dir) {
        if (dir == null) {
            return;
        }
        if (dir.exists()) {
            if (!dir.isFile()) {
                String[] fileList = dir.list();
                if (fileList != null && fileList.length > 0) {
                    for (String name : fileList) {
                        File file = new File(dir, name);
                        if (file.isDirectory()) {
                            clearDirectory(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            } else {
                dir.delete();
            }
        }
    }

    /**
     * Copies the source to destPath/fileName in 1 KB chunks without overwriting: an existing
     * destination ends the call with nothing written. Every failure, including a missing source,
     * is only printed, and both streams are closed in finally.
     */
    public static void copyFile(String sourceFilePath, String destPath, String fileName) {
        JLogger.info("FileUtils", "copy file from " + sourceFilePath + " to " + destPath + " with name:" + fileName);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Opened first, so a missing source fails before any directory is created.
            inputStream = new FileInputStream(sourceFilePath);

            File destFilePath = new File(destPath);
            if (!destFilePath.exists()) {
                destFilePath.mkdir();
            }
            File destFile = new File(destPath, fileName);
            if (destFile.exists()) {
                return;
            }

            // The mkdir above creates only the last level; this mkdirs covers deeper destPaths and
            // any folder contained in fileName.
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }

            outputStream = new FileOutputStream(destFile);
            byte[] bytes = new byte[1024];
            int length;

            while ((length = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, length);
            }

            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static void clearCache(Context context) {
        // A null type gives the whole cache root, so every type subfolder and the root itself are
        // removed; the next getCachePath call recreates them.
        String path = getCachePath(context, null);
        deleteRecursively(new File(path));
    }

    /**
     * Depth-first removal: children go before their directory because File.delete fails on a
     * non-empty directory. Unlike clearDirectory, dir itself is deleted too.
     */
    public static void deleteRecursively(File dir) {
        if (dir == null) {
            return;
        }

        if (dir.exists()) {
            if (!dir.isFile()) {
                String[] fileList = dir.list();
                if (fileList != null && fileList.length > 0) {
                    for (String name : fileList) {
                        File file = new File(dir, name);
                        if (file.isDirectory()) {
                            deleteRecursively(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            }
            dir.delete();
        }
    }
}
