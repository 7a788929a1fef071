/*
 * Centered popup with four star bars that let the user rate detail, delivery, service and
 * after-sales. Each bar's change listener cuts its rating to an int and stores it in a matching
 * field. Confirm passes the four scores to the RatingSubmitListener given at construction and then
 * dismisses, while cancel only dismisses.
 */
package com.rs.dhb.order.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.rs.dhb.R;

public class RatingBarPopup extends CenterPopupView {

    private SimpleRatingBar afterSalesBar;
    private SimpleRatingBar serviceBar;
    private SimpleRatingBar deliveryBar;
    private SimpleRatingBar detailBar;
    /**
     * Scores start at 0 and stay 0 for any bar the user never touches, so confirm can submit
     * zeros.
     */
    private int afterSalesScore;
    private int serviceScore;
    private int deliveryScore;
    private int detailScore;
    private RatingSubmitListener listener;

    public RatingBarPopup(@NonNull Context context, RatingSubmitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The bars and buttons must exist in ratingbar_layout_pop under these ids, or findViewById
        // returns null and setting their listeners throws a NullPointerException.
        detailBar = (SimpleRatingBar) findViewById(R.id.detail_bar);
        deliveryBar = (SimpleRatingBar) findViewById(R.id.delivery_bar);
        serviceBar = (SimpleRatingBar) findViewById(R.id.service_bar);
        afterSalesBar = (SimpleRatingBar) findViewById(R.id.after_sales_bar);
        detailBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> onDetailRatingChanged(simpleRatingBar, rating, fromUser));
        deliveryBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> onDeliveryRatingChanged(simpleRatingBar, rating, fromUser));
        serviceBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> onServiceRatingChanged(simpleRatingBar, rating, fromUser));
        afterSalesBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> onAfterSalesRatingChanged(simpleRatingBar, rating, fromUser));
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(view));

    }

    private void onDetailRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // The cast truncates toward zero, so a half-star rating of 3.5 is kept as 3; fromUser is
        // ignored, so changes made in code are recorded too.
        this.detailScore = (int) rating;
    }

    private void onDeliveryRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        this.deliveryScore = (int) rating;
    }

    private void onServiceRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        this.serviceScore = (int) rating;
    }

    private void onAfterSalesRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        this.afterSalesScore = (int) rating;
    }

    private void onConfirmClick(View v) {
        // Arguments go in the order detail, delivery, service, after-sales, matching postData; the
        // listener from the constructor is called without a null check, so it must be supplied.
        listener.postData(detailScore, deliveryScore, serviceScore, afterSalesScore);
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ratingbar_layout_pop;
    }

    public interface RatingSubmitListener {
        void postData(int detailScore, int deliveryScore, int serviceScore, int afterSalesScore);
    }
}
