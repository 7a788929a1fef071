/*
 * Builds a drop-down popup from the given list of MenuItem, one clickable text row per entry with
 * its icon at the left, stacked vertically on white. Each row's click closes the popup first and
 * then passes the row's index and the MenuItem itself to the ResultCallback. showAt anchors the
 * popup just under a view.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.dhb.base.callback.ResultCallback;

import java.util.List;

/** A small drop-down menu of icon and text rows; a click reports the row's position and item. */
public class MenuPopup extends PopupWindow {

    /**
     * One row's data: icon is a drawable resource id placed before the text, and 0 gives a row
     * with no icon, since setCompoundDrawablesWithIntrinsicBounds treats 0 as none.
     */
    public static class MenuItem {
        public final int icon;
        public final String text;

        public MenuItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    public MenuPopup(Context context, List<MenuItem> items, final ResultCallback callback) {
        super(context);
        // 12dp in pixels, e.g. 36 px at density 3.0; half of it separates icon and text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            // Copied per pass so each row's listener reports its own position and item.
            final int pos = i;
            final MenuItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.text);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad / 2);
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setOnClickListener(v -> {
                dismiss();
                callback.callBack(pos, item);
            });
            root.addView(row);
        }
        setContentView(root);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, let a tap outside the
        // popup or back press dismiss it; the transparent drawable leaves the white rows as the
        // only visible surface.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }
}
