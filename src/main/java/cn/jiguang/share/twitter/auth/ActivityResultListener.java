/*
 * Callback contract for handing an activity result back to a waiting listener.
 */
package cn.jiguang.share.twitter.auth;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
