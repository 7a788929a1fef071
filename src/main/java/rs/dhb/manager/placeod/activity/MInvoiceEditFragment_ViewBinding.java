/*
 * Looks up each of MInvoiceEditFragment's views by id in the given root and stores it in the
 * matching fragment field; unbind() later sets every one of those fields back to null. The
 * constructor must run on the UI thread with a root that holds all the ids. unbind() may run only
 * once per binding object, and a second call throws.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

/**
 * Binds each field of MInvoiceEditFragment to its view, written by hand in the form ButterKnife
 * 8.8.1 generates; unbind() clears them.
 */
public class MInvoiceEditFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private MInvoiceEditFragment target;

  @UiThread
  public MInvoiceEditFragment_ViewBinding(MInvoiceEditFragment target, View source) {
    // Each lookup below is required: a missing id, or a view of another class, makes
    // findRequiredViewAsType throw and name the field from its description string, so the layout
    // and these ids must change together.
    this.target = target;
    // The three invoice choices each bind a row layout, a check view and a label, numbered 1 to 3.
    target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.invoice_check1, "field 'check1'", TextView.class);
    target.check1TV = Utils.findRequiredViewAsType(source, R.id.invoice_check1_tv, "field 'check1TV'", TextView.class);
    target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.invoice_check2, "field 'check2'", TextView.class);
    target.check2TV = Utils.findRequiredViewAsType(source, R.id.invoice_check2_tv, "field 'check2TV'", TextView.class);
    target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.invoice_check3, "field 'check3'", TextView.class);
    target.check3TV = Utils.findRequiredViewAsType(source, R.id.invoice_check3_tv, "field 'check3TV'", TextView.class);
    // The title, content, bank, account and tax groups each pair a label with an input. The inputs
    // are ClearEditText, so any layout change must keep that class at these ids.
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'titleTV'", TextView.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET'", ClearEditText.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.invoice_content_tv, "field 'contentTV'", TextView.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET'", ClearEditText.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
    target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
    target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);
    target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "field 'taxIDTV'", TextView.class);
    target.taxET = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "field 'taxET'", ClearEditText.class);
    target.invoiceHit = Utils.findRequiredViewAsType(source, R.id.invoice_hit, "field 'invoiceHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MInvoiceEditFragment target = this.target;
    // A second unbind() fails here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, through a local copy, so this object no longer references the fragment.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no reference to the
    // old view tree; any view field added above needs a matching line here.
    target.check1Layout = null;
    target.check1 = null;
    target.check1TV = null;
    target.check2Layout = null;
    target.check2 = null;
    target.check2TV = null;
    target.check3Layout = null;
    target.check3 = null;
    target.check3TV = null;
    target.invoiceLayout = null;
    target.titleTV = null;
    target.titleET = null;
    target.contentTV = null;
    target.contentET = null;
    target.bankLayout = null;
    target.bankTV = null;
    target.openBankET = null;
    target.accountLayout = null;
    target.accountTV = null;
    target.accountET = null;
    target.taxLayout = null;
    target.taxIDTV = null;
    target.taxET = null;
    target.invoiceHit = null;
  }
}
