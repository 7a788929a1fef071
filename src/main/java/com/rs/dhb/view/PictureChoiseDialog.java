/*
 * Builds three buttons in the constructor, all sharing this dialog as click listener; onClick
 * tells them apart by view id, with View.NO_ID marking the cancel button. show applies bottom
 * gravity, full width and the optional animation just before showing, so setAnimStyle must be
 * called before show to take effect.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;

/**
 * Bottom sheet to pick a picture source: the camera (R.id.pic_choise_btn_xj) or the album
 * (R.id.pic_choise_btn_tk). A choice closes the sheet and reports the button's id to the callback;
 * "cancel" cancels the dialog, so its OnCancelListener runs.
 */
public class PictureChoiseDialog extends Dialog implements View.OnClickListener {
    private final ResultCallback callback;
    /**
     * 0 means none was set; show then keeps the theme's window animation.
     */
    private int animStyle;

    public PictureChoiseDialog(Context context, int theme, ResultCallback callback) {
        super(context, theme);
        this.callback = callback;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(button(context, R.id.pic_choise_btn_xj, context.getString(R.string.me_take_photo)));
        root.addView(button(context, R.id.pic_choise_btn_tk, context.getString(R.string.me_pick_album)));
        root.addView(button(context, View.NO_ID, context.getString(R.string.quxiao_yiv)));
        // Full width and content height for the button column; show also sizes the window to
        // match.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Button button(Context context, int id, String text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    /** The window animation used when the sheet shows and hides. */
    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The cancel button is the only one built with NO_ID, which sets it apart from the two
        // source buttons.
        if (v.getId() == View.NO_ID) {
            cancel();
            return;
        }
        // Dismissed rather than cancelled, so a caller's OnCancelListener does not run for a real
        // choice; the callback gets the button id as its code and null data.
        dismiss();
        if (callback != null) {
            callback.callBack(v.getId(), null);
        }
    }
}
