/*
 * Shows the registration form screen. Only the back button and the btn_regist_js button get click
 * handling here: back closes the screen, and the other opens RegistH5Activity for a web-based
 * signup.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;

public class RegistActivity extends DHBActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_confirm_code)
    EditText edtConfirmCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_invitation_code)
    EditText edtInvitationCode;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.btn_regist_js)
    Button btnJSTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must follow setContentView and come before setupListeners, or the button fields
        // would still be null.
        ButterKnife.bind(this);
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_regist_js:

                Intent intent = new Intent(RegistActivity.this, RegistH5Activity.class);
                AppGlobals.startActivityWithSlideIn(intent, this);
                break;
        }
    }

    /**
     * Registers this activity as the listener for the two handled buttons.
     */
    private void setupListeners() {
        ibtnBack.setOnClickListener(this);
        btnJSTest.setOnClickListener(this);
    }
}
