package cn.jiguang.share.twitter.auth;

import android.app.Activity;

/**
 * One way of authorizing with Twitter; authorize answers whether it could start.
 */
public interface AuthHandler {
    boolean authorize(Activity activity, ActivityResultListener activityResultListener);
}
