package cn.jiguang.share.android.api;

/**
 * Result of checking a share payload: OK, or what is wrong with it.
 */
public enum ErrorCodeEnum {
    OK,
    URL_EMPTY,
    URL_SIZE_OUT_LIMIT,
    MUSIC_URL_EMPTY,
    MUSIC_URL_OUT_LIMIT,
    IMAGE_PARA_EMPTY,
    IMAGE_COUNT_OUT_LIMIT,
    FILE_NOT_EXIST
}
