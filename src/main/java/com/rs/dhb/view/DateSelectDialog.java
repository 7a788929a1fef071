package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a delivery date. Confirm reports CALLBACK_SEND_TIME with the date as "yyyy-MM-dd",
 * cancel reports CALLBACK_DISMISS; the caller dismisses the dialog.
 */
public class DateSelectDialog extends Dialog {

    /**
     * date is the date shown first ("yyyy-MM-dd"); when it is null the picker starts daysAhead
     * days after today.
     */
    public DateSelectDialog(Context context, int themeResId, final ResultCallback callback, String date, int daysAhead) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, daysAhead);
        if (date != null && date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = date.split("-");
            start.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.quxiao_yiv);
        cancel.setOnClickListener(v -> callback.callBack(ConfirmOrderActivity.CALLBACK_DISMISS, null));
        Button confirm = new Button(context);
        confirm.setText(R.string.queding_mqj);
        confirm.setOnClickListener(v -> callback.callBack(ConfirmOrderActivity.CALLBACK_SEND_TIME, String.format(Locale.US,
                "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setAnimation(int styleResId) {
        getWindow().setWindowAnimations(styleResId);
    }
}
