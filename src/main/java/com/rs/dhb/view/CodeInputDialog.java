/*
 * Builds its whole layout in code from a Builder's settings: an optional title, an optional
 * message, one input field, and cancel and confirm buttons. Title and message rows are added only
 * when their text is non-empty. The entry is trimmed before use. For PASSWORD_CHECK, confirming
 * sends a swapManager request instead of reporting at once, and only a successful reply closes the
 * dialog. Every result leaves through finish, which closes the dialog before the callback runs.
 * The dialog keeps its Builder and reads type, hint, skey and callback from it when a button is
 * pressed.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a code or a password before the app goes on: the account's forced verification
 * (CODE_VALIDATE for buyers, CODE_VALIDATE_MANAGER for sellers) or the password check before a
 * role switch (PASSWORD_CHECK). Confirming with an entry reports (1, entry), for PASSWORD_CHECK
 * once the server accepted the password (see checkPassword); cancelling reports (0, null), which
 * the verification callers answer by logging out. It cannot be dismissed otherwise.
 */
public class CodeInputDialog extends Dialog {

    public enum DialogType {
        CODE_VALIDATE, CODE_VALIDATE_MANAGER, PASSWORD_CHECK
    }

    public static final String ACTION_SWAP_MANAGER = "swapManager";

    /**
     * Kept so that clicks and the password request read the Builder's values at the time they run.
     */
    private final Builder builder;
    private final EditText input;

    private CodeInputDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(false);
        Context context = builder.context;
        // Sixteen dp converted to pixels. At density 2.0, for example, the padding is 32 px and
        // the message row gets 16 px above and below.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(message);
        }
        input = new EditText(context);
        input.setHint(builder.hint);
        input.setSingleLine(true);
        // Only the password check masks the entry. The code types keep plain single-line text
        // input.
        if (builder.type == DialogType.PASSWORD_CHECK) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        root.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(R.string.quxiao_yiv);
        cancel.setOnClickListener(v -> finish(0, null));
        Button confirm = new Button(context);
        confirm.setText(R.string.queding_mqj);
        confirm.setOnClickListener(v -> {
            // Trimmed, so an entry of only spaces counts as empty.
            String entry = input.getText().toString().trim();
            if (entry.isEmpty()) {
                // An empty entry sets the field's error to the hint, or to empty text when no hint
                // was set, and the dialog stays open.
                input.setError(builder.hint == null ? "" : builder.hint);
            } else if (builder.type == DialogType.PASSWORD_CHECK) {
                // Nothing is reported here. The callback is reached only from the request's
                // success handler.
                checkPassword(entry);
            } else {
                finish(1, entry);
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * The role switch: DingHuo/swapManager checks the login password of the session (skey) and
     * answers the seller's session; the callback gets (1, {mskey, company_var}). A wrong password
     * is shown by the request's error toast and the dialog stays.
     */
    private void checkPassword(String password) {
        // val is sent as one JSON string that holds the session key and the password under the
        // C.AccountsPass key.
        Map<String, String> val = new HashMap<>();
        val.put("skey", builder.skey);
        val.put(C.AccountsPass, password);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, ACTION_SWAP_MANAGER);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFormWithCallback(getContext(), new NetworkCallback() {
            @Override
            public void networkSuccess(int requestCode, Object result) {
                // The reply's data.skey and data.company_var are passed on as a two-element String
                // array, in that order.
                String json = result.toString();
                finish(1, new String[]{String.valueOf(JsonUtil.getValue(json, "data", "skey")),
                        String.valueOf(JsonUtil.getValue(json, "data", "company_var"))});
            }

            @Override
            public void networkFailure(int requestCode, Object error) {
            }
        }, C.BaseUrl, 536, params);
    }

    /**
     * Dismisses before calling back, so the callback runs with this dialog already closed. Without
     * a callback the dialog just closes.
     */
    private void finish(int code, Object result) {
        dismiss();
        if (builder.callback != null) {
            builder.callback.callBack(code, result);
        }
    }

    /**
     * The type defaults to CODE_VALIDATE. skey is read only by the password check, which sends it
     * as the session key.
     */
    public static class Builder {
        private final Context context;
        private DialogType type = DialogType.CODE_VALIDATE;
        private String title;
        private String message;
        private String hint;
        private String skey;
        private ResultCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(DialogType type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setSkey(String skey) {
            this.skey = skey;
            return this;
        }

        public Builder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each build makes a new dialog that keeps this Builder. Only the input's masking and the
         * texts shown are fixed at build time, so changing type, hint, skey or callback afterwards
         * changes what that dialog sends and reports.
         */
        public CodeInputDialog build() {
            return new CodeInputDialog(this);
        }
    }
}
