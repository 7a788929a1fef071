/*
 * Checks how PushMessageReceiver routes an opened notification. Each case passes
 * onNotifyMessageOpened a JSON extras string and reads the activity intent that it starts on the
 * application. The model field chooses the target screen, and the company_id, compared with the
 * stored companyid, decides whether the user is first sent to pick a supplier. Store URLs get the
 * session key filled in. Further cases deliver the same kind of message through a manifest
 * broadcast and to a feedback screen that is already open.
 */
package com.rs.dhb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.me.activity.ADActivity;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * A push notification the user opens: the receiver opens the screen of the push's model, or hands
 * a feedback reply to the feedback thread that is open.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        // companyid 7 and this skey form the signed-in state that the receiver compares and fills
        // in; pushes for company 7 open their screen directly.
        SpUtils.putString(app, "companyid", "7");
        AppGlobals.skey = "skey-42";
    }

    private Intent opened(String extras) {
        // The receiver starts its activity from the application context, so the next started
        // intent is read from the application's shadow.
        new PushMessageReceiver().onNotifyMessageOpened(app, new NotificationMessage(extras));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachModelLeadsToItsScreen() {
        Intent order = opened("{\"model\":\"order\",\"id\":\"1001\",\"company_id\":\"7\",\"title\":\"Order\",\"content\":\"shipped\"}");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("orderid"));

        Intent returns = opened("{\"model\":\"returns\",\"id\":\"88\",\"company_id\":\"7\",\"title\":\"R\",\"content\":\"c\"}");
        assertEquals(ReturnGoodsActivity.class.getName(), returns.getComponent().getClassName());

        // The {{SKEY}} placeholder is replaced by the current skey and "&from=android" is
        // appended, turning ...store?skey={{SKEY}} into ...store?skey=skey-42&from=android.
        Intent store = opened("{\"model\":\"store\",\"url\":\"http://127.0.0.1/store?skey={{SKEY}}\",\"company_id\":\"7\",\"title\":\"S\",\"content\":\"c\"}");
        assertEquals(ADActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("http://127.0.0.1/store?skey=skey-42&from=android", store.getStringExtra("adUrl"));

        Intent notice = opened("{\"model\":\"notice\",\"id\":\"5\",\"company_id\":\"7\",\"title\":\"N\",\"content\":\"c\"}");
        assertEquals(DetailSingleMessageActivity.class.getName(), notice.getComponent().getClassName());
        // For a notice the id travels in the detailItem extra, whereas an order uses the orderid
        // extra.
        assertEquals("5", notice.getStringExtra("detailItem"));

        // company_id 9 differs from the stored 7, so the supplier chooser opens instead of the
        // order screen, carrying 9 as its company_id.
        Intent otherSupplier = opened("{\"model\":\"order\",\"id\":\"1\",\"company_id\":\"9\",\"title\":\"O\",\"content\":\"c\"}");
        assertEquals(ChoiseProviderActivity.class.getName(), otherSupplier.getComponent().getClassName());
        assertEquals("9", otherSupplier.getStringExtra("company_id"));
    }

    @Test
    public void aReplyToTheOpenFeedbackThreadGoesToThatScreen() {
        // the task list the base screen reads on resume
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Reporting the feedback detail screen as the top activity of the task lets the app see
        // that this thread is in front.
        task.topActivity = new ComponentName(app, FadebackDetailActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent open = new Intent(app, FadebackDetailActivity.class).putExtra("post_title_id", "55");
        FadebackDetailActivity thread = Robolectric.buildActivity(FadebackDetailActivity.class, open).setup().get();

        // A msg_post push whose id 55 matches the open thread's post_title_id is shown in that
        // screen rather than starting a new activity.
        new PushMessageReceiver().onNotifyMessageOpened(app, new NotificationMessage(
                "{\"model\":\"msg_post\",\"id\":\"55\",\"company_id\":\"7\",\"title\":\"F\",\"content\":\"we will call you\"}"));
        // The delivery runs through the main looper, so pending work is drained before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout list = thread.findViewById(R.id.fadeback_list);
        assertEquals("we will call you", ((TextView) list.getChildAt(0)).getText().toString());
        // A reply shown in the open thread leaves no system notification behind.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    @Test
    public void aBroadcastToTheManifestsReceiverIsHandedToItsCallbacks() {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The action, category and package address the receiver declared in the manifest;
        // EXTRA_OPENED marks the message as opened, so it reaches the same opened path and starts
        // the order screen.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory("com.rs.dhb").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"model\":\"order\",\"id\":\"1001\",\"company_id\":\"7\",\"title\":\"O\",\"content\":\"c\"}")
                .putExtra(JPushMessageReceiver.EXTRA_OPENED, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStorePushWithSoundPlaysTheNewOrderToneAndIsShown() {
        // this device plays files but has no default notification sound
        DataSource ringtone = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The media info provider returns null for the default notification ringtone and 500 ms of
        // media for any other source, so only sources other than the default sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(ringtone) ? null : new ShadowMediaPlayer.MediaInfo(500, 0));
        // audio 1 with store_type order asks for the new-order tone; the test checks that the push
        // still ends in the store screen when the default sound is missing.
        Intent store = opened("{\"model\":\"store\",\"store_type\":\"order\",\"audio\":1,\"url\":\"http://127.0.0.1/store?skey={{SKEY}}\",\"company_id\":\"7\",\"title\":\"S\",\"content\":\"c\"}");
        assertEquals(ADActivity.class.getName(), store.getComponent().getClassName());
    }
}
