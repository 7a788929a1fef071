/*
 * Shows an order's invoice details from an OrderInvoice passed in the fragment arguments, and sets
 * the host screen's title from the invoice type and tax. newInstance stores the invoice,
 * loadArguments reads it back in onCreateView, and the fields are then copied into the bound text
 * views. The host must be OrderDetailActivity, because the title is set through a cast to it.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.order.model.OrderDetailResult;
import com.umeng.analytics.MobclickAgent;

/**
 * 发票 详情
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class InvoiceFragment extends DHBFragment {
    private static final String TAG = "InvoiceFragment";
    View rootView;

    @BindView(R.id.od_in_title_name)
    TextView titleV;
    @BindView(R.id.od_in_content_name)
    TextView detailV;
    @BindView(R.id.od_in_bank_name)
    TextView bankV;
    @BindView(R.id.od_in_bank_account_name)
    TextView accountV;
    @BindView(R.id.od_in_tax_name)
    TextView taxIdV;
    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.bank_layout2)
    LinearLayout accountLayout;
    @BindView(R.id.bank_layout3)
    LinearLayout taxIdLayout;
    @BindView(R.id.reg_addr_layout)
    LinearLayout regAddrLayout;
    @BindView(R.id.reg_phone_layout)
    LinearLayout regPhoneLayout;
    @BindView(R.id.reg_addr)
    TextView regAddrTv;
    @BindView(R.id.reg_phone)
    TextView regPhoneTv;
    private OrderDetailResult.OrderInvoice invoice;

    public static InvoiceFragment newInstance(OrderDetailResult.OrderInvoice invoice) {
        Bundle args = new Bundle();
        // TAG doubles as the bundle key, and loadArguments reads the invoice back with the same
        // key.
        args.putSerializable(TAG, invoice);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_od_invoice, null);
        ButterKnife.bind(this, rootView);
        // invoice must be set before it is used below. Without arguments it stays null, and the
        // type check that follows fails.
        loadArguments();

        String title;
        // "P" and "Z" each pick their own title string, and any other type picks a third one. The
        // type must not be null, because equals is called on it.
        if (invoice.getInvoice_type().equals("P")) {
            title = getString(R.string.putongfapiao_wqj);
        } else if (invoice.getInvoice_type().equals("Z")) {
            title = getString(R.string.zengzhishui_oai);
        } else {
            title = getString(R.string.buxuyao_m25);
        }
        // Only type "P" hides the bank, account, registered address and phone rows. The taxpayer
        // id row stays visible for every type.
        if (invoice.getInvoice_type().equals("P")) {

            bankLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            regAddrLayout.setVisibility(View.GONE);
            regPhoneLayout.setVisibility(View.GONE);

        }
        // Builds the title from the chosen string, "(", the tax value and a suffix string. For
        // example, type "Z" with tax "6" gives the "Z" title followed by "(6" and the suffix, and
        // the result is set as the host activity's title.
        title += "(" + invoice.getInvoice_tax() + getString(R.string.shuidian_aiq);
        ((OrderDetailActivity) getActivity()).setNavTitle(title);
        titleV.setText(invoice.getInvoice_title());
        detailV.setText(invoice.getInvoice_content());

        // All fields are filled in even when their rows are hidden, so the values are present if a
        // row is shown again.
        bankV.setText(invoice.getBank());
        accountV.setText(invoice.getBank_account());
        taxIdV.setText(invoice.getTaxpayer_number());
        regAddrTv.setText(invoice.getRegister_address());
        regPhoneTv.setText(invoice.getRegister_tel());
        return rootView;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        invoice = (OrderDetailResult.OrderInvoice) bundle.getSerializable(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // TAG is also the page name reported to analytics. It is paired with onPageStart in
        // onResume.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);

    }

}
