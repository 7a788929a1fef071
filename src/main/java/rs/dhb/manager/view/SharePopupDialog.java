/*
 * Shows a goods' share title and price in a panel at the bottom of the screen. The title, the
 * price and whether they can be edited come from the map at construction; the views only exist
 * after onCreate. Edit buttons send the row code and the shown text to the callback, and the
 * caller later pushes new values back in through updateShareInfo. Share closes the dialog and
 * reports 3; the caller then reads the final title and price from the getters.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.base.callback.ResultCallback;

import java.util.Map;

/**
 * Share settings of a goods before it is shared: its share title and price. When the goods allows
 * it (is_diy "T") each can be changed: the callback gets 1 with the title (edit the title) or 2
 * (edit the price); "分享" gives 3 (share with the title and price now shown).
 */
public class SharePopupDialog extends Dialog {
    /**
     * Fixed at construction; only "T" enables the edit buttons, and a missing or null is_diy
     * disables them.
     */
    private final boolean editable;
    /**
     * The latest title and price, changed only through updateShareInfo and read back through the
     * getters.
     */
    private String shareTitle;
    private String sharePrice;
    /**
     * 0 means no entry animation in onStart.
     */
    private int animation;
    private ResultCallback resultCallback;
    private TextView titleV;
    private TextView priceV;
    private LinearLayout root;

    /** values holds is_diy, share_title and price. */
    public SharePopupDialog(Context context, int themeResId, boolean cancelOnTouchOutside, Map<String, String> values) {
        super(context, themeResId);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        editable = "T".equals(values.get("is_diy"));
        shareTitle = values.get("share_title");
        // values must not be null; a missing key only leaves that row's text null.
        sharePrice = values.get("price");
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    /** Shows a title or price set on the editor screens; null leaves that one as it is. */
    public void updateShareInfo(String title, String price) {
        if (title != null) {
            shareTitle = title;
        }
        if (price != null) {
            sharePrice = price;
        }
        // The views exist only after onCreate; before that only the fields change, and onCreate
        // then shows the new values.
        if (titleV != null) {
            titleV.setText(shareTitle);
            priceV.setText(sharePrice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(30, 30, 30, 30);
        // Codes 1 and 2 are the numbers the callback receives when that row's edit button is
        // pressed.
        titleV = addRow("分享标题", shareTitle, 1);
        priceV = addRow("分享价格", sharePrice, 2);
        Button share = new Button(getContext());
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, then reports 3 with no data; the caller reads getShareTitle
                // and getSharePrice for the values.
                dismiss();
                callBack(3, null);
            }
        });
        root.addView(share);
        setContentView(root);
        // Full width and bottom gravity make it a bottom sheet; this is done after setContentView
        // has attached the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animation != 0) {
            // Runs on every show, so the panel animates in each time the dialog appears.
            root.startAnimation(AnimationUtils.loadAnimation(getContext(), animation));
        }
    }

    private TextView addRow(String label, String value, final int code) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView labelV = new TextView(getContext());
        labelV.setText(label + "：");
        final TextView valueV = new TextView(getContext());
        valueV.setText(value);
        row.addView(labelV);
        row.addView(valueV, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (editable) {
            Button edit = new Button(getContext());
            edit.setText("修改");
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the text currently shown, so after updateShareInfo the editor gets the
                    // newest value; the price row sends its text this way too.
                    callBack(code, valueV.getText().toString());
                }
            });
            row.addView(edit);
        }
        root.addView(row);
        return valueV;
    }

    /**
     * Without a callback, edits and share clicks only act on the dialog itself.
     */
    private void callBack(int code, Object data) {
        if (resultCallback != null) {
            resultCallback.callBack(code, data);
        }
    }
}
