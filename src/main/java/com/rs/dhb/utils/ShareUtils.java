/*
 * Shares a bitmap to WeChat chats or WeChat Moments through the Umeng ShareAction API and reports
 * the outcome with a toast. The work is done by static methods: the two WeChat helpers register
 * WeChat first and then call shareImage. shareImage wraps the bitmap and sends it with one shared
 * listener. The singleton from getInstance runs an empty init and is not needed by the share
 * calls.
 */
package com.rs.dhb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.pay.wechat.WechatRegistrar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    /**
     * The holder class is loaded on the first getInstance call, so INSTANCE is built once and only
     * when first requested.
     */
    private static class InstanceHolder {
        private static final ShareUtils INSTANCE = new ShareUtils();
    }

    /**
     * One listener serves every share. Toasts use the application context rather than the sharing
     * Activity, and onStart shows nothing.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(DhbApplication.getInstance(),"成功了",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The failure toast appends the Throwable's message to the text.
            Toast.makeText(DhbApplication.getInstance(),"失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(DhbApplication.getInstance(),"取消了",Toast.LENGTH_LONG).show();
        }
    };

    private ShareUtils() {
        init();
    }

    public static ShareUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void shareToWeixinCircle(Context mContext, Bitmap bitmap) {
        WechatRegistrar.register(mContext);
        shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, mContext, bitmap);
    }

    public static void shareToWeixin(Context mContext, Bitmap bitmap) {
        WechatRegistrar.register(mContext);
        shareImage(SHARE_MEDIA.WEIXIN, mContext, bitmap);
    }

    public static void shareImage(SHARE_MEDIA share_media, Context mContext, Bitmap bitmap) {
        // Wraps the caller's bitmap as the share media.
        UMImage image = new UMImage(mContext, bitmap);//bitmap文件

        // mContext must really be an Activity; any other Context makes this cast throw
        // ClassCastException before anything is shared.
        new ShareAction((Activity) mContext).withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    private void init() {

    }
}
