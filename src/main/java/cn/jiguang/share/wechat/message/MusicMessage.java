/*
 * Describes a music share with up to four link strings, writes them into a Bundle under fixed
 * keys, and validates them before sending. checkArgs runs its tests in order and returns the first
 * failing code, so a caller gets one error at a time. getType and getTypeName give the fixed
 * numeric and string identifiers for this kind of object.
 */
package cn.jiguang.share.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.JLogger;

public class MusicMessage implements ShareObject {
    public String musicUrl;
    public String musicLowBandUrl;
    public String musicDataUrl;
    public String musicLowBandDataUrl;

    @Override
    public String getTypeName() {
        return "WXMusicObject";
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("_wxmusicobject_musicUrl", musicUrl);
        bundle.putString("_wxmusicobject_musicLowBandUrl", musicLowBandUrl);
        bundle.putString("_wxmusicobject_musicDataUrl", musicDataUrl);
        bundle.putString("_wxmusicobject_musicLowBandDataUrl", musicLowBandDataUrl);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public ErrorCodeEnum checkArgs() {
        // Fails only when all three of these are empty; any one non-empty link passes, for example
        // when only musicDataUrl is set.
        if (TextUtils.isEmpty(musicUrl) && TextUtils.isEmpty(musicLowBandUrl) && TextUtils.isEmpty(musicDataUrl)) {
            JLogger.alert("WXMusicObject", " musicUrl arguments are null");
            return ErrorCodeEnum.MUSIC_URL_EMPTY;
        }

        // 10 * 1024 is 10240 characters, so a string of exactly 10240 passes and one of 10241
        // fails.
        if (null != musicUrl && musicUrl.length() > 10 * 1024) {
            JLogger.alert("WXMusicObject", "checkArgs fail, musicUrl is too long, the limit is 10K");
            return ErrorCodeEnum.URL_SIZE_OUT_LIMIT;
        }

        if (null != musicDataUrl && musicDataUrl.length() > 10 * 1024) {
            JLogger.alert("WXMusicObject", "checkArgs fail, musicUrl is too long, the limit is 10K");
            // An over-long musicDataUrl returns a different code from the other two length checks.
            return ErrorCodeEnum.MUSIC_URL_OUT_LIMIT;
        }

        if (null != musicLowBandUrl && musicLowBandUrl.length() > 10 * 1024) {
            JLogger.alert("WXMusicObject", "checkArgs fail, musicLowBandUrl is too long, the limit is 10K");
            return ErrorCodeEnum.URL_SIZE_OUT_LIMIT;
        }

        return ErrorCodeEnum.OK;
    }
}
