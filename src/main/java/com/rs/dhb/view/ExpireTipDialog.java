package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.base.callback.ResultCallback;

/**
 * The usage-period reminder: a title, the tip text and one button that closes it (and reports to
 * the callback when one is given).
 */
public class ExpireTipDialog extends Dialog {

    public ExpireTipDialog(Context context, int theme, final ResultCallback callback, String title, CharSequence content, String button) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView titleV = new TextView(context);
        titleV.setText(title);
        titleV.setTextSize(18);
        titleV.setGravity(Gravity.CENTER);
        TextView contentV = new TextView(context);
        contentV.setText(content);
        contentV.setPadding(0, pad, 0, pad);
        Button okV = new Button(context);
        okV.setText(button);
        okV.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.callBack(0, null);
            }
        });
        root.addView(titleV);
        root.addView(contentV);
        root.addView(okV);
        setContentView(root);
    }
}
