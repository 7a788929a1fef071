/*
 * Shows a list of option strings in a focusable popup. Tapping an option passes its text to the
 * listener with code 0 and then dismisses the popup. toggle shows the popup centered in the window
 * of the given view, or dismisses it when it is already showing.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

public class SpinnerPopup extends PopupWindow {

    private ResultCallback listener;

    public SpinnerPopup(final Context context, final String[] optionNames) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_spiner_layout, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.text_black)));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.anim.slide_in_from_bottom);
        this.initList(context, view, optionNames);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    private void initList(Context context, View view, final String[] optionNames) {
        ListView listView = (ListView) view.findViewById(R.id.listv);
        // Each row inflates list_spiner_item and puts its string into the R.id.item view.
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter(context, R.layout.list_spiner_item, R.id.item, optionNames);
        listView.setAdapter(mArrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap does nothing and the popup stays open.
                if (listener != null) {
                    // position indexes optionNames directly, the same array the adapter shows.
                    listener.callBack(0, optionNames[position]);
                    dismiss();
                }
            }
        });
    }

    public void toggle(View view, int position) {
        if (!this.isShowing()) {
            // Gravity.CENTER with zero offsets centers the popup in the window; the view supplies
            // only the window token.
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }

    }
}
