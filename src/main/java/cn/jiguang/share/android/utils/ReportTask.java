/*
 * Runs one share report on the background thread. It loads the JSON array kept under "content" in
 * the share_cache file, then uses the boolean from cn.jiguang.api.e.c() to pick a branch. On false
 * it appends the report and writes the file back. On true it passes the whole array, new report
 * included, to cn.jiguang.api.e.a and then clears the file. Any exception is printed and
 * swallowed, so a failure before clearFile leaves the cache in place.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReportTask implements Runnable{
    final Context context;
    final JSONObject data;
    ReportTask(Context context, JSONObject data){
        this.context = context;
        this.data = data;
    }
            
    @Override
    public void run() {
        try {
            boolean registered = cn.jiguang.api.e.c();
            JSONObject obj = JsonFileStore.readJsonFile(context, "share_cache");
            if(obj == null){
                obj = new JSONObject();
            }
            // optJSONArray yields null when the key is missing or is not an array, so either case
            // starts a fresh array.
            JSONArray cache = obj.optJSONArray("content");
            if(cache == null){
                cache = new JSONArray();
            }
            // Cache the report until sending is possible, then send everything and clear the cache
            if(!registered){
                // A null report leaves the file untouched here, while the other branch still
                // passes on whatever is already cached.
                if(data == null){
                    return;
                }
                cache.put(data);
                obj.put("content", cache);
                JsonFileStore.writeJsonFile(context, "share_cache", obj);
            }else{
                if(data != null){
                    cache.put(data);
                }
                // The array is passed on only when it holds entries, but the file is cleared
                // either way.
                if(cache.length() > 0){
                    cn.jiguang.api.e.a(context, cache, "");
                }
                JsonFileStore.clearFile(context, "share_cache");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
