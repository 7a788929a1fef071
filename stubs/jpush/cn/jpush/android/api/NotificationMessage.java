/*
 * Stand-in for JPush (cn.jpush.android): a notification push as handed to JPushMessageReceiver;
 * notificationExtras is the JSON text the sender attached.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
