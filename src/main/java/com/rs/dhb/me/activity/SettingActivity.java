/*
 * Settings menu screen whose five bound rows share one click handler that dispatches by view id.
 * Back finishes the screen. The password, account and personal-info rows each open their screen
 * with the slide-in transition. The unregister row shows an UnRegisterPopupView through an XPopup
 * builder.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.view.UnRegisterPopupView;

public class SettingActivity extends DHBActivity implements View.OnClickListener {

    @BindView(R.id.setting_info_back)
    ImageButton backBtn;
    @BindView(R.id.setting_edit_password)
    RelativeLayout editPassword;
    @BindView(R.id.setting_edit_account)
    RelativeLayout editAccount;
    @BindView(R.id.setting_person_info)
    RelativeLayout personInfo;
    @BindView(R.id.setting_unregister)
    RelativeLayout setting_unregister;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to happen before initListeners, which calls methods on the bound fields.
        ButterKnife.bind(this);

        initListeners();

    }

    private void initListeners() {

        backBtn.setOnClickListener(this);
        editPassword.setOnClickListener(this);
        editAccount.setOnClickListener(this);
        personInfo.setOnClickListener(this);
        setting_unregister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.setting_info_back:
                finish();
                break;
            case R.id.setting_edit_password:
                AppGlobals.startActivityWithSlideIn(new Intent(SettingActivity.this, EditPasswordActivity.class), this);
                break;
            case R.id.setting_edit_account:
                AppGlobals.startActivityWithSlideIn(new Intent(SettingActivity.this, EditAccountActivity.class), this);

                break;
            case R.id.setting_person_info:
                AppGlobals.startActivityWithSlideIn(new Intent(this, PersonInfoActivity.class), SettingActivity.this);

                break;
            case R.id.setting_unregister:
                // The popup is built with this activity as its context. What happens after the
                // user confirms is handled inside UnRegisterPopupView.
                new XPopup.Builder(SettingActivity.this).asCustom(new UnRegisterPopupView(this)).show();
                break;
            default:
                break;
        }
    }
}
