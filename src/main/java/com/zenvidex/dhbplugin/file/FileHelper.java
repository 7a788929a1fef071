package com.zenvidex.dhbplugin.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件工具: folders and files on storage, saving a bitmap, opening a downloaded package, and the
 * multipart upload of one file.
 */
public class FileHelper {

    /** The request code an upload reports with. */
    private static final int UPLOAD_REQUEST_CODE = 9527;

    private static OkHttpClient uploadClient;

    /** Makes the folder and any missing parent; returns the path it was given. */
    public static String createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static String ensureDirectory(String path) {
        return createDir(path);
    }

    /** The file at the path, made empty on storage (with its folders) when it did not exist. */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File getOrCreateFile(String path) {
        return createFile(path);
    }

    /** True when shared external storage is mounted and writable. */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return hasSdcard();
    }

    /**
     * Writes the bitmap as a JPEG of quality 90 under the app's pictures folder; returns its path,
     * or null when it could not be written.
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(createDir(dir.getAbsolutePath()), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Opens the downloaded package at the path with the system installer. */
    public static void openFile(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void installApk(String path, Context context) {
        openFile(path, context);
    }

    /**
     * Posts the params and the file (form field "file") as multipart/form-data to the url. On
     * the main thread the callback then gets request code 9527 with {id, reply body} on an HTTP
     * success, or the error text on a failure.
     */
    public static void uploadFile(String url, final String id, File file, Map<String, String> params,
                                  final NetworkCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.networkFailure(UPLOAD_REQUEST_CODE, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final String text = response.body() != null ? response.body().string() : "";
                final String message = response.message();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.networkSuccess(UPLOAD_REQUEST_CODE, new String[]{id, text});
                        } else {
                            callback.networkFailure(UPLOAD_REQUEST_CODE, message);
                        }
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (uploadClient == null) {
            uploadClient = new OkHttpClient();
        }
        return uploadClient;
    }
}
