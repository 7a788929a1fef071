/*
 * Stand-in for Sobot chat (com.sobot.chat). No chat service can be had here: the calls keep the
 * settings and the chat request they are given (openZCChat records the Information of the last
 * chat asked for), no connection is made, and no message ever arrives, so the unread count is 0.
 */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    private static boolean evaluationCompletedExit;
    private static boolean notificationFlag;
    private static int smallIcon;
    private static int largeIcon;
    private static String partnerId;
    private static Information lastChat;

    public static void setEvaluationCompletedExit(Context context, boolean exit) {
        evaluationCompletedExit = exit;
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIconId, int largeIconId) {
        notificationFlag = flag;
        smallIcon = smallIconId;
        largeIcon = largeIconId;
    }

    /** Records the visitor whose chat state is asked for; there is no chat server to ask. */
    public static void checkIMConnected(Context context, String uid) {
        partnerId = uid;
    }

    public static void openZCChat(Context context, Information info) {
        lastChat = info;
    }

    public static int getUnReadMessage(Context context, String uid) {
        return 0;
    }
}
