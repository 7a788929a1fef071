/*
 * Shows a centered popup built from the pop_factory_warning layout, whose confirm view does
 * nothing but dismiss it.
 */
package com.rs.dhb.shoppingcar.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.rs.dhb.R;

public class FactoryWarningPopup extends CenterPopupView {

    private Context context;


    public FactoryWarningPopup(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookup runs in onCreate, so the listener is attached once per created popup.
        findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> onConfirm(v));
    }



    private void onConfirm(View v) {
        dismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_factory_warning;
    }


}
