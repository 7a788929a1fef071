/*
 * Receives JPush's results for tag, tag-check, alias and mobile-number operations, and does
 * nothing with them but log them. Each handler builds a label from the value the message carries
 * and passes it to one shared reporter, which chooses the log level from the error code. One
 * instance is shared and no state changes.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Results of the push tag, alias and mobile-number operations (PushManager sets them): each is
 * logged as done or failed with JPush's error code.
 */
public class PushOperationHandler {
    private static final String TAG = "PushOperationHandler";
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final PushOperationHandler INSTANCE = new PushOperationHandler();

    private PushOperationHandler() {
    }

    public static PushOperationHandler getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        report("tags " + message.getTags(), message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        report("check tags " + message.getTags(), message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        report("alias " + message.getAlias(), message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        report("mobile number " + message.getMobileNumber(), message);
    }

    private void report(String operation, JPushMessage message) {
        // Only error code 0 counts as success. Any other code is logged as a warning together with
        // the sequence, which matches the result to the call that started it.
        if (message.getErrorCode() == 0) {
            Log.i(TAG, operation + " done (sequence " + message.getSequence() + ")");
        } else {
            Log.w(TAG, operation + " failed with code " + message.getErrorCode()
                    + " (sequence " + message.getSequence() + ")");
        }
    }
}
