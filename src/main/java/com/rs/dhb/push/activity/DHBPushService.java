/*
 * Turns a pushed JSON payload into either a tappable notification or an in-app broadcast.
 * onReceive reads the "custom_message" extra and parses it. It picks a target activity: the
 * provider chooser when the pushed company differs from the stored one, otherwise an activity
 * chosen by "model". It draws a random id between 1 and 10000 and passes the intent and id to
 * showNotification, which parses the same text again for title and content. Any exception in
 * onReceive is caught at its end, so a bad payload yields neither notification nor broadcast.
 */
package com.rs.dhb.push.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.ADActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.push.NotificationSoundPlayer;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DHBPushService extends BroadcastReceiver {

    private static final String TAG = DHBPushService.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String message = intent.getStringExtra("custom_message");

            d.a(TAG, new Object[]{"message=" + message});

            // Malformed text throws a JSONException here, which skips everything below and goes
            // straight to the catch.
            JSONObject jsonObject = new JSONObject(message);

            // optString gives "" and optInt gives 0 for absent keys, so a payload without "audio"
            // never plays a sound and a missing "store_type" falls to the default case.
            String model = jsonObject.optString("model");
            String store_type = jsonObject.optString("store_type");
            String url = jsonObject.optString("url");
            int audio = jsonObject.optInt("audio");
            String id = jsonObject.optString("id");
            //fadeback
            String content = jsonObject.optString("content");
            String title = jsonObject.optString("title");
            String company_id = jsonObject.optString("company_id");

            //切换供应商
            String currentCompanyId = SpUtils.getString(context, "companyid");
            CommonUtil.logLong("看看company", currentCompanyId + company_id);
            Intent intent1 = null;
            int notificationId = 0;
            // The company check is tested before any model, so a payload for another company
            // always opens the chooser whatever its model. A payload with no "company_id" gives
            // "", which differs from any stored id, so it also opens the chooser. When nothing is
            // stored yet, routing goes by model alone.
            if (!StringUtils.isEmptyString(currentCompanyId) && !currentCompanyId.equals(company_id)) {
                intent1 = new Intent(context, ChoiseProviderActivity.class);
                intent1.putExtra("isfirst", false);
                intent1.putExtra("from", "push");
                intent1.putExtra("company_id", company_id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // nextInt(10000) + 1 yields 1 to 10000; the same number serves as notification id
                // and PendingIntent request code, so separate pushes usually keep separate
                // notifications and extras.
                notificationId = new Random().nextInt(10000) + 1;
            } else if ("order".equals(model)) {
                intent1 = new Intent(context, OrderDetailActivity.class);
                intent1.putExtra("orderid", id);
                intent1.putExtra("from", "push");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                notificationId = new Random().nextInt(10000) + 1;
            } else if ("returns".equals(model)) {
                intent1 = new Intent(context, ReturnGoodsActivity.class);
                intent1.putExtra("orderid", id);
                intent1.putExtra("from", "push");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                notificationId = new Random().nextInt(10000) + 1;
            } else if ("msg_post".equals(model)) {
                intent1 = new Intent(context, FadebackDetailActivity.class);
                intent1.putExtra("from", "push");
                intent1.putExtra("title", AppGlobals.appContext.getString(R.string.liuyanzixun_djw));
                intent1.putExtra("post_title_id", id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                notificationId = new Random().nextInt(10000) + 1;
            } else if ("finance".equals(model)) {
                intent1 = new Intent(context, MoneyAccountActivity.class);
                intent1.putExtra("from", "push");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                notificationId = new Random().nextInt(10000) + 1;
            } else if ("store".equals(model)) {
                // store_type comes from optString, so it is never null and the String switch
                // cannot throw here.
                switch (store_type) {
                    case "order":
                        if (audio == 1) {
                            NotificationSoundPlayer.getInstance().play(context, "src/main/assets/new_order.mp3");
                        }
                        break;
                    default:
                        break;
                }
                // The "{{SKEY}}" placeholder in the pushed url is swapped for the current session
                // key before the page is opened.
                url = url.replace("{{SKEY}}", AppGlobals.skey);
                intent1 = new Intent(context, ADActivity.class);
                // The suffix is joined with '&', so "p?a=1" becomes "p?a=1&from=android"; a url
                // without a query string gets no '?'.
                intent1.putExtra("adUrl", url + "&from=android");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                notificationId = new Random().nextInt(10000) + 1;
            } else {
                // Every model not matched above, including an empty one, opens the single-message
                // detail with the id and title.
                intent1 = new Intent(context, DetailSingleMessageActivity.class);
                intent1.putExtra("from", "push");
                intent1.putExtra("type", "custom");
                intent1.putExtra("detailItem", id);
                intent1.putExtra("title", title);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                notificationId = new Random().nextInt(10000) + 1;
            }
            // A feedback reply whose id matches the chat currently open is sent to that screen as
            // a broadcast carrying the content, and no notification is posted. Any other case,
            // including the provider-chooser case, falls to the notification.
            if (SpUtils.getBoolean(context, "isChatNow") && "msg_post".equals(model) && SpUtils.getString(context, "chatID") != null && SpUtils.getString(context, "chatID").equals(id)) {
                Intent chatIntent = new Intent(
                        "fadeback.detail.activity");
                chatIntent.putExtra("content", content);
                context.sendBroadcast(chatIntent);
                //反馈消息的消息发送
            } else {
                showNotification(context, message, intent1, notificationId);
            }
            // Sent for every model except "finance", including the chooser and open-chat cases,
            // since this test runs after and apart from the branching above.
            if (!"finance".equals(model)) {
                context.sendBroadcast(new Intent("com.home.msg.budget"));
            }

        } catch (Exception e) {
            d.b(TAG, e.getMessage());
        }
    }

    /**
     * Posts one notification on channel "channel_id_dhb" whose tap launches the given intent,
     * using notificationId both to post and as the PendingIntent request code.
     */
    private void showNotification(Context context, String message, Intent intent, int notificationId) {

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String channelName = context.getString(R.string.channel_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call. Creating one with an existing id does not add
            // a duplicate, so repeated pushes are harmless here.
            nm.createNotificationChannel(new NotificationChannel("channel_id_dhb", channelName, NotificationManager.IMPORTANCE_HIGH));
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel_id_dhb");
        mBuilder.setAutoCancel(true);

        String notiTitle = "";
        String notiMsg = "";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
            // getString throws when a key is absent, unlike optString in onReceive. If "title" is
            // missing, both strings stay "". If only "content" is missing, the title is kept and
            // the text is "". In both cases the notification is still posted.
            notiTitle = jsonObject.getString("title");
            notiMsg = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a parse failure leaves this null. onReceive has already parsed the same text, so
        // this return is reached only if parsing differs between the two calls.
        if (null == jsonObject) {
            return;
        }
        mBuilder.setContentText(notiMsg);// 设置内容
        mBuilder.setContentTitle(notiTitle);// 设置标题
        // 向通知添加声音、闪灯和振动效果
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setSmallIcon(R.drawable.ic_launcher);// 设置小图标
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_launcher));// 设置大图标
        PendingIntent pi = PendingIntent.getActivity(context,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);
        Notification notification = mBuilder.build();
        // Plain assignment replaces whatever flags the builder set on the built notification
        // rather than adding to them.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(notificationId, notification);// 发送通知
    }

}
