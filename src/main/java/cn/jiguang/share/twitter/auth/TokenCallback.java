/*
 * Receives the outcome of the access-token request for an OAuthController. On success it packs the
 * screen name, user id, token and secret into an Intent and passes it to the controller's result
 * listener with the controller's request code. On failure it logs and calls fail with code 1.
 */
package cn.jiguang.share.twitter.auth;

import android.content.Intent;

import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.twitter.ButtonClickListener;
import cn.jiguang.share.twitter.core.oauth.OAuthResponse;

class TokenCallback implements ButtonClickListener<OAuthResponse> {
    final OAuthController controller;

    TokenCallback(OAuthController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(OAuthResponse result) {
        Intent intent = new Intent();
        intent.putExtra("screen_name", result.screenName);
        intent.putExtra("user_id", result.userId);
        intent.putExtra("tk", result.authToken.token);
        intent.putExtra("ts", result.authToken.secret);
        // -1 is the value of Activity.RESULT_OK.
        controller.resultListener.onActivityResult(controller.requestCode, -1, intent);
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.critical("OAuthController", "Failed to get access token:" + exception);
        controller.fail(1, exception);
    }
}
