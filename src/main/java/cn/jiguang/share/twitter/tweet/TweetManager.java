/*
 * Sends shares to the Twitter API as OAuth-signed HTTP requests through HttpHelper. share picks a
 * route from the share item. A linked video is split into chunks and sent through the INIT, APPEND
 * and FINALIZE commands of the media upload endpoint, driven by ChunkUploadCallback. One image
 * path or one bitmap goes up in a single request. An array of image paths is uploaded path by path
 * and joined by ImagesUploadCallback. Text and links go directly to updateStatus. Media routes
 * report their media id to a ShareCallback built with the text. Results arrive through
 * ButtonClickListener callbacks, not return values.
 */
package cn.jiguang.share.twitter.tweet;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.share.android.helper.HttpHelper;
import cn.jiguang.share.android.network.NameValuePair;
import cn.jiguang.share.android.utils.BitmapUtils;
import cn.jiguang.share.android.utils.JsonUtils;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.twitter.ButtonClickListener;
import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterClient;
import cn.jiguang.share.twitter.TwitterShareException;
import cn.jiguang.share.twitter.core.api.ApiRequest;
import cn.jiguang.share.twitter.core.api.MediaUploadApi;
import cn.jiguang.share.twitter.core.api.StatusUpdateApi;
import cn.jiguang.share.twitter.core.oauth.OAuthSigner;
import cn.jiguang.share.twitter.data.BaseShareItem;
import cn.jiguang.share.twitter.data.ImageShareItem;
import cn.jiguang.share.twitter.data.LinkShareItem;
import cn.jiguang.share.twitter.data.TwitterAuthToken;
import cn.jiguang.share.twitter.data.VideoShareItem;
import cn.jiguang.share.twitter.util.Base64Utils;
import cn.jiguang.share.twitter.util.MimeTypeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TweetManager {

    private static final String TAG = "TweetManager";

    /**
     * Accepts a response only when it is a JSON object holding both id_str and created_at, then
     * converts the whole text to a map with JsonUtils. Empty text, invalid JSON or a missing key
     * yields null, which updateStatus reports as a parse failure.
     */
    private static HashMap parseShareResponse(String msg) {
        if (TextUtils.isEmpty(msg)) {
            Logger.critical(TAG, "parse share response content fail. response content is empty.");
            return null;
        }
        try {
            JSONObject json = new JSONObject(msg);
            if (json.has("id_str") && json.has("created_at")) {
                JsonUtils jsonUtils = new JsonUtils();
                return jsonUtils.fromJsonString(msg);
            }
        } catch (JSONException e) {
            Logger.critical(TAG, "parse share response content fail." + e);
            return null;
        }
        return null;
    }

    /**
     * Starts a chunked upload with the INIT command, declaring the summed byte count and the MIME
     * type. No media id or chunk is sent yet, and the listener receives the media id parsed from
     * the response.
     */
    private static void initUpload(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, long total, String mimeType, ButtonClickListener<String> twitterButtonClickListener) {
        uploadChunk(twitterAuthToken, twitterAuthConfig, "INIT", null, total, mimeType, null, -1, twitterButtonClickListener);
    }

    /**
     * The first matching branch wins: a video, then a non-empty image path, then a usable bitmap,
     * then the path array. A link with no media and plain text both post only the text.
     */
    public static void share(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, BaseShareItem baseShareItem, ButtonClickListener<HashMap> twitterButtonClickListener) {
        String text = baseShareItem.getText();
        // Built before the type checks so that every media route hands its media id, together with
        // the text, to the same callback.
        ShareCallback shareCallback = new ShareCallback(twitterButtonClickListener, twitterAuthToken, twitterAuthConfig, text);
        if (baseShareItem instanceof LinkShareItem) {
            LinkShareItem linkItem = (LinkShareItem) baseShareItem;
            BaseShareItem mediaItem = linkItem.getMedia();
            if (mediaItem != null) {
                if (mediaItem instanceof VideoShareItem) {
                    Logger.error(TAG, "share video");
                    uploadFile(twitterAuthToken, twitterAuthConfig, ((VideoShareItem) mediaItem).getVideoPath(), shareCallback);
                    return;
                } else if (mediaItem instanceof ImageShareItem) {
                    ImageShareItem imageItem = (ImageShareItem) mediaItem;
                    String localPath = imageItem.getImagePath();
                    String[] localPaths = imageItem.getImagePaths();
                    Bitmap bitmap = imageItem.getBitmap();
                    if (!TextUtils.isEmpty(localPath)) {
                        Logger.error(TAG, "share image path");
                        uploadMedia(twitterAuthToken, twitterAuthConfig, localPath, null, shareCallback);
                        return;
                    } else if (bitmap != null && !bitmap.isRecycled()) {
                        Logger.error(TAG, "share image data");
                        try {

                            // The bitmap bytes are sent Base64-encoded as media_data rather than
                            // as a file part. Any conversion error goes directly to the caller's
                            // listener.
                            byte[] data = BitmapUtils.toBytes(bitmap);
                            uploadMedia(twitterAuthToken, twitterAuthConfig, null, Base64Utils.encode(data), shareCallback);
                            return;
                        } catch (Throwable th) {
                            Logger.critical(TAG, "process bitmap error:" + th);
                            twitterButtonClickListener.onFailure(th);
                            return;
                        }
                    } else {
                        Logger.error(TAG, "share image array");
                        // Reached when the path is empty and no usable bitmap exists; a null array
                        // ends the share with a failure.
                        if (localPaths == null) {
                            twitterButtonClickListener.onFailure(new TwitterShareException("share image fail, miss image."));
                            return;
                        }
                        uploadImages(twitterAuthToken, twitterAuthConfig, localPaths, shareCallback);
                        return;
                    }
                } else {
                    Logger.error(TAG, "no use");
                    twitterButtonClickListener.onFailure(new TwitterShareException("unsupported share media."));
                    return;
                }
            }
            Logger.error(TAG, "share link");
        } else {
            Logger.error(TAG, "share text");
        }
        // Link items without media post only getText(), with no media id.
        updateStatus(twitterAuthToken, twitterAuthConfig, text, null, twitterButtonClickListener);
    }

    /**
     * Sends one step of a chunked upload. INIT and FINALIZE put their fields in both the request
     * body and the signature parameters. APPEND sends the chunk as a file part together with the
     * media id and segment index.
     */
    public static void uploadChunk(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String command, String mediaId, long total, String mimeType, Object chunk, int index, ButtonClickListener<String> twitterButtonClickListener) {
        if (TextUtils.isEmpty(command) && twitterButtonClickListener != null) {
            twitterButtonClickListener.onFailure(new TwitterShareException("miss required para."));
        }
        ApiRequest httpRequest = MediaUploadApi.request();
        String url = httpRequest.getUrl();
        ArrayList<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        Map<String, String> signParams = new HashMap<String, String>();
        signParams.put("command", command);
        requestParams.add(new NameValuePair("command", command));
        NameValuePair file = null;
        if ("INIT".equalsIgnoreCase(command)) {
            signParams.put("total_bytes", String.valueOf(total));
            signParams.put("media_type", mimeType);
            requestParams.add(new NameValuePair("total_bytes", String.valueOf(total)));
            requestParams.add(new NameValuePair("media_type", mimeType));
        } else if ("FINALIZE".equalsIgnoreCase(command)) {
            signParams.put("media_id", mediaId);
            requestParams.add(new NameValuePair("media_id", mediaId));
        } else {
            requestParams.add(new NameValuePair("media_id", mediaId));
            file = new NameValuePair("media", chunk);
            Logger.info(TAG, "upload file:" + chunk + ",index:" + index);
            // A negative index is sent as segment 0; the chunk callback passes 0, 1, 2 and so on
            // in list order.
            if (index < 0) {
                index = 0;
            }
            requestParams.add(new NameValuePair("segment_index", String.valueOf(index)));
            // Null signature parameters keep the APPEND body fields out of the OAuth signature, as
            // is usual for multipart bodies.
            signParams = null;
        }

        //@formatter:off
        String oAuthHeader = new OAuthSigner().getAuthorizationHeader(twitterAuthConfig, twitterAuthToken, null, httpRequest.getMethod().name(), url, signParams);
        //@formatter:on

        ArrayList<NameValuePair> headParams = new ArrayList<NameValuePair>();
        headParams.add(new NameValuePair("Authorization", oAuthHeader));
        try {
            // The request returns its response text, so the listener is called before this method
            // returns.
            String response = HttpHelper.request(url, requestParams, file, headParams, TwitterClient.getInstance().getHttpConfig());
            Logger.error(TAG, "upload file succ:" + response);
            // Without a listener, the result is dropped after the log.
            if (twitterButtonClickListener == null) {
                return;
            }
            // APPEND responses carry no media id, so success passes the same media id on, which
            // lets ChunkUploadCallback send the next chunk. INIT and FINALIZE must return a
            // media_id_string; otherwise the raw response becomes the failure message.
            if ("APPEND".equalsIgnoreCase(command)) {
                twitterButtonClickListener.onSuccess(mediaId);
            } else if (TextUtils.isEmpty(response)) {
                twitterButtonClickListener.onFailure(new TwitterShareException("upload file fail."));
            } else {
                String uploadMediaId = parseMediaId(response);
                if (TextUtils.isEmpty(uploadMediaId)) {
                    twitterButtonClickListener.onFailure(new TwitterShareException(response));
                } else {
                    twitterButtonClickListener.onSuccess(uploadMediaId);
                }
            }
        } catch (Throwable th) {
            Logger.alert(TAG, "upload fail:" + th);
            if (twitterButtonClickListener != null) {
                twitterButtonClickListener.onFailure(th);
            }
        }
    }

    /**
     * Posts a status with the text, the comma-separated media ids, or both; each non-empty field
     * is both sent and signed. If both are empty it throws instead of calling the listener.
     */
    public static void updateStatus(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String text, String mediaId, ButtonClickListener<HashMap> twitterButtonClickListener) {
        Logger.info(TAG, "share :" + text + ",mediaId:" + mediaId);
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(mediaId)) {
            throw new TwitterShareException("text and mediaId can not be null.");
        }
        ApiRequest httpRequest = StatusUpdateApi.request();
        String url = httpRequest.getUrl();
        Map<String, String> signParams = new HashMap<String, String>();
        ArrayList<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(text)) {
            signParams.put("status", text);
            requestParams.add(new NameValuePair("status", text));
        }
        if (!TextUtils.isEmpty(mediaId)) {
            signParams.put("media_ids", mediaId);
            requestParams.add(new NameValuePair("media_ids", mediaId));
        }
        //@formatter:off
        ArrayList<NameValuePair> headParams = new ArrayList<NameValuePair>();
        String oAuthHeader = new OAuthSigner().getAuthorizationHeader(twitterAuthConfig, twitterAuthToken, null, httpRequest.getMethod().name(), url, signParams);
        headParams.add(new NameValuePair("Authorization", oAuthHeader));
        //@formatter:on
        try {
            String response = HttpHelper.request(url, requestParams, null, headParams, TwitterClient.getInstance().getHttpConfig());
            Logger.info(TAG, "updateStatus succ:" + response);
            if (twitterButtonClickListener == null) {
                return;
            }
            // Success needs a JSON object with id_str and created_at; the listener then gets the
            // whole response as a map.
            HashMap result = parseShareResponse(response);
            if (result == null) {
                twitterButtonClickListener.onFailure(new TwitterShareException("parse share response content fail"));
            } else {
                twitterButtonClickListener.onSuccess(result);
            }
        } catch (Throwable th) {
            Logger.alert(TAG, "updateStatus fail:" + th);
            if (twitterButtonClickListener != null) {
                twitterButtonClickListener.onFailure(th);
            }
        }
    }

    /**
     * Checks that each path entry exists and is readable, and sums the sizes of paths and byte
     * arrays into the INIT total. Entries of other types add nothing but still count as chunks.
     * Example: chunks of 4900000 and 100 bytes give a total of 4900100 with two APPEND steps.
     */
    private static void uploadFiles(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String mimeType, ArrayList<Object> files, ButtonClickListener<String> twitterButtonClickListener) {
        // An empty list, as an empty video file produces, fails before any request is made.
        if (files == null || files.size() == 0) {
            twitterButtonClickListener.onFailure(new TwitterShareException("upload fail, miss upload file."));
            return;
        }
        int total = files.size();
        long size = 0;
        File realFile;
        for (Object chunk : files) {
            if (chunk instanceof String) {
                realFile = new File((String) chunk);
                if (!realFile.exists()) {
                    twitterButtonClickListener.onFailure(new TwitterShareException("upload fail, file is not exist."));
                    return;
                } else if (!realFile.canRead()) {
                    twitterButtonClickListener.onFailure(new TwitterShareException("upload fail, file can not read."));
                    return;
                }
                size += realFile.length();
            } else if (chunk instanceof byte[]) {
                size += ((byte[]) chunk).length;
            }
            Logger.info(TAG, " total:" + size);
        }
        initUpload(twitterAuthToken, twitterAuthConfig, size, mimeType, new ChunkUploadCallback(twitterButtonClickListener, total, twitterAuthToken, twitterAuthConfig, files));
    }

    /**
     * Starts one single-request upload per path, all sharing one callback and one builder, so the
     * ids are joined in the order the uploads succeed. An empty array starts nothing, and the
     * callback never fires.
     */
    private static void uploadImages(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String[] imagePaths, ButtonClickListener<String> twitterButtonClickListener) {
        StringBuilder mediaIds = new StringBuilder();
        ImagesUploadCallback listener = new ImagesUploadCallback(twitterButtonClickListener, mediaIds, imagePaths);
        for (String imagePath : imagePaths) {
            Logger.error(TAG, "upload image:" + imagePath);
            uploadMedia(twitterAuthToken, twitterAuthConfig, imagePath, null, listener);
        }
    }

    /**
     * Returns media_id_string from a JSON object response. Empty text, invalid JSON or a missing
     * key gives null, which callers treat as a failure.
     */
    private static String parseMediaId(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("media_id_string")) {
                return jsonObject.getString("media_id_string");
            }
        } catch (JSONException e) {
            Logger.trace(TAG, "parse upload file fail:" + e);
        }
        return null;
    }

    /**
     * Reads the whole file into memory as chunks, each copied into its own array, then runs the
     * chunked upload with the MIME type derived from the path.
     */
    private static void uploadFile(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String localPath, ButtonClickListener<String> twitterButtonClickListener) {
        String mimeType = MimeTypeUtils.getMimeType(localPath);
        // Each read fills at most this many bytes, which bounds the size of a chunk.
        byte[] bufs = new byte[4900000];
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(localPath);
            ArrayList<Object> files = new ArrayList<Object>();
            int len = -1;

            // A read may return fewer bytes than asked, so each chunk is trimmed to len. Example:
            // a 10000000-byte file gives chunks of 4900000, 4900000 and 200000 bytes when every
            // read fills the buffer.
            while ((len = inputStream.read(bufs, 0, bufs.length)) > 0) {
                byte[] chunk = new byte[len];
                System.arraycopy(bufs, 0, chunk, 0, len);
                files.add(chunk);
            }
            // Exceptions from opening or reading go to the listener, and the stream is closed in
            // finally in every case.
            uploadFiles(twitterAuthToken, twitterAuthConfig, mimeType, files, twitterButtonClickListener);
        } catch (Exception e) {
            e.printStackTrace();
            twitterButtonClickListener.onFailure(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Sends one chunk with APPEND under the media id from INIT; the zero total and null MIME type
     * are not used by this command.
     */
    static void appendChunk(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String mediaId, Object chunk, int index, ButtonClickListener<String> twitterButtonClickListener) {
        uploadChunk(twitterAuthToken, twitterAuthConfig, "APPEND", mediaId, 0, null, chunk, index, twitterButtonClickListener);
    }

    /**
     * Uploads one image in a single request. A non-empty path is sent as a file part with no
     * signed fields. Otherwise the Base64 text goes in the body as media_data and is also signed.
     * The listener gets the media_id_string of the response.
     */
    public static void uploadMedia(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String imagePath, String imageData, ButtonClickListener<String> twitterButtonClickListener) {
        ApiRequest httpRequest = MediaUploadApi.request();
        String url = httpRequest.getUrl();
        NameValuePair file = null;
        ArrayList<NameValuePair> params = null;
        Map<String, String> signParams = null;
        // The path takes precedence; share passes null data with a path, and a null path with
        // data.
        if (!TextUtils.isEmpty(imagePath)) {
            file = new NameValuePair("media", imagePath);
        } else {
            params = new ArrayList<NameValuePair>();
            signParams = new HashMap<String, String>();
            params.add(new NameValuePair("media_data", imageData));
            signParams.put("media_data", imageData);
        }
        //@formatter:off
		String oAuthHeader = new OAuthSigner().getAuthorizationHeader(twitterAuthConfig, twitterAuthToken, null, httpRequest.getMethod().name(), url, signParams);
		//@formatter:on

        ArrayList<NameValuePair> headParams = new ArrayList<NameValuePair>();
        headParams.add(new NameValuePair("Authorization", oAuthHeader));
        try {
            String response = HttpHelper.request(url, params, file, headParams, TwitterClient.getInstance().getHttpConfig());
            Logger.error(TAG, "upload file succ:" + response);
            if (twitterButtonClickListener == null) {
                return;
            }
            if (!TextUtils.isEmpty(response)) {
                String uploadMediaId = parseMediaId(response);
                if (TextUtils.isEmpty(uploadMediaId)) {
                    twitterButtonClickListener.onFailure(new TwitterShareException(response));
                } else {
                    twitterButtonClickListener.onSuccess(uploadMediaId);
                }
            } else {
                twitterButtonClickListener.onFailure(new TwitterShareException("upload file fail."));
            }
        } catch (Throwable th) {
            Logger.alert(TAG, "updateStatus fail:" + th);
            if (twitterButtonClickListener != null) {
                twitterButtonClickListener.onFailure(th);
            }
        }
    }

    /**
     * Closes a chunked upload with FINALIZE. The media id parsed from its response goes to the
     * listener that the chunk callback wraps, which for shares is the ShareCallback.
     */
    static void finalizeUpload(TwitterAuthToken twitterAuthToken, TwitterAuthConfig twitterAuthConfig, String mediaId, ButtonClickListener<String> twitterButtonClickListener) {
        uploadChunk(twitterAuthToken, twitterAuthConfig, "FINALIZE", mediaId, 0, null, null, -1, twitterButtonClickListener);
    }

}
