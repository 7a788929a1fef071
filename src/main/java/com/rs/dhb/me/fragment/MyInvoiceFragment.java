/*
 * Shows a client's invoice titles of one type and lets the user make one the default or delete it.
 * onCreateView reads the type and builds the adapter over the shared invoices list, then asks the
 * injected presenter for the first load. showInvoices refills that list. A tap, or a delete after
 * confirmation, goes to the presenter, and its onInvoiceChanged callback triggers a reload of the
 * same type.
 */
package com.rs.dhb.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.me.presenter.InvoiceModel;
import com.rs.dhb.me.view.InvoiceView;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.view.DHBDialog;

/**
 * The client's invoice titles of one type (argument "invoice_type"): a tap makes one the default,
 * a long press deletes it after a confirmation.
 */
public class MyInvoiceFragment extends BasePresenterFragment implements InvoiceView {
    /**
     * Set through inject; onCreateView calls it directly, so injection has to happen before the
     * view is created.
     */
    @Inject
    InvoiceModel presenter;
    private String invoiceType;
    /**
     * Backs the adapter directly; showInvoices changes it in place, so the adapter sees new rows
     * without being replaced.
     */
    private final List<JSONObject> invoices = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private View emptyView;

    /**
     * Puts the invoice type in the arguments rather than a field, so it is still there when the
     * system re-creates the fragment.
     */
    public static MyInvoiceFragment newInstance(String invoiceType) {
        MyInvoiceFragment fragment = new MyInvoiceFragment();
        Bundle args = new Bundle();
        args.putString("invoice_type", invoiceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_me_invoice, container, false);
        // With no arguments or no key, the type falls back to "A".
        invoiceType = getArguments() == null ? "A" : getArguments().getString("invoice_type", "A");
        emptyView = view.findViewById(R.id.list_empty);
        RecyclerView list = view.findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, invoices) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // An invoice counts as default only when is_default is exactly "T"; any other
                // value, a missing key included, shows the set-default label.
                String mark = getString("T".equals(item.optString("is_default")) ? R.string.me_default_invoice : R.string.me_set_default_invoice);
                // optString gives an empty string for missing keys, so a row without a title or
                // tax number still renders.
                helper.setText(android.R.id.text1, item.optString("invoice_title") + "  " + mark)
                        .setText(android.R.id.text2, getString(R.string.me_invoice_tax_number, item.optString("taxpayer_number")));
                // Set inside convert so the listener captures this row's item; a recycled holder
                // gets a new listener on each bind. Returning true consumes the long press.
                helper.itemView.setOnLongClickListener(v -> {
                    confirmDelete(item.optString("invoice_id"));
                    return true;
                });
            }
        };
        // The position indexes the same invoices list the adapter was built on; contents change
        // only through showInvoices, so the two stay in step.
        adapter.setOnItemClickListener((a, v, position) -> presenter.setDefault(this, invoices.get(position).optString("invoice_id")));
        list.setAdapter(adapter);
        presenter.loadInvoices(this, invoiceType);
        return view;
    }

    private void confirmDelete(final String invoiceId) {
        DialogManager.createConfirmDialog(getContext(), new DHBDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
                presenter.delete(MyInvoiceFragment.this, invoiceId);
            }

            @Override
            public void onCancel(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }
        }, getString(R.string.yaoshanchu_eab)).show();
    }

    @Override
    public void showInvoices(JSONArray list) {
        // Replaces the contents rather than appending, so a reload after a change does not
        // duplicate rows.
        invoices.clear();
        for (int i = 0; i < list.length(); i++) {
            invoices.add(list.optJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when the reply held no invoices.
        emptyView.setVisibility(invoices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInvoiceChanged() {
        // Reloads the same type, so a new default marker or a deleted row shows.
        presenter.loadInvoices(this, invoiceType);
    }

    @Override
    public void onNetworkFailure(int requestCode, Object error) {
        // Dismisses any loading dialog; the list keeps its previous contents.
        LoadingDialog.dismiss();
    }
}
