/*
 * Declares one request for coupon invitation data, answered through the given callback.
 */
package com.rs.dhb.me.helper.api;

import android.app.Activity;

import com.zenvidex.dhbplugin.net.NetworkCallback;

public interface InvitationApi {
     void requestInvitation(Activity activity, NetworkCallback networkCallback);
}
