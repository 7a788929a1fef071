/*
 * Finds each annotated view of ComboDetailActivity in the source tree and assigns it to the
 * matching field. Clicks on the add button and on btn_l3 go to the activity's onViewClicked, which
 * receives the clicked view to tell them apart. unbind reverses all of it: it clears every field
 * and removes both click listeners. After that the binding cannot be used again.
 */
package com.rs.dhb.promotion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds ComboDetailActivity's views and the clicks of its add and cart buttons (onViewClicked).
 */
public class ComboDetailActivity_ViewBinding implements Unbinder {
    private ComboDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View addBtnView;
    private View btn_l3View;

    @UiThread
    public ComboDetailActivity_ViewBinding(ComboDetailActivity target) {
        // Binds against the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComboDetailActivity_ViewBinding(final ComboDetailActivity target, View source) {
        this.target = target;
        View view;
        // A view missing from the layout, or of another type, makes the lookup throw with the
        // quoted field name in the message.
        target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'mNavLayout'", android.support.v7.widget.Toolbar.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", net.lucode.hackware.magicindicator.MagicIndicator.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.vpg, "field 'mPager'", android.support.v4.view.ViewPager.class);
        // The view is looked up once for both the field and the click, then cast to the field's
        // type.
        view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'onViewClicked'");
        target.mAddBtn = Utils.castView(view, R.id.addBtn, "field 'mAddBtn'", android.widget.Button.class);
        addBtnView = view;
        // The debouncing listener drops a click that comes too soon after another one, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl_shop_car = Utils.findRequiredViewAsType(source, R.id.rl_shop_car, "field 'rl_shop_car'", android.widget.RelativeLayout.class);
        // Uses the same handler as the add button, so onViewClicked must check which view was
        // clicked.
        view = Utils.findRequiredView(source, R.id.btn_l3, "field 'mBtnL3' and method 'onViewClicked'");
        target.mBtnL3 = Utils.castView(view, R.id.btn_l3, "field 'mBtnL3'", android.widget.RelativeLayout.class);
        btn_l3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", android.widget.RelativeLayout.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", android.widget.TextView.class);
        target.mCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCart'", android.widget.RelativeLayout.class);
        target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", android.widget.TextView.class);
        target.mShareCart = Utils.findRequiredViewAsType(source, R.id.share_cart, "field 'mShareCart'", android.widget.TextView.class);
        target.tc_price = Utils.findRequiredViewAsType(source, R.id.tc_price, "field 'tc_price'", android.widget.TextView.class);
        target.tv_save_money = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tv_save_money'", android.widget.TextView.class);
        target.mSubBtnLayout = Utils.findRequiredViewAsType(source, R.id.sub_btn_layout, "field 'mSubBtnLayout'", android.widget.LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavLayout = null;
        target.mTab = null;
        target.mPager = null;
        target.mAddBtn = null;
        target.rl_shop_car = null;
        target.mBtnL3 = null;
        target.mLayout = null;
        target.mNumber = null;
        target.mCart = null;
        target.mLine = null;
        target.mShareCart = null;
        target.tc_price = null;
        target.tv_save_money = null;
        target.mSubBtnLayout = null;

        // Removing the listeners drops the views' references, through the listeners, to the
        // activity.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        btn_l3View.setOnClickListener(null);
        btn_l3View = null;
    }
}
