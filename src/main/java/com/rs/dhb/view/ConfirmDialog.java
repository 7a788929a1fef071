package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

/**
 * 确认提示框：标题、内容和按钮。有回调时显示“确定/取消”，确定回调 callBack(1, type)，
 * 取消回调 callBack(2, type)；没有回调时只有一个关闭按钮。
 */
public class ConfirmDialog extends Dialog {
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CANCEL = 2;

    private final ResultCallback callback;
    private final String title;
    private final String message;
    private final String confirmText;
    private final int type;

    /** Message box with one button that closes it. */
    public ConfirmDialog(Context context, int themeResId, String title, String message) {
        this(context, themeResId, null, title, message, null, 0, true);
    }

    /** Message box with one button that shows confirmText and closes it. */
    public ConfirmDialog(Context context, int themeResId, String message, String confirmText, boolean cancelable) {
        this(context, themeResId, null, null, message, confirmText, 0, cancelable);
    }

    /** Confirm/cancel question; the answer is reported with the given type as its data. */
    public ConfirmDialog(Context context, int themeResId, ResultCallback callback, String message, int type, boolean cancelable) {
        this(context, themeResId, callback, null, message, null, type, cancelable);
    }

    /** Confirm/cancel question with a title; confirmText null keeps the default label. */
    public ConfirmDialog(Context context, int themeResId, ResultCallback callback, String title, String message,
                         String confirmText, boolean cancelable) {
        this(context, themeResId, callback, title, message, confirmText, 0, cancelable);
    }

    private ConfirmDialog(Context context, int themeResId, ResultCallback callback, String title, String message,
                          String confirmText, int type, boolean cancelable) {
        super(context, themeResId);
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.type = type;
        setCancelable(cancelable);
    }

    public void setAnimationStyle(int styleResId) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(styleResId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);

        if (!TextUtils.isEmpty(title)) {
            TextView titleV = new TextView(context);
            titleV.setText(title);
            titleV.setTextColor(Color.BLACK);
            titleV.setTextSize(17);
            titleV.setGravity(Gravity.CENTER);
            root.addView(titleV);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageV = new TextView(context);
            messageV.setText(message);
            messageV.setTextColor(Color.DKGRAY);
            messageV.setTextSize(15);
            messageV.setGravity(Gravity.CENTER);
            messageV.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(messageV);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (callback != null) {
            Button cancelB = new Button(context);
            cancelB.setText(R.string.quxiao_yiv);
            cancelB.setOnClickListener(v -> answer(ACTION_CANCEL));
            buttons.addView(cancelB, weight);
        }
        Button confirmB = new Button(context);
        if (confirmText != null) {
            confirmB.setText(confirmText);
        } else {
            confirmB.setText(R.string.queding_mqj);
        }
        confirmB.setOnClickListener(v -> answer(ACTION_CONFIRM));
        buttons.addView(confirmB, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void answer(int action) {
        dismiss();
        if (callback != null) {
            callback.callBack(action, type);
        }
    }
}
