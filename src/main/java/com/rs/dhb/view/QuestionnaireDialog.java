/*
 * Builds a text and one button that dismisses the dialog; a dismiss listener then stores "true"
 * under the current account id in the "questionnaire" preferences. show can also play an entry
 * animation on the decor view once the window is up.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * The seller's questionnaire invitation. Once closed it is marked as seen for the account
 * (preferences "questionnaire", key accounts_id), which MHomeActivity checks before showing it.
 */
public class QuestionnaireDialog extends Dialog {

    /**
     * An animation resource id; 0 means none is played.
     */
    private int windowAnim;

    public QuestionnaireDialog(Context context, int theme) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView textV = new TextView(context);
        textV.setText(R.string.questionnaire_tip);
        textV.setGravity(Gravity.CENTER);
        textV.setPadding(0, 0, 0, pad);
        Button closeV = new Button(context);
        closeV.setText(R.string.queding_mqj);
        closeV.setOnClickListener(v -> dismiss());
        root.addView(textV);
        root.addView(closeV);
        setContentView(root);
        // Runs on every dismissal, including back press, since cancelling also dismisses; without
        // systemInfo or an account id nothing is stored.
        setOnDismissListener(d -> {
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getAccounts_id() != null) {
                getContext().getSharedPreferences("questionnaire", Context.MODE_PRIVATE).edit()
                        .putString(MHomeActivity.systemInfo.getAccounts_id(), "true").apply();
            }
        });
    }

    public void setWindowAnim(int anim) {
        this.windowAnim = anim;
    }

    @Override
    public void show() {
        // The animation starts after super.show so the decor view is attached; it is a view
        // animation, separate from the theme's window animation.
        super.show();
        if (windowAnim != 0 && getWindow() != null) {
            getWindow().getDecorView().startAnimation(AnimationUtils.loadAnimation(getContext(), windowAnim));
        }
    }
}
