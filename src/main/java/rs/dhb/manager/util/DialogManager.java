package rs.dhb.manager.util;

import android.content.Context;

import rs.dhb.manager.view.DHBDialog;

/**
 * Builds the app's DHBDialogs.
 */
public class DialogManager {

    private DialogManager() {
    }

    /** A confirmation with the system's OK and cancel texts. */
    public static DHBDialog createConfirmDialog(Context context, DHBDialog.OnButtonClickListener listener, String message) {
        return createConfirmDialog(context, listener, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel));
    }

    public static DHBDialog createConfirmDialog(Context context, DHBDialog.OnButtonClickListener listener, String message,
                                                String confirmText, String cancelText) {
        DHBDialog dialog = new DHBDialog(context, message, confirmText, cancelText);
        dialog.setButtonListener(listener);
        return dialog;
    }

    /** A message with only an OK button. */
    public static DHBDialog createMessageDialog(Context context, DHBDialog.OnButtonClickListener listener, String message) {
        DHBDialog dialog = new DHBDialog(context, message, context.getString(android.R.string.ok), null);
        dialog.setButtonListener(listener);
        return dialog;
    }
}
