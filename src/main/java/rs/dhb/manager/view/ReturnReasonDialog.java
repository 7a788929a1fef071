/*
 * Shows a cancelable dialog asking for a return reason, with the amount from the MBudgeData it was
 * built with. It hands the trimmed reason to the caller's ResultCallback. Views are looked up in
 * onCreate, so confirmButton and reasonInput stay null until the dialog has been created.
 * Confirming with blank text shows a toast and keeps the dialog open; otherwise the dialog is
 * dismissed and the callback receives MODE_DEFAULT and the reason.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import rs.dhb.manager.order.model.MBudgeResult;

/**
 * @Desc 退货原因弹出窗
 */
public class ReturnReasonDialog extends Dialog {
    Button confirmButton;

    EditText reasonInput;

    private static final int MODE_DEFAULT = 1;

    public static final int RETURN_TYPE = 2;

    private ResultCallback callback;

    private Context context;

    private MBudgeResult.MBudgeData budgetData;

    /**
     * budgetData is read in onCreate and callback on confirm, so both must be non-null by the time
     * the dialog is shown and confirmed.
     */
    public ReturnReasonDialog(Context context, int themeResId, MBudgeResult.MBudgeData budgetData,
                              ResultCallback callback) {
        super(context, themeResId);
        this.callback = callback;
        this.context = context;
        this.budgetData = budgetData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain alert_btn_cancel, alert_btn_ok, edt_reason and tv_money, because
        // each is dereferenced right after lookup.
        setContentView(R.layout.dialog_offine_detail_return);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Button cancelButton = findViewById(R.id.alert_btn_cancel);
        confirmButton = findViewById(R.id.alert_btn_ok);
        reasonInput = findViewById(R.id.edt_reason);
        TextView tv_money = findViewById(R.id.tv_money);
        tv_money.setText("$" + budgetData.getAmount());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected like no
                // input.
                String content = reasonInput.getText().toString().trim();

                if (content.isEmpty()) {
                    ToastUtil.showToast(context,
                            AppGlobals.appContext.getString(R.string.qingshuru_kz9));
                    return;
                }

                // The dialog is dismissed before the callback runs, so the callback sees the
                // dialog already closing.
                dismiss();
                callback.callBack(MODE_DEFAULT, content);
            }
        });
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the non-empty case changes the button. Clearing the text again leaves the
                // blue background and white text in place.
                if (s.toString().length() > 0) {
                    confirmButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
                    confirmButton.setTextColor(context.getResources().getColor(R.color.bg_white));
                }
            }
        });
    }


    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestType, Object result) {
            switch (requestType) {
                case 1013:
                    ToastUtil.showToast(context,
                            AppGlobals.appContext.getString(R.string.shenqingchenggong_ts8));
                    dismiss();
                    break;

            }
        }

        @Override
        public void networkFailure(int requestType, Object error) {

        }
    };

    /**
     * animStyle is passed straight through as the window animation style; the dialog is also
     * centered.
     */
    public void setWindowAnimation(int animStyle) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(animStyle);
        window.setAttributes(lp);
    }
}
