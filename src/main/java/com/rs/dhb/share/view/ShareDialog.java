/*
 * Builds a bottom-anchored share panel entirely in code: three text rows taken from params, then
 * three buttons. The two WeChat buttons go through share(), which fetches share_img with
 * HttpRequests.loadBitmap and, only when the picture arrives, hands it to a Umeng ShareAction for
 * the chosen platform and closes the dialog. The copy button puts share_url on the clipboard and
 * closes at once, with no network call. onCreate builds root and onStart animates it, so the
 * animation resource must be set with setAnimation before the dialog is shown.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.net.HttpRequests;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Share panel of a goods: its share title, text and link, shared to WeChat friends or Moments
 * (with the share picture) or copied.
 */
public class ShareDialog extends Dialog {
    /**
     * Kept apart from the dialog's own context because ShareAction and UMImage are both built on
     * this activity, not on getContext().
     */
    private final Activity activity;
    private final Map<String, String> params;
    /**
     * A resource id for the entry animation; 0 means none, and onStart checks for that before
     * loading anything.
     */
    private int animation;
    /**
     * Created in onCreate; addText and addButton append to it, so they only work after it is
     * assigned there.
     */
    private LinearLayout root;

    /** params holds share_title, share_content, share_url and share_img. */
    public ShareDialog(Context context, int themeResId, Activity activity, Map<String, String> params) {
        super(context, themeResId);
        this.activity = activity;
        this.params = params;
        // A tap outside the panel dismisses it with nothing shared or copied.
        setCanceledOnTouchOutside(true);
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(30, 30, 30, 30);
        // Rows appear in call order: title, then content, then the link.
        addText(params.get("share_title"));
        addText(params.get("share_content"));
        addText(params.get("share_url"));
        addButton("微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        addButton("朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        addButton("复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is copied under the clip label "share_url", then a toast confirms the
                // copy and the dialog closes without waiting on anything.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("share_url", params.get("share_url")));
                ToastUtil.showToast(getContext(), "已复制");
                dismiss();
            }
        });
        setContentView(root);
        // Full width and content height; together with the BOTTOM gravity below, this makes the
        // panel sit along the bottom edge of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // loadAnimation needs a real resource id, so the default 0 skips the animation entirely.
        if (animation != 0) {
            root.startAnimation(AnimationUtils.loadAnimation(getContext(), animation));
        }
    }

    private void addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        root.addView(textView);
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    /** Loads the share picture, then shares it to the platform. */
    private void share(final SHARE_MEDIA platform) {
        HttpRequests.loadBitmap(params.get("share_img"), new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed load only a toast appears; the dialog stays open and nothing is
                // shared.
                ToastUtil.showToast(getContext(), "分享图片加载失败");
            }

            @Override
            public void onResponse(Object bitmap, int id) {
                // The callback delivers the bitmap as Object, so it is cast before wrapping. The
                // dialog is dismissed only after the share has been started.
                new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, (Bitmap) bitmap)).share();
                dismiss();
            }
        });
    }
}
