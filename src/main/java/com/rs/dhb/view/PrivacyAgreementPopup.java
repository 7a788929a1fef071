/*
 * Asks the user to accept the launch agreement and saves the answer through SpUtils under the key
 * is_agree. Agreeing stores T and dismisses the popup, while disagreeing stores F and ends the
 * process with System.exit(0). Tapping the agreement text opens an AgreementDialog on top of this
 * popup. That dialog's builder callback also stores T and dismisses this popup, so both ways of
 * accepting leave the same saved value.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.b.h;
import com.lxj.xpopup.util.f;
import com.lxj.xpopup.core.CenterPopupView;
import com.rs.dhb.R;
import com.zenvidex.dhbplugin.utils.SpUtils;

public class PrivacyAgreementPopup extends CenterPopupView {
    private Context context;
    /**
     * These three addresses are passed to AgreementDialog in the order agreement, contract,
     * privacy, which differs from the order of the fields.
     */
    private String contractUrl = "https://img2.example/contract.html";
    private String agreementUrl = "https://img2.example/agreement.html";
    private String privacyUrl = "https://img2.example/privacy.html";
    public PrivacyAgreementPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_fist_step;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.saveString(context, "is_agree", "T");
                dismiss();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // F is saved before System.exit(0) stops the process, because no code after that
                // call runs.
                SpUtils.saveString(context, "is_agree", "F");

                System.exit(0);
            }
        });
        TextView agreement = findViewById(R.id.tv_agreement);
        // The string resource is parsed as HTML, so its markup shows as styled text instead of raw
        // tags.
        agreement.setText(Html.fromHtml(getResources().getString(R.string.string_launch_agreement)));
        agreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context).a(new h() {
                    @Override
                    public void c() {
                        SpUtils.saveString(context, "is_agree", "T");
                        dismiss();
                    }
                }).asCustom(new AgreementDialog(context, agreementUrl, contractUrl, privacyUrl)).show();
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 85% of f.a(getContext()), truncated to int; for example, 2000 gives
        // 1700.
        return (int) (f.a(getContext()) * .85f);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


}
