/*
 * Sends the invitation and reward requests together on open, and their replies may come in either
 * order. Each reply stores its own block of text in invitationText or rewardText. After every
 * reply detail_content is rebuilt from both blocks, so the second reply completes the page. The
 * invite code and link fill their own lines when the invitation reply arrives.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.me.helper.CouponInvitationRequest;
import com.rs.dhb.me.helper.CouponRewardRequest;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请有奖: the client's invite code and link with the coupons an invitation earns
 * (Coupon/couponInvitation), and the rewards already earned (Coupon/couponReward).
 */
public class InviteActivity extends DHBActivity implements NetworkCallback {
    private static final int INVITATION = 2013;
    private static final int REWARD = 2014;
    /**
     * Both blocks start empty, so the first reply can show before the other arrives, for example
     * only the rewards block with an empty line above it.
     */
    private String invitationText = "";
    private String rewardText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_text);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.yaoqingyoujiang_ode);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        new CouponInvitationRequest().requestInvitation(this, this);
        new CouponRewardRequest().requestReward(this, this);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        try {
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            // The request code tells the two replies apart. A reply under any other code changes
            // no block but still redraws the page.
            if (requestCode == INVITATION) {
                ((TextView) findViewById(R.id.detail_title)).setText(getString(R.string.me_invite_code, data.optString("invite_code")));
                ((TextView) findViewById(R.id.detail_date)).setText(getString(R.string.me_invite_link, data.optString("share_link")));
                invitationText = getString(R.string.me_invite_coupons) + "\n" + coupons(data.optJSONArray("list"));
            } else if (requestCode == REWARD) {
                rewardText = getString(R.string.me_my_rewards) + "\n" + coupons(data.optJSONArray("list"));
            }
        } catch (JSONException e) {
            // On a malformed reply the stored blocks are kept, and the page is redrawn from them
            // below.
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.detail_content)).setText(invitationText + "\n" + rewardText);
    }

    /**
     * Makes one line per coupon, filled through me_coupon_row with name, value, threshold and end
     * date in that order. A null or empty list gives an empty string, which leaves only the
     * heading.
     */
    private String coupons(JSONArray list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject coupon = list.optJSONObject(i);
            text.append(getString(R.string.me_coupon_row, coupon.optString("coupon_name"), coupon.optString("value"),
                    coupon.optString("threshold"), coupon.optString("end_date"))).append('\n');
        }
        return text.toString();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
