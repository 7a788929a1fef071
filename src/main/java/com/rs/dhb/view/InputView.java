/*
 * Holds a numeric quantity in a horizontal row made of a minus button, a read-only number field
 * and a plus button. Each user action first calls load(), which lets the host hand over the
 * current SimpleEditItem through bindEditItem. It then computes a value clamped between 0 and
 * limit(), and change() writes it and notifies the listener. The minus and plus buttons move the
 * number by one, and tapping the number opens an AlertDialog whose confirm button applies the
 * typed value. Setting the number through setNum does not notify the listener.
 */
package com.rs.dhb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;

/**
 * Quantity field with minus and plus buttons. Minus and plus step the number by one (never below
 * 0 nor above the item's limit); a tap on the number asks the host for the item's limits
 * (InputLoadCallback, which calls bindEditItem) and opens a dialog to type it. Every change is
 * reported through InputValueListener.
 */
public class InputView extends LinearLayout {
    public TextView actionButton;
    private final TextView minusButton;
    private final EditText editText;
    private InputLoadCallback loadCallback;
    private InputValueListener valueListener;
    private SimpleEditItem editItem;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 28 dp in pixels: each button is a square with this side, and the number field is
        // at least twice as wide.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        minusButton = new TextView(context);
        minusButton.setText("-");
        minusButton.setGravity(Gravity.CENTER);
        editText = new EditText(context);
        // The field is not focusable, so a tap does not raise the keyboard on it; the click opens
        // the dialog editor instead.
        editText.setFocusable(false);
        editText.setGravity(Gravity.CENTER);
        editText.setMinWidth(size * 2);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        actionButton = new TextView(context);
        actionButton.setText("+");
        actionButton.setGravity(Gravity.CENTER);
        addView(minusButton, new LayoutParams(size, size));
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(actionButton, new LayoutParams(size, size));
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
    }

    private void load() {
        if (loadCallback != null) {
            loadCallback.onLoad();
        }
    }

    private double limit() {
        // No item, or a limit of 0 or below, means there is no upper bound.
        return editItem != null && editItem.limitNumber > 0 ? editItem.limitNumber : Double.MAX_VALUE;
    }

    private void step(int delta) {
        // Runs first so the host can bind the item whose limit is read below.
        load();
        // Text that StringUtils.isNumeric rejects, such as an empty field, counts as 0.
        double number = StringUtils.isNumeric(getNum()) ? Double.parseDouble(getNum()) : 0;
        // The value is clamped to [0, limit]. With limit 5 and the field at 5, plus gives min(5,
        // 6) = 5; with the field at 0, minus gives max(0, -1) = 0.
        number = Math.max(0, Math.min(limit(), number + delta));
        change(NumberFormatUtil.formatNumber(number));
    }

    private void change(String number) {
        // The listener is told even when the clamped value equals the old one.
        setNum(number);
        if (valueListener != null) {
            valueListener.onValueChanged(number);
        }
    }

    private void openEditor() {
        // Runs before the dialog is built, so its title (unit) and message (info) come from the
        // item just bound.
        load();
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(getNum());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(input);
        if (editItem != null) {
            builder.setTitle(editItem.unit).setMessage(editItem.info);
        }
        // Cancel has no listener and just closes the dialog, leaving the number unchanged.
        builder.setNegativeButton(R.string.quxiao_yiv, null)
                .setPositiveButton(R.string.queding_mqj, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        double number = StringUtils.isNumeric(text) ? Double.parseDouble(text) : 0;
                        // Applies the same clamp as step, with the limit read at confirm time: a
                        // typed 12 with limit 10 becomes 10.
                        change(NumberFormatUtil.formatNumber(Math.max(0, Math.min(limit(), number))));
                    }
                }).show();
    }

    /** Hands the view the limits and units of the item it edits; tagIds name tags the host set on it. */
    public void bindEditItem(SimpleEditItem item, int... tagIds) {
        this.editItem = item;
    }

    public void setLoadCallback(InputLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setValueChanged(InputValueListener valueListener) {
        this.valueListener = valueListener;
    }

    public String getNum() {
        return editText.getText().toString();
    }

    public void setNum(String num) {
        editText.setText(num);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setButtonBackground(int drawableId) {
        actionButton.setBackgroundResource(drawableId);
    }

    public void setPlusWithBackground(int drawableId) {
        actionButton.setBackgroundResource(drawableId);
    }

    /** Greys out both buttons with the given background and stops them. */
    public void setDisabled(int drawableId) {
        minusButton.setEnabled(false);
        actionButton.setEnabled(false);
        actionButton.setBackgroundResource(drawableId);
    }

    /** Stops only the plus button (e.g. at the stock limit). */
    public void setPlusEnableF(int drawableId) {
        // The minus button keeps working.
        actionButton.setEnabled(false);
        actionButton.setBackgroundResource(drawableId);
    }

    public interface InputLoadCallback {
        void onLoad();
    }

    public interface InputValueListener {
        void onValueChanged(String num);
    }
}
