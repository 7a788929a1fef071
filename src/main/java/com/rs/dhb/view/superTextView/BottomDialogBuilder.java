/*
 * The whole view is built in code when the dialog is created: an optional centered title, the item
 * list and a close text, inside one dialog window pinned to the bottom edge at full width. create
 * makes it, setAnimation may be chained, and show displays it.
 */
package com.rs.dhb.view.superTextView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.rs.dhb.R;

/**
 * A dialog at the bottom of the screen with an optional title and a list of texts (for example
 * the suppliers whose goods left the cart). A tap on an item goes to the listener, if any, and
 * closes the dialog.
 */
public class BottomDialogBuilder {
    private final Dialog dialog;

    /**
     * Views are added in the order title, list, close text, so they stack top to bottom in the
     * vertical root.
     */
    private BottomDialogBuilder(Context context, int themeResId, String title, String[] items,
                                final AdapterView.OnItemClickListener listener, String closeText) {
        dialog = new Dialog(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleV = new TextView(context);
            titleV.setText(title);
            titleV.setGravity(Gravity.CENTER);
            root.addView(titleV);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // The listener runs before dismiss, while the dialog is still showing; a null listener
        // still closes the dialog on a tap.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            dialog.dismiss();
        });
        root.addView(list);
        TextView close = new TextView(context);
        // A null closeText falls back to the app's string resource.
        close.setText(closeText != null ? closeText : context.getString(R.string.queding_mqj));
        close.setGravity(Gravity.CENTER);
        // The close text is at least 44dp tall, for example 88 pixels at density 2.
        close.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        // The window is shaped after setContentView, at full width and only as tall as its
        // content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static BottomDialogBuilder create(Context context, int themeResId, String title, String[] items,
                                             AdapterView.OnItemClickListener listener, String closeText) {
        return new BottomDialogBuilder(context, themeResId, title, items, listener, closeText);
    }

    /**
     * Returns this so it can be chained between create and show.
     */
    public BottomDialogBuilder setAnimation(int styleResId) {
        dialog.getWindow().setWindowAnimations(styleResId);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
