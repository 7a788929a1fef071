/*
 * Joins the media ids from several image uploads into one comma-separated string. It reports that
 * string to the wrapped listener once the number of successes equals the number of image paths.
 */
package cn.jiguang.share.twitter.tweet;

import cn.jiguang.share.android.utils.JLogger;
import cn.jiguang.share.twitter.ButtonClickListener;

final class ImagesUploadCallback implements ButtonClickListener<String> {
    final ButtonClickListener callback;
    final StringBuilder builder;
    final String[] images;
    int uploadedCount;

    ImagesUploadCallback(ButtonClickListener twitterButtonClickListener, StringBuilder mediaIds, String[] imagePaths) {
        this.callback = twitterButtonClickListener;
        this.builder = mediaIds;
        this.images = imagePaths;
        uploadedCount = 0;

    }

    @Override
    public void onSuccess(String mediaId) {
        // Example: ids 11 then 22 give "11,22", in the order successes arrive. If any upload
        // fails, the count never reaches the array length, and each failure is forwarded on its
        // own.
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(mediaId);
        this.uploadedCount++;
        if (uploadedCount == this.images.length) {
            JLogger.error("TweetManager", "finish upload images, will share");
            callback.onSuccess(builder.toString());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        callback.onFailure(error);
    }
}
