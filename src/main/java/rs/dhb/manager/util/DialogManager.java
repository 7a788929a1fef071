package rs.dhb.manager.util;

import android.content.Context;

import com.rs.dhb.R;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.DHBDialog;

/**
 * Builds the app's DHBDialogs.
 */
public class DialogManager {

    private DialogManager() {
    }

    /** A confirmation with the app's OK and cancel texts. */
    public static DHBDialog createConfirmDialog(Context context, DHBDialog.OnButtonClickListener listener, String message) {
        return createConfirmDialog(context, listener, message, context.getString(R.string.queding_mqj),
                context.getString(R.string.quxiao_yiv));
    }

    public static DHBDialog createConfirmDialog(Context context, DHBDialog.OnButtonClickListener listener, String message,
                                                String confirmText, String cancelText) {
        DHBDialog dialog = new DHBDialog(context, message, confirmText, cancelText);
        dialog.setButtonListener(listener);
        return dialog;
    }

    /** A message with only an OK button. */
    public static DHBDialog createMessageDialog(Context context, DHBDialog.OnButtonClickListener listener, String message) {
        DHBDialog dialog = new DHBDialog(context, message, context.getString(R.string.queding_mqj), null);
        dialog.setButtonListener(listener);
        return dialog;
    }

    /**
     * The dialog the seller's system settings ask for: its text, with a cancel button when the
     * server names one. The confirm button hands the dialog's title on as the value.
     */
    public static DHBDialog createDialog(ManagerSystemInfoResult.DialogInfo info, Context context) {
        String confirm = info.getConfirm() == null || info.getConfirm().isEmpty() ? context.getString(R.string.queding_mqj) : info.getConfirm();
        DHBDialog dialog = new DHBDialog(context, info.getContent(), confirm,
                info.getCancel() == null || info.getCancel().isEmpty() ? null : info.getCancel());
        dialog.setValue(info.getTitle() == null ? "" : info.getTitle());
        return dialog;
    }
}
