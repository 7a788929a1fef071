package com.rs.dhb.redpack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import com.rs.dhb.R;

/**
 * Shows the red-pack results of the home screens: the tip to follow the sender first, and the
 * success notice with the sender's nickname and the order-number rule. release() closes what is
 * still open when the app exits.
 */
public class RedPackManager {
    private static final RedPackManager INSTANCE = new RedPackManager();
    private Dialog current;

    public static RedPackManager getInstance() {
        return INSTANCE;
    }

    public void showFollowTip(Activity activity) {
        show(new AlertDialog.Builder(activity).setMessage("请先关注后再领取红包")
                .setPositiveButton(R.string.queding_mqj, null).create());
    }

    /** anchor is the view the notice belongs to; the notice is a dialog over its activity. */
    public void showReceiveSuccess(View anchor, Activity activity, String nickname, String rule) {
        String message = "已领取 " + nickname + " 的红包" + (rule == null ? "" : "\n" + rule);
        show(new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.queding_mqj, null).create());
    }

    public void release() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }

    private void show(Dialog dialog) {
        release();
        current = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (current == d) {
                    current = null;
                }
            }
        });
        dialog.show();
    }
}
