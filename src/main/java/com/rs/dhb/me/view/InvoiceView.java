package com.rs.dhb.me.view;

import com.rs.dhb.daggerbase.BaseView;

import org.json.JSONArray;

/**
 * The invoice list that InvoiceModel reports to.
 */
public interface InvoiceView extends BaseView {
    /** The client's invoices of the requested type. */
    void showInvoices(JSONArray invoices);

    /** An invoice was made the default or deleted; the list is out of date. */
    void onInvoiceChanged();
}
