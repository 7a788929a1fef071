/*
 * Builds a card in code from the AppBean of the update check: a centered version line, the release
 * notes and one button. The button dismisses the popup and asks PgyUpdateManager to download the
 * APK from the bean's URL.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.javabean.AppBean;

/**
 * Popup of the update check (CommonUtil.checkAppUpdate): the new version and its notes, and a
 * button that downloads it.
 */
public class UpdateDownLoadView extends CenterPopupView {
    /**
     * Read when the content is built, so it must not be null.
     */
    private final AppBean appBean;

    public UpdateDownLoadView(Context context, AppBean appBean) {
        super(context);
        this.appBean = appBean;
    }

    @Override
    protected View createContent() {
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView versionV = new TextView(context);
        // A version name such as "2.1" shows as "V2.1".
        versionV.setText("V" + appBean.getVersionName());
        versionV.setTextColor(Color.BLACK);
        versionV.setTextSize(17);
        versionV.setGravity(Gravity.CENTER);
        root.addView(versionV);

        TextView noteV = new TextView(context);
        noteV.setText(appBean.getReleaseNote());
        noteV.setTextColor(Color.DKGRAY);
        noteV.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(noteV);

        Button updateB = new Button(context);
        updateB.setText(R.string.queding_mqj);
        // Dismissing first closes the popup before the download starts.
        updateB.setOnClickListener(v -> {
            dismiss();
            PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
        });
        root.addView(updateB);
        return root;
    }
}
