package cn.jiguang.share.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

/**
 * A WeChat share payload: its type, its fields written into a Bundle, and the check of its fields.
 */
public interface ShareObject {
    String getTypeName();

    void toBundle(Bundle bundle);

    int getType();

    ErrorCodeEnum checkArgs();
}
