/*
 * Builds a count editor in onCreate: the minus and plus buttons adjust the number in the text
 * field through step, and confirm hands the trimmed text, not a parsed number, to the callback
 * with code 0 while the dialog stays open. The caller can then refuse the count and call
 * showMessage, which reveals a red line under the row until the next step hides it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

/**
 * Asks how many of a package (combo) to add: "-", the count, "+", a message line and a confirm
 * button that hands the typed count to the result callback.
 */
public class PackageAddDialog extends Dialog {
    private ResultCallback resultCallback;
    private EditText countView;
    private TextView messageView;

    public PackageAddDialog(Context context) {
        super(context);
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        countView = new EditText(context);
        countView.setInputType(InputType.TYPE_CLASS_NUMBER);
        countView.setGravity(Gravity.CENTER);
        countView.setHint(R.string.qingshuru_kz9);
        countView.setText("1");
        Button plus = new Button(context);
        plus.setText("+");
        row.addView(minus);
        // The count field takes the row width left between the two buttons.
        row.addView(countView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#FF3333"));
        messageView.setVisibility(View.GONE);

        Button confirm = new Button(context);
        confirm.setText(R.string.queding_mqj);
        confirm.setOnClickListener(v -> {
            if (resultCallback != null) {
                // The callback receives the text unparsed, so an empty field arrives as an empty
                // string; parsing and limits are up to the callback.
                resultCallback.callBack(0, countView.getText().toString().trim());
            }
        });
        root.addView(row);
        root.addView(messageView);
        root.addView(confirm);
        setContentView(root);
    }

    private void step(int by) {
        int count;
        try {
            // Empty or unparsable text, including a number beyond the int range, counts as 0, so
            // "+" on an empty field gives 1 and "-" gives 0.
            count = Integer.parseInt(countView.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        // Clamped at 0 from below: "-" on 0 stays 0, and no upper limit is applied here.
        countView.setText(String.valueOf(Math.max(0, count + by)));
        // Any change by the buttons hides an earlier refusal message.
        messageView.setVisibility(View.GONE);
    }

    /** A hint under the count, e.g. why the count was refused. */
    public void showMessage(String msg) {
        // messageView is created in onCreate, so a call before the dialog is first shown is
        // ignored.
        if (messageView == null) {
            return;
        }
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
    }
}
