/*
 * Serves two modes over one RecyclerView whose rows are the JSONObjects in coupons. In order mode
 * the rows come from the intent at once, with a blank first row meaning no coupon, and a tap ends
 * the activity with a result. Otherwise show(boolean) sets the center flag, swaps the titles and
 * asks CouponRequest for the list, and networkSuccess replaces the rows with the reply's
 * data.list. In the coupon centre a tap on an unreceived coupon sends a receive request, whose
 * reply reloads the centre.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.me.helper.CouponRequest;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Coupons. With DISCOUNT_ACTION 3 (confirm order) it lists the order's usable coupons (extra
 * "discounts") and returns the chosen one as "discounts" with result 0x6, or none. Otherwise it
 * shows the client's coupons (Coupon/myCoupon); unless DISCOUNT_HIDE_RIGHT, the title's right
 * button switches to the coupon centre (Coupon/couponCenter), where a tap receives a coupon.
 */
public class DiscountActivity extends DHBActivity implements NetworkCallback {
    /**
     * The result code the caller checks. A chosen coupon comes back in "discounts"; an intent
     * without that extra means no coupon.
     */
    public static final int RESULT_DISCOUNT = 0x6;
    private static final int MY_COUPONS = 2011;
    private static final int COUPON_CENTER = 2012;
    /**
     * networkSuccess tells the receive reply apart by this code; it reads a reply under any other
     * code as a coupon list.
     */
    private static final int RECEIVE = 2015;

    private final List<JSONObject> coupons = new ArrayList<>();
    private final CouponRequest request = new CouponRequest();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private TextView titleView;
    private TextView rightView;
    private TextView emptyView;
    /**
     * Set only in order mode, and only when the intent carries "discounts". onCouponClick uses it
     * to tell order mode from the list modes.
     */
    private List<Serializable> orderCoupons;
    /**
     * True while the coupon centre is shown. The right button flips it, and taps receive coupons
     * only while it is set.
     */
    private boolean center;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        titleView = findViewById(R.id.list_title);
        rightView = findViewById(R.id.list_right);
        emptyView = findViewById(R.id.list_empty);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, coupons) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // A row without coupon_name, such as the blank first row in order mode, shows the
                // no-coupon label, and with no value or threshold its second line is empty.
                // {coupon_name:"满减券", value:"10", threshold:"100"} gives "满减券  ¥10", then "满100可用
                // 至" followed by end_date and status.
                String name = item.optString("coupon_name", getString(R.string.home_no_coupon));
                helper.setText(android.R.id.text1, item.has("value") ? name + "  ¥" + item.optString("value") : name)
                        .setText(android.R.id.text2, item.has("threshold") ? "满" + item.optString("threshold") + "可用  至"
                                + item.optString("end_date") + "  " + item.optString("status") : "");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> onCouponClick(position));
        list.setAdapter(adapter);

        if (getIntent().getIntExtra("DISCOUNT_ACTION", 0) == 3) {
            titleView.setText(getString(R.string.home_choose_coupon));
            orderCoupons = (List<Serializable>) getIntent().getSerializableExtra("discounts");
            // Row 0 is a blank object standing for no coupon, so order coupon i sits at row i + 1.
            coupons.add(new JSONObject());
            for (int i = 0; orderCoupons != null && i < orderCoupons.size(); i++) {
                coupons.add(toJson(orderCoupons.get(i)));
            }
            adapter.notifyDataSetChanged();
        } else {
            if (!getIntent().getBooleanExtra("DISCOUNT_HIDE_RIGHT", false)) {
                rightView.setVisibility(View.VISIBLE);
                // Each tap calls show with the opposite flag, which reloads the list for the new
                // page.
                rightView.setOnClickListener(v -> show(!center));
            }
            show(false);
        }
    }

    private void show(boolean center) {
        // The flag changes at once, while the old rows stay shown until the reply replaces them.
        this.center = center;
        titleView.setText(getString(center ? R.string.home_coupon_center : R.string.home_my_coupons));
        // The right button names the page it would switch to; the title names the page now shown.
        rightView.setText(getString(center ? R.string.home_my_coupons : R.string.home_coupon_center));
        if (center) {
            request.getCouponCenter(this, this);
        } else {
            request.getMyCoupons(this, this);
        }
    }

    private void onCouponClick(int position) {
        if (orderCoupons != null) {
            Intent data = new Intent();
            // Row 0 returns an intent without "discounts", and row 2 returns orderCoupons.get(1).
            // Without an order list this branch is skipped, and since center is false the tap does
            // nothing.
            if (position > 0) {
                data.putExtra("discounts", orderCoupons.get(position - 1));
            }
            setResult(RESULT_DISCOUNT, data);
            finish();
        } else if (center && "F".equals(coupons.get(position).optString("is_receive"))) {
            request.receiveCoupon(this, this, coupons.get(position).optInt("coupon_id"));
        }
    }

    /**
     * Round-trips the order coupon through JSON so it shows like the server rows. If parsing
     * fails, the row falls back to the no-coupon label.
     */
    private static JSONObject toJson(Serializable item) {
        try {
            return new JSONObject(JsonUtil.toJson(item));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.hideLoading();
        if (requestCode == RECEIVE) {
            ToastUtil.show(this, getString(R.string.home_coupon_received));
            // Tells other screens the client's coupons changed, then reloads the centre so the
            // received coupon shows its new state.
            sendBroadcast(new Intent("com.me.change.discounts").putExtra("discount_account", true));
            show(true);
            return;
        }
        // The rows are cleared before parsing, so a malformed reply leaves only the rows parsed so
        // far, or none; an empty list shows the empty view.
        coupons.clear();
        try {
            JSONArray rows = new JSONObject(result.toString()).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < rows.length(); i++) {
                coupons.add(rows.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // A failure only hides the dialog; the rows from the last reply stay.
        LoadingDialog.hideLoading();
    }
}
