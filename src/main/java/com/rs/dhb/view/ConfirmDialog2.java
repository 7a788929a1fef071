package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

/**
 * 输入框对话框：标题、输入框（带提示）和“取消/确定”。确定时回调 callBack(type, 输入的文字)。
 */
public class ConfirmDialog2 extends Dialog {
    private final String title;
    private final String hint;
    private final ResultCallback callback;
    private final int type;
    private EditText input;

    public ConfirmDialog2(Context context, int themeResId, String title, String hint, ResultCallback callback, int type) {
        super(context, themeResId);
        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.type = type;
    }

    /** requestCode names the request the text is asked for; the answer is reported by type. */
    public ConfirmDialog2(Context context, int themeResId, String title, String hint, ResultCallback callback, int type,
                          int requestCode) {
        this(context, themeResId, title, hint, callback, type);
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
        TextView titleV = new TextView(context);
        titleV.setText(title);
        titleV.setTextColor(Color.BLACK);
        titleV.setTextSize(17);
        titleV.setGravity(Gravity.CENTER);
        root.addView(titleV);
        input = new EditText(context);
        input.setHint(hint);
        input.setMinLines(3);
        input.setGravity(Gravity.TOP);
        root.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        Button cancel = new Button(context);
        cancel.setText(R.string.quxiao_yiv);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel, weight);
        Button ok = new Button(context);
        ok.setText(R.string.queding_mqj);
        ok.setOnClickListener(v -> {
            dismiss();
            callback.callBack(type, input.getText().toString());
        });
        buttons.addView(ok, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
