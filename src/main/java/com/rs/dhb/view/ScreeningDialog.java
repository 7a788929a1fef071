/*
 * Shows a right-hand side sheet of radio groups, built from the server's goods types, brands and
 * collaborators, plus two price fields. The dialog works on its own copy of the caller's filter.
 * onCreate fills the price fields from that copy and pre-checks the matching choice in each group.
 * OK merges the current choices into a fresh copy and hands it to the callback after dismissing.
 * setAnimationStyle must be called before the dialog is first shown, because the style is applied
 * only in onCreate.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.goods.model.ScreeningItemResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Goods filter sheet: price range, goods tag, brand and collaborator. "OK" hands the filter map
 * (price1, price2, id, brand, collaborator_id, collaborator_name; "0000" means all) to the
 * callback with code 300; "Reset" clears the choices.
 */
public class ScreeningDialog extends Dialog {
    private final ScreeningItemResult.ScreeningData data;
    private final Map<String, String> filter;
    private final ResultCallback callback;
    private int animationStyle;

    public ScreeningDialog(Context context, int theme, ScreeningItemResult.ScreeningData data,
                           Map<String, String> filter, ResultCallback callback) {
        super(context, theme);
        this.data = data;
        // The map is copied, so choices made here never change the caller's map, and a null filter
        // becomes an empty one.
        this.filter = filter != null ? new HashMap<>(filter) : new HashMap<String, String>();
        this.callback = callback;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screening);
        // END gravity with wrap-content width and full height pins the sheet to the right edge of
        // the screen.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.END);
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (animationStyle != 0) {
                getWindow().setWindowAnimations(animationStyle);
            }
        }
        final EditText minPrice = findViewById(R.id.screening_price1);
        final EditText maxPrice = findViewById(R.id.screening_price2);
        final RadioGroup tags = findViewById(R.id.screening_tags);
        final RadioGroup brands = findViewById(R.id.screening_brands);
        final RadioGroup collaborators = findViewById(R.id.screening_collaborators);
        minPrice.setText(filter.get("price1"));
        maxPrice.setText(filter.get("price2"));
        // Each group's first child is its "all" choice, which Reset relies on. For tags it carries
        // an empty value, while brands and collaborators carry "0000".
        addChoice(tags, getContext().getString(R.string.quanbu_jps), "", filter.get("id"));
        addChoice(brands, getContext().getString(R.string.quanbu_jps), "0000", filter.get("brand"));
        addChoice(collaborators, getContext().getString(R.string.quanbu_jps), "0000", filter.get("collaborator_id"));
        if (data != null) {
            if (data.getGoods_type() != null) {
                for (ScreeningItemResult.GoodsType type : data.getGoods_type()) {
                    addChoice(tags, type.getName(), type.getId(), filter.get("id"));
                }
            }
            if (data.getBrand() != null) {
                for (ScreeningItemResult.Brand brand : data.getBrand()) {
                    addChoice(brands, brand.getBrand_name(), brand.getBrand_id(), filter.get("brand"));
                }
            }
            if (data.getCollaborator() != null) {
                for (ScreeningItemResult.Collaborator c : data.getCollaborator()) {
                    addChoice(collaborators, c.getCollaborator_name(), c.getCollaborator_id(), filter.get("collaborator_id"));
                }
            }
        }
        findViewById(R.id.screening_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minPrice.setText("");
                maxPrice.setText("");
                // Child 0 of each group is always the "all" choice added first in onCreate.
                tags.check(tags.getChildAt(0).getId());
                brands.check(brands.getChildAt(0).getId());
                collaborators.check(collaborators.getChildAt(0).getId());
            }
        });
        findViewById(R.id.screening_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result starts from the kept filter, so keys this dialog does not edit pass
                // through unchanged. The price values may be empty strings.
                Map<String, String> result = new HashMap<>(filter);
                result.put("price1", minPrice.getText().toString().trim());
                result.put("price2", maxPrice.getText().toString().trim());
                result.put("id", checkedValue(tags));
                result.put("brand", checkedValue(brands));
                result.put("collaborator_id", checkedValue(collaborators));
                // The collaborator's display name is the checked button's text. For the "all"
                // choice this is the localized "all" label.
                View checked = collaborators.findViewById(collaborators.getCheckedRadioButtonId());
                result.put("collaborator_name", checked instanceof TextView ? ((TextView) checked).getText().toString() : "");
                // The dialog is dismissed before the callback runs, so the host receives the map
                // with the sheet already closing.
                dismiss();
                if (callback != null) {
                    callback.callBack(300, result);
                }
            }
        });
    }

    /**
     * Adds one radio button whose tag holds the value sent back. The first button added is checked
     * by default, and a later button whose value equals selected takes the check over. For
     * example, with selected "12" and brands "5" and "12", "all" is checked first and then "12".
     * If nothing matches, "all" stays checked.
     */
    private void addChoice(RadioGroup group, String name, String value, String selected) {
        RadioButton button = new RadioButton(getContext());
        // Ids run 1, 2, 3 within each group. They repeat across groups, but every lookup goes
        // through the group's own findViewById.
        button.setId(group.getChildCount() + 1);
        button.setText(name);
        button.setTag(value);
        group.addView(button);
        if (group.getChildCount() == 1 || (selected != null && selected.equals(value))) {
            group.check(button.getId());
        }
    }

    /**
     * Returns the tag of the checked button as a string, or "" when no button is checked.
     */
    private static String checkedValue(RadioGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked != null ? String.valueOf(checked.getTag()) : "";
    }
}
