// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. It shows its content over the
// activity's screen, on a shadow, and removes it again on dismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.b.j;

/**
 * Adds this view over the activity's content frame to show the popup, and unless a subclass
 * overrides getPopupAnimator it fades the content in over 200 ms, unlike XPopup, which chooses the
 * show animation by popup kind, such as a scale for centre popups and a slide up for bottom ones.
 * dismiss removes the view at once, with no closing animation, unlike XPopup, which first animates
 * the content out and only then removes it.
 */
public abstract class BasePopupView extends FrameLayout {
    /** Settings the XPopup.Builder hands on. */
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput;
    public j callback;

    private View content;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(shadowColor());
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content; a popup without a layout builds its views here in code. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content sits on the screen (a Gravity). */
    protected int contentGravity() {
        return Gravity.CENTER;
    }

    protected int shadowColor() {
        return 0x80000000;
    }

    protected PopupAnimator getPopupAnimator() {
        return content == null ? null : new PopupAnimator(content);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (content == null) {
            content = createContent();
            LayoutParams params = new LayoutParams(size(getPopupWidth(), content, true),
                    size(getPopupHeight(), content, false), contentGravity());
            addView(new Box(getContext(), content), params);
            if (callback != null) callback.a(this);
            onCreate();
        }
        if (callback != null) callback.b(this);
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateShow();
        onShow();
        if (callback != null) callback.c(this);
        if (autoOpenSoftInput) openSoftInput(this);
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (callback != null) callback.e(this);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        showing = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (callback != null) callback.d(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && content != null) {
            Rect rect = new Rect();
            ((View) content.getParent()).getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                if (callback != null) callback.g(this);
                if (dismissOnTouchOutside) dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && (callback == null || !callback.f(this)) && dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private int size(int wanted, View view, boolean width) {
        if (wanted != 0) return wanted;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int fromLayout = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? lp.width : lp.height;
        return fromLayout == ViewGroup.LayoutParams.MATCH_PARENT ? fromLayout : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private static boolean openSoftInput(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (openSoftInput(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content and keeps it within getMaxWidth() and getMaxHeight(). */
    private class Box extends FrameLayout {
        Box(Context context, View content) {
            super(context);
            addView(content);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(cap(widthSpec, getMaxWidth()), cap(heightSpec, getMaxHeight()));
        }

        private int cap(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
