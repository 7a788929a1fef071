/*
 * Looks up the pay WebView of YjfActivity in the given view tree and stores it in the activity's
 * webView field; unbind clears that field again.
 */
package com.rs.dhb.pay.yjf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the annotated fields of YjfActivity to the views of its layout and clears them on unbind.
 */
public class YjfActivity_ViewBinding implements Unbinder {

    private YjfActivity target;

    @UiThread
    public YjfActivity_ViewBinding(YjfActivity target) {
        // With no source view given, the activity's window decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YjfActivity_ViewBinding(YjfActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.yjf_pay_web, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YjfActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
