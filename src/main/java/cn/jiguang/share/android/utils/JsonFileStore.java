/*
 * Saves and loads one JSONObject per file in the app's private files area, stored as UTF-8 text.
 * writeJsonFile serializes under a shared lock and reports success as a boolean. readJsonFile
 * parses the whole file back and returns null for every failure, including an empty file.
 * clearFile empties a file by writing null through writeJsonFile and deletes it only if that write
 * fails; closeQuietly closes the streams on both paths.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileStore {

  private static final String TAG = "i";

  /**
   * Guards only writeJsonFile, so two writers never interleave on a file; readJsonFile does not
   * take it.
   */
  private static Object lock = new Object();

  /**
   * Saves the JSON object to a private app file.
   *
   * @param context   Android Application context.
   * @param fileName The file you want to write.
   * @return Has been saved or not.
   */
  public static boolean writeJsonFile(Context context, String fileName, JSONObject object) {
    if (TextUtils.isEmpty(fileName)) {
      JLogger.info(TAG, "file_name is null , give up save ");
      return false;
    }
    if (context == null) {
      JLogger.info(TAG, "context is null , give up save ");
      return false;
    }

    synchronized (lock) {
      FileOutputStream fileOutputStream = null;

      // A null object leaves this empty, so the file is truncated to zero bytes and the call still
      // returns true; clearFile depends on that.
      String dataContent = "";
      if (object != null) {
        dataContent = object.toString();
        try {
          // toString(1) indents the JSON for the verbose log only; the file gets the compact form,
          // and a failure here is logged without stopping the save.
          JLogger.verbose(TAG, "save log in writeHistoryLog:" + "\n" + object.toString(1));
        } catch (Exception ex) {
          JLogger.notice(TAG, "save log in writeHistoryLog", ex);
        }
      }
      try {
        // MODE_PRIVATE replaces any existing content rather than appending.
        fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        fileOutputStream.write(dataContent.getBytes("utf-8"));

      } catch (FileNotFoundException e) {
        JLogger.info(TAG, "can't open " + fileName + " outputStream, give up save :" + e.getMessage());
        return false;
      } catch (UnsupportedEncodingException e) {
        JLogger.info(TAG, "can't encoding " + fileName + " , give up save :" + e.getMessage());
        return false;
      } catch (IOException e) {
        JLogger.info(TAG, "can't write " + fileName + " , give up save :" + e.getMessage());
        return false;
      } catch (NullPointerException e) {
        JLogger.info(TAG, "Filepath error of [" + fileName + "] , give up save :" + e.getMessage());
        return false;
      } finally {
        closeQuietly(fileOutputStream);
      }
      return true;
    }
  }

  /**
   * @param context     Android Application context.
   * @param file_name The file you want to read.
   * @return Return the file content.
   */
  public static JSONObject readJsonFile(Context context, String file_name) {
    // Reads the whole file in one read sized by available(); an empty file gives an empty string
    // and thus null, matching what writeJsonFile with a null object produces.
    if (file_name == null || file_name.length() <= 0) {
      JLogger.info(TAG, "file_name is null , give up read ");
      return null;
    }
    if (context == null) {
      JLogger.info(TAG, "context is null , give up read " + file_name);
      return null;
    }
    FileInputStream inputStream = null;
    try {
      inputStream = context.openFileInput(file_name);
      byte[] buf = new byte[inputStream.available()];
      inputStream.read(buf);
      try {
        String readString = new String(buf, "utf-8");
        if (TextUtils.isEmpty(readString)) {
          JLogger.info(TAG, file_name + " is null, return null");
          return null;
        } else {
          // Text that is not a JSON object, such as a top-level array, throws JSONException and
          // ends in null.
          return new JSONObject(readString);
        }
      } catch (UnsupportedEncodingException e) {
        JLogger.info(TAG, "can't encoding " + file_name + ", give up read :" + e.getMessage());
        return null;
      } catch (JSONException e) {
        JLogger.info(TAG, "can't build " + file_name + " into JsonObject, give up read :" + e.getMessage());
        return null;
      }

    } catch (FileNotFoundException e) {
      JLogger.info(TAG, "can't open " + file_name + " inputStream, give up read  :" + e.getMessage());
      return null;
    } catch (IOException e) {
      JLogger.info(TAG, "can't read " + file_name + ", give up read :" + e.getMessage());
      return null;
    } finally {
      closeQuietly(inputStream);
    }

  }

  /**
   * Close failures are dropped so they don't change the caller's result; null is accepted for
   * streams that never opened.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException ioe) {
      // ignore
    }
  }

  public static void clearFile(Context context, String fileName){
    if (context == null) {
      JLogger.info(TAG, "context is null, clearFileContent fail");
      return;
    }

    if (TextUtils.isEmpty(fileName)) {
      JLogger.info(TAG, "fileName is null, clearFileContent fail");
      return;
    }

    // Deletion is a fallback: when the empty write succeeds, the file stays in place with no
    // content.
    if(!writeJsonFile(context, fileName, null)){
      try {
        if (context.deleteFile(fileName)){
          JLogger.alert(TAG, "delete file success filename:" + fileName);
        }
      } catch (IllegalArgumentException e) {
        JLogger.alert(TAG, "clearFileContent e:" + e.getMessage());
      } catch (Exception e) {
        JLogger.alert(TAG, "clearFileContent e:" + e.getMessage());
      }

    }
  }
}
