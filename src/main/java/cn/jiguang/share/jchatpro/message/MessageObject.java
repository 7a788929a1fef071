package cn.jiguang.share.jchatpro.message;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;

/**
 * The content of a JChat Pro share message: its share type, its extras on the share intent and the
 * check of its fields.
 */
public interface MessageObject {
    int getShareType();

    void putExtras(Intent intent);

    ErrorCodeEnum validate();
}
