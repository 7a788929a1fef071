/*
 * Builds, in the constructor, a text field prefilled with the remark and two equal-width buttons
 * below it; both clicks go to the listener with this dialog, and confirm also passes the field's
 * text.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Edits the remark of one cart line: the current remark in a text field, a cancel and a confirm
 * button. The listener decides what the buttons do (the dialog stays open until it dismisses it).
 */
public class RemarkDialog extends Dialog {

    public interface RemarkDialogListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog, String remark);
    }

    public RemarkDialog(Context context, int themeResId, String cancelText, String confirmText, String remark,
                        final RemarkDialogListener listener) {
        super(context, themeResId);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText input = new EditText(context);
        input.setMinLines(3);
        if (remark != null) {
            input.setText(remark);
        }
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        // listener must be non-null; both clicks call it directly.
        cancel.setOnClickListener(v -> listener.onCancel(this));
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        // The text is passed untrimmed, so an empty or blank remark reaches the listener as typed.
        confirm.setOnClickListener(v -> listener.onConfirm(this, input.getText().toString()));
        // Width 0 with weight 1 on each button splits the row in half.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
