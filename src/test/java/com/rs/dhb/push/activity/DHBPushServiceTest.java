/*
 * Feeds a custom_message JSON straight into DHBPushService.onReceive and reads the outcome from
 * the shadow NotificationManager. The first test stores companyid "7" to match the message's
 * company_id, then checks the notification's title and that its content intent opens
 * MoneyAccountActivity for the finance model. The second test sends a message without company_id
 * and checks only the notification's channel.
 */
package com.rs.dhb.push.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older custom-message receiver: a custom message becomes a notification that leads to the
 * screen of its model.
 */
@RunWith(RobolectricTestRunner.class)
public class DHBPushServiceTest {

    @Test
    public void aFinanceMessageBecomesANotificationToTheFundsAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the message arrives so that the stored company id matches the message's
        // company_id.
        SpUtils.putString(app, "companyid", "7");

        new DHBPushService().onReceive(app, new Intent(app, DHBPushService.class).putExtra("custom_message",
                "{\"model\":\"finance\",\"company_id\":\"7\",\"title\":\"Funds\",\"content\":\"received 100\"}"));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Funds", shadowOf(shown.get(0)).getContentTitle().toString());
        // The saved intent of the PendingIntent is the screen a tap on the notification opens.
        Intent target = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MoneyAccountActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void theNotificationGoesToTheCreatedChannel() {
        Application app = RuntimeEnvironment.getApplication();
        new DHBPushService().onReceive(app, new Intent(app, DHBPushService.class).putExtra("custom_message",
                "{\"model\":\"finance\",\"title\":\"Funds\",\"content\":\"received 100\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification shown must carry the channel id "channel_id_dhb".
        assertEquals("channel_id_dhb", shadowOf(nm).getAllNotifications().get(0).getChannelId());
    }
}
