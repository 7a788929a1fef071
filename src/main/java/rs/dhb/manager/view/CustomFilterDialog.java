/*
 * The constructor only stores its arguments, and the views are built in onCreate. A title sits
 * above a plain list whose rows follow the positions in list. A tap hands the chosen item object
 * itself to the callback under code, then closes the dialog.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult;

/**
 * Picks one name/value of a client field (status, type, staff, settlement) under a title; the
 * current name is marked. The pick goes to the callback under the dialog's code.
 */
public class CustomFilterDialog extends Dialog {
    private final List<? extends MCustomScreenningResult.MNameValue> list;
    private final ResultCallback callback;
    private final int code;
    private final String selectedName;
    private final String title;

    /** multiChoice: every caller asks for a single pick (false). */
    public CustomFilterDialog(List<? extends MCustomScreenningResult.MNameValue> list, ResultCallback callback, int code,
                              String selectedName, boolean multiChoice, String title, Activity activity, int themeResId) {
        // The theme resource decides the dialog's window style.
        super(activity, themeResId);
        this.list = list;
        this.callback = callback;
        this.code = code;
        this.selectedName = selectedName;
        this.title = title;
    }

    /**
     * If there is no window yet, nothing happens; otherwise the animation style applies to the
     * dialog's window.
     */
    public void setAnimStyle(int styleResId) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(styleResId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleV = new TextView(getContext());
        titleV.setText(title);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        titleV.setPadding(32, 32, 32, 16);
        root.addView(titleV);
        List<String> names = new ArrayList<>();
        for (MCustomScreenningResult.MNameValue value : list) {
            // Every row whose name equals selectedName gets the check prefix, so duplicate names
            // are all marked; a null selectedName marks no row.
            names.add(value.getName().equals(selectedName) ? "✓ " + value.getName() : value.getName());
        }
        ListView listV = new ListView(getContext());
        listV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listV.setOnItemClickListener((parent, view, position, id) -> {
            // The callback gets the list element, not the display string, so the "✓ " prefix never
            // reaches the caller. Dismissing comes after the callback.
            callback.callBack(code, list.get(position));
            dismiss();
        });
        root.addView(listV);
        setContentView(root);
    }
}
