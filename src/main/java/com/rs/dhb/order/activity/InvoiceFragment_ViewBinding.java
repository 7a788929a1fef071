/*
 * Finds each invoice text and row layout of an InvoiceFragment under a given root view and stores
 * it in the fragment's fields, then clears those fields again on unbind. The constructor needs the
 * fragment's view already inflated, and unbind may run only once per binding, since a second call
 * throws.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of InvoiceFragment by id (written by hand, in the form ButterKnife generates).
 */
public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private InvoiceFragment target;

  /**
   * Every lookup is required. An id absent from source, or a view of another class, makes
   * ButterKnife throw an IllegalStateException naming the field, and the lookups after it are not
   * done. A row that should not show must therefore stay in the layout and be hidden rather than
   * removed.
   */
  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.od_in_title_name, "field 'titleV'", TextView.class);
    target.detailV = Utils.findRequiredViewAsType(source, R.id.od_in_content_name, "field 'detailV'", TextView.class);
    target.bankV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_name, "field 'bankV'", TextView.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_account_name, "field 'accountV'", TextView.class);
    target.taxIdV = Utils.findRequiredViewAsType(source, R.id.od_in_tax_name, "field 'taxIdV'", TextView.class);
    // The three bank row layouts use ids bank_layout, bank_layout2 and bank_layout3, bound in that
    // order to bankLayout, accountLayout and taxIdLayout.
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout2, "field 'accountLayout'", LinearLayout.class);
    target.taxIdLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout3, "field 'taxIdLayout'", LinearLayout.class);
    target.regAddrLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddrLayout'", LinearLayout.class);
    target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", LinearLayout.class);
    target.regAddrTv = Utils.findRequiredViewAsType(source, R.id.reg_addr, "field 'regAddrTv'", TextView.class);
    target.regPhoneTv = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.detailV = null;
    target.bankV = null;
    target.accountV = null;
    target.taxIdV = null;
    target.bankLayout = null;
    target.accountLayout = null;
    target.taxIdLayout = null;
    target.regAddrLayout = null;
    target.regPhoneLayout = null;
    target.regAddrTv = null;
    target.regPhoneTv = null;
  }
}
