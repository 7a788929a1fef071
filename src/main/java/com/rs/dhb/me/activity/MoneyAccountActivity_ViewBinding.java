/*
 * Looks up three views in the activity's window by id, stores them in the activity's fields, and
 * nulls those fields again when unbound. The one-argument constructor searches the window's decor
 * view. Unbind can run only once: a second call finds target already null and throws.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the annotated fields of MoneyAccountActivity to the views of its layout and clears them on unbind.
 */
public class MoneyAccountActivity_ViewBinding implements Unbinder {

    private MoneyAccountActivity target;

    @UiThread
    public MoneyAccountActivity_ViewBinding(MoneyAccountActivity target) {
        // The views are searched in the decor view, so the activity's content must already be set
        // before this binder is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyAccountActivity_ViewBinding(MoneyAccountActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.m_account_back, "field 'backBtn'", ImageButton.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.m_account_title, "field 'titleV'", TextView.class);
        target.rightV = Utils.findRequiredViewAsType(source, R.id.m_account_right, "field 'rightV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleV = null;
        target.rightV = null;
    }
}
