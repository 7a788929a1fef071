package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.me.helper.CouponRequest;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.List;

/**
 * The gift-coupon popup of the home screens: lists the coupons the client may still receive; the
 * button receives them all (Coupon/couponReceive each), then reports to the callback, which tells
 * the account screens that the coupons changed.
 */
public class DiscountsDialog extends Dialog {
    private final List<DiscountsModel.DataBean.Coupon> coupons;
    private final ResultCallback callback;
    private final Context context;
    private int pending;
    private int received;

    public DiscountsDialog(Context context, DiscountsModel.DataBean data, ResultCallback callback) {
        super(context);
        this.context = context;
        this.coupons = data.getList();
        this.callback = callback;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("送您 " + data.getCount() + " 张优惠券");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        if (coupons != null) {
            for (DiscountsModel.DataBean.Coupon coupon : coupons) {
                TextView row = new TextView(context);
                row.setText(coupon.getCoupon_name() + "  ¥" + coupon.getValue()
                        + (coupon.getThreshold() == null ? "" : "（满" + coupon.getThreshold() + "可用）")
                        + (coupon.getEnd_date() == null ? "" : "  至" + coupon.getEnd_date()));
                row.setPadding(0, pad / 2, 0, 0);
                root.addView(row);
            }
        }
        Button receive = new Button(context);
        receive.setText("立即领取");
        receive.setOnClickListener(v -> receiveAll());
        root.addView(receive);
        setContentView(root);
    }

    private void receiveAll() {
        if (pending > 0) {
            return;
        }
        if (coupons == null || coupons.isEmpty() || !(context instanceof Activity)) {
            dismiss();
            return;
        }
        pending = coupons.size();
        NetworkCallback replies = new NetworkCallback() {
            @Override
            public void networkSuccess(int requestCode, Object result) {
                received++;
                done();
            }

            @Override
            public void networkFailure(int requestCode, Object result) {
                done();
            }
        };
        CouponRequest request = new CouponRequest();
        for (DiscountsModel.DataBean.Coupon coupon : coupons) {
            request.receiveCoupon((Activity) context, replies, Integer.parseInt(coupon.getCoupon_id()));
        }
    }

    private void done() {
        if (--pending > 0) {
            return;
        }
        LoadingDialog.hideLoading();
        if (received > 0) {
            callback.callBack(received, null);
        }
        dismiss();
    }
}
