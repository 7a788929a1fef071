package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;

/**
 * Picks one of the given texts (the ship modes); a tap reports CALLBACK_SEND_METHOD with the
 * text, and the caller dismisses the dialog.
 */
public class ListSelectDialog extends Dialog {

    /** checkedIndex is the item shown as chosen. */
    public ListSelectDialog(Context context, int themeResId, final ResultCallback callback, final String[] items, int checkedIndex) {
        super(context, themeResId);
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        if (checkedIndex >= 0 && checkedIndex < items.length) {
            list.setItemChecked(checkedIndex, true);
        }
        list.setOnItemClickListener((parent, view, position, id) ->
                callback.callBack(ConfirmOrderActivity.CALLBACK_SEND_METHOD, items[position]));
        setContentView(list);
    }

    public void setAnimation(int styleResId) {
        getWindow().setWindowAnimations(styleResId);
    }
}
