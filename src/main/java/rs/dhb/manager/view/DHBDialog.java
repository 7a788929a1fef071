/*
 * The views are built in code in the constructor, so text and visibility are fixed from the start.
 * Each button's click handler looks at the listener at the moment of the click, and it either
 * hands the dialog, the clicked view and the stored value to the listener or dismisses the dialog
 * itself.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's plain message dialog: a message and a confirm button, plus a cancel button when it
 * asks for confirmation. The buttons report to the listener with the dialog, the button and the
 * dialog's value; without a listener a button just closes the dialog.
 */
public class DHBDialog extends Dialog {

    /**
     * The listener receives the dialog so it can decide when to dismiss; when a listener is set,
     * neither button closes the dialog on its own.
     */
    public interface OnButtonClickListener {
        void onConfirm(DHBDialog dialog, View view, Object obj);

        void onCancel(DHBDialog dialog, View view, Object obj);
    }

    private OnButtonClickListener listener;
    /**
     * Returned untouched to both callbacks; null until setValue is called.
     */
    private Object value;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;

    public DHBDialog(Context context, String message, String confirmText, String cancelText) {
        super(context);
        // 16 dp in pixels; for example, a density of 2.0 gives 32 px for every padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText(cancelText);
        // A null cancelText hides the cancel button (GONE takes no space), which leaves a dialog
        // with only OK.
        cancelButton.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            // The listener is read at click time, so calling setButtonListener after construction
            // still takes effect.
            if (listener != null) {
                listener.onCancel(this, v, value);
            } else {
                dismiss();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this, v, value);
            } else {
                dismiss();
            }
        });
        // Cancel is added before confirm, so in the right-aligned row it sits to the left of
        // confirm.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
    }

    public void setButtonListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
