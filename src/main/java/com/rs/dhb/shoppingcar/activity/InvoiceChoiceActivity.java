/*
 * Builds the invoice form in code: one radio button per entry of TYPES, then two text fields for
 * title and content, then a confirm button. Fields start from the incoming item's Client, or from
 * an empty Client if it has none. Confirm maps the checked radio id back to a type code, writes
 * all three values into that Client, attaches it to the item and finishes with the item as the
 * result.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;

/**
 * Chooses the invoice of an order: none (F), plain (P) or added-tax (Z), with its title and
 * content. Started by ConfirmOrderActivity with the order's CheckItem as "type"; confirm returns
 * it as "checkItem" with resultCode RESULT_CHECK_ITEM.
 */
public class InvoiceChoiceActivity extends DHBActivity {
    /**
     * Index i pairs TYPES[i] with names[i] and with radio id i + 1, so the two arrays must keep
     * the same order and length.
     */
    private static final String[] TYPES = {"F", "P", "Z"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a CheckItem under "type"; without it checkItem is null and the
        // next line throws.
        final CheckResult.CheckItem checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("type");
        // When the item has no client, a new empty one is used, and confirm attaches it to the
        // item.
        final CheckResult.Client client = checkItem.getClient() != null ? checkItem.getClient() : new CheckResult.Client();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final RadioGroup typeGroup = new RadioGroup(this);
        int[] names = {R.string.buxuyao_m25, R.string.putongfapiao_wqj, R.string.zengzhishui_oai};
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 because RadioGroup reports -1 for no selection; confirm subtracts 1
            // to get the index. For example, "Z" gets id 3 and maps back to TYPES[2].
            button.setId(i + 1);
            button.setText(names[i]);
            typeGroup.addView(button);
            // equals is called on the constant, so a null invoiceType matches no button instead of
            // throwing.
            if (TYPES[i].equals(client.getInvoiceType())) {
                typeGroup.check(button.getId());
            }
        }
        // A null or unknown type leaves nothing checked, so id 1 ("F") is chosen; this keeps the
        // index used in confirm within range.
        if (typeGroup.getCheckedRadioButtonId() == -1) {
            typeGroup.check(1);
        }
        root.addView(typeGroup);
        final EditText titleV = new EditText(this);
        titleV.setText(client.getInvoice_title());
        root.addView(titleV);
        final EditText contentV = new EditText(this);
        contentV.setText(client.getInvoiceContent());
        root.addView(contentV);
        Button confirm = new Button(this);
        confirm.setText(R.string.queding_mqj);
        confirm.setOnClickListener(v -> {
            // The checked id minus 1 gives the index into TYPES, so id 2 stores "P".
            client.setInvoiceType(TYPES[typeGroup.getCheckedRadioButtonId() - 1]);
            client.setInvoice_title(titleV.getText().toString());
            client.setInvoiceContent(contentV.getText().toString());
            checkItem.setClient(client);
            // The caller reads the result under "checkItem" and the result code
            // ConfirmOrderActivity.RESULT_CHECK_ITEM, not RESULT_OK.
            setResult(ConfirmOrderActivity.RESULT_CHECK_ITEM, new Intent().putExtra("checkItem", checkItem));
            finish();
        });
        root.addView(confirm);
        setContentView(root);
    }
}
