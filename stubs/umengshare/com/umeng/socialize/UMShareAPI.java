/*
 * Stand-in for Umeng share (com.umeng.socialize): the per-process share entry point. It keeps the
 * last share asked for; with no share app to return from, activity results carry nothing for it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;
    ShareAction lastShare;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public ShareAction getLastShare() {
        return lastShare;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        lastShare = null;
    }
}
