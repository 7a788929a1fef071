/*
 * Opens the invitation screen signed in and waits until the detail text holds both the rewards
 * heading and the invite-coupon heading. It then checks that the title shows the code "C1" through
 * the me_invite_code format string, and that the invitation coupon text appears twice.
 */
package com.rs.dhb.me.activity;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.activity.BuyerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invitation page: the invite code and link, the coupon an invitation earns and the rewards. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void showsTheInvitationAndTheRewards() throws Exception {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView content = invite.findViewById(R.id.detail_content);
        waitFor(() -> content.getText().toString().contains(invite.getString(R.string.me_my_rewards))
                && content.getText().toString().contains(invite.getString(R.string.me_invite_coupons)));
        assertEquals(invite.getString(R.string.me_invite_code, "C1"), ((TextView) invite.findViewById(R.id.detail_title)).getText().toString());
        // the invitation coupon is offered and, granted once already, listed as a reward
        String text = content.getText().toString();
        // split with limit -1 keeps trailing empty strings, so the number of pieces minus one is
        // the number of occurrences, even at the end of the text. For example, "xAyA" split on "A"
        // gives ["x", "y", ""], and 3 − 1 = 2.
        assertEquals(2, text.split("邀请奖励5元", -1).length - 1);
    }
}
