/*
 * Lets the user choose one of three invoice options and fill in the invoice details, then hands
 * the choice back to the caller as a string map. newInstance stores the check data and any earlier
 * map in the arguments, and onCreateView reads them back before calling setupCheckLayouts. That
 * method preselects a row, hides rows the common set turns off, and prefills fields from the
 * client. It then lets restoreFromParams override those values with the earlier choices. Selection
 * lives only in the selected flags of check1–check3, which the click listener sets and
 * collectParams reads.
 */
package rs.dhb.manager.placeod.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.placeod.model.MCheckResult;

public class MInvoiceEditFragment extends DHBFragment {

    public static final int REQUEST_CODE = 900;
    /**
     * Page name passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls report
     * the same page.
     */
    private static final String PAGE_NAME = "InvoiceFragment";

    /**
     * Map from an earlier collectParams result, restored over the client prefill; may be null when
     * there is nothing to restore.
     */
    private Map<String, String> params;
    private MCheckResult.MCheckData checkData;

    /**
     * Each of the three rows is a clickable layout plus a TextView whose selected state is the
     * only record of the chosen option.
     */
    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check1)
    TextView check1;
    @BindView(R.id.invoice_check1_tv)
    TextView check1TV;

    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check2)
    TextView check2;
    @BindView(R.id.invoice_check2_tv)
    TextView check2TV;

    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;
    @BindView(R.id.invoice_check3)
    TextView check3;
    @BindView(R.id.invoice_check3_tv)
    TextView check3TV;

    /**
     * Hidden for option 1 and shown for options 2 and 3; the bank, account and tax rows are
     * toggled separately per option.
     */
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invoice_title_tv)
    TextView titleTV;
    @BindView(R.id.invoice_title_et)
    ClearEditText titleET;
    @BindView(R.id.invoice_content_tv)
    TextView contentTV;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET;
    @BindView(R.id.invoice_op_bank)
    RelativeLayout bankLayout;
    @BindView(R.id.invoice_bank_tv)
    TextView bankTV;
    @BindView(R.id.invoice_bank_et)
    ClearEditText openBankET;
    @BindView(R.id.invoice_bank_account)
    RelativeLayout accountLayout;
    @BindView(R.id.invoice_bank_account_tv)
    TextView accountTV;
    @BindView(R.id.invoice_bank_account_et)
    ClearEditText accountET;
    @BindView(R.id.invoice_tax_layout)
    RelativeLayout taxLayout;
    @BindView(R.id.invoice_tax_tv)
    TextView taxIDTV;
    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET;

    /**
     * Shown only while option 3 is selected.
     */
    @BindView(R.id.invoice_hit)
    TextView invoiceHit;

    /**
     * The map is cast to Serializable, so a map class that does not implement it throws
     * ClassCastException here; the HashMap from collectParams passes.
     */
    public static MInvoiceEditFragment newInstance(MCheckResult.MCheckData data, Map<String, String> params) {
        MInvoiceEditFragment fragment = new MInvoiceEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("param", (Serializable) params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_m_invoice, null);
        // Binding must happen before setupCheckLayouts, which touches the bound views;
        // getArguments is non-null only when the fragment was built through newInstance.
        ButterKnife.bind(this, rootView);
        checkData = (MCheckResult.MCheckData) getArguments().getSerializable("data");
        params = (Map<String, String>) getArguments().getSerializable("param");
        setupCheckLayouts();
        return rootView;
    }


    private void setupCheckLayouts() {
        // Listeners go on before any performClick below, otherwise the preselection clicks would
        // not reach the handler.
        check1Layout.setOnClickListener(new CheckLayoutClickListener());
        check2Layout.setOnClickListener(new CheckLayoutClickListener());
        check3Layout.setOnClickListener(new CheckLayoutClickListener());
        // Without check data no row is selected, so collectParams falls into its option 3 branch
        // and validates all five fields.
        if (checkData == null) {
            return;
        }
        // Both flags "F" selects row 1; otherwise plain "T" wins, so plain "T" with added-tax "T"
        // selects row 2, and row 3 is chosen only when plain is not "T".
        if ("F".equals(checkData.getCommon_set().getPlain_invoice()) && "F".equals(checkData.getCommon_set().getAdded_tax_invoice())) {
            check1Layout.performClick();
        } else if ("T".equals(checkData.getCommon_set().getPlain_invoice())) {
            check2Layout.performClick();
        } else if ("T".equals(checkData.getCommon_set().getAdded_tax_invoice())) {
            check3Layout.performClick();
        }

        // A row is hidden when its flag is null, "F" or empty; any other value keeps it visible.
        if (checkData.getCommon_set().getPlain_invoice() == null || checkData.getCommon_set().getPlain_invoice().equals("F") || checkData.getCommon_set().getPlain_invoice().equals("")) {
            check2Layout.setVisibility(View.GONE);
        }
        if (checkData.getCommon_set().getAdded_tax_invoice() == null || checkData.getCommon_set().getAdded_tax_invoice().equals("F") || checkData.getCommon_set().getAdded_tax_invoice().equals("")) {
            check3Layout.setVisibility(View.GONE);
        }

        MCheckResult.MCheckClient client = checkData.getClient();
        MCheckResult.MCheckCommonSet commonSet = checkData.getCommon_set();
        // Without a client only the indicator TextViews are disabled; the row layouts keep their
        // click listeners.
        if (client == null) {
            check2.setEnabled(false);
            check3.setEnabled(false);
        } else {
            // Label is prefix + point + suffix, e.g. a point of "6" yields the prefix string, then
            // "6", then the suffix string.
            check2TV.setText(getString(R.string.putongfa_e3o) + commonSet.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
            check3TV.setText(getString(R.string.zengzhishui_mht) + commonSet.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));

            if (commonSet.getPlain_invoice() == null || commonSet.getPlain_invoice().equals("F")) {
                check2.setEnabled(false);
            }
            if (commonSet.getAdded_tax_invoice() == null || commonSet.getAdded_tax_invoice().equals("F")) {
                check3.setEnabled(false);
            }

            titleET.setText(client.getInvoice_title());
            // content starts as null, so the content field is always prefilled from the string
            // resource, not from the client.
            String content = null;
            if (StringUtils.isEmptyString(content)) {
                content = getString(R.string.shangpinmingxi_i11);
            }
            contentET.setText(content);
            openBankET.setText(client.getBank());
            accountET.setText(client.getBank_account());
            taxET.setText(client.getTaxpayer_number());
        }

        // Restoring runs after the client prefill so that saved values overwrite it.
        if (params != null) {
            restoreFromParams();
        }
    }

    /**
     * Fills the fields for the saved type, then clicks the matching row; an unknown or missing
     * type keeps the selection made by setupCheckLayouts. "P" leaves the bank, account and tax
     * fields at their client prefill.
     */
    private void restoreFromParams() {
        if (params == null) {
            return;
        }
        String invoicetype = params.get("invoicetype");
        if (invoicetype == null) {
            return;
        }
        switch (invoicetype) {
            case "F":
                check1Layout.performClick();
                break;

            case "P":
                titleET.setText(params.get("invoice_title"));
                contentET.setText(params.get("invoicecontent"));
                check2Layout.performClick();
                break;

            case "Z":
                titleET.setText(params.get("invoice_title"));
                contentET.setText(params.get("invoicecontent"));
                openBankET.setText(params.get("bank"));
                accountET.setText(params.get("bank_account"));
                taxET.setText(params.get("taxpayer_number"));
                check3Layout.performClick();
                break;

        }
    }

    /**
     * One instance per row; dispatch is by view id, and each case selects exactly one check and
     * sets the visibility of the detail rows to match. An id outside the three rows changes
     * nothing.
     */
    private class CheckLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.invoice_check_layout1:
                    check1.setSelected(true);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    invoiceLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout2:
                    check1.setSelected(false);
                    check2.setSelected(true);
                    check3.setSelected(false);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.GONE);
                    taxLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout3:
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check3.setSelected(true);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.VISIBLE);
                    accountLayout.setVisibility(View.VISIBLE);
                    taxLayout.setVisibility(View.VISIBLE);
                    invoiceHit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Builds a fresh map with the same keys restoreFromParams reads, so the result can be passed
     * back through newInstance. Returns null at the first empty required field; fields after it
     * are not checked, so their highlight stays as it was.
     */
    public Map<String, String> collectParams() {
        Map<String, String> params = new HashMap<>();
        if (check1.isSelected()) {
            params.put("invoicetype", "F");
        } else {
            // The else branch covers option 3 and also the case where no row is selected.
            if (check2.isSelected()) {
                if (!validateField(titleTV, titleET)) {
                    return null;
                }
                params.put("invoice_title", titleET.getText().toString());
                if (!validateField(contentTV, contentET)) {
                    return null;
                }
                params.put("invoicecontent", contentET.getText().toString());
                params.put("invoicetype", "P");
            } else {
                if (!validateField(titleTV, titleET)) {
                    return null;
                }
                params.put("invoice_title", titleET.getText().toString());
                if (!validateField(contentTV, contentET)) {
                    return null;
                }
                params.put("invoicecontent", contentET.getText().toString());
                if (!validateField(bankTV, openBankET)) {
                    return null;
                }
                params.put("bank", openBankET.getText().toString());
                if (!validateField(accountTV, accountET)) {
                    return null;
                }
                params.put("bank_account", accountET.getText().toString());
                if (!validateField(taxIDTV, taxET)) {
                    return null;
                }
                params.put("taxpayer_number", taxET.getText().toString());
                params.put("invoicetype", "Z");
            }
        }
        return params;
    }

    /**
     * Marks the label and field with the error colour and background when the text is empty and
     * returns false; otherwise it restores the normal styling. Text made only of spaces counts as
     * filled.
     */
    private boolean validateField(TextView tv, ClearEditText editText) {
        if (editText.getText() == null || editText.getText().toString().equals("")) {
            tv.setTextColor(Color.parseColor("#fe4600"));
            editText.setBackgroundResource(R.drawable.btn_rect_logo);
            return false;
        }
        tv.setTextColor(Color.parseColor("#333333"));
        editText.setBackgroundResource(R.drawable.btn_rect_gray);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view that onResume started, keeping the start and end calls paired across
        // pause and resume.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
