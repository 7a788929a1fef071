// Stand-in for XPopup (com.lxj.xpopup): builds popups and hands them the builder's settings.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.b.h;
import com.lxj.xpopup.b.j;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean autoOpenSoftInput;
        private j callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a touch on the shadow outside the content dismisses the popup. */
        public Builder f(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Whether the first text field gets the focus and the keyboard when the popup shows. */
        public Builder e(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** Whether the back key dismisses the popup. */
        public Builder b(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder a(j callback) {
            this.callback = callback;
            return this;
        }

        /** A callback told only of the dismissal. */
        public Builder a(final h callback) {
            this.callback = new j() {
                public void a(BasePopupView v) { }
                public void a(BasePopupView v, int height) { }
                public void a(BasePopupView v, int value, float percent, boolean upOrLeft) { }
                public void b(BasePopupView v) { }
                public void c(BasePopupView v) { }
                public void d(BasePopupView v) { callback.c(); }
                public void e(BasePopupView v) { }
                public boolean f(BasePopupView v) { return false; }
                public void g(BasePopupView v) { }
            };
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            popupView.callback = callback;
            return popupView;
        }

        /**
         * A question with a cancel and a confirm button. With a layout, its views with the ids
         * tv_title, tv_content, tv_cancel and tv_confirm are filled; without them they are built.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            return asCustom(new ConfirmPopup(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel, layoutId));
        }

        /** A titled list in the middle of the screen; a tap reports the row and dismisses. */
        public BasePopupView b(CharSequence title, String[] items, OnSelectListener listener) {
            return asCustom(new ListPopup(context, title, items, listener));
        }
    }

    static TextView text(Context context, CharSequence text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Builds a plain white column with square corners and no dividers. The real XPopup draws its
     * center popups on its own rounded layouts.
     */
    static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        return card;
    }

    static class ConfirmPopup extends CenterPopupView {
        private final CharSequence title, content, cancelText, confirmText;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final boolean isHideCancel;
        private final int layoutId;
        private TextView titleView, contentView, cancelView, confirmView;

        ConfirmPopup(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                     CharSequence confirmText, OnConfirmListener confirmListener,
                     OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            super(context);
            this.title = title;
            this.content = content;
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.isHideCancel = isHideCancel;
            this.layoutId = layoutId;
        }

        @Override
        protected int getImplLayoutId() {
            return layoutId;
        }

        /** The given layout when it holds a tv_confirm view, else the popup's own views. */
        @Override
        protected View createContent() {
            // A layout with no TextView named tv_confirm is dropped, and the popup's own views are
            // built instead. Any of the other three ids that is missing leaves its view null, and
            // onCreate skips it. The real ConfirmPopupView instead requires a bound layout to hold
            // all four ids.
            if (layoutId != 0) {
                View layout = super.createContent();
                if (find(layout, "tv_confirm") != null) {
                    titleView = find(layout, "tv_title");
                    contentView = find(layout, "tv_content");
                    cancelView = find(layout, "tv_cancel");
                    confirmView = find(layout, "tv_confirm");
                    return layout;
                }
            }
            Context context = getContext();
            LinearLayout card = card(context);
            LinearLayout buttons = new LinearLayout(context);
            card.addView(titleView = text(context, title, 17, Color.BLACK));
            card.addView(contentView = text(context, content, 15, Color.DKGRAY));
            card.addView(buttons);
            buttons.addView(cancelView = text(context, cancelText, 15, Color.GRAY), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            buttons.addView(confirmView = text(context, confirmText, 15, Color.rgb(0x21, 0x96, 0xF3)),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            return card;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            if (titleView != null) titleView.setText(title);
            if (contentView != null) contentView.setText(content);
            if (cancelView != null) {
                cancelView.setText(cancelText);
                cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
                cancelView.setOnClickListener(v -> {
                    if (cancelListener != null) cancelListener.onCancel();
                    dismiss();
                });
            }
            if (confirmView != null) {
                confirmView.setText(confirmText);
                confirmView.setOnClickListener(v -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                    dismiss();
                });
            }
        }

        private TextView find(View layout, String idName) {
            int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
            View view = id == 0 ? null : layout.findViewById(id);
            return view instanceof TextView ? (TextView) view : null;
        }
    }

    static class ListPopup extends CenterPopupView {
        private final CharSequence title;
        private final String[] items;
        private final OnSelectListener listener;

        ListPopup(Context context, CharSequence title, String[] items, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.items = items;
            this.listener = listener;
        }

        @Override
        protected View createContent() {
            Context context = getContext();
            LinearLayout card = card(context);
            // The title row is added even when the title is null or empty. The real center list
            // leaves the title out when it is empty.
            card.addView(text(context, title, 17, Color.BLACK));
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                TextView row = text(context, items[i], 15, Color.DKGRAY);
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onSelect(position, items[position]);
                    dismiss();
                });
                card.addView(row);
            }
            return card;
        }
    }
}
