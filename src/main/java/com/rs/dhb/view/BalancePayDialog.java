/*
 * A dialog that fills the window and shows a balance and an amount due, taken from a map under the
 * two key constants. The close view dismisses it. The confirm view passes code 999 and the amount
 * due to the callback.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

import java.util.Map;

public class BalancePayDialog extends Dialog {

    private Map<String,String> params;

    @BindView(R.id.balance_pay_cleran_bg)
    TextView closeV;

    @BindView(R.id.balance_pay_gds_rcv_time)
    TextView shouldV;

    @BindView(R.id.balance_pay_gds_tax)
    TextView balanceV;

    @BindView(R.id.balance_pay_ok)
    TextView payOkBtnV;

    public static final String KEY_CRT_PRICE = "crt_price";

    public static final String KEY_BALANCE = "balance";

    private ResultCallback callback;

    public BalancePayDialog(Context context, int themeResId, Map<String, String> params, ResultCallback callback) {
        super(context, themeResId);
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balancepay_layout);
        setCanceledOnTouchOutside(false);
        // Binding must come after setContentView, because the bound views live in that layout.
        ButterKnife.bind(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        setupContent();
    }

    private void setupContent() {
        // A missing key is shown as "$null", since a null value is concatenated as text.
        balanceV.setText("$" + params.get(KEY_BALANCE));
        shouldV.setText("$" + params.get(KEY_CRT_PRICE));
        closeV.setOnClickListener(v -> dismiss());
        payOkBtnV.setOnClickListener(v -> {
            // The dialog stays open; the callback receiver decides what happens next.
            callback.callBack(999, params.get(KEY_CRT_PRICE));
        });
    }

    public void setWindowAnimation(int animationStyle){
        Window window = getWindow();
        assert window != null;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is anchored top-left and reuses its current attributes object with the new
        // animation style.
        window.setGravity(Gravity.TOP|Gravity.LEFT);
        window.setWindowAnimations(animationStyle);
        window.setAttributes(layoutParams);

    }

}
