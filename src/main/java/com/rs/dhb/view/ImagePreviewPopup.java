/*
 * Shows a list of image URLs as a full-screen, black, swipeable pager inside a popup window. The
 * constructor builds the whole view once, a pager plus a close mark in the top end corner. showAt
 * then selects the starting page and shows the popup centred over the given view's window. The
 * close mark dismisses the popup.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.dhb.base.adapter.GoodsBigImgAdapter;

/**
 * Full-screen preview of pictures: swipe between them, back or the close mark shuts it.
 */
public class ImagePreviewPopup extends PopupWindow {
    private ViewPager viewPager;

    public ImagePreviewPopup(Context context, String[] urls) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new GoodsBigImgAdapter(urls, false));
        root.addView(viewPager);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(30);
        close.setPadding(30, 10, 30, 10);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // The popup is focusable so it receives key events and the back key closes it, together
        // with the background set below.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /** Shows the picture at position over the window of parent. */
    public void showAt(View parent, int position) {
        // Jumps to the page without a scroll animation, before the popup appears, so the first
        // picture seen is the one at position.
        viewPager.setCurrentItem(position, false);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
