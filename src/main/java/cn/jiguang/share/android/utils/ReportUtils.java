/*
 * Turns a finished share request into a JSON report and queues it as a ReportTask on one shared
 * background thread, so reports run one at a time in submission order. reportShare reads the
 * request's fields, buildShareData assembles the record, and saveReport creates the executor on
 * first use before submitting.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.Request2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    /**
     * Created lazily under a lock on ReportUtils.class. Because it is single-threaded, ReportTask
     * reads and writes of the cache file never overlap.
     */
    private static ExecutorService executor;
    
    private static JSONObject buildShareData(AbsPlatform platform, int shareType, ShareResultCode resultCode, String title, String content, String url){
        // A null platform gives a null report, which ReportTask never adds to the cache.
        if(platform == null){
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("itime", cn.jiguang.api.e.e());
            json.put("type", "share");
            json.put("result", resultCode.getCode());
            json.put("destination_platform", platform.getPlatformType());
            json.put("mediaType", shareType);
            
            JSONObject msgData = new JSONObject();
            // Null title, text or url become empty strings, so the message always carries all
            // three keys.
            msgData.put("title", title == null?"":title);
            msgData.put("text", content == null?"":content);
            msgData.put("url", url == null?"":url);
            
            json.put("message", msgData);
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned rather than null.
            e.printStackTrace();
        }
        return json;
    }
    
    public static void reportShare(Context context, AbsPlatform platform, ShareResultCode resultCode, Request2 request) {
        if(context == null || request == null){
            return;
        }
        String url = request.getUrl();
        JSONObject data = buildShareData(platform, request.getShareType(), resultCode, request.getTitle(), request.getText(), url);
        
        saveReport(context, data);
        
        JLogger.info("ReportUtils", "report share data:" + data);
    }
    
    private static void saveReport(Context context, JSONObject data){
        if(context == null){
            JLogger.info("ReportUtils", "context is null, give up report");
            return;
        }
        // The lock keeps two first calls from each creating their own executor, which would let
        // tasks run concurrently.
        synchronized (ReportUtils.class) {
            if(executor == null){
                executor = Executors.newSingleThreadExecutor();
            }
        }
        executor.execute(new ReportTask(context, data));
    }
    
}
