/*
 * Shows a scrollable white panel with two radio groups built from the ScreeningData's status and
 * pay_status options and two date fields, all prefilled from the previous conditions. Each radio
 * button carries its option's value as a tag, so confirm reads the checked button's tag rather
 * than its label and collects the non-empty values into a fresh map. The views are built in
 * onCreate, so the buttons only exist once the dialog has been shown.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.order.model.OrderScreeningItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单筛选：订单状态、付款状态和下单日期（起止，格式 yyyy-M-d）。确定时回调 callBack(0, 条件 map)，
 * map 的键为 status、pay_status、begin_date、end_date（只放已选的）；重置清空所有条件。
 */
public class OrderFilterDialog extends Dialog {
    private final OrderScreeningItem.ScreeningData data;
    private final ResultCallback callback;
    /**
     * The previous conditions, only read to preselect options and fill the dates; a null argument
     * becomes an empty map, so every lookup yields null and nothing starts selected.
     */
    private final Map<String, String> current;
    private RadioGroup statusGroup;
    private RadioGroup payGroup;
    private EditText beginV;
    private EditText endV;

    /** filterParams: the conditions chosen last time (may be null); they start selected. */
    public OrderFilterDialog(OrderScreeningItem.ScreeningData data, ResultCallback callback, Map<String, String> filterParams,
                             Context context, int themeResId) {
        super(context, themeResId);
        this.data = data;
        this.callback = callback;
        this.current = filterParams == null ? new HashMap<String, String>() : filterParams;
    }

    public void setAnimStyle(int styleResId) {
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
        root.addView(label(context, "订单状态"));
        // Without data the group gets a null option list and stays empty.
        statusGroup = group(context, data == null ? null : data.getStatus(), current.get("status"));
        root.addView(statusGroup);
        root.addView(label(context, "付款状态"));
        payGroup = group(context, data == null ? null : data.getPay_status(), current.get("pay_status"));
        root.addView(payGroup);
        root.addView(label(context, "下单日期"));
        beginV = date(context, "开始日期", current.get("begin_date"));
        endV = date(context, "结束日期", current.get("end_date"));
        root.addView(beginV);
        root.addView(endV);
        LinearLayout buttons = new LinearLayout(context);
        // Width 0 with weight 1 makes both buttons share the row equally; the second button gets
        // its own copy of these params.
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        Button reset = new Button(context);
        reset.setText("重置");
        // Reset only clears the views; it neither calls back nor dismisses, so the cleared state
        // counts once the user confirms.
        reset.setOnClickListener(v -> {
            statusGroup.clearCheck();
            payGroup.clearCheck();
            beginV.setText("");
            endV.setText("");
        });
        buttons.addView(reset, weight);
        Button ok = new Button(context);
        ok.setText(R.string.queding_mqj);
        ok.setOnClickListener(v -> confirm());
        buttons.addView(ok, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
        if (getWindow() != null) {
            // The window is 85% of the screen width, e.g. 918 px on a 1080 px screen, and as tall
            // as its content.
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void confirm() {
        // A new map is built instead of editing the one passed in, so unselected or blank entries
        // simply drop out.
        Map<String, String> params = new HashMap<>();
        put(params, "status", checked(statusGroup));
        put(params, "pay_status", checked(payGroup));
        put(params, "begin_date", beginV.getText().toString().trim());
        put(params, "end_date", endV.getText().toString().trim());
        dismiss();
        callback.callBack(0, params);
    }

    /**
     * Skips null and empty strings, so e.g. a blank end date adds no end_date key at all.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    private static String checked(RadioGroup group) {
        // With nothing checked the group reports id -1, no view is found and this yields null; a
        // checked button yields the option value stored as its tag.
        RadioButton button = group.findViewById(group.getCheckedRadioButtonId());
        return button == null ? null : (String) button.getTag();
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(15);
        return view;
    }

    private static RadioGroup group(Context context, List<OrderScreeningItem.ScreeningOption> options, String selected) {
        RadioGroup group = new RadioGroup(context);
        if (options != null) {
            for (OrderScreeningItem.ScreeningOption option : options) {
                RadioButton button = new RadioButton(context);
                // Each button needs a unique id so the group can check it and checked can find it
                // again.
                button.setId(View.generateViewId());
                button.setText(option.getName());
                button.setTag(option.getValue());
                group.addView(button);
                // The earlier choice is matched against option values, not labels; if none
                // matches, the group starts with nothing checked.
                if (option.getValue() != null && option.getValue().equals(selected)) {
                    group.check(button.getId());
                }
            }
        }
        return group;
    }

    private static EditText date(Context context, String hint, String value) {
        EditText view = new EditText(context);
        view.setHint(hint);
        // The date input type only shapes the soft keyboard; the text is sent as typed, after
        // trimming.
        view.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        view.setText(value);
        return view;
    }
}
