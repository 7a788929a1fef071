/*
 * Drives a chunked upload one step at a time. Each successful step sends the next chunk through
 * TweetManager.appendChunk, with this object as the listener. After the last chunk it calls
 * TweetManager.finalizeUpload, which reports to the wrapped listener. Failures go straight to the
 * wrapped listener.
 */
package cn.jiguang.share.twitter.tweet;

import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.twitter.ButtonClickListener;
import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

import java.util.ArrayList;

final class ChunkUploadCallback implements ButtonClickListener<String> {
    final ButtonClickListener callback;
    final int total;
    final TwitterAuthToken twitterAuthToken;
    final TwitterAuthConfig twitterAuthConfig;
    final ArrayList files;
    int index;

    ChunkUploadCallback(ButtonClickListener twitterButtonClickListener, int total, TwitterAuthToken twitterAuthToken
            , TwitterAuthConfig twitterAuthConfig, ArrayList<Object> files) {
        this.callback = twitterButtonClickListener;
        this.total = total;
        this.twitterAuthToken = twitterAuthToken;
        this.twitterAuthConfig = twitterAuthConfig;
        this.files = files;
        this.index = 0;
    }

    @Override
    public void onSuccess(String mediaId) {
        // Example with total 2: the INIT success sends chunk 0, its APPEND success sends chunk 1,
        // and the next success finalizes. Incrementing index after reading it keeps the segment
        // index equal to the list position.
        if (index < total) {
            Logger.info("TweetManager", "upload index:" + index);
            TweetManager.appendChunk(twitterAuthToken, twitterAuthConfig, mediaId, files.get(index), index++, this);
        } else {
            TweetManager.finalizeUpload(twitterAuthToken, twitterAuthConfig, mediaId, callback);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        callback.onFailure(error);
    }
}
