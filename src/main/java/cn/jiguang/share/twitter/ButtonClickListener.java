package cn.jiguang.share.twitter;

/**
 * Answer of an asynchronous Twitter step (an upload, a token request): its result or its error.
 */
public interface ButtonClickListener<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
